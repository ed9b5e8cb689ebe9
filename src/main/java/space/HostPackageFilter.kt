package space

import android.content.Intent
import android.provider.MediaStore
import android.provider.Settings
import com.zenvolix.lib.FCore

internal object HostPackageFilter {

    private val allowedPackages = ArrayList<String>()
    private val systemPackages = ArrayList<String>().apply {
        if (!FCore.get().isSamePkg()) {
            add(FCore.hostPkg)
        }
    }.apply {
        add("android")
        add("com.google.android.webview")
        add("com.google.android.webview.dev")
        add("com.google.android.webview.beta")
        add("com.google.android.webview.canary")
        add("com.android.chrome")
        add("com.android.webview")
        add("com.le.android.webview")
        add("com.android.camera")
        add("com.android.talkback")
        add("com.miui.gallery")
        add("com.android.accelerometergraph")
        add("com.miui.contentcatcher")
        add("com.lbe.security.miui")
        add("com.google.android.permissioncontroller")
        add("com.android.permissioncontroller")
        add("com.google.android.inputmethod.latin")

        add("com.huawei.webview")
        add("com.coloros.safecenter")
    }
    private val rootPackages = ArrayList<String>().apply {
        add("com.noshufou.android.su")
        add("com.noshufou.android.su.elite")
        add("eu.chainfire.supersu")
        add("com.koushikdutta.superuser")
        add("com.thirdparty.superuser")
        add("com.yellowes.su")
        add("com.topjohnwu.magisk")
    }
    private val xposedPackages = ArrayList<String>().apply {
        add("de.robv.android.xposed.installer")
    }
    private val deviceIdPackages = ArrayList<String>().apply {
        add("com.huawei.hwid")
    }

    /**
     * Some entries are provider authorities, such as MediaStore.AUTHORITY and Settings.AUTHORITY,
     * rather than package names.
     */
    private val idProviderPackages = ArrayList<String>().apply {
        add("com.miui.gallery.open")
        add(MediaStore.AUTHORITY)
        add(Settings.AUTHORITY)
        add("telephony")
        add("com.android.contacts")
        add("com.android.badge")
        add("downloads")
        add("com.android.externalstorage.documents")
        add("com.android.providers.media.documents")
        add("com.android.providers.downloads.documents")
    }

    /**
     * Init runs after the property initializers above, so these entries are appended to the
     * already built lists.
     */
    init {
        systemPackages.add("com.heytap.openid")
        systemPackages.add("com.samsung.android.deviceidservice")
        systemPackages.add("com.asus.msa.SupplementaryDID")
        systemPackages.add("com.zui.deviceidservice")
        systemPackages.add("com.mdid.msa")

        idProviderPackages.add("com.miui.idprovider")
        idProviderPackages.add("cn.nubia.identity")
        idProviderPackages.add("com.vivo.vms.IdProvider")
        idProviderPackages.add("com.meizu.flyme.openidsdk")
    }

    /**
     * && binds tighter than ||, so deviceIdPackages entries are always hidden, while root packages
     * are hidden only when isHideRoot is true.
     */
    @JvmStatic
    fun isHiddenRootPackage(userId: Int, packageName: String): Boolean =
        packageName in deviceIdPackages ||
                FCore.get().isHideRoot(userId, packageName) &&
                packageName in rootPackages

    @JvmStatic
    fun isSystemPackage(userId: Int, packageName: String): Boolean {
        // A listed but hidden package still falls through to the substring check. Any name
        // containing ".webview" or "android.chrome" counts as system even when unlisted, e.g.
        // "com.example.webview.x".
        return if ((packageName in systemPackages || packageName in allowedPackages) && !isHiddenRootPackage(userId, packageName)) true
        else packageName.contains(".webview") || packageName.contains("android.chrome")
    }

    /**
     * 判断Intent是否是系统程序
     * @param intent Intent
     * @return 是否
     */
    @JvmStatic
    fun isSystemIntent(intent: Intent, userId: Int): Boolean = when {
        // An explicit component wins over setPackage; an intent with neither is never a system
        // intent.
        intent.component != null -> intent.component?.run { isSystemPackage(userId, this.packageName) } == true
        intent.getPackage() != null -> isSystemPackage(userId, intent.getPackage()!!)
        else -> false
    }
}
