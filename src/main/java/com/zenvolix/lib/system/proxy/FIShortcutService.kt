package com.zenvolix.lib.system.proxy

import space.HookedService

/** Hooks of android.content.pm.IShortcutService for the boxed apps (calls without a hook go to the real service). */
@HookedService("android.content.pm.IShortcutService")
class FIShortcutService : FIManager()
