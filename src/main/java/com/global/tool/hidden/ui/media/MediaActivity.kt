package com.global.tool.hidden.ui.media

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityMediaBinding
import com.global.tool.hidden.databinding.GalleryLayoutBinding
import com.ql.recovery.adapter.DataAdapter

/**
 * Picks pictures and videos of the shared storage. The import button answers RESULT_OK with the
 * chosen items: the first in data, all of them in clipData.
 */
class MediaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMediaBinding
    private val viewModel: MediaViewModel by viewModels()
    private val mediaList = arrayListOf<MediaFile>()
    private val checkList = arrayListOf<MediaFile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = DataAdapter.Builder<MediaFile>().setLayoutId(R.layout.gallery_layout)
            .setData(mediaList).addBindView { itemView, itemData ->
                val itemBinding = GalleryLayoutBinding.bind(itemView)
                Glide.with(this).load(itemData.uri).into(itemBinding.image)
                itemView.alpha = if (checkList.contains(itemData)) 0.5f else 1f
                itemView.setOnClickListener {
                    if (!checkList.remove(itemData)) checkList.add(itemData)
                    itemView.alpha = if (checkList.contains(itemData)) 0.5f else 1f
                }
            }.create()
        binding.gallery.adapter = adapter
        binding.gallery.layoutManager = GridLayoutManager(this, 4)

        viewModel.images.observe(this) {
            mediaList.clear()
            mediaList.addAll(it)
            adapter.notifyDataSetChanged()
        }
        binding.grantPermissionButton.setOnClickListener {
            requestPermissions(permissions(), READ_REQUEST)
        }
        binding.photoAlbum.setOnClickListener {
            if (checkList.isEmpty()) return@setOnClickListener
            val data = Intent().setData(checkList[0].uri)
            data.clipData = ClipData.newRawUri("media", checkList[0].uri).apply {
                checkList.drop(1).forEach { addItem(ClipData.Item(it.uri)) }
            }
            setResult(RESULT_OK, data)
            finish()
        }
        showImagesOrRationale()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == READ_REQUEST) showImagesOrRationale()
    }

    private fun showImagesOrRationale() {
        val granted = permissions().all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        binding.permissionRationaleView.visibility = if (granted) View.GONE else View.VISIBLE
        if (granted) viewModel.loadImages()
    }

    private fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    companion object {
        private const val READ_REQUEST = 0x1045
    }
}
