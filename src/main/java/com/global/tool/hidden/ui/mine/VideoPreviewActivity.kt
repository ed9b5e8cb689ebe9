/*
 * Plays one video whose URI arrives as the "video" intent extra. initData builds an ExoPlayer and
 * attaches it to playView only when that extra is present. Every later lifecycle call uses safe
 * calls, so without a player they do nothing. onStop stops playback, onResume prepares it again,
 * and onDestroy releases the player.
 */
package com.global.tool.hidden.ui.mine

import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityImageBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class VideoPreviewActivity : BaseActivity(){

    private lateinit var binding: ActivityImageBinding
    private var exoPlayer: ExoPlayer? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityImageBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {


        val video = intent.getStringExtra("video")
        video?.let {

            exoPlayer = ExoPlayer.Builder(this).build()

            binding.playView.player = exoPlayer

            val mediaItem = MediaItem.fromUri(video)
            exoPlayer?.setMediaItem(mediaItem)

            // Because playWhenReady is set before prepare, playback starts as soon as the media
            // has loaded.
            exoPlayer?.playWhenReady = true
            exoPlayer?.prepare()
        }
    }

    override fun onResume() {
        super.onResume()
        // stop in onStop leaves the player needing prepare again before it can play, and this call
        // does that when the screen returns.
        exoPlayer?.prepare()
    }

    override fun onStop() {
        super.onStop()

        exoPlayer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        exoPlayer?.release()
    }
}
