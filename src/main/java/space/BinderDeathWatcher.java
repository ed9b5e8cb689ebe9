/*
 * Drops a binder from the shared BinderRegistry2 set when its process dies, then unregisters
 * itself from that binder so it is not called again.
 */
package space;

import android.os.IBinder;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {

  public final IBinder binder;

  public BinderDeathWatcher(IBinder iBinder) {
    this.binder = iBinder;
  }

  @Override
  public final void binderDied() {
    BinderRegistry2.binders.remove(binder);
    binder.unlinkToDeath(this, 0);
  }
}
