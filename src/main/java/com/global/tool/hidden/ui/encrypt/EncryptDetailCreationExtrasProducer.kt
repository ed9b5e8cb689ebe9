/*
 * Supplies creation extras for a view model lookup: the given producer's extras when one is
 * passed, else the activity's defaults.
 */
package com.global.tool.hidden.ui.encrypt

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class EncryptDetailCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
