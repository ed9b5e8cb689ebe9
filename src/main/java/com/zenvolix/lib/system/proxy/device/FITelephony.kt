package com.zenvolix.lib.system.proxy.device

import com.zenvolix.lib.system.proxy.FIManager
import space.HookedService

/** Hooks of ITelephony for the boxed apps (calls without a hook go to the real service). */
@HookedService("com.android.internal.telephony.ITelephony")
class FITelephony : FIManager()
