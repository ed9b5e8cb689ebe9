/*
 * Returns the activity's view model store on each call, scoping view models to that activity.
 */
package com.global.tool.hidden.ui.encrypt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class EncryptDetailViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
