package space

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace

/** The network view of the boxed apps: an app whose rule hides the VPN does not see VPN networks. */
object NetworkHelper : ISystemService {

    fun filterNetworks(userSpace: UserSpace, networks: Array<Network>?): Array<Network>? {
        if (networks == null || !FCore.get().isHideVpn(userSpace.userId, userSpace.packageName, userSpace.processName)) {
            return networks
        }
        val manager = FCore.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return networks.filter {
            manager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) != true
        }.toTypedArray()
    }

    override fun systemReady() {
    }

    override fun systemStarted() {
    }
}
