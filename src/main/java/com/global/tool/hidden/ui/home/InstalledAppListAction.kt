/*
 * Callback with no arguments that asks the fragment to reload its installed app list.
 */
package com.global.tool.hidden.ui.home

class InstalledAppListAction(private val fragment: HomeFragment): () -> Unit {

    override fun invoke() {
        fragment.getInstalledAppList()
    }

}
