package space

import android.net.NetworkCapabilities

/** Network capabilities as an app sees them with VPN hiding on: no VPN transport, marked not-VPN. */
object VpnCapabilitiesFilter {
    fun filter(capabilities: NetworkCapabilities): NetworkCapabilities =
        NetworkCapabilities(capabilities)
            .removeTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
}
