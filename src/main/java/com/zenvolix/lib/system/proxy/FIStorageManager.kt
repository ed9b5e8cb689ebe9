package com.zenvolix.lib.system.proxy

import space.HookedService

/** Hooks of android.os.storage.IStorageManager for the boxed apps (calls without a hook go to the real service). */
@HookedService("android.os.storage.IStorageManager")
class FIStorageManager : FIManager()
