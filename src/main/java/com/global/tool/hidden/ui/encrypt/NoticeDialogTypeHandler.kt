/*
 * Dialog callback that only cancels the HintDialog; the Left and Right buttons do nothing more
 * after closing it.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.ui.dialog.HintDialog
import com.global.tool.hidden.ui.dialog.HintDialog.Type

internal object NoticeDialogTypeHandler : (HintDialog, HintDialog.Type) -> Unit {
    override fun invoke(dialog: HintDialog, type: Type) {
        dialog.cancel()
        when (type) {
            Type.Left -> {
            }
            Type.Right -> {
            }
        }
    }
}
