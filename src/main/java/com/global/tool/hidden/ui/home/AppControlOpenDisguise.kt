/*
 * Opens DisguiseActivity for the chosen user. It builds a ModelApp from the user and the item and
 * passes it as the "model" extra.
 */
package com.global.tool.hidden.ui.home

import android.content.Intent
import com.global.tool.hidden.ui.disguise.DisguiseActivity
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.bean.UserInfo

class AppControlOpenDisguise(
    private val itemData: AppResource,
    private val fragment: HomeFragment
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // Only the user id, item type and name come from the inputs. The other two arguments are
        // fixed values.
        val app = ModelApp(userInfo.id, itemData.type, 0, itemData.name, "")
        val intent = Intent(fragment.activity, DisguiseActivity::class.java)
        intent.putExtra("model", app)
        fragment.startActivity(intent)
    }
}
