/*
 * Returns the activity's default view model factory each time it is invoked, serving as a factory
 * producer function.
 */
package com.global.tool.hidden.ui.encrypt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class EncryptDetailDefaultFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
