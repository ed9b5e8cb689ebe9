package space

import android.content.ComponentName
import android.content.Intent
import com.zenvolix.lib.FCore

internal object ShellProtectionDetector {
    @JvmStatic
    fun isShellProtected(loader: ClassLoader?, packageName: String, userId: Int): Boolean {
        if (loader == null) {
            return false
        }
        // Entry classes of common app hardening shells
        val protectionSignals = listOf(
            "s.h.e.l.l.S",
            "com.shell.SuperApplication",
            "com.secshell.shellwrapper.SecAppWrapper",
            "com.tencent.StubShell.TxAppEntry",
            "com.stub.StubApp",
            "com.baidu.protect.StubApplication"
        )
        // Being able to load any one of the listed entry classes is enough to count as protected.
        protectionSignals.find {
            kotlin.runCatching {
                loader.loadClass(it)
            }.isSuccess
        }?.run {
            return true
        }

        // No launch intent means not protected. A launch class the loader cannot load counts as
        // protected, and so does a null component, since the !! fails inside runCatching.
        val intent = FCore.get().getLaunchIntentForPackage(packageName, userId) ?: return false
        return kotlin.runCatching {
            loader.loadClass(intent.component!!.className)
        }.isFailure
    }
}
