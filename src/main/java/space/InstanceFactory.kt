package space

import java.io.ObjectStreamClass

/**
 * Makes instances of generated stub classes. DexMaker declares them without a constructor, so
 * when there is none the instance is allocated the way deserialization does: the object of the
 * class itself, built by the no-argument constructor of its superclass (the service's Stub).
 */
open class InstanceFactory {

    fun newInstance(clazz: Class<*>): Any {
        runCatching { return clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance() }
        val getConstructorId = ObjectStreamClass::class.java
            .getDeclaredMethod("getConstructorId", Class::class.java).apply { isAccessible = true }
        val constructorId = getConstructorId.invoke(null, clazz.superclass) as Long
        val newInstance = ObjectStreamClass::class.java
            .getDeclaredMethod("newInstance", Class::class.java, java.lang.Long.TYPE).apply { isAccessible = true }
        return newInstance.invoke(null, clazz, constructorId)!!
    }
}
