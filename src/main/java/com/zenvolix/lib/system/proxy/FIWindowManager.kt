package com.zenvolix.lib.system.proxy

import space.HookedService

/** Hooks of android.view.IWindowManager for the boxed apps (calls without a hook go to the real service). */
@HookedService("android.view.IWindowManager")
class FIWindowManager : FIManager()
