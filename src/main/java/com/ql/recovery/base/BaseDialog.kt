package com.ql.recovery.base

import android.app.Activity
import android.app.Dialog
import com.global.tool.hidden.R

abstract class BaseDialog(activity: Activity) : Dialog(activity, R.style.app_dialog)
