/*
 * Shows an "open with" picker for an intent that a virtual user could resolve to more than one
 * activity. onCreate reads the original intent, the resolve type and the user id from the extras
 * of the intent that launched it. showChooser then queries the matching activities through the
 * client package query holder and lists them in an AlertDialog using ResolveInfoAdapter. Picking
 * an entry points the original intent at that activity and starts it through the activity manager
 * holder. Any dismissal, or a stop while the dialog is showing, finishes the activity.
 */
package com.zenvolix.lib.client

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.lib.FCore
import com.zenvolix.lib.R
import space.ActivityManagerHolder
import space.ClientHolder

class ChooseActivity : Activity() {
    private var chooserDialog: AlertDialog? = null
    private var resolveType: String? = null
    /**
     * -1 marks a missing user; if the extra leaves it at -1, onCreate finishes without showing a
     * chooser.
     */
    private var userId: Int = -1
    /**
     * Set only in onCreate, before showChooser runs; it is lateinit, so reading it before then
     * throws.
     */
    private lateinit var origin: Intent

    private fun showChooser() {
        val userManager = ClientHolder.userManager
        val packageQuery = ClientHolder.packageQueryHolder.get()
        // The dialog rows follow the order of this list, so the index passed to the click handler
        // maps straight back into it. An empty list gives a dialog with no rows.
        val list = packageQuery.queryIntentActivities(origin, PackageManager.GET_META_DATA, resolveType, userId)
        chooserDialog = AlertDialog.Builder(this).setTitle(R.string.open_with)
            .setAdapter(ResolveInfoAdapter(layoutInflater, list)) { dialog, which ->
                // Point the original intent at the chosen activity and start it for the virtual user
                list[which].activityInfo.let {
                    origin.setClassName(it.packageName, it.name)
                }
                val activityManagerService = ActivityManagerHolder.activityManagerService
                val activityManager = ActivityManagerHolder.holder.get()
                activityManager.startActivityFromChooser(origin, userId)
                dialog.dismiss()
                finish()
            }.setOnDismissListener {
                finish()
            }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose)
        val originIntent = intent.getParcelableExtra<Intent>("intent_origin")
        userId = intent.getIntExtra("intent_user_id", -1)
        resolveType = intent.getStringExtra("intent_resolve_type")
        // Both the original intent and a user id other than -1 are needed; otherwise the activity
        // closes before any dialog is built.
        if (originIntent != null && userId != -1) {
            origin = originIntent
        } else {
            finish()
            return
        }
        showChooser()
    }

    override fun onStop() {
        super.onStop()
        // Only a dialog that is still showing is closed here, so leaving the screen with the
        // chooser open also closes the activity.
        chooserDialog?.run {
            if (isShowing) {
                dismiss()
                finish()
            }
        }
    }

    private class ResolveInfoAdapter(
        private val layoutInflater: LayoutInflater,
        private val resolveList: List<ResolveInfo>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return resolveList.size
        }

        override fun getItem(position: Int): Any {
            return resolveList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val resolveInfo = resolveList[position]
            // A fresh row is inflated on every call, and convertView is not reused.
            val view = layoutInflater.inflate(R.layout.item_activity_choose, parent, false)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            // The label and icon are loaded with the package manager from FCore, not with this
            // activity's own package manager.
            tvTitle!!.text = resolveInfo.loadLabel(FCore.get().packageManager)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            ivIcon!!.setImageDrawable(resolveInfo.loadIcon(FCore.get().packageManager))
            return view
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

}
