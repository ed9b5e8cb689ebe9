package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.SharedMemory
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FServerBinderHandler
import com.zenvolix.lib.system.proxy.FIManager
import com.zenvolix.lib.utils.compat.BuildCompat
import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.lang.reflect.UndeclaredThrowableException

/**
 * Stands in for a real service binder. Metadata, dump and death-link calls go to realBinder;
 * transactions go through localBinder, or straight to clientBinder when no proxy could be built.
 */
internal class ClientBinderWrapper(
    private val realBinder: IBinder,
    private val clientBinder: IBinder,
    private val realInterfaceName: String?,
    private val realInterfaceClassName: String?
) : ServiceBinder() {
    private val localBinderLazy = lazy {
        createBinder(realInterfaceName!!)
    }
    private val localBinder by localBinderLazy

    private val proxyInterfaceLazy = lazy {
        val realSB = asInterface(realInterfaceName, realBinder) ?: return@lazy null
        val client = asInterface(realInterfaceName, clientBinder) ?: return@lazy null
        FServerBinderHandler(realSB, client)
    }
    private val proxyInterface by proxyInterfaceLazy

    // On failure the value is null
    private val proxyLazy = lazy {
        // A null result here makes onTransact forward every call to clientBinder unchanged.
        realInterfaceName ?: return@lazy null
        realInterfaceClassName ?: return@lazy null
        try {
            val interfaceClass = Class.forName(realInterfaceClassName)
            // Every interface call on the proxy is dispatched to the FServerBinderHandler. If
            // asInterface failed, proxyInterface!! throws, and the catch turns that into a null
            // value.
            val client = Proxy.newProxyInstance(
                interfaceClass.classLoader, arrayOf(interfaceClass), proxyInterface!!
            ) as IInterface

            localBinder.javaClass.getDeclaredMethod("setRealInterface", interfaceClass)
                .invoke(localBinder, client)
            client
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    private val proxy by proxyLazy

    init {
        FIManager.register(realBinder, clientBinder, realInterfaceName)
    }

    override fun dump(fd: FileDescriptor, args: Array<out String>?) {
        realBinder.dump(fd, args)
    }

    override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) {
        realBinder.dumpAsync(fd, args)
    }

    override fun getInterfaceDescriptor(): String? = realBinder.interfaceDescriptor

    override fun isBinderAlive(): Boolean = realBinder.isBinderAlive

    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        realBinder.linkToDeath(recipient, flags)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        try {
            var callingPid = Binder.getCallingPid()
            // A pid of 0 is replaced with this process's pid before it goes into the calling
            // identity.
            if (callingPid == 0) callingPid = pid
            if (proxy == null || proxyInterface == null) {
                return clientBinder.transact(code, data, reply, flags)
            } else {
                if (FCore.get().isVirtualUid()) {
                    val userSpace = userSpaceProvider.getUserSpace(callingPid)
                    // The identity token holds the uid in the high 32 bits and the pid in the low
                    // 32, e.g. uid 10123 and pid 4567 give (10123 shl 32) or 4567.
                    Binder.restoreCallingIdentity((userSpace.uid.toLong() shl 32) or callingPid.toLong())
                } else {
                    Binder.restoreCallingIdentity((FCore.hostUid.toLong() shl 32) or callingPid.toLong())
                }
            }
            // The code is kept per thread only for this call; finally clears it so a pooled binder
            // thread does not carry it into the next transaction.
            callingTransactionCode.set(code)
            val key = "${realInterfaceClassName}-${code}"
            if (reply != null
                && BuildCompat.isOreo()
                && realInterfaceClassName == "disable"
            ) {
                // Once a key is cached, that code always takes the plain transact. Replies under
                // 500 bytes are cached after their first shared-memory send; larger ones go
                // through shared memory every time.
                if (!cachedTransactions.contains(key)) {
                    val tmpReply = Parcel.obtain()
                    val startResult = localBinder.transact(code, data, tmpReply, flags)
                    runCatching {
                        val marshall: ByteArray? = tmpReply.marshall()
                        if (marshall != null && marshall.isNotEmpty()) {
                            if (marshall.size < 500) {
                                cachedTransactions.add(key)
                            }

                            val sharedMemory =
                                SharedMemory.create(realInterfaceClassName, marshall.size)
                            val buffer = sharedMemory.mapReadWrite()
                            buffer.put(marshall, 0, marshall.size)
                            // This int precedes the SharedMemory in the reply, and the position is
                            // rewound so the reply is read from the start.
                            reply.writeInt(78901)
                            sharedMemory.writeToParcel(reply, 0)
                            reply.setDataPosition(0);

                            SharedMemory.unmap(buffer)
                        }
                        tmpReply.recycle()
                    }.onFailure {
                        // On any failure the key is cached so later calls skip this path, and
                        // localBinder is transacted again, this time into the caller's reply.
                        cachedTransactions.add(key)
                        tmpReply.recycle()
                        return localBinder.transact(code, data, reply, flags)
                    }
                    // This is the result of the first transact into tmpReply.
                    return startResult
                } else {
                    return localBinder.transact(code, data, reply, flags)
                }
            }
            return localBinder.transact(code, data, reply, flags)
        } catch (e: Throwable) {
            LogUtils.error("FBinder", "Server onTransact exception")
            ThrowableLogger.logThrowable(e)
            // Reflection wrappers are peeled off to reach the underlying cause, which is reported
            // as a SecurityException. Returning true marks the transaction as handled.
            if (e.cause == null) {
                reply?.writeException(SecurityException(e))
            } else {
                var thro = e.cause as Throwable
                while (thro is InvocationTargetException || thro is UndeclaredThrowableException) {
                    thro = thro.cause as Throwable
                }
                reply?.writeException(SecurityException(thro))
            }
            return true
        } finally {
            callingTransactionCode.remove()
        }
    }

    override fun pingBinder(): Boolean = realBinder.pingBinder()

    /**
     * Returning null keeps same-process callers going through transact rather than a local
     * interface.
     */
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
        return realBinder.unlinkToDeath(recipient, flags)
    }

    companion object {
        /**
         * Shared by all wrappers and never cleared, so a cached key lasts for the whole process.
         */
        private val cachedTransactions = hashSetOf<String>()
        val callingTransactionCode = ThreadLocal<Int>()
    }
}
