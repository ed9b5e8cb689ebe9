/*
 * Wraps a content provider binder so that, on Android S or later inside a virtual uid process,
 * each incoming transaction first rewrites the calling identity before ClientBinder handles it.
 * The new identity pairs the caller's pid with the uid that ServiceBinder.userSpaceProvider
 * reports for that pid. The readiness check is evaluated once, lazily, on the first transaction.
 */
package space

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.proxy.content.FIContentProvider

class FContentProviderBinder(iBinder : IBinder, name : String?, private val provider : FIContentProvider)
    : ClientBinder(iBinder, name, "android.content.ContentProviderNative", provider){

    private val virtualUidCheck = lazy(ClassReadyCheck)

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (virtualUidCheck.value
        && FCore.get().isVirtualUid()){
            var callingPid = Binder.getCallingPid()
            // When the calling pid reads as 0, the pid field inherited from ClientBinder is used
            // for both the identity and the uid lookup.
            if (callingPid == 0){
                callingPid = this.pid
            }

            // Calling identity packs the uid in the high 32 bits and the pid in the low 32 bits
            Binder.restoreCallingIdentity(
                callingPid.toLong() +
                        (ServiceBinder.userSpaceProvider.getUserSpace(callingPid).uid.toLong() shl 32)
            )
        }

        // Logging happens after the identity change, so it runs under the rewritten caller.
        LogUtils.debug("FContentProviderBinder", "onTransact: ${provider.providerInfo} $code")
        return super.onTransact(code, data, reply, flags)
    }
}
