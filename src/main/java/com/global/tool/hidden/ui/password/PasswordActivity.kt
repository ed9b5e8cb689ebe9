/*
 * Sets or changes a four-digit password stored under the "password" key. Digits go into the
 * tvNumber field and are mirrored one per cell into four display views. Reaching four digits
 * triggers the decision. With no stored password the entry is saved at once. Otherwise the step
 * field splits the flow: in Step.One the entry must match the old password, and in Step.Two the
 * next entry replaces it. changeStep is the only place step changes, and it also updates the hint
 * text.
 */
package com.global.tool.hidden.ui.password

import android.text.Editable
import android.text.TextWatcher
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityPasswordBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ToastUtil

class PasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityPasswordBinding
    /**
     * Step.One covers both first-time entry and the old-password check; Step.Two is reached only
     * after the old password matched.
     */
    private var step = Step.One
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityPasswordBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            // Sets result code 1 before leaving, so the caller can tell the back button from a
            // finished save.
            setResult(1)
            onBackPressed()
        }
        setStatusBarLight()
        initSearch();
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.password_title)
        changeStep(Step.One)
    }

    private fun initSearch() {
        binding.tvNumber.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each length writes its own cell and blanks the cells after it, so deleting
                // clears the display. For example, going from "12" back to "1" rewrites cell one
                // and blanks cell two. A null s gives a null length and falls to else.
                when(s?.length) {
                    0 -> {
                        binding.tvNumberFirst.text = ""
                    }
                    1 -> {
                        binding.tvNumberFirst.text = s[0].toString()
                        binding.tvNumberSecond.text = ""
                    }
                    2 -> {
                        binding.tvNumberSecond.text = s[1].toString()
                        binding.tvNumberThird.text = ""
                        binding.tvNumberFourth.text = ""
                    }
                    3 -> {
                        binding.tvNumberThird.text = s[2].toString()
                        binding.tvNumberFourth.text = ""
                    }
                    4 -> {
                        binding.tvNumberFourth.text = s[3].toString()
                        AppUtil.hideKeyboard(this@PasswordActivity, binding.tvNumber)
                        val localPassword = localStorage.decodeString("password")
                        // Null means no password is stored yet, so the first four digits are saved
                        // without a confirming entry.
                        if (localPassword == null) {
                            ToastUtil.showShort(this@PasswordActivity, "密码设置成功，请牢记")
                            localStorage.encode("password", s.toString())
                            this@PasswordActivity.finish()
                        } else {
                            when(step) {
                                Step.One -> {
                                    // Compares the whole string, so stored "1234" against typed
                                    // "1243" counts as wrong.
                                    if (localPassword != s.toString()) {
                                        ToastUtil.showShort(this@PasswordActivity, "原密码不对，请重新输入")
                                        // Clearing the field fires afterTextChanged again with
                                        // length 0, which only blanks the first cell, so all four
                                        // cells are blanked here explicitly.
                                        binding.tvNumber.setText("")
                                        binding.tvNumberFirst.text = ""
                                        binding.tvNumberSecond.text = ""
                                        binding.tvNumberThird.text = ""
                                        binding.tvNumberFourth.text = ""
                                    } else {
                                        binding.tvNumber.setText("")
                                        binding.tvNumberFirst.text = ""
                                        binding.tvNumberSecond.text = ""
                                        binding.tvNumberThird.text = ""
                                        binding.tvNumberFourth.text = ""
                                        // The field is already empty, so the next four digits are
                                        // handled by the Step.Two branch.
                                        changeStep(Step.Two)
                                    }
                                }
                                Step.Two -> {
                                    ToastUtil.showShort(this@PasswordActivity, "密码设置成功，请牢记")
                                    // Overwrites the old password with the new entry without
                                    // asking for it a second time.
                                    localStorage.encode("password", s.toString())
                                    this@PasswordActivity.finish()
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Stores the step first, so the next completed entry branches on the new value.
     */
    private fun changeStep(step: Step) {
        this.step = step
        when(step) {
            Step.One -> {
                // The hint depends on whether a password exists, so the same Step.One screen
                // serves both first-time setup and the old-password check.
                val localPassword = localStorage.decodeString("password")
                if (localPassword == null) {
                    binding.tvHint.text = getString(R.string.password_input)
                } else {
                    binding.tvHint.text = getString(R.string.password_input_origin)
                }
            }
            Step.Two -> {
                ToastUtil.showShort(this, "请输入新的密码")
                binding.tvHint.text = getString(R.string.password_input_again)
            }
        }
    }

    enum class Step {
        One,
        Two
    }
}
