package space

import kotlin.reflect.KClass

/** Classes whose nested @ProxyMethod hooks an FIManager also takes. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class HookProvider(val value: Array<KClass<*>>)
