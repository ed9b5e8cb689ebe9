/*
 * Provides a Binder base tied to a caller's pid, with helpers around it. createBinder loads a
 * generated stub class named after an interface and may rewrite the stub's descriptor. asInterface
 * turns an IBinder into a proxy by trying a chain of static asInterface methods, where each
 * failure moves on to the next candidate. getUserSpace describes a calling process as a UserSpace:
 * in client processes from the client's own state, otherwise from the process manager's record for
 * that pid.
 */
package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.system.binder.FInvocationHandler
import kotlin.jvm.Throws

open class ServiceBinder(@JvmField val pid: Int) : Binder() {
    /**
     * Binder.onTransact is protected, so it is found by reflection on first use and then reused.
     * Its parameters are code, data, reply and flags.
     */
    private val onTransactMethodLazy by lazy {
        val paramTypes = arrayOf(
            Int::class.java, Parcel::class.java, Parcel::class.java, Int::class.java
        )
        val onTransactMethod =
            Binder::class.java.getDeclaredMethod("onTransact", *paramTypes)
        onTransactMethod.isAccessible = true
        onTransactMethod
    }

    /**
     * This constructor takes its pid from Binder.getCallingPid, which gives the calling process
     * during a transaction and this process otherwise.
     */
    constructor(usefulField: Any? = null) : this(Binder.getCallingPid())

    companion object Factory {
        @JvmField
        val userSpaceProvider = UserSpaceProvider

        @JvmStatic
        fun createBinder(stubClassName: String): Binder {
            // A missing interface class throws here and is not caught. For example,
            // "android.app.IActivityManager" maps to
            // "com.zenvolix.lib.generate.android_app_IActivityManager".
            val realClass = Class.forName(stubClassName)
            // Generated stubs are named after the interface with '.' replaced by '_'
            val stubClass = ServiceStubGenerator.classLoader.loadClass(
                "com.zenvolix.lib.generate." + realClass.name.replace(".", "_")
            )
            val binder = InstanceCreator.newInstance(stubClass) as Binder
            // Every failure inside this block is swallowed, and the binder is returned as built so
            // far.
            runCatching {
                if (realClass.name == "android.view.IWindowManager") {
                    // Use com.lge.view.IWindowManagerEx as descriptor when that class exists
                    Class.forName("com.lge.view.IWindowManagerEx")
                    Reflector.on(Binder::class.java)
                        .field("mDescriptor")
                        .set(binder, "com.lge.view.IWindowManagerEx")
                    // A failure here is wrapped and then swallowed by runCatching, after
                    // mDescriptor has already been changed.
                    val stubReflector = try {
                        Reflector.on(
                            Class.forName(
                                "android.view.IWindowManager\$Stub",
                                true,
                                Reflector::class.java.classLoader
                            )
                        )
                    } catch (e: Throwable) {
                        throw Exception("Oops!", e)
                    }
                    stubReflector.field("DESCRIPTOR")
                        .set(binder, "com.lge.view.IWindowManagerEx")
                }
            }
            return binder
        }

        @JvmStatic
        fun asInterface(className: String?, iBinder: IBinder): IInterface? {
            if (className == null) {
                return null
            }
            return className.run {
                runCatching {
                    // Standard AIDL code puts a static asInterface on the nested Stub class, so it
                    // is invoked with a null receiver.
                    Class.forName("$className\$Stub").getDeclaredMethod(
                        "asInterface", IBinder::class.java
                    )
                        .invoke(null, iBinder) as IInterface
                }.getOrNull()
            } ?: runCatching {
                Class.forName(className).getDeclaredMethod(
                    "asInterface", IBinder::class.java
                )
                    .invoke(null, iBinder) as IInterface
            }.getOrNull() ?: className.run {
                // Only the activity manager gets a third attempt, through ActivityManagerNative.
                // If that fails, the error is printed and null is returned.
                if (className == "android.app.IActivityManager") {
                    val result = runCatching {
                        Class.forName("android.app.ActivityManagerNative")
                            .getDeclaredMethod("asInterface", IBinder::class.java)
                            .invoke(null, iBinder) as IInterface
                    }
                    // Because run is inline, this return leaves asInterface itself.
                    result.getOrNull()?.let { return it }
                    val exception = result.exceptionOrNull()
                    exception?.printStackTrace()
                }
                null
            }
        }
    }

    object UserSpaceProvider {

        @JvmStatic
        @Throws(RemoteException::class)
        fun getUserSpace(pid: Int): FInvocationHandler.UserSpace {
            return FInvocationHandler.UserSpace().apply {
                // A client uses its own ClientState, and only once the app config is initialized.
                // Before that, the UserSpace keeps its default values and pid is never set.
                if (FCore.isClient()) {
                    if (ClientState.isAppConfigInitialized) {
                        packageName = ClientState.Accessors.getPackageName()
                        processName = ClientState.Accessors.getProcessName()
                        userId = ClientState.Accessors.getUserId()
                        fakePid = ClientState.mAppConfig!!.fpid
                        uid = ClientState.mAppConfig!!.uid
                        fakeUid = ClientState.mUid
                    }
                } else {
                    // Outside a client process, the pid is looked up in the process manager's
                    // records.
                    val processRecord: ProcessRecord? =
                        FProcessManagerService.get().findRecordByPid(pid)
                    if (processRecord != null) {
                        packageName = processRecord.packageName
                        processName = processRecord.processName
                        userId = processRecord.userId
                        fakePid = processRecord.fpid
                        uid = processRecord.uid
                        fakeUid = processRecord.fuid
                        spaceToken = processRecord.fActivityThread
                    } else {
                        // No record for this pid: fall back to the host uid
                        userId = -1
                        fakeUid = FCore.getHostUid1()
                    }
                    // pid is assigned both with and without a record, but never on the client
                    // path.
                    this.pid = pid
                }
            }
        }
    }
}
