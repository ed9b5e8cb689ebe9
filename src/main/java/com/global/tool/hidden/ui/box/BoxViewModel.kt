/*
 * Supplies the tile lists for the toolbox screen as Resource entries of type key, drawable and
 * label, and builds a new list on every call. Which entries appear depends on Config.ROM and
 * Config.CHANNEL_ID, and the type keys are the strings BoxFragment dispatches on. A fixed string
 * is also exposed as read-only LiveData.
 */
package com.global.tool.hidden.ui.box

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.global.tool.hidden.R
import com.ql.recovery.bean.Resource
import com.ql.recovery.config.Config

class BoxViewModel : ViewModel() {

    /**
     * Holds a constant value that is exposed read-only through text.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text

    fun getFunctionList(context: Context): List<Resource> {
        // The order of the adds is the order of the tiles in the grid.
        val list = ArrayList<Resource>()

        list.add(Resource("password", R.drawable.sy_mmsz, "\u5bc6\u7801\u8bbe\u7f6e"))
        list.add(Resource("disguise", R.drawable.sy_jxwz, "\u6362\u673a\u578b"))
        list.add(Resource("overturn", R.drawable.sy_yybs, "\u7ffb\u8f6c\u9000\u51fa"))

        // The trans tile is left out when Config.ROM equals ROM_MIUI, which gives seven tiles
        // instead of eight.
        if(Config.ROM != Config.ROM_MIUI){
            list.add(Resource("trans", R.drawable.sy_fztc, "\u6362\u56fe\u6807"))
        }
        list.add(Resource("hide", R.drawable.sy_ckyc, "\u7a97\u53e3\u9690\u85cf"))
        list.add(Resource("flash", R.drawable.sy_sdqh, "\u95ea\u7535\u5207\u6362"))
        list.add(Resource("setting", R.drawable.sy_qxsz, "\u6743\u9650\u8bbe\u7f6e"))
        list.add(Resource("course", R.drawable.box_xsjc, "\u65b0\u624b\u6559\u7a0b"))
        return list
    }

    fun getEncryptFunctionList(context: Context): List<Resource> {
        val list = ArrayList<Resource>()
        // These four types are forwarded to EncryptActivity unchanged as its type extra.
        list.add(Resource("album", R.drawable.ic_album, "\u79c1\u5bc6\u76f8\u518c"))
        list.add(Resource("video", R.drawable.ic_video, "\u79c1\u5bc6\u89c6\u9891"))
        list.add(Resource("audio", R.drawable.ic_audio, "\u79c1\u5bc6\u97f3\u9891"))
        list.add(Resource("doc", R.drawable.ic_doc, "\u79c1\u5bc6\u6587\u6863"))
        // The browser tile is added only when CHANNEL_ID is not 2, so this list has four or five
        // entries.
        if(Config.CHANNEL_ID != 2) {         // 表示：无痕浏览
            list.add(Resource("browser", R.drawable.ic_browser, "\u65e0\u75d5\u6d4f\u89c8"))
        }

        return list
    }
}
