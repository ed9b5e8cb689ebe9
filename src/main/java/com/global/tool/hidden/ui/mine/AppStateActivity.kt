/*
 * Shows a checklist of the permissions and system settings the app relies on, sorting each into a
 * done list or a waiting list, plus a fixed list of help entries. checkState clears the three
 * containers and rebuilds them from scratch. For each State it asks getFunctionState for a new
 * card, which fills in the icon, title and description. checkState then sets the card's button
 * text, background and click action according to whether the check passes. Because checkState runs
 * from onResume, coming back from any settings or permission screen redraws the lists with fresh
 * results, and the phone-state and storage permission callbacks also call it directly.
 */
package com.global.tool.hidden.ui.mine

import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityAppStateBinding
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.LayoutStateBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.course.CourseSettingActivity
import com.global.tool.hidden.ui.course.CourseShortcutActivity
import com.global.tool.hidden.util.AppUtil
import com.lzf.easyfloat.permission.PermissionUtils

class AppStateActivity : BaseActivity() {
    /**
     * Set in getViewBinding, which attaches the inflated layout to the base layout's flBase
     * container; initView and checkState both depend on it having been assigned first.
     */
    private lateinit var binding: ActivityAppStateBinding
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityAppStateBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        checkState()
    }

    private fun checkState() {
        // Each pass rebuilds every card, so without clearing, every resume would append a second
        // copy of each card.
        binding.llDone.removeAllViews()
        binding.llWait.removeAllViews()
        binding.llSupport.removeAllViews()

        // Granted means the card goes to llDone with the grey background and an empty click
        // listener, so tapping does nothing; otherwise it goes to llWait and tapping asks for the
        // floating-window permission.
        if (PermissionUtils.checkPermission(this)) {
            // This local binding shadows the field, which is why the container is reached through
            // this.binding.
            val binding = getFunctionState(State.Float)
            binding.tvTask.text = getString(R.string.state_task_opened)
            binding.tvTask.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_grey_20, null)
            this.binding.llDone.addView(binding.root)
            binding.tvTask.setOnClickListener { }
        } else {
            val binding = getFunctionState(State.Float)
            binding.tvTask.text = getString(R.string.state_task_open)
            this.binding.llWait.addView(binding.root)
            binding.tvTask.setOnClickListener {
                // the list is refreshed in onResume after returning from the permission screen
                requestFloatPermission { }
            }
        }

        val checkBattery = AppUtil.checkBatteryOptimization(this)
        // Unlike the other checks, both branches keep a working click action, so a satisfied
        // battery card can still be tapped to reopen the setting.
        if (checkBattery) {
            val binding = getFunctionState(State.Battery)
            binding.tvTask.text = getString(R.string.state_task_opened)
            binding.tvTask.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_grey_20, null)
            this.binding.llDone.addView(binding.root)
            binding.tvTask.setOnClickListener {
                openBatterySetting()
            }
        } else {
            val binding = getFunctionState(State.Battery)
            binding.tvTask.text = getString(R.string.state_task_open)
            this.binding.llWait.addView(binding.root)
            binding.tvTask.setOnClickListener {
                openBatterySetting()
            }
        }

        // Same done-or-waiting split as above; in the waiting case the permission callback
        // refreshes the lists itself.
        if (checkReadPhoneStatePermissions()) {
            val binding = getFunctionState(State.Read)
            binding.tvTask.text = getString(R.string.state_task_opened)
            binding.tvTask.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_grey_20, null)
            this.binding.llDone.addView(binding.root)
            binding.tvTask.setOnClickListener { }
        } else {
            val binding = getFunctionState(State.Read)
            binding.tvTask.text = getString(R.string.state_task_open)
            this.binding.llWait.addView(binding.root)
            binding.tvTask.setOnClickListener {
                openReadPermissionSetting()
            }
        }

        if (checkReadAndWritePermissions()) {
            val binding = getFunctionState(State.Storage)
            binding.tvTask.text = getString(R.string.state_task_opened)
            binding.tvTask.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_grey_20, null)
            this.binding.llDone.addView(binding.root)
            binding.tvTask.setOnClickListener { }
        } else {
            val binding = getFunctionState(State.Storage)
            binding.tvTask.text = getString(R.string.state_task_open)
            this.binding.llWait.addView(binding.root)
            binding.tvTask.setOnClickListener {
                openStoragePermissionSetting()
            }
        }

        // The help cards are always shown, and getFunctionState has already set their button text
        // and click action.
        binding.llSupport.addView(getFunctionState(State.Shortcut).root)
        binding.llSupport.addView(getFunctionState(State.Setting).root)
    }

    /**
     * Inflates a new card with no parent on every call, so the caller must add root to a
     * container. Only Shortcut and Setting get button text and a click action here; for Float,
     * Battery, Read and Storage, checkState sets the button.
     */
    private fun getFunctionState(state: State): LayoutStateBinding {
        val binding = LayoutStateBinding.inflate(layoutInflater)
        when (state) {
            State.Float -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_1)
                binding.tvTitle.text = getString(R.string.state_title_1)
                binding.tvContent.text = getString(R.string.state_content_1)
            }

            State.Battery -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_2)
                binding.tvTitle.text = getString(R.string.state_title_2)
                binding.tvContent.text = getString(R.string.state_content_2)
            }

            State.Shortcut -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_3)
                binding.tvTitle.text = getString(R.string.state_title_3)
                binding.tvContent.text = getString(R.string.state_content_3)
                binding.tvTask.text = getString(R.string.state_task_view)
                binding.tvTask.setOnClickListener {
                    openShortcutSetting()
                }
            }

            State.Setting -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_4)
                binding.tvTitle.text = getString(R.string.state_title_4)
                binding.tvContent.text = getString(R.string.state_content_4)
                binding.tvTask.text = getString(R.string.state_task_view)
                binding.tvTask.setOnClickListener {
                    openOtherSetting()
                }
            }

            State.Read -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_5)
                binding.tvTitle.text = getString(R.string.state_title_5)
                binding.tvContent.text = getString(R.string.state_content_5)
            }

            State.Storage -> {
                binding.ivIcon.setImageResource(R.drawable.ic_state_6)
                binding.tvTitle.text = getString(R.string.state_title_6)
                binding.tvContent.text = getString(R.string.state_content_6)
            }

            else -> {}
        }

        return binding
    }

    /**
     * The done or waiting state is only re-read when checkState next runs, normally from onResume
     * after the user comes back.
     */
    private fun openBatterySetting() {
        AppUtil.ignoreBatteryOptimization(this)
    }

    private fun openShortcutSetting() {
        val intent = Intent(this, CourseShortcutActivity::class.java)
        startActivity(intent)
    }

    private fun openOtherSetting() {
        val intent = Intent(this, CourseSettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * Re-running checkState in the callback moves the card to llDone right away, without waiting
     * for the next onResume.
     */
    private fun openReadPermissionSetting() {
        checkReadPhoneStatePermissions {
            checkState()
        }
    }

    private fun openStoragePermissionSetting() {
        checkReadAndWritePermissions {
            checkState()
        }
    }

    /**
     * Float, Battery, Read and Storage are checked states placed by checkState, while Shortcut and
     * Setting are fixed help entries.
     */
    enum class State {
        Float,
        Battery,
        Shortcut,
        Setting,
        Read,
        Storage
    }
}
