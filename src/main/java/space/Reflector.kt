package space

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Small reflection helper: a class (and optionally an object of it, the caller) with the field or
 * method last looked up. Fields and methods are searched up the class chain and made accessible.
 */
class Reflector private constructor(private val type: Class<*>) {
    var caller: Any? = null
    lateinit var field: Field
    private var mMethod: Method? = null

    fun field(name: String): Reflector {
        var clazz: Class<*>? = type
        while (clazz != null) {
            val found = runCatching { clazz!!.getDeclaredField(name) }.getOrNull()
            if (found != null) {
                found.isAccessible = true
                field = found
                return this
            }
            clazz = clazz.superclass
        }
        throw NoSuchFieldException("${type.name}.$name")
    }

    fun findField(name: String): Reflector = field(name)

    fun get(target: Any?): Any? = field.get(target)

    fun set(target: Any?, value: Any?): Reflector {
        field.set(target, value)
        return this
    }

    /** Sets the field on the caller this reflector is bound to. */
    fun setValue(field: Field, value: Any?) {
        field.set(caller, value)
    }

    /** The object, once checked to be an instance of this reflector's class. */
    fun checkCaller(caller: Any?): Any? {
        if (caller != null && !type.isInstance(caller)) {
            throw IllegalArgumentException("${caller.javaClass.name} is not a ${type.name}")
        }
        return caller
    }

    fun method(name: String, vararg parameterTypes: Class<*>?): Reflector {
        var clazz: Class<*>? = type
        while (clazz != null) {
            val found = runCatching { clazz!!.getDeclaredMethod(name, *parameterTypes) }.getOrNull()
            if (found != null) {
                found.isAccessible = true
                mMethod = found
                return this
            }
            clazz = clazz.superclass
        }
        throw NoSuchMethodException("${type.name}.$name")
    }

    fun call(vararg args: Any?): Any? = mMethod!!.invoke(caller, *args)

    companion object {
        @JvmStatic
        fun on(type: Class<*>): Reflector = Reflector(type)

        @JvmStatic
        fun on(caller: Any): Reflector = Reflector(caller.javaClass).also { it.caller = caller }
    }
}
