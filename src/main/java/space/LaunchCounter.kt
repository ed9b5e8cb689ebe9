/*
 * Keeps a launch history in a multi-process MMKV store as one string of userId#packageName entries
 * joined by @, newest first. recordLaunch rewrites the whole string with a new entry at the front.
 * getTopLaunched counts entries among the 50 newest and returns the most frequent ones as package
 * name and user id pairs.
 */
package space

import com.tencent.mmkv.MMKV

object LaunchCounter {
    private val mmkv = MMKV.mmkvWithID("f_launch_count", MMKV.MULTI_PROCESS_MODE)

    fun recordLaunch(userId: Int, packageName: String) {
        // Drops empty stored entries and puts this launch first.
        val primaryKey = userId.toString() + "#" + packageName
        val storedLaunches = mmkv.decodeString("launch_count")
        // A missing key yields an empty list, so the first launch of user 0's com.example stores
        // just 0#com.example.
        val list = (storedLaunches?.let { ss ->
            ss.split("@")
                .filter {
                    it.isNotEmpty()
                }
        } ?: arrayListOf()).toMutableList()
        list.add(0, primaryKey)
        mmkv.encode("launch_count", list.joinToString("@"))
    }

    /**
     * Returns an empty list for a non-positive topCount or when nothing has been stored yet.
     */
    fun getTopLaunched(topCount: Int): List<Pair<String, Int>> {
        if (topCount <= 0) {
            return emptyList()
        }

        val split = (mmkv.decodeString("launch_count")?.split("@") ?: return emptyList())

        // Log the raw record string at level 6, using the first formatter registered along its class chain
        val raw = mmkv.decodeString("launch_count")
        val logger = LogFactory.getLogger(null)
        val config = logger.config
        if (6 >= config.level) {
            val message = if (raw != null) {
                var formatter: ValueFormatter<Any?>? = null
                val formatters = config.formatters
                if (formatters != null) {
                    var type: Class<*>? = raw.javaClass
                    do {
                        @Suppress("UNCHECKED_CAST")
                        formatter = formatters.get(type) as ValueFormatter<Any?>?
                        type = type?.superclass
                    } while (formatter == null && type != null)
                }
                if (formatter != null) formatter.format(raw) else raw.toString()
            } else {
                "null"
            }
            logger.println(6, message)
        }

        // Only the 50 newest entries count, because recordLaunch always inserts at index 0.
        val topAmount = split.subList(0, minOf(50, split.size))

        val counted = topAmount.groupingBy { it }.eachCount().toList()
        // Example: entries 0#a, 0#b, 0#a with topCount 1 count a twice and b once, giving [(a,
        // 0)]; topCount above the distinct count returns all of them.
        val topK = counted.sortedByDescending { it.second }.subList(0, minOf(counted.size, topCount))
        return topK.map {
            val (entry, _) = it
            // The user id is the text before the first #, and toInt throws if that text is not
            // numeric.
            val split = entry.split("#")
            val userId = split[0]
            val packageName = split[1]
            Pair(packageName, userId.toInt())
        }
    }
}
