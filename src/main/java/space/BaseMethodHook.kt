package space

import com.zenvolix.lib.system.binder.FInvocationHandler
import java.lang.reflect.Method

/** One hooked service method: answers the call for a boxed app, or hands it on through callBack. */
abstract class BaseMethodHook {
    abstract fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any?
}
