/*
 * Builds a slice from a list, using the factory's list constructor when it returns a value and
 * otherwise filling an empty slice by hand.
 */
package space

import kotlin.jvm.JvmStatic

object SliceBuilder {

    @JvmStatic
    fun buildSlice(files: List<*>): Any {
        val newSlice = ParcelSliceHelper.factory()._new(files)
        if (newSlice != null) {
            return newSlice
        } else {
            // Each element is appended in list order, and the slice is then marked as the last
            // one.
            val newSlice = ParcelSliceHelper.factory()._new()
            for (tmp in files) {
                ParcelSliceHelper.wrap(newSlice).append(tmp)
            }
            ParcelSliceHelper.wrap(newSlice).setLastSlice(true)
            return newSlice
        }

    }

}
