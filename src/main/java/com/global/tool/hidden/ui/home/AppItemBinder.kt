/*
 * Binds one app cell of the home grid: its name, a square size, either the add tile or the app
 * icon, a status label, and long-press and click handlers. Size is taken from the width passed to
 * the binder. The label comes from the fragment's local storage and a package check. Long press
 * goes through PayManager, and a normal click is handled by PayCheckClickListener.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import com.bumptech.glide.Glide
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ItemAppBinding
import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.bean.AppResource
import com.ql.recovery.manager.PayManager
import kotlin.jvm.internal.Ref

class AppItemBinder(
    private val width: Int,
    private val fragment: HomeFragment
) : (View, AppResource, Int) -> Unit {
    override fun invoke(view: View, itemData: AppResource, pos: Int) {
        val bind = ItemAppBinding.bind(view)

        bind.run {
            itemName.text = itemData.name

            // The card and the add icon are both squares one sixth of the width. For example, a
            // width of 1080 gives 180 by 180, and integer division drops any remainder.
            itemCard.layoutParams.apply {
                this.width = this@AppItemBinder.width / 6
                this.height = this@AppItemBinder.width / 6
            }.let {
                // Assigning layoutParams back is what makes the view apply the changed size.
                itemCard.layoutParams = it
            }

            itemIconAdd.layoutParams.apply {
                this.width = this@AppItemBinder.width / 6
                this.height = this@AppItemBinder.width / 6
            }.let {
                itemIconAdd.layoutParams = it
            }

            // A type matching the empty literal shows the add tile and loads no icon. Any other
            // type shows the card and loads its icon with Glide.
            when (itemData.type) {
                "" -> {
                    itemCard.visibility = View.GONE
                    itemIconAdd.visibility = View.VISIBLE
                }

                else -> {
                    itemCard.visibility = View.VISIBLE
                    itemIconAdd.visibility = View.GONE
                    Glide.with(fragment.requireActivity()).load(itemData.icon).into(itemIcon)
                }
            }

            // The label is reset on every bind. Position 0, and items whose stored value is
            // neither hide nor copy, end with no label.
            itemStatus.text = ""

            if (pos != 0) {
                // The value stored under the type picks the label. Any other value leaves the text
                // empty.
                when (fragment.localStorage.decodeString(itemData.type)) {
                    "hide" -> {
                        itemStatus.text = fragment.getString(R.string.app_status_hide)
                    }
                    "copy" -> {
                        itemStatus.text = fragment.getString(R.string.app_status_copy)
                    }
                }

                // This check runs after the stored-value lookup, so a package missing from the
                // device replaces a hide or copy label with the hided label.
                if (AppUtil.checkPackageInfo(
                        fragment.requireContext(),
                        itemData.type
                    ).not()
                ) {
                    itemStatus.text = fragment.getString(R.string.app_status_hided)
                }
            }
        }

        // Long press runs PayManager's pay check on the box with two actions: one built from the
        // fragment, the other from the fragment, position and item. Returning true consumes the
        // event.
        view.setOnLongClickListener {
            PayManager.get()
                .checkPay(
                    itemData.box,
                    ToLoginOrStoreAction(fragment),
                    PayStatusAction(fragment, pos, itemData)
                )
            true
        }

        // A fresh LongRef is made per bind, starting at 0, so the first click on this view always
        // passes the time check.
        val lastClick = Ref.LongRef()
        view.setOnClickListener(PayCheckClickListener(lastClick, itemData, fragment, pos, view))
    }

}
