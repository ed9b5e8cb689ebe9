package space

/** The binder interface descriptors an FIManager class hooks. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class HookedServices(val value: Array<String>)
