/*
 * Wraps a remote IBinder so that incoming transactions can pass through a dynamic proxy of its
 * interface. On first use it builds a local binder from the interface name, resolves the remote
 * interface and attaches it to an invocation handler, then creates a java.lang.reflect.Proxy on
 * that handler and injects the proxy into the local binder by reflection. onTransact routes calls
 * through that local binder when proxy and handler both exist, otherwise straight to the remote
 * binder, and turns failures into parcel replies. Most other IBinder methods forward to the
 * wrapped binder.
 */
package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.system.binder.ClientBinderInvocation
import com.zenvolix.lib.system.binder.FInvocationHandler
import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.lang.reflect.UndeclaredThrowableException

open class ClientBinder(
    val binder: IBinder,
    val interfaceName: String? = binder.interfaceDescriptor,
    val descriptor: String? = binder.interfaceDescriptor,
    val handler: FInvocationHandler? = null
) : ServiceBinder(null) {

    /**
     * Only read after interfaceProxy has checked interfaceName for null, so the !! does not fire
     * on those paths.
     */
    private val localBinder = lazy { createBinder(interfaceName!!) }
    /**
     * Null when asInterface yields null; otherwise the given handler, or a new
     * ClientBinderInvocation when none is given.
     */
    private val invocationHandler =
        lazy {
            // attaches the remote interface to the invocation handler
            asInterface(descriptor, binder)?.let {
                (handler ?: ClientBinderInvocation()).apply {
                    attachCaller(it)
                }
            }
        }
    private val interfaceProxy = lazy {
        try {
            // Any failure in this block is caught and yields null, including the
            // NullPointerException Proxy.newProxyInstance throws for a null handler; a null proxy
            // makes onTransact use the raw binder.
            if (interfaceName == null || descriptor == null) return@lazy null
            val c = Class.forName(interfaceName)
            val ii = Proxy.newProxyInstance(
                c.classLoader,
                arrayOf(c),
                //代理客户端FInvocationHandler
                invocationHandler.value
            ) as IInterface
            (localBinder.value as Binder).javaClass.getDeclaredMethod("setRealInterface", c).apply {
                // setRealInterface is looked up on the local binder's runtime class with the
                // interface type as parameter, and it receives the proxy.
                invoke(localBinder.value, ii)
            }
            ii
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs after the lazy fields above exist, so getProxy builds the whole chain during
     * construction.
     */
    init {
        attachInterface(getProxy(), binder.interfaceDescriptor)
    }

    fun getProxy() = interfaceProxy.value as IInterface?

    final override fun dump(fd: FileDescriptor, args: Array<out String>?) {
        binder.dump(fd, args)
    }

    final override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) {
        binder.dumpAsync(fd, args)
    }

    final override fun getInterfaceDescriptor(): String? {
        return binder.interfaceDescriptor
    }

    final override fun isBinderAlive(): Boolean {
        return binder.isBinderAlive
    }

    final override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        binder.linkToDeath(recipient, flags)
    }

    /**
     * Every outcome returns true, so the framework treats the code as handled even when only an
     * exception was written.
     */
    public override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        return try {
            // Both lazies must be non-null; checking interfaceProxy first avoids creating the
            // local binder when the proxy could not be built.
            if (interfaceProxy.value != null && invocationHandler.value != null) {
                (localBinder.value as Binder).transact(code, data, reply, flags)
            } else {
                binder.transact(code, data, reply, flags)
            }
        } catch (e: Throwable) {
            LogUtils.error("FClientBinder", "Client onTransact Exception")
            ThrowableLogger.logThrowable(e)
            // With no cause there is nothing to unwrap, so the throwable itself is wrapped in a
            // SecurityException.
            if (e.cause == null) {
                reply?.writeException(SecurityException(e)); return true
            }
            var t = e.cause as Throwable
            // Peels reflection wrappers: for example, an UndeclaredThrowableException around an
            // InvocationTargetException around a HookException ends at the HookException.
            while (t is InvocationTargetException || t is UndeclaredThrowableException) {
                t = t.cause as Throwable
            }

            // A HookException makes the call look successful. The reply gets no exception, then
            // nothing for void, 0 for a null default, or 1 followed by the value.
            if (t is HookException) {
                reply?.writeNoException()
                if (t.returnType == Void.TYPE) {
                    LogUtils.debug("FClientBinder", "Auto handle void")
                } else {
                    // For example, a boolean return type gives false, so the reply holds
                    // no-exception, 1, then false written by writeValue.
                    val defaultValue = defaultValue(t.returnType)
                    if (defaultValue == null) {
                        LogUtils.debug("FClientBinder", "Auto handle null value")
                        reply?.writeInt(0)
                    } else {
                        LogUtils.debug("FClientBinder", "Auto handle value $defaultValue")
                        reply?.writeInt(1)
                        if (defaultValue is Parcelable)
                            reply?.let { defaultValue.writeToParcel(it, Parcelable.PARCELABLE_WRITE_RETURN_VALUE) }
                        else reply?.writeValue(defaultValue)
                    }
                }
            } else reply?.writeException(SecurityException(t))
            true
        }
    }

    final override fun pingBinder(): Boolean {
        return binder.pingBinder()
    }

    final override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
        return binder.unlinkToDeath(recipient, flags)
    }

    /**
     * Always null, so the attached proxy is never returned as a local interface and callers go
     * through transact.
     */
    final override fun queryLocalInterface(descriptor: String): IInterface? {
        return null
    }

    companion object {
        @JvmStatic
        fun defaultValue(c: Class<*>?): Any? {
            return when (c) {
                Int::class.javaPrimitiveType -> 0
                Byte::class.javaPrimitiveType -> 0
                Short::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Float::class.javaPrimitiveType -> Float.NaN
                Double::class.javaPrimitiveType -> Double.NaN
                Boolean::class.javaPrimitiveType -> false
                Char::class.javaPrimitiveType -> '\u0000'
                null -> IntArray(0)
                null -> ByteArray(0)
                null -> ShortArray(0)
                null -> LongArray(0)
                null -> FloatArray(0)
                null -> DoubleArray(0)
                null -> BooleanArray(0)
                null -> CharArray(0)
                else -> {
                    // Compared by name. The list-taking factory is tried first; if it returns
                    // null, the no-argument form is used, the empty list's elements are appended,
                    // and the slice is marked last.
                    if (c.name == "android.content.pm.ParceledListSlice") {
                        val empty = ArrayList<Any?>()
                        var instance = ParcelSliceHelper.factory()._new(empty)
                        if (instance == null) {
                            instance = ParcelSliceHelper.factory()._new()
                            for (any in empty) {
                                ParcelSliceHelper.wrap(instance).append(any)
                            }
                            ParcelSliceHelper.wrap(instance).setLastSlice(true)
                        }
                        instance
                    } else null
                }
            }
        }
    }
}
