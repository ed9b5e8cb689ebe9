/*
 * Builds the toolbox screen: two four-column grids of feature tiles filled from BoxViewModel, plus
 * a membership banner and icon that lead to the payment screen. initView inflates the binding,
 * obtains the view model, wires the banner and icon, and then fills both grids; the view model
 * must be assigned first because both load methods read it. initData and refreshUserInfo both run
 * the account-status query that switches the banner and icon. A tile click dispatches on the
 * Resource's type string to an activity, and encrypt-type tiles pass that string to
 * EncryptActivity as an extra.
 */
package com.global.tool.hidden.ui.box

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.FragmentBoxBinding
import com.global.tool.hidden.databinding.ItemFunctionBinding
import com.global.tool.hidden.ui.base.BaseFragment
import com.global.tool.hidden.ui.course.CourseActivity
import com.global.tool.hidden.ui.disguise.DisguiseAppActivity
import com.global.tool.hidden.ui.encrypt.EncryptActivity
import com.global.tool.hidden.ui.flash.FlashActivity
import com.global.tool.hidden.ui.hide.HideActivity
import com.global.tool.hidden.ui.location.LocationActivity
import com.global.tool.hidden.ui.mine.AppStateActivity
import com.global.tool.hidden.ui.overturn.OverturnActivity
import com.global.tool.hidden.ui.password.PasswordActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.ui.trans.TransActivity
import com.global.tool.hidden.ui.voice.VoiceActivity
import com.global.tool.hidden.ui.web.BrowserActivity
import com.global.tool.hidden.util.DoubleUtils
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Resource
import com.ql.recovery.manager.DataManager

class BoxFragment : BaseFragment() {

    /**
     * Assigned in initView; every later use goes through it, including the asynchronous
     * account-status callback.
     */
    private var binding: FragmentBoxBinding? = null

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it outlives configuration changes and
     * serves both grid loaders.
     */
    private var viewModel: BoxViewModel? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBoxBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this).get(BoxViewModel::class.java)

        binding?.ivVip?.setOnClickListener {
            toStorePage()
        }
        // Banner height keeps a 345:94 aspect ratio of its width
        binding?.llBanner?.post {
            // post defers this until after layout, because the width reads 0 before measurement
            // and would give a height of 0. Multiplying before dividing keeps integer precision:
            // width 690 gives 94 * 690 / 345 = 188, and width 700 gives 65800 / 345, which
            // truncates to 190.
            val width = binding?.llBanner!!.width
            val layoutParams = binding?.llBanner?.layoutParams
            layoutParams?.height = 94 * width / 345
            // Reassigning layoutParams, rather than only mutating the height, is what requests a
            // new layout so the height takes effect.
            binding?.llBanner?.layoutParams = layoutParams
        }
        binding?.llBanner?.setOnClickListener {
            toStorePage()
        }

        // Both grids are filled here, after viewModel has been assigned.
        loadFunctions()

        loadEncryptFunctions()
        return binding!!.root
    }

    override fun initData() {
        getUserInfo()
    }

    private fun getUserInfo() {
        // A non-null status hides the banner and shows the read_member icon; null shows the banner
        // and the open_member icon. Because it is shared with refreshUserInfo, the screen can
        // follow a change of account state.
        DataManager.getAccountStatus { status ->
            if (status != null) {
                binding?.llBanner?.visibility = View.GONE
                binding?.ivVip?.setImageResource(R.drawable.read_member)
            } else {
                //开通会员
                binding?.llBanner?.visibility = View.VISIBLE
                binding?.ivVip?.setImageResource(R.drawable.open_member)
            }
        }
    }

    /**
     * Left empty because each clickable view gets its own listener in initView and the load
     * methods.
     */
    override fun click(v: View) {}

    override fun refreshUserInfo() {
        getUserInfo()
    }

    private fun loadFunctions() {
        // A null view model or an empty list returns early and leaves the grid without an adapter.
        val items = viewModel?.getFunctionList(requireContext())
        if (items.isNullOrEmpty()) return
        val adapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_function)
            .setData(items)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemFunctionBinding.bind(itemView)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name
                itemView.setOnClickListener {
                    // The Resource type selects the destination. A type with no branch does
                    // nothing, and only the disguise branch passes its start through checkLogin.
                    when (itemData.type) {
                        "disguise" -> {
                            checkLogin {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        DisguiseAppActivity::class.java
                                    )
                                )
                            }
                        }
                        "overturn" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    OverturnActivity::class.java
                                )
                            )
                        }
                        "trans" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    TransActivity::class.java
                                )
                            )
                        }
                        "hide" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    HideActivity::class.java
                                )
                            )
                        }
                        "flash" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    FlashActivity::class.java
                                )
                            )
                        }
                        "setting" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    AppStateActivity::class.java
                                )
                            )
                        }
                        "course" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    CourseActivity::class.java
                                )
                            )
                        }
                        "location" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    LocationActivity::class.java
                                )
                            )
                        }
                        "voice" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    VoiceActivity::class.java
                                )
                            )
                        }
                        "password" -> {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    PasswordActivity::class.java
                                )
                            )
                        }
                        "encrypt" -> {
                            // Goes through toEncryptPage, so this branch gets the double-click
                            // guard and carries the type as an extra.
                            toEncryptPage(itemData.type)
                        }
                    }
                }
            }.create()
        binding?.rcFunc?.adapter = adapter

        // Four columns: eight tiles fill two rows, and the seven tiles produced on MIUI leave
        // three in the second row.
        binding?.rcFunc?.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun loadEncryptFunctions() {
        // Same early return as loadFunctions when the view model or its list is missing or empty.
        val items = viewModel?.getEncryptFunctionList(requireContext())
        if (items.isNullOrEmpty()) return
        val adapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_function)
            .setData(items)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemFunctionBinding.bind(itemView)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name
                itemView.setOnClickListener {
                    // The browser tile opens BrowserActivity. Every other type goes to
                    // EncryptActivity, so it receives album, video, audio or doc as its type.
                    if (itemData.type == "browser") {
                        toBrowserPage()
                    } else {
                        toEncryptPage(itemData.type)
                    }
                }
            }.create()
        binding?.rcEncrypt?.adapter = adapter

        // With the browser tile there are five entries, which makes a full row of four and a
        // second row of one.
        binding?.rcEncrypt?.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun toStorePage() {
        // A true result from isFastDoubleClick drops the click, so a quick repeat does not open a
        // second copy of the screen.
        if (!DoubleUtils.isFastDoubleClick()) {
            // The payment screen is started only from inside the lambda handed to checkLogin.
            checkLogin {
                startActivity(Intent(requireActivity(), PayActivity::class.java))
            }
        }
    }

    private fun toEncryptPage(type: String) {
        if (!DoubleUtils.isFastDoubleClick()) {
            val intent = Intent(requireActivity(), EncryptActivity::class.java)
            // The "type" extra carries the tile's Resource type string, which is the only thing
            // telling EncryptActivity which tile was chosen.
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }

    private fun toBrowserPage() {
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(Intent(requireActivity(), BrowserActivity::class.java))
        }
    }
}
