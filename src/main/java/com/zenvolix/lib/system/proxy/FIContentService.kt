package com.zenvolix.lib.system.proxy

import android.database.IContentObserver
import android.net.Uri
import android.os.Binder
import android.os.IInterface
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import space.BaseMethodHook
import space.HookedService
import space.ObserverRegistry
import space.ResultHandler
import java.lang.reflect.Method

@HookedService("android.content.IContentService")
class FIContentService : FIManager() {

    //代理 ContentObserver 逻辑
    @ProxyMethod("notifyChange")
    class NotifyChange : BaseMethodHook() {

        /**
         * The first argument is either an array of Uri or a single Uri. The array case is an
         * unchecked cast, so a wrong element type fails later, not here.
         */
        private fun getUris(os: Array<Any?>): Array<Uri> {
            val o1 = os[0]
            return if (o1 is Array<*>) {
                ((o1) as Array<Any?>).run { this as Array<Uri> }
            } else {
                arrayOf(o1 as Uri)
            }
        }

        /**
         * The change is dispatched through the per-user ObserverRegistry. The system content
         * service is never called, and the result is always 0.
         */
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            val uris = getUris(os!!)

            var flags = DEFAULT_FLAGS
            var observer: IContentObserver? = null

            // The observer is taken to be the first IInterface argument.
            for (arg in os) {
                if (arg is IInterface) {
                    observer = arg.run { this as IContentObserver }
                    break
                }
            }

            // The first primitive boolean argument, or false if there is none.
            val syncToNetwork =
                FInvocationHandler.getFirstParam(os, Boolean::class.javaPrimitiveType) as Boolean? ?: false

            ObserverRegistry.getInstance(userSpace.userId).notifyChange(
                uris, observer, syncToNetwork, userSpace.userId
            )

            return 0
        }
    }


    @ProxyMethod("registerContentObserver")
    class RegisterContentObserver : BaseMethodHook() {

        override fun hook(
            userSpace: UserSpace, method: Method, os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            // A null uri returns 0 without registering anything.
            val uri = (os!![0] ?: return 0) as Uri

            var flags = DEFAULT_FLAGS
            var observer: IContentObserver? = null

            for (arg in os) {
                if (arg is IInterface) {
                    observer = arg.run { this as IContentObserver }
                    break
                }
            }

            val notifyForDescendants =
                FInvocationHandler.getFirstParam(os, Boolean::class.javaPrimitiveType) as Boolean? ?: false

            val registry = ObserverRegistry.getInstance(userSpace.userId)
            // A missing observer throws. A missing uri does not; it returned 0 above.
            if (observer == null) {
                throw IllegalArgumentException("You must pass a valid uri and observer")
            }
            // Captured here so that the registry records the binder caller, not this process.
            val callingUid = Binder.getCallingUid()
            val callingPid = Binder.getCallingPid()
            // Add the observer to the root node while holding the node's lock
            synchronized(registry.rootNode) {
                // The caller holds the rootNode lock, as the Locked suffix requires. Unregister
                // takes the same lock.
                registry.rootNode.addObserver(
                    uri, 0, observer, notifyForDescendants, registry.rootNode,
                    callingUid, callingPid, userSpace.userId
                )
            }

            return 0
        }
    }

    @ProxyMethod("unregisterContentObserver")
    class UnregisterContentObserver : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            var observer: IContentObserver? = null

            for (arg in os!!) {
                if (arg is IInterface) {
                    observer = arg.run { this as IContentObserver }
                    break
                }
            }

            // With no observer among the arguments, nothing is removed.
            observer ?: return 0

            val registry = ObserverRegistry.getInstance(userSpace.userId)
            synchronized(registry.rootNode) {
                registry.rootNode.removeObserver(observer)
            }
            return 0
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
