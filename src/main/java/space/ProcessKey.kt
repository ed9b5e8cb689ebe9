/*
 * Identifies a launch by user and package only; intents and flags are carried but ignored by
 * equals and hashCode, so keys differing only in those are equal.
 */
package space

import android.content.Intent
import java.util.Objects

class ProcessKey {
    var userId = 0
    var packageName: String? = null
    var intents: Array<Intent>? = null
    var flags = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessKey) return false
        if (userId != other.userId) return false
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(userId, packageName)
    }


}
