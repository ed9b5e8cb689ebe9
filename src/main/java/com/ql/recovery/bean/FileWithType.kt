package com.ql.recovery.bean

import androidx.room.Entity
import androidx.room.Ignore

/**
 * A file of the vault (or found by a scan). type is "1" image, "2" other media, "3" audio,
 * "4" doc, or the scan's "audio" / "doc"; from is where an imported file came from.
 * A row is keyed by album and path, so the same file may be listed in several albums.
 */
@Entity(tableName = "file", primaryKeys = ["album_name", "path"])
data class FileWithType(
    var id: Int,
    var name: String,
    var path: String,
    var album_name: String,
    var size: Long,
    var date: Long,
    var type: String,
    var from: String? = null
) {
    /** Selection state of the list screens; not stored. */
    @Ignore
    var isCheck: Boolean = false

    /** The same selection state under the name the list binder reads. */
    var check: Boolean
        @JvmName("getCheckState") get() = isCheck
        @JvmName("setCheckState") set(value) {
            isCheck = value
        }
}
