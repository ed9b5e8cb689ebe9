/*
 * Routes each proxied interface call to a registered hook, to a real server-side interface, or to
 * a client-side fallback interface. invoke is the entry point: it sanitizes arguments, records
 * transaction-code mappings in IpcSkipCache, then tries the per-binder handler from FIManager,
 * then the global rule manager, and only then getResult. getResult calls the server and, on
 * failure, may retry once with package and uid replaced before falling back to the client. The
 * thread-local inServerCall flag tells invoke afterwards whether the server call threw.
 */
package com.zenvolix.lib.system.binder

import android.os.IInterface
import android.os.RemoteException
import android.util.ArraySet
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.proxy.FIManager
import java.lang.reflect.Method
import space.ClientBinderWrapper
import space.IpcSkipCache
import space.LogUtils
import space.ThrowableLogger

open class FServerBinderHandler(
    val serverInterface: IInterface, val clientInterface: IInterface
) : FInvocationHandler() {

    constructor(ii: IInterface) : this(ii, ii)

    /**
     * Methods whose success is already written to IpcSkipCache, so each is stored at most once;
     * access is synchronized in invoke because ArraySet is not thread-safe.
     */
    val handledMethods = ArraySet<Method>()

    /**
     * The server binder's interface descriptor, left null when reading it throws RemoteException;
     * invoke records no handled transaction while it is null.
     */
    var interfaceName: String? = null
        private set

    init {
        try {
            interfaceName = serverInterface.asBinder().interfaceDescriptor
        } catch (_: RemoteException) {
        }
    }

    override fun getClientResult(
        space: UserSpace, method: Method, args: Array<Any?>?
    ): Any? {
        sanitizeParams(args)
        replaceAppPkg(space, args)
        replaceUid(space, args)
        return method.invoke(clientInterface, *args.orEmpty())
    }

    override fun getResult(
        space: UserSpace, method: Method, args: Array<Any?>?
    ): Any? {
        try {
            return method.invoke(serverInterface, *args.orEmpty())
        } catch (e: Throwable) {
            inServerCall.set(true)
            LogUtils.debug("FServerBinderInvocation", "Server call exception")
            ThrowableLogger.logThrowable(e)

            // The search starts at e.cause because Method.invoke wraps the target's exception in
            // InvocationTargetException; the first SecurityException or IllegalArgumentException
            // in the chain turns on the retry.
            var cause: Throwable? = e.cause
            var needAutoHandle = false

            while (cause != null) {
                if (cause is SecurityException || cause is IllegalArgumentException) {
                    needAutoHandle = true
                    break
                }
                cause = cause.cause
            }
            LogUtils.debug("FServerBinderInvocation", "Auto Handle: $needAutoHandle")

            // Retry with the space's package and uid put into args; on success a warning names the
            // method and a registerServerCall line, and if it throws again the client interface
            // answers instead.
            if (needAutoHandle) {
                replaceAppPkg(space, args)
                replaceUid(space, args)
                try {
                    val ret = method.invoke(serverInterface, *args.orEmpty())
                    LogUtils.warn(
                        "FServerBinderInvocation", String.format(
                            "hook is missing, please add the following code.\n" + "    %s\n\n" + "    registerServerCall(\"%s\")\n",
                            method,
                            method.declaringClass.name + "#" + method.name
                        )
                    )
                    return ret
                } catch (e: Throwable) {
                    ThrowableLogger.logThrowable(e)
                    return method.invoke(clientInterface, *args.orEmpty())
                }
            } else {
                return method.invoke(clientInterface, *args.orEmpty())
            }
        }
    }

    /**
     * Arguments are rewritten before the first server attempt, not only after a failure as in
     * getResult.
     */
    override fun getResultAndReplace(
        space: UserSpace, method: Method, args: Array<Any?>?
    ): Any? {
        sanitizeParams(args)
        replaceAppPkg(space, args)
        replaceUid(space, args)
        return getResult(space, method, args)
    }

    override fun invoke(
        space: UserSpace, method: Method, args: Array<Any?>?
    ): Any? {
        sanitizeParams(args)

        // For interface IFoo and code 3 the key is _IFoo_3 with the method name as value; writes
        // stop once IpcSkipCache.initialized is true.
        val callingTransactionCode = ClientBinderWrapper.callingTransactionCode.get()
        if (callingTransactionCode != null) {
            // Remember which method the transaction code of this interface maps to
            if (!IpcSkipCache.initialized.get()) {
                IpcSkipCache.ipcStore.putString(
                    "_" + interfaceName + "_" + callingTransactionCode, method.name
                )
            }
        }

        val serverBinder = serverInterface.asBinder()
        val clientBinder = clientInterface.asBinder()

        val handler = FIManager.find(serverBinder, clientBinder)
        if (handler != null && handler.hasHook(method)) {
            LogUtils.debug("FServerBinderInvocation", "FIManager handle: $method")
            return handler.invokeHook(space, method, args, this)
        }

        val rules = FIManager.ruleManager
        if (rules.hasHook(method)) {
            LogUtils.debug("FServerBinderInvocation", "FastHook handle: $method")
            return rules.invokeHook(space, method, args, this)
        }
        LogUtils.debug("FServerBinderInvocation", "Not handle: $method")
        // Reset to false so a true value afterwards can only come from getResult's catch block on
        // this thread.
        inServerCall.set(false)
        val result = getResult(space, method, args)
        val isInServerCall = inServerCall.get()
        // A success for IFoo with code 3 stores IFoo-3 as 1, beside the _IFoo_3 method-name key
        // written earlier.
        if (isInServerCall != null && !isInServerCall && callingTransactionCode != null && interfaceName != null) {
            // The server handled this transaction without an exception
            synchronized(handledMethods) {
                if (!handledMethods.contains(method)) {
                    if (!IpcSkipCache.initialized.get()) {
                        IpcSkipCache.ipcStore.putString("$interfaceName-${callingTransactionCode}", "1")
                    }
                    handledMethods.add(method)
                }
            }
        }
        // Cleared so the flag does not carry over to a later call on this thread.
        inServerCall.remove()
        return result
    }

    companion object {
        @JvmField
        val inServerCall = ThreadLocal<Boolean>()

        @JvmStatic
        fun sanitizeParams(args: Array<Any?>?) {

            if (args.isNullOrEmpty()) return

            for (index in args.indices) {
                when (val param = args[index]) {
                    is EditorInfo -> {
                        param.packageName = FCore.hostPkg
                        if (!FCore.get().allowSecurityKeyboard()) {
                            (args[index] as EditorInfo).inputType = EditorInfo.TYPE_NULL
                        }
                    }
                    is WindowManager.LayoutParams -> {
                        param.packageName = FCore.hostPkg
                    }
                    else -> { }
                }
            }

        }
    }

}
