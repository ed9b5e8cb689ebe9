/*
 * For a chosen resource, members run activity.doTask with the resource's type on the checked
 * files, and any other status opens the store page.
 */
package com.global.tool.hidden.ui.encrypt

import com.ql.recovery.bean.Resource
import com.ql.recovery.manager.PayManager.Status

internal class ResourceStatusHandler(
    private val activity: EncryptDetailActivity,
    private val itemData: Resource
) : (Status) -> Unit {
    override fun invoke(resourceStatus: Status) {
        when (resourceStatus) {
            Status.MEMBER -> {
                activity.doTask(itemData.type, activity.checkList)
            }
            else -> {
                activity.toStorePage()
            }
        }
    }
}
