package com.zenvolix.lib.system.proxy

import android.bluetooth.IBluetooth
import android.bluetooth.IBluetoothManagerCallback
import android.bluetooth.IBluetoothProfileServiceConnection
import android.os.IInterface
import android.os.RemoteException
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import space.AttributionSourceHandler
import space.BaseMethodHook
import space.BinderDeathRecipient
import space.BluetoothCallbackDeathWatcher
import space.BluetoothCallbackRegistry
import space.BluetoothConnectionStub
import space.HookedService
import space.ResultHandler
import space.VirtualBinderProxy
import java.lang.reflect.Method

@HookedService("android.bluetooth.IBluetoothManager")
class FIBluetoothManager : FIManager() {

    /**
     * On S and above, the last argument is the profile connection. The service receives a
     * BluetoothConnectionStub instead of the caller's object.
     */
    @ProxyMethod("bindBluetoothProfileService")
    class BindBluetoothProfileService : BaseMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            if (BuildCompat.isS) {
                val index = os!!.size - 1
                var connection: IBluetoothProfileServiceConnection? = os[index] as IBluetoothProfileServiceConnection?
                val pendingConnections = BluetoothConnectionStub.pendingConnections
                if (connection != null) {
                    val `in` = connection.asBinder()
                    // Stubs are keyed by the caller's binder. Repeated binds reuse one stub, and
                    // unbind can look it up again.
                    var connectionStub =
                        BluetoothConnectionStub.pendingConnections.get(`in`) as BluetoothConnectionStub?
                    if (connectionStub == null) {
                        try {
                            // The death link is set up only when a stub is first created. If it
                            // fails, the failure is logged and the stub is still stored.
                            `in`.linkToDeath(BinderDeathRecipient(`in`), 0)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                        connectionStub = BluetoothConnectionStub(
                            connection,
                            userSpace
                        )
                        BluetoothConnectionStub.pendingConnections
                            .put(`in`, connectionStub)
                    }
                    connection = connectionStub
                }
                // A null connection is written back unchanged. Below S, the arguments are not
                // touched.
                os[index] = connection
            }
            return callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("unbindBluetoothProfileService")
    class UnbindBluetoothProfileService : BaseMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            if (BuildCompat.isS) {
                val index = os!!.size - 1
                var connection: IInterface? = os[index] as IBluetoothProfileServiceConnection?
                val pendingConnections = BluetoothConnectionStub.pendingConnections
                if (connection != null) {
                    // The same stub that was given at bind time is passed again. If none is found,
                    // the caller's own object is forwarded.
                    val connectionStub = BluetoothConnectionStub.pendingConnections.get(connection.asBinder()) as BluetoothConnectionStub?
                    if (connectionStub != null) {
                        connection = connectionStub
                    }
                }
                os[index] = connection
            }
            return callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getName")
    class GetName : BaseMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any {
            // Returns a fixed name and never queries the real adapter.
            return "FIBluetooth"
        }
    }

    @ProxyMethod("registerAdapter")
    class RegisterAdapter : BaseMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            if (BuildCompat.isS) {
                // On S and above, the manager callback is wrapped in a BluetoothCallbackRegistry,
                // cached by binder in the same way as profile connections.
                var callback = os!![0] as IBluetoothManagerCallback?
                var callbacks = BluetoothCallbackRegistry.callbacks
                if (callback != null) {
                    val `in` = callback.asBinder()
                    var bluetoothCallbackRegistry =
                        BluetoothCallbackRegistry.callbacks.get(`in`) as BluetoothCallbackRegistry?
                    if (bluetoothCallbackRegistry == null) {
                        try {
                            `in`.linkToDeath(BluetoothCallbackDeathWatcher(`in`), 0)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                        bluetoothCallbackRegistry = BluetoothCallbackRegistry(
                            callback, userSpace
                        )
                        callbacks = BluetoothCallbackRegistry.callbacks
                        callbacks.put(`in`, bluetoothCallbackRegistry)
                    }
                    callback = bluetoothCallbackRegistry
                }
                os[0] = callback
                // A null service result returns null.
                val `in` = callBack.getResult(userSpace, method, os) as IInterface? ?: return null
                val a = `in`.asBinder()
                val w = AttributionSourceHandler()
                // The returned IBluetooth is rebuilt over a VirtualBinderProxy, so calls on it
                // pass through AttributionSourceHandler.
                return IBluetooth.Stub.asInterface(VirtualBinderProxy(a, w))
            }
            return callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("unregisterAdapter")
    class UnregisterAdapter : BaseMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            if (BuildCompat.isS) {
                var ii: IInterface? = os!![0] as IBluetoothManagerCallback?
                val bluetoothCallbackRegistry =
                    BluetoothCallbackRegistry.callbacks
                if (ii != null) {
                    // Falls back to the caller's callback when no registry entry exists for its
                    // binder.
                    ii =
                        BluetoothCallbackRegistry.callbacks.get(ii.asBinder()) as BluetoothCallbackRegistry?
                            ?: ii
                }
                os[0] = ii
            }
            return callBack.getResult(userSpace, method, os)
        }
    }
}
