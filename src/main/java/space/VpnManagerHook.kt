package space

import com.zenvolix.lib.system.proxy.FIManager
import com.zenvolix.lib.system.proxy.FVpnCommon

/** Hooks of IVpnManager: the VPN calls FVpnCommon answers. */
@HookedService("android.net.IVpnManager")
@HookProvider(value = [FVpnCommon::class])
class VpnManagerHook : FIManager()
