package space

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.utils.compat.BuildCompat

/**
 * The server's watch on the phone's packages: a box app installed from the host's copy
 * (InstallOption flag 1) is loaded again when the phone updates that copy, so it follows the new
 * APK path.
 */
object PackageService : ISystemService {
    override fun systemReady() {
    }

    override fun systemStarted() {
        val filter = IntentFilter(Intent.ACTION_PACKAGE_REPLACED).apply { addDataScheme("package") }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val packageName = intent?.data?.schemeSpecificPart ?: return
                val ps = FPackageManagerService.get().settings.getPackages()[packageName] ?: return
                if (ps.installOption.isFlag(InstallOption.FLAG_SYSTEM)) FPackageManagerService.get().settings.updatePackage(packageName)
            }
        }
        if (BuildCompat.isT()) FCore.getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else FCore.getContext().registerReceiver(receiver, filter)
    }
}
