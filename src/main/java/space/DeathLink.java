/*
 * When the linked binder's process dies, unregisters this recipient from that binder and drops the
 * binder from its owner's deathLinks.
 */
package space;

import android.os.IBinder;

public final class DeathLink implements IBinder.DeathRecipient {
    public final IBinder binder;
    public final LocationHook owner;

    public DeathLink(IBinder binder,LocationHook parent) {
        this.binder = binder;
        owner = parent;
    }

    @Override
    public final void binderDied() {

        binder.unlinkToDeath(this, 0);
        owner.deathLinks.remove(binder);
    }
}
