package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import java.io.FileDescriptor

/**
 * The binder a bound service handed back, as the box app receives it through ServiceConnectionProxy:
 * every transaction, death link and query goes on to the service's binder.
 */
class OpenIdService(private val service: IBinder) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
        service.transact(code, data, reply, flags)

    override fun getInterfaceDescriptor(): String? = service.interfaceDescriptor

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun pingBinder(): Boolean = service.pingBinder()

    override fun isBinderAlive(): Boolean = service.isBinderAlive

    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) = service.linkToDeath(recipient, flags)

    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean =
        service.unlinkToDeath(recipient, flags)

    override fun dump(fd: FileDescriptor, args: Array<out String>?) = service.dump(fd, args)
}
