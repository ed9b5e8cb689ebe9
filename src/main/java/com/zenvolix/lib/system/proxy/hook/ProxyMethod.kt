package com.zenvolix.lib.system.proxy.hook

/** Names the service method a nested BaseMethodHook class of an FIManager answers. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ProxyMethod(val value: String)
