package com.zenvolix.lib.system.proxy

import android.location.ILocationListener
import android.location.LocationManager
import android.os.IInterface
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.mirror.android.location.provider.ProviderPropertiesContext
import java.lang.reflect.Method
import space.ArrayUtils
import space.BaseMethodHook
import space.ClientBinder
import space.HookedService
import space.LocationHook
import space.LocationInvocationHandler
import space.ResultHandler
import top.niunaijun.blackreflection.BlackReflection

@HookedService("android.location.ILocationManager")
class FILocationManager : FIManager() {

    @ProxyMethod("registerGnssStatusCallback")
    class RegisterGnssStatusCallback : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            // Registration is never forwarded, and success is always reported.
            return true
        }
    }

    @ProxyMethod("registerGnssNmeaCallback")
    class RegisterGnssNmeaCallback : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any {
            // Not forwarded; always returns 0.
            return 0
        }
    }

    @ProxyMethod("getLastLocation")
    class GetLastLocation : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            return with(LocationHook.LocationManagerService) {
                // With rules enabled for this user and package, the stored last location is
                // returned, or null if none is stored. The real service is not asked. Otherwise
                // the real answer is used.
                if (rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                    rules().lastLocation(userSpace.userId, userSpace.packageName)?.convert2SystemLocation()
                } else callBack.getResultAndReplace(userSpace, method, args)
            }
        }
    }

    @ProxyMethod("getLastKnownLocation")
    class GetLastKnownLocation : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            return with(LocationHook.LocationManagerService) {
                if (rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                    rules().lastLocation(userSpace.userId, userSpace.packageName)?.convert2SystemLocation()
                } else callBack.getResultAndReplace(userSpace, method, args)
            }
        }
    }

    @ProxyMethod("requestLocationUpdates")
    class RequestLocationUpdates : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            val locationManagerService = LocationHook.LocationManagerService
            // Only when rules are enabled is the listener in args[1] replaced. The replacement is
            // a ClientBinder around its binder, tied to a LocationInvocationHandler for this user
            // space. Otherwise args pass through unchanged.
            if (locationManagerService.rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                val locationListener = args[1]
                if (locationListener is IInterface) {
                    val listener = (locationListener as? IInterface)?.asBinder()
                        ?: return callBack.getResultAndReplace(userSpace, method, args)
                    val handler = LocationInvocationHandler(userSpace)
                    args[1] = ILocationListener.Stub
                        .asInterface(ClientBinder(listener, handler = handler))
                }
            }
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("removeUpdates")
    class RemoveUpdates : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            // When args[0] is a binder interface, the listener in args[1] is wrapped the same way
            // as on registration. A null listener is forwarded as is.
            if (args[0] is IInterface) {
                val locationListener = args[1] as IInterface?
                    ?: return callBack.getResultAndReplace(userSpace, method, args)
                val listener = locationListener.asBinder()
                val handler = LocationInvocationHandler(userSpace)
                args[1] = ILocationListener.Stub
                    .asInterface(ClientBinder(listener, handler = handler))
            }
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("registerLocationListener")
    class RegisterLocationListener : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            // The listener is found by its proxy type rather than by position. If none is present,
            // the call is forwarded untouched.
            val index = ArrayUtils.indexOfType(args, ILocationListener::class.java)
            if (index == -1) {
                return callBack.getResultAndReplace(userSpace, method, args)
            }
            val clientLocationListener = args[index]
            if (clientLocationListener is IInterface) {
                val listener = (clientLocationListener as? IInterface)?.asBinder()
                    ?: return callBack.getResultAndReplace(userSpace, method, args)
                val handler = LocationInvocationHandler(userSpace)
                val hostListener = ILocationListener.Stub.asInterface(ClientBinder(listener, handler = handler))
                args[index] = hostListener
            }
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("getProviderProperties")
    class GetProviderProperties : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            // The real properties are fetched first and then edited in place through reflection.
            // With rules enabled, the network requirement is always cleared. The cell requirement
            // is cleared only when no rule is stored.
            val providerProperties = callBack.getResultAndReplace(userSpace, method, args)
            with(LocationHook.LocationManagerService) {
                if (rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                    BlackReflection.create(ProviderPropertiesContext::class.java, providerProperties, false)
                        .`_set_mHasNetworkRequirement`(false)
                    val lastLocationRule = rules().getRuleOrNull(userSpace.userId, userSpace.packageName)
                    if (lastLocationRule == null) {
                        BlackReflection.create(ProviderPropertiesContext::class.java, providerProperties, false)
                            .`_set_mHasCellRequirement`(false)
                    }
                }
            }
            return providerProperties
        }
    }

    @ProxyMethod("removeGpsStatusListener")
    class RemoveGpsStatusListener : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any {
            // Not forwarded; always returns 0.
            return 0
        }
    }

    @ProxyMethod("getBestProvider")
    class GetBestProvider : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            return with(LocationHook.LocationManagerService) {
                if (rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                    // With rules enabled GPS is always named best, and the real service is not
                    // asked.
                    LocationManager.GPS_PROVIDER
                } else {
                    callBack.getResultAndReplace(userSpace, method, args)
                }
            }
        }
    }

    @ProxyMethod("getAllProviders")
    class GetAllProviders : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            return with(LocationHook.LocationManagerService) {
                // The list is always built locally. With rules enabled only GPS appears; otherwise
                // GPS and network.
                if (rules().isEnabled(userSpace.userId, userSpace.packageName)) {
                    listOf(LocationManager.GPS_PROVIDER)
                } else {
                    listOf(
                        LocationManager.GPS_PROVIDER,
                        LocationManager.NETWORK_PROVIDER,
                    )
                }
            }
        }
    }

    @ProxyMethod("isProviderEnabledForUser")
    class IsProviderEnabledForUser : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Boolean {
            args!!
            // Only GPS is reported enabled, whatever the user argument. A null or any other
            // provider yields false.
            val provider = args[0] as String?
            return provider == LocationManager.GPS_PROVIDER
        }
    }

    @ProxyMethod("setExtraLocationControllerPackageEnabled")
    class SetExtraLocationControllerPackageEnabled : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            // Not forwarded; always returns 0.
            return 0
        }
    }

    @ProxyMethod("addGnssMeasurementsListener")
    class AddGnssMeasurementsListener : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }
}
