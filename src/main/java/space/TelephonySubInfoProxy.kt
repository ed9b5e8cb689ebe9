package space

import com.zenvolix.lib.system.proxy.FIManager

/** Hooks of IPhoneSubInfo for the boxed apps (calls without a hook go to the real service). */
@HookedService("com.android.internal.telephony.IPhoneSubInfo")
class TelephonySubInfoProxy : FIManager()
