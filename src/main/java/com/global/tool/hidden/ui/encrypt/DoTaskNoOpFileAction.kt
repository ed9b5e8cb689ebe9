/*
 * Supplies a per-file callback that ignores every file passed to it.
 */
package com.global.tool.hidden.ui.encrypt

import com.ql.recovery.bean.FileWithType

internal object DoTaskNoOpFileAction : (FileWithType) -> Unit {
    override fun invoke(data: FileWithType) = Unit
}
