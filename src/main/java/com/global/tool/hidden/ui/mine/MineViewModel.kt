/*
 * Runs AppUtil's external-cache size lookup and cleanup on new background threads and reports
 * through callbacks; it also exposes a fixed placeholder text.
 */
package com.global.tool.hidden.ui.mine

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.global.tool.hidden.util.AppUtil
import kotlin.concurrent.thread

class MineViewModel : ViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text

    /**
     * The callback runs on the worker thread, so callers must switch to the main thread before
     * updating views.
     */
    fun getCacheSize(context: Context, res: (String) -> Unit) {
        thread {
            res(AppUtil.getExternalCacheSize(context))
        }
    }

    fun clearCacheSize(context: Context, res: () -> Unit) {
        thread {
            AppUtil.cleanExternalCache(context)
            res()
        }
    }
}
