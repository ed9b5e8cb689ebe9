package space

import android.os.Parcel
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The xposed manager service as the engine serves it ("xposed_manager"), after BaseApp's boot. */
@RunWith(RobolectricTestRunner::class)
class XposedServiceTest {

    @Before
    fun boot() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FCore.get().init(app)
    }

    private fun call(code: Int, write: Parcel.() -> Unit = {}): Parcel {
        val data = Parcel.obtain().apply { writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFXposedManagerService"); write() }
        val reply = Parcel.obtain()
        FCore.get().getService("xposed_manager")!!.transact(code, data, reply, 0)
        reply.readException()
        return reply
    }

    @Test
    fun theSwitchIsKeptForTheNextStartAndOnlyBoxAppsBecomeModules() {
        call(XposedManagerStub.TRANSACTION_setEnabled) { writeInt(1) }
        XposedService.systemReady() // the next start reads the saved config
        assertEquals(1, call(XposedManagerStub.TRANSACTION_isEnabled).readInt())

        // an app that is not in the box cannot be switched on as a module
        call(XposedManagerStub.TRANSACTION_setModuleState) { writeString("com.example.module"); writeInt(1) }
        assertEquals(0, call(XposedManagerStub.TRANSACTION_isModuleEnabled) { writeString("com.example.module") }.readInt())
    }
}
