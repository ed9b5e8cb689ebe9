package space

object ArrayUtils {
    /** Index of the first element that is an instance of type, or -1. */
    @JvmStatic
    fun indexOfType(array: Array<*>?, type: Class<*>): Int {
        array ?: return -1
        for (i in array.indices) if (type.isInstance(array[i])) return i
        return -1
    }
}
