package com.zenvolix.lib

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.zenvolix.lib.common.FMessageResult
import com.zenvolix.lib.common.location.FLocation
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.common.user.FUserInfo
import com.zenvolix.lib.rule.common.PackageRule
import com.zenvolix.lib.system.FSystemProvider
import space.AsyncContext
import space.AsyncRunner
import space.ClientHolder
import space.FPackageManagerService
import space.FSettings
import space.LocationHook
import space.FProcessManagerService
import space.UserManagerService
import java.io.File
import java.lang.ref.WeakReference

/**
 * The engine's entry: one instance per process, set up by init(Context) from the host
 * application. The process type comes from the process name: the process FSystemProvider runs in
 * is the server (it holds the system services), a ":clientN" process runs a boxed app, the host's
 * main process is the host. Switches set here are kept for the engine to read back.
 */
class FCore private constructor() {

    enum class ProcessType { SERVER, CLIENT, HOST, OTHER }

    lateinit var context: Context
        private set
    lateinit var hostPackageName: String
        private set
    lateinit var processName: String
        private set
    var processType = ProcessType.OTHER
    var version = 0L
        private set

    @JvmField
    val mHandler = Handler(Looper.getMainLooper())

    private var hostUidValue = 0
    private var allowSystemInteraction = false
    private var backToHome = false
    private var autoForeground = false
    private var disableKill = false
    private var enableLauncherView = false
    private val rules = HashMap<String, PackageRule>()

    val packageManager: PackageManager
        get() = context.packageManager

    val isSamePkg: Boolean
        @JvmName("getIsSamePkg") get() = context.packageName == hostPackageName

    fun isSamePkg(): Boolean = isSamePkg

    /** A boxed app's process runs under a virtual uid; the others under the host's own uid. */
    val isVirtualUid: Boolean
        @JvmName("getIsVirtualUid") get() = processType == ProcessType.CLIENT

    fun isVirtualUid(): Boolean = isVirtualUid

    fun init(context: Context) {
        val application = (context as? Application) ?: context.applicationContext ?: context
        // One Application per process on a phone; a test run hands every test a new one.
        if (::context.isInitialized && this.context === application) return
        this.context = application
        hostPackageName = context.packageName
        hostUidValue = context.applicationInfo.uid
        version = runCatching {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(hostPackageName, 0).versionCode.toLong()
        }.getOrDefault(0L)
        processName = Application.getProcessName() ?: hostPackageName
        val serverProcess = runCatching {
            context.packageManager.getProviderInfo(ComponentName(context, "com.zenvolix.lib.system.FSystemProvider"), 0).processName
        }.getOrNull() ?: hostPackageName
        processType = when {
            processName == serverProcess -> ProcessType.SERVER
            processName.contains(":client") -> ProcessType.CLIENT
            processName == hostPackageName -> ProcessType.HOST
            else -> ProcessType.OTHER
        }
        if (processType == ProcessType.SERVER) {
            // The server's services answer once init returns: the start step runs at once here.
            InitAsyncAction.invoke(AsyncContext(WeakReference(this)))
        }
    }

    fun setAllowSystemInteraction(allow: Boolean) { allowSystemInteraction = allow }
    fun setBackToHome(backToHome: Boolean) { this.backToHome = backToHome }
    fun isBackToHome(): Boolean = backToHome
    fun setAutoForeground(autoForeground: Boolean) { this.autoForeground = autoForeground }
    fun isAutoForeground(): Boolean = autoForeground
    fun setDisableKill(disableKill: Boolean) { this.disableKill = disableKill }

    /** Kill is refused for every app while the global switch is on, else by the app's rule. */
    fun isDisableKill(userId: Int, packageName: String?): Boolean =
        disableKill || findRule(userId, packageName, null)?.configRule?.isDisableKill == true

    fun setPreloadProcessCount(count: Int) { FSettings.preloadProcessCount = count }
    fun enableOptRule(enable: Boolean) { FSettings.optRule = enable }
    fun isOptRule(): Boolean = FSettings.optRule
    fun setEnableLauncherView(enable: Boolean) { enableLauncherView = enable }
    fun isEnableLauncherView(): Boolean = enableLauncherView

    /** Keeps the rule for its package (a later rule for the package replaces it). */
    fun addRule(rule: PackageRule): Boolean {
        val packageName = rule.packageName ?: return false
        synchronized(rules) { rules[packageName] = rule }
        return true
    }

    /** The enabled rule of the app for this user (a rule without user ids is for every user). */
    internal fun findRule(userId: Int, packageName: String?, processName: String?): PackageRule? {
        packageName ?: return null
        val rule = synchronized(rules) { rules[packageName] } ?: return null
        if (!rule.isEnable || (rule.userId.isNotEmpty() && !rule.userId.contains(userId))) return null
        return rule
    }

    fun allowSystemInteraction(userId: Int, packageName: String?, processName: String?): Boolean =
        allowSystemInteraction || findRule(userId, packageName, processName)?.configRule?.isAllowSystemInteraction == true

    fun allowSecurityKeyboard(): Boolean = allowSystemInteraction

    fun isHideRoot(userId: Int, packageName: String): Boolean =
        findRule(userId, packageName, null)?.configRule?.isHideRoot == true

