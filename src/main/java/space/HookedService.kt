package space

/** The binder interface descriptor an FIManager class hooks. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class HookedService(val value: String)
