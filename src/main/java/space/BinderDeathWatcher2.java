package space;

import android.os.IBinder;

public final class BinderDeathWatcher2 implements IBinder.DeathRecipient {
    public final IBinder binder;

    public BinderDeathWatcher2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        BluetoothCallbackRegistry.callbacks.remove(binder);
        binder.unlinkToDeath(this, 0);
    }
}