    fun isHideSim(userId: Int, packageName: String?, processName: String?): Boolean =
        findRule(userId, packageName, processName)?.configRule?.isHideSim == true

    fun isHideVpn(userId: Int, packageName: String?, processName: String?): Boolean =
        findRule(userId, packageName, processName)?.configRule?.isHideVpn == true

    /** The method hook is used only for apps whose rule carries hook rules. */
    fun isUseHook(userId: Int, packageName: String?, processName: String?): Boolean =
        findRule(userId, packageName, processName)?.hookRules?.isNotEmpty() == true

    /** A system service binder of the server process, through FSystemProvider's "fv_service" call. */
    fun getService(name: String): IBinder? = FSystemProvider.ServiceClient.getService(name)

    fun getPackageInfo(packageName: String, flags: Int, userId: Int): PackageInfo? =
        ClientHolder.packageQuery.get().getPackageInfo(packageName, flags, userId)

    fun getApplicationInfo(packageName: String, flags: Int, userId: Int): ApplicationInfo? =
        ClientHolder.packageQuery.get().getApplicationInfo(packageName, flags, userId)

    fun resolveActivity(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        ClientHolder.getRegistry().resolveActivity(intent!!, flags, resolvedType, userId)

    /** The box user of the id, made (and stored) when it is new. */
    fun createUser(userId: Int): FUserInfo? = UserManagerService.get().getUserInfo(userId)

    fun getUsers(): List<FUserInfo> = UserManagerService.get().users

    fun deleteUser(userId: Int) = UserManagerService.get().deleteUser(userId)

    /** Installs an APK file (or, with InstallOption.installBySystem(), the phone's copy of a package) into the user. */
    fun installPackageAsUser(file: File, option: InstallOption, userId: Int): FMessageResult =
        FPackageManagerService.get().installPackageAsUser(file.absolutePath, option, userId)

    fun installPackageAsUser(packageName: String, option: InstallOption, userId: Int): FMessageResult =
        FPackageManagerService.get().installPackageAsUser(packageName, option, userId)

    fun getInstalledApplications(flags: Int, userId: Int): List<ApplicationInfo> =
        FPackageManagerService.get().getInstalledApplications(flags, userId)

    fun uninstallPackageAsUser(packageName: String, userId: Int): Boolean =
        FPackageManagerService.get().uninstallPackageAsUser(packageName, userId)

    fun clearPackage(packageName: String, userId: Int): Boolean =
        FPackageManagerService.get().clearPackage(packageName, userId)

    fun isInstalled(packageName: String, userId: Int): Boolean =
        getApplicationInfo(packageName, 0, userId) != null

    /** The launcher activity of a boxed app, as an intent aimed at it. */
    fun getLaunchIntentForPackage(packageName: String, userId: Int): Intent? {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        val info = ClientHolder.packageQuery.get().queryIntentActivities(main, 0, null, userId).firstOrNull()
            ?: return null
        return Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun launchApk(packageName: String, userId: Int): Boolean {
        val intent = getLaunchIntentForPackage(packageName, userId) ?: return false
        AsyncRunner.doAsync(this, LaunchIntentAction(intent, userId))
        return true
    }

    fun preloadApplicationAsync(packageName: String, processName: String?, userId: Int, callback: Runnable?) {
        AsyncRunner.doAsync(this, PreloadApplicationAction(packageName, processName, userId, callback, this))
    }

    fun isRunning(packageName: String, userId: Int): Boolean =
        FProcessManagerService.get().getProcessRecords(userId, packageName).isNotEmpty()

    /** Force-stops one boxed app of one user: its processes end and their records go. */
    fun stopPackage(packageName: String, userId: Int) {
        FProcessManagerService.get().killUserProcesses(userId, packageName)
    }

    /** Ends every boxed app's process (the ":clientN" processes of the host). */
    fun stopAllPackages() {
        FProcessManagerService.get().killAll()
    }

    /** Stops every boxed app so the changed core rules apply to the next start. */
    fun restartCoreSystem() {
        stopAllPackages()
    }

    fun setLocation(userId: Int, packageName: String, location: FLocation) {
        LocationHook.LocationManagerService.rules().setLocation(userId, packageName, location)
    }

    companion object {
        private val instance = FCore()

        @JvmStatic
        fun get(): FCore = instance

        val context: Context
            @JvmName("context") get() = instance.context

        fun getContext(): Context = instance.context

        val hostPkg: String
            @JvmName("hostPkg") get() = instance.hostPackageName

        @JvmStatic
        fun getHostPkg(): String = instance.hostPackageName

        val hostUid: Int
            @JvmName("hostUid") get() = instance.hostUidValue

        @JvmStatic
        fun getHostUid(): Int = instance.hostUidValue

        val hostUid1: Int
            @JvmName("hostUid1") get() = instance.hostUidValue

        @JvmStatic
        fun getHostUid1(): Int = instance.hostUidValue

        val isServer: Boolean
            @JvmName("isServerProperty") get() = instance.processType == ProcessType.SERVER

        @JvmStatic
        fun isServer(): Boolean = isServer

        val isClient: Boolean
            @JvmName("isClientProperty") get() = instance.processType == ProcessType.CLIENT

        @JvmStatic
        fun isClient(): Boolean = isClient

        @JvmStatic
        fun isHost(): Boolean = instance.processName == instance.hostPackageName
    }
}
