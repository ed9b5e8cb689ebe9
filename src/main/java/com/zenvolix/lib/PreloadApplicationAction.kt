/*
 * Async step that asks the activity manager to preload a package for a user, then posts the
 * optional callback to core.mHandler so it runs on that handler's thread after the preload call
 * returns.
 */
package com.zenvolix.lib

import space.ActivityManagerHolder
import space.AsyncContext

internal class PreloadApplicationAction(
    private val packageName: String,
    private val processName: String?,
    private val userId: Int,
    private val callback: Runnable?,
    private val core: FCore
) : Function1<AsyncContext<FCore>, Unit> {
    override fun invoke(p1: AsyncContext<FCore>) {
        val activityManager = ActivityManagerHolder.holder.get()
        activityManager.preloadApplication(
            userId, packageName, processName
        )
        callback?.let {
            core.mHandler.post(it)
        }
    }
}
