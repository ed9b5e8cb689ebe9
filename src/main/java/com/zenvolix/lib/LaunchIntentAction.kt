/*
 * Async step that blocks its thread for 300 ms, then asks the activity manager from
 * ActivityManagerHolder to launch the intent for the given user.
 */
package com.zenvolix.lib

import android.content.Intent

import space.ActivityManagerHolder
import space.AsyncContext

internal class LaunchIntentAction(private val intent: Intent, private val userId: Int) :
    Function1<AsyncContext<FCore>, Unit> {
    override fun invoke(p1: AsyncContext<FCore>) {
        Thread.sleep(300)
        ActivityManagerHolder.holder.get().launchIntent(intent, userId)
    }
}
