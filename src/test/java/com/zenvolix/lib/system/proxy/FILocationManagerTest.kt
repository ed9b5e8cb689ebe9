package com.zenvolix.lib.system.proxy

import android.location.ILocationListener
import android.location.ILocationManager
import android.location.Location
import android.os.Binder
import android.os.IRemoteCallback
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.location.FLocation
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.binder.FServerBinderHandler
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import space.LocationInvocationHandler

/** The location set for a box app (FCore.setLocation) is what its location requests get. */
@RunWith(RobolectricTestRunner::class)
class FILocationManagerTest {

    /** The real location service's answer, as FServerBinderHandler hands a call on. */
    private val realService = object : FInvocationHandler() {
        override fun invoke(userSpace: UserSpace, method: Method, args: Array<Any?>?): Any? = null
        override fun getResultAndReplace(userSpace: UserSpace, method: Method, args: Array<Any?>?): Any =
            Location("network").apply { latitude = 1.0; longitude = 2.0 }
    }

    private fun space(pkg: String) = UserSpace().apply { userId = 0; packageName = pkg }

    @Before
    fun boot() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FCore.get().init(app)
        FCore.get().setLocation(0, "com.example.maps", FLocation(116.4, 39.9))
    }

    @Test
    fun theLastLocationOfABoxAppIsTheOneSetForIt() {
        val real = Binder()
        val client = Binder()
        FIManager.register(real, client, "android.location.ILocationManager")
        val manager = FIManager.find(real, client)!!
        val getLastLocation = ILocationManager::class.java.methods.first { it.name == "getLastLocation" }
        assertTrue(manager.hasHook(getLastLocation))

        val set = manager.invokeHook(space("com.example.maps"), getLastLocation, arrayOf("gps", null, "com.example.maps", null), realService) as Location
        assertEquals(39.9, set.latitude, 1e-9)
        assertEquals(116.4, set.longitude, 1e-9)
        // An app without a set location gets the real service's answer.
        val other = manager.invokeHook(space("com.example.other"), getLastLocation, arrayOf("gps", null, "com.example.other", null), realService) as Location
        assertEquals(1.0, other.latitude, 1e-9)
    }

    @Test
    fun aCallWithoutArgumentsIsHandedOnToTheService() {
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILocationManager::class.java)) { _, method, _ ->
            if (method.name == "asBinder") Binder() else listOf("gps", "network")
        } as ILocationManager
        // the proxy a box app's location service is wrapped in (ClientBinderWrapper)
        val wrapped = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILocationManager::class.java),
            FServerBinderHandler(service, service)) as ILocationManager
        assertEquals(listOf("gps", "network"), wrapped.allProviders)
    }

    @Test
    fun locationUpdatesToABoxAppsListenerCarryTheSetLocation() {
        val received = ArrayList<Location>()
        val listener = object : ILocationListener.Stub() {
            override fun onLocationChanged(locations: MutableList<Location>?, onCompleteCallback: IRemoteCallback?) {
                received += locations!!
            }
            override fun onProviderEnabledChanged(provider: String?, enabled: Boolean) {}
            override fun onFlushComplete(requestCode: Int) {}
        }
        val handler = LocationInvocationHandler(space("com.example.maps")).apply { attachCaller(listener) }
        val onLocationChanged = ILocationListener::class.java.methods.first { it.name == "onLocationChanged" }

        handler.invoke(space("com.example.maps"), onLocationChanged, arrayOf(listOf(Location("gps")), null))
        assertEquals(39.9, received.single().latitude, 1e-9)
        assertEquals(116.4, received.single().longitude, 1e-9)
    }
}
