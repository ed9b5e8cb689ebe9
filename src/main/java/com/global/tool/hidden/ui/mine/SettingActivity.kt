/*
 * Settings screen that keeps a fast-launch flag and four push switches in local storage, shows
 * each as a selected or unselected icon, and flips them on tap. getViewBinding must run before
 * initView and initData, which wire one shared click listener and draw the stored state through
 * loadInfo. Each push tap in choose rewrites the whole stored Push record, redraws it with
 * loadInfo, and, when an access token exists, sends it to DataManager. The same screen also opens
 * the subscribe and feedback pages and signs the user out by clearing Config fields and stored
 * credentials.
 */
package com.global.tool.hidden.ui.mine

import android.content.Intent
import android.view.View
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivitySettingBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.DoubleUtils
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.bean.Push
import com.ql.recovery.manager.DataManager
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config

class SettingActivity:BaseActivity() {
    /**
     * Set only in getViewBinding; every other method dereferences it, so they depend on that call
     * having happened first.
     */
    private lateinit var binding:ActivitySettingBinding
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing true attaches the settings layout inside the base layout's flBase container.
        binding = ActivitySettingBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        setStatusBarLight()
        binding.includeTitle.ivBack.setOnClickListener(onClick)
        binding.ivFastSwitch.setOnClickListener(onClick)
        binding.ivFloatSwitch.setOnClickListener(onClick)
        binding.ivLaunchSwitch.setOnClickListener(onClick)
        binding.ivUpdateSwitch.setOnClickListener(onClick)
        binding.ivNoticeSwitch.setOnClickListener(onClick)
        binding.flUnregister.setOnClickListener(onClick)
        binding.flDelete.setOnClickListener(onClick)
        binding.flLogout.setOnClickListener(onClick)
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.setting_title)
        loadInfo()
    }

    /**
     * One listener serves every clickable view, choosing the action by comparing the clicked view
     * with the binding's views. binding is read only when a click happens, after inflation, even
     * though this property is built with the activity.
     */
    private val onClick = View.OnClickListener {
        when(it){
            binding.includeTitle.ivBack -> onBackPressed()
            binding.ivFastSwitch -> checkAppFastLaunch()
            binding.ivFloatSwitch -> choose(NoticeType.Float)
            binding.ivLaunchSwitch -> choose(NoticeType.Launch)
            binding.ivUpdateSwitch -> choose(NoticeType.Update)
            binding.ivNoticeSwitch -> choose(NoticeType.Notice)
            binding.flUnregister -> toSubscribePage()
            binding.flDelete -> toFeedback()
            binding.flLogout -> logOut()
        }
    }

    /**
     * Each value selects exactly one Push field for choose to flip.
     */
    private enum class NoticeType{
        Float,
        Launch,
        Update,
        Notice
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so the delete and logout rows can be shown
        // whenever the screen comes back to the front.
        checkUserInfo()
    }

    private fun checkUserInfo() {
        getUserInfo {
            // Only this callback shows the rows, and only logOut hides one of them again.
            binding.flDelete.visibility = View.VISIBLE
            binding.flLogout.visibility = View.VISIBLE
        }
    }

    private fun loadInfo() {
        // A missing "opt_rule" key reads as true, so a fresh install shows the fast switch as
        // selected.
        if (localStorage.decodeBool("opt_rule", true)) {
            binding.ivFastSwitch.setImageResource(R.drawable.ic_select)
        } else {
            binding.ivFastSwitch.setImageResource(R.drawable.ic_unselect)
        }
        // Null when nothing has been stored yet, which sends control to the default branch below.
        val push = localStorage.decodeParcelable("push_setting", Push::class.java)
        push?.let {
            if(it.float_push){
                binding.ivFloatSwitch.setImageResource(R.drawable.ic_select)
            }else{
                binding.ivFloatSwitch.setImageResource(R.drawable.ic_unselect)
            }
            if(it.launch_push){
                binding.ivLaunchSwitch.setImageResource(R.drawable.ic_select)
            }else{
                binding.ivLaunchSwitch.setImageResource(R.drawable.ic_unselect)
            }
            if(it.update_push){
                binding.ivUpdateSwitch.setImageResource(R.drawable.ic_select)
            }else{
                binding.ivUpdateSwitch.setImageResource(R.drawable.ic_unselect)
            }
            if(it.notice_push){
                binding.ivNoticeSwitch.setImageResource(R.drawable.ic_select)
            }else{
                binding.ivNoticeSwitch.setImageResource(R.drawable.ic_unselect)
            }
        } ?: run {
            // No saved settings yet: show and store the defaults
            binding.ivFloatSwitch.setImageResource(R.drawable.ic_unselect)
            binding.ivLaunchSwitch.setImageResource(R.drawable.ic_unselect)
            binding.ivUpdateSwitch.setImageResource(R.drawable.ic_select)
            binding.ivNoticeSwitch.setImageResource(R.drawable.ic_select)
            localStorage.encode(
                "push_setting", Push(
                    float_push = false,
                    launch_push = false,
                    update_push = true,
                    notice_push = true
                )
            )
        }
    }

    private fun choose(type: NoticeType) {
        // Returns without doing anything if no record is stored; loadInfo, called from initData,
        // stores defaults first, so a record is normally present. Example: a stored record of
        // false, false, true, true becomes false, false, false, true after tapping the update
        // switch.
        var push = localStorage.decodeParcelable("push_setting", Push::class.java) ?:  return
        when(type){
            NoticeType.Float -> {
                // Push is built by position, so the arguments must stay in the order float,
                // launch, update, notice.
                push = Push(!push.float_push, push.launch_push, push.update_push, push.notice_push)
                localStorage.encode("push_setting", push)
                loadInfo()
            }
            NoticeType.Launch -> {
                ToastUtil.show(this, "重启后生效")
                push = Push(push.float_push, !push.launch_push, push.update_push, push.notice_push)
                localStorage.encode("push_setting", push)
                loadInfo()
            }
            NoticeType.Update -> {
                push = Push(push.float_push, push.launch_push, !push.update_push, push.notice_push)
                localStorage.encode("push_setting", push)
                loadInfo()
            }
            NoticeType.Notice -> {
                push = Push(push.float_push, push.launch_push, push.update_push, !push.notice_push)
                localStorage.encode("push_setting", push)
                loadInfo()

            }
        }
        // the server keeps the signed-in user's switches too (its four fields in the same order)
        if (localStorage.decodeString("access_token") != null) {
            DataManager.updatePushSetting(push.float_push, push.launch_push, push.update_push, push.notice_push) {}
        }
    }

    private fun checkAppFastLaunch() {
        // The toast is shown before the flag changes, on every tap.
        ToastUtil.show(this, "重启后生效")
        val cacheRule =
            localStorage.decodeBool("opt_rule", true)
        // Toggles the stored flag and the icon together. With no stored value the default is true,
        // so the first tap stores false.
        if (cacheRule) {
            localStorage.encode("opt_rule", false)
            binding.ivFastSwitch.setImageResource(R.drawable.ic_unselect)
        } else {
            localStorage.encode("opt_rule", true)
            binding.ivFastSwitch.setImageResource(R.drawable.ic_select)
        }
    }

    private fun toFeedback(){
        // The double-click guard keeps rapid taps from opening the page twice.
        if(!DoubleUtils.isFastDoubleClick()){
            val intent = Intent(this, FeedbackActivity::class.java)
            startActivity(intent)
        }
    }

    private fun toSubscribePage() {
        if (!DoubleUtils.isFastDoubleClick()) {
            val intent = Intent(this, SubscribeActivity::class.java)
            startActivity(intent)
        }
    }

    private fun logOut() {
            // Clears the in-memory identity before the stored copies are removed.
            Config.USER_ID = 0
            Config.USER_NAME = ""
            Config.CLIENT_TOKEN = ""
            // The remove call runs only when a stored value actually decodes.
            localStorage.decodeParcelable("user_info", UserInfo::class.java)?.let {
                localStorage.remove("user_info")
            }
            localStorage.decodeString("access_token")?.let {
                localStorage.remove("access_token")
            }
            binding.flLogout.visibility = View.GONE
            // Uses a safe call, so no message is sent while no handler is registered.
            Config.baseFragmentHandler?.sendEmptyMessage(65536)
            // Closes the settings screen once sign-out has finished.
            finish()
    }
}
