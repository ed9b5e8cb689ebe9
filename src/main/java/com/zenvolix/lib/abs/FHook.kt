package com.zenvolix.lib.abs

/** A hook installed into a boxed app's process by setup(). */
interface FHook {
    fun setup()
}
