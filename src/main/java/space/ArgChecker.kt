/*
 * Rejects a null space, method or handler argument by throwing Kotlin's parameter null-check
 * exception under the name the caller passes with each value.
 */
package space

import com.zenvolix.lib.system.binder.FInvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Intrinsics

object ArgChecker {
    // Throws the standard Kotlin parameter null-check exception, naming each argument
    @JvmStatic
    fun checkNotNullArgs(
        space: FInvocationHandler.UserSpace?, spaceName: String?,
        method: Method?, methodName: String?,
        handler: ResultHandler?, handlerName: String?,
    ) {
        // The checks run in this order, so when several arguments are null the exception names the
        // first of space, method and handler.
        Intrinsics.checkNotNullParameter(space, spaceName)
        Intrinsics.checkNotNullParameter(method, methodName)
        Intrinsics.checkNotNullParameter(handler, handlerName)
    }
}
