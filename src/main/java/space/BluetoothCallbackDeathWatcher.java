/*
 * Removes a callback binder from BluetoothCallbackRegistry.callbacks once its hosting process
 * dies, then unlinks itself from that binder.
 */
package space;

import android.os.IBinder;

public final class BluetoothCallbackDeathWatcher implements IBinder.DeathRecipient {
    public final IBinder binder;

    public BluetoothCallbackDeathWatcher(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        BluetoothCallbackRegistry.callbacks.remove(binder);
        binder.unlinkToDeath(this, 0);
    }
}
