/*
 * Async step that starts the system services through SystemServiceManager; the AsyncContext
 * argument is not read.
 */
package com.zenvolix.lib

import space.AsyncContext
import space.SystemServiceManager

internal object InitAsyncAction : Function1<AsyncContext<FCore>, Unit> {
    override fun invoke(p1: AsyncContext<FCore>){
        SystemServiceManager.instance.initServices()
    }
}
