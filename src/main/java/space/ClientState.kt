package space

import android.app.ActivityManager
import android.app.ActivityThread
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.ConditionVariable
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.mirror.android.app.ActivityThreadContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * The state of a client process (one boxed app's process in a proxy slot): the server's record of
 * it (set by the proxy provider's "_init_"), its virtual uid, the boxed app's Application once
 * bound, and its running services. It is also the binder the server drives the process through.
 */
object ClientState : IActivityThread.Stub() {
    private const val TAG = "ClientState"

    /** The virtual uid the boxed app sees as its own. */
    @JvmField
    var mUid = 0

    /** The server's record of this process; null until the server has initialised it. */
    @JvmField
    var mAppConfig: ProcessRecord? = null

    private var mApplication: Application? = null
    private val services = HashMap<ComponentName, Service>()
    private val startId = AtomicInteger()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    val lazyActivityThreadProxy: Lazy<ActivityThreadContext> =
        lazy { ActivityThreadHelper.asActivityThread(getCurrentActivityThread()) }

    fun getLazyActivityThreadProxy(): Lazy<ActivityThreadContext> = lazyActivityThreadProxy

    fun getCurrentActivityThread(): Any? = ActivityThread.currentActivityThread()

    val isAppConfigInitialized: Boolean
        get() = mAppConfig != null

    fun getAppConfig(): ProcessRecord? = mAppConfig

    /** The server's "_init_": this process now runs the record's app. */
    fun initAppConfig(config: ProcessRecord) {
        mAppConfig = config
        mUid = config.fuid
    }

    val application: Application?
        @JvmName("application") get() = mApplication

    fun getApplication(): Application? = mApplication

    /** Binds the boxed app (its LoadedApk and Application) once, on the main thread. */
    fun bindApplication() {
        if (mApplication != null) return
        val config = mAppConfig ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindApplicationInternal(config.packageName, config.processName)
            return
        }
        val ready = ConditionVariable()
        val lambda = RunAndOpenLambda(this, config.packageName, config.processName, ready)
        mainHandler.post { lambda(FCore.getContext()) }
        ready.block()
    }

    @Synchronized
    fun bindApplicationInternal(packageName: String, processName: String?) {
        if (mApplication != null) return
        val info = mAppConfig?.info ?: FCore.get().getApplicationInfo(packageName, 0, Accessors.getUserId())
        if (info == null) {
            LogUtils.warn(TAG, "bindApplication: $packageName is not installed.")
            return
        }
        try {
            val thread = ActivityThread.currentActivityThread()
            val loadedApk = thread.getPackageInfoNoCheck(info)
            val app = loadedApk.makeApplication(false, null)
            mApplication = app
            thread.instrumentation.callApplicationOnCreate(app)
            LogUtils.debug(TAG, "bindApplication: $packageName ($processName)")
        } catch (e: Throwable) {
            LogUtils.warnWithThrowable(TAG, "bindApplication error.", e)
        }
    }

    private fun <T> runOnMain(block: () -> T): T {
        if (Looper.myLooper() == Looper.getMainLooper()) return block()
        val done = ConditionVariable()
        var result: Result<T>? = null
        mainHandler.post {
            result = runCatching(block)
            done.open()
        }
        done.block()
        return result!!.getOrThrow()
    }

    private fun getOrCreateService(info: ServiceInfo): Service {
        val name = ComponentName(info.packageName, info.name)
        services[name]?.let { return it }
        bindApplication()
        val app = mApplication ?: throw IllegalStateException("application of ${info.packageName} not bound")
        val service = app.classLoader.loadClass(info.name).getDeclaredConstructor().newInstance() as Service
        service.attach(app, ActivityThread.currentActivityThread(), info.name, Binder(), app, ActivityManager.getService())
        service.onCreate()
        services[name] = service
        return service
    }

    override fun getApplicationThread(): IBinder =
        (Reflector.on(ActivityThread.currentActivityThread()).method("getApplicationThread").call() as IInterface).asBinder()

    override fun startService(record: ServiceBinding.Record?, serviceInfo: ServiceInfo?, intent: Intent?) {
        val info = serviceInfo ?: return
        val result = Ref.IntRef()
        val started = ConditionVariable()
        runOnMain {
            val service = getOrCreateService(info)
            StartCommandAction(intent, this, result, service, 0, startId.incrementAndGet(), started)(service)
        }
        started.block()
    }

    override fun bindService(record: ServiceBinding.Record?, intent: Intent?): IBinder? {
        val name = record?.name ?: intent?.component ?: return null
        return runOnMain { services[name]?.onBind(intent) }
    }

    override fun unbindService(record: ServiceBinding.Record?, intent: Intent?): Boolean {
        val name = record?.name ?: intent?.component ?: return false
        return runOnMain { services[name]?.onUnbind(intent) ?: false }
    }

    override fun destroyRecord(record: ServiceBinding.Record?) {
        val name = record?.name ?: return
        runOnMain { services.remove(name)?.onDestroy() }
    }

    /** The real path of a file: Uri inside the boxed app's own data dir; null for any other Uri. */
    override fun resolve(uri: Uri?): String? {
        if (uri == null || uri.scheme != "file") return null
        val dataDir = mAppConfig?.info?.dataDir ?: return null
        val path = File(uri.path ?: return null).canonicalPath
        return if (path.startsWith(File(dataDir).canonicalPath + File.separator)) path else null
    }

    object Accessors {
        @JvmStatic
        fun getPackageName(): String? = mAppConfig?.packageName

        @JvmStatic
        fun getProcessName(): String? = mAppConfig?.processName

        @JvmStatic
        fun getUserId(): Int = mAppConfig?.userId ?: 0

        @JvmStatic
        fun getCurrentActivityThreadProxy(): ActivityThreadContext = lazyActivityThreadProxy.value
    }
}
