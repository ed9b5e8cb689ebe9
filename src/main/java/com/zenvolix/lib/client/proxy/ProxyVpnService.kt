package com.zenvolix.lib.client.proxy

import android.net.VpnService

/** The host's VPN service: a boxed app's VPN config is established under this service's name. */
class ProxyVpnService : VpnService()
