package com.zenvolix.lib.system.proxy.hook

/** Names several service methods one nested BaseMethodHook class answers. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ProxyMethods(val value: Array<String>)
