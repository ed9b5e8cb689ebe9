package space

import com.zenvolix.lib.common.ProcessRecord

/**
 * The server's process records: every started record, and per virtual uid (user * 100000 +
 * appId) the map of its process names to records. The records are the live ones (their init lock
 * and binders are not parcelled), so they are kept in the server process only.
 */
object ProcessRecordStore {

    private val records = ArrayList<ProcessRecord>()

    @JvmField
    val processStore = ProcessMaps()

    class ProcessMaps : HashMap<Int, HashMap<String, ProcessRecord>>() {
        @Synchronized
        fun clearAll() = clear()
    }

    @Synchronized
    fun getRecords(): List<ProcessRecord> = ArrayList(records)

    @Synchronized
    fun saveRecord(record: ProcessRecord) {
        records.remove(record)
        records.add(record)
    }

    @Synchronized
    fun removeRecord(record: ProcessRecord) {
        records.remove(record)
    }

    @Synchronized
    fun saveRecords(list: List<ProcessRecord>) {
        records.clear()
        records.addAll(list)
    }

    @Synchronized
    fun clearRecords() = records.clear()

    /**
     * The uid's stored map itself, or null when the uid has no process: a record the caller then
     * removes from it (a process whose start failed) is gone from the store too.
     */
    fun loadProcessMap(fuid: Int): HashMap<String, ProcessRecord>? =
        synchronized(processStore) { processStore[fuid] }

    fun saveProcessMap(map: HashMap<String, ProcessRecord>, fuid: Int) {
        synchronized(processStore) { processStore[fuid] = map }
    }

    fun removeProcessMap(fuid: Int) {
        synchronized(processStore) { processStore.remove(fuid) }
    }
}
