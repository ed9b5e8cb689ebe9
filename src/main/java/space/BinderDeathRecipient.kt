package space

import android.os.IBinder

/**
 * Watches a binder handed out for a boxed app. For a Bluetooth profile connection its stub is
 * dropped; for a bound service its binding hears that the service died.
 */
class BinderDeathRecipient(
    val binder: IBinder,
    val binding: ServiceBinding?,
    val record: ServiceBinding.Record?
) : IBinder.DeathRecipient {

    constructor(binder: IBinder) : this(binder, null, null)

    override fun binderDied() {
        binder.unlinkToDeath(this, 0)
        if (binding != null && record != null) {
            binding.onServiceDied(record)
        } else {
            BluetoothConnectionStub.pendingConnections.remove(binder)
        }
    }
}
