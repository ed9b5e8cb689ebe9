package com.zenvolix.lib.system.proxy

import space.HookedService
import space.HookProvider

/** Hooks of android.app.IActivityManager for the boxed apps (calls without a hook go to the real service). */
@HookedService("android.app.IActivityManager")
@HookProvider(value = [FActivityCommon::class])
class FIActivityManager : FIManager()
