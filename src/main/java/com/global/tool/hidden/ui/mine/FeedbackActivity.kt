package com.global.tool.hidden.ui.mine

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityFeedbackBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Feedback
import com.ql.recovery.manager.DataManager
import java.io.File

/**
 * Feedback: text, contact and up to three pictures; the pictures go up to OSS first and their
 * addresses are sent with the text.
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var adapter: DataAdapter<String>
    // picture paths, ending with "" for the add tile while fewer than MAX_PICS are chosen
    private val picList = arrayListOf("")

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityFeedbackBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.feedback)
        binding.includeTitle.ivBack.setOnClickListener { finish() }
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.count.text = "${s?.length ?: 0}/200"
            }
        })
        binding.submit.setOnClickListener { submit() }
    }

    override fun initData() {
        adapter = DataAdapter.Builder<String>()
            .setData(picList)
            .setLayoutId(R.layout.item_pic_feedback)
            .addBindView { itemView, path ->
                val pic = itemView.findViewById<ImageView>(R.id.iv_pic)!!
                val delete = itemView.findViewById<View>(R.id.iv_delete)!!
                if (path.isEmpty()) {
                    pic.setImageResource(R.drawable.album_add)
                    delete.visibility = View.GONE
                    itemView.setOnClickListener { choosePicture() }
                } else {
                    pic.load(File(path))
                    delete.visibility = View.VISIBLE
                    delete.setOnClickListener { removePicture(path) }
                    itemView.setOnClickListener(null)
                }
            }
            .create()
        binding.picsRecyclerview.layoutManager = GridLayoutManager(this, MAX_PICS)
        binding.picsRecyclerview.adapter = adapter
    }

    private fun choosePicture() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || uri == null) return
        // a private copy, so the upload does not depend on the picker's grant
        val file = File(cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        picList.add(picList.size - 1, file.path)
        if (picList.size > MAX_PICS) picList.remove("")
        adapter.notifyDataSetChanged()
    }

    private fun removePicture(path: String) {
        picList.remove(path)
        if (!picList.contains("")) picList.add("")
        adapter.notifyDataSetChanged()
    }

    private fun submit() {
        val content = binding.content.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.feedback_check))
            return
        }
        val contact = binding.email.text.toString().trim()
        val pictures = picList.filter { it.isNotEmpty() }
        binding.submit.isEnabled = false
        if (pictures.isEmpty()) {
            send(Feedback(content, contact, pictures))
        } else {
            DataManager.uploadFileListToOss(this, pictures) { urls ->
                runOnUiThread { send(Feedback(content, contact, urls)) }
            }
        }
    }

    private fun send(feedback: Feedback) {
        DataManager.feedback(feedback) {
            binding.submit.isEnabled = true
            if (it) {
                ToastUtil.showShort(this, getString(R.string.feedback_commit_success))
                finish()
            } else {
                ToastUtil.showShort(this, getString(R.string.feedback_commit_failed))
            }
        }
    }

    companion object {
        private const val MAX_PICS = 3
        private const val REQUEST_PICTURE = 4099
    }
}
