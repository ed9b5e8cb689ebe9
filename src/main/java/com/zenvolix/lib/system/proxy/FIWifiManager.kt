package com.zenvolix.lib.system.proxy

import space.HookedService

/** Hooks of android.net.wifi.IWifiManager for the boxed apps (calls without a hook go to the real service). */
@HookedService("android.net.wifi.IWifiManager")
class FIWifiManager : FIManager()
