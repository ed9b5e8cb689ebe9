/*
 * Shows an app-update prompt as soon as it is constructed, then drives the download and install of
 * the new package. The constructor inflates the layout and calls show(). Tapping the main button
 * either installs a file that is already downloaded or hands the dialog to onUpdateClick, through
 * which the caller can start download(). download() swaps the button for a progress bar and feeds
 * progress into it. Its success and failure callbacks restore the button on the UI thread, and
 * mApkPath switches the button from downloading to installing.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogUpdateBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.lijunhuayc.downloader.downloader.DownloadProgressListener
import com.lijunhuayc.downloader.downloader.DownloaderConfig
import com.ql.recovery.bean.Version
import java.io.File

class UpdateDialog(
    private val mContext: Activity,
    private val mVersion: Version,
    private val onUpdateClick: (UpdateDialog) -> Unit
) : BaseDialog(mContext) {

    private lateinit var binding: DialogUpdateBinding
    /**
     * Path of the finished download; stays null until onDownloadSuccess, and once set the update
     * button installs instead of calling onUpdateClick.
     */
    private var mApkPath: String? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DialogUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A forced update can't be dismissed with back or an outside tap, and the close icon is
        // hidden below for the same case.
        setCancelable(!mVersion.is_force)
        binding.updateContent.text = mVersion.desc
        binding.updateVersionCode.text = "V${mVersion.version}"
        if (mVersion.is_force) {
            binding.ivCancel.visibility = View.GONE
        }

        binding.btnUpdate.setOnClickListener {
            if (mApkPath != null) {
                ToastUtil.showLong(mContext, "若弹出安装外部来源应用，请允许安装")
                AppUtil.installApk(File(mApkPath!!), mContext)
            } else {
                onUpdateClick(this)
            }
        }

        binding.ivCancel.setOnClickListener {
            cancel()
        }

        // Showing from the constructor means callers get a visible dialog without calling show()
        // themselves.
        show()
    }

    fun download() {
        // The button is disabled and hidden so that a second tap can't start another download
        // while this one runs.
        binding.btnUpdate.isEnabled = false
        binding.btnUpdate.background = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.shape_corner_grey,
            null
        )
        binding.btnUpdate.text = "正在下载"
        binding.btnUpdate.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        // One thread downloads the file from download_url into the app's external cache directory.
        DownloaderConfig().setThreadNum(1)
            .setDownloadUrl(mVersion.download_url)
            .setSaveDir(mContext.externalCacheDir)
            .setDownloadListener(object : DownloadProgressListener {
                override fun onDownloadTotalSize(totalSize: Int) {
                    JLog.i("onDownloadTotalSize")
                    // The bar's max is the total size, so passing the downloaded size as progress
                    // fills it in proportion; e.g. 5,000,000 of 20,000,000 shows a quarter.
                    binding.progress.max = totalSize
                }

                override fun updateDownloadProgress(
                    size: Int,
                    percent: Float,
                    speed: Float
                ) {
                    JLog.i("updateDownloadProgress")
                    binding.progress.progress = size
                }

                override fun onDownloadSuccess(apkPath: String?) {
                    JLog.i("onDownloadSuccess")
                    mContext.runOnUiThread {
                        // Storing the path lets a later tap on the button retry the install if the
                        // user leaves the installer.
                        mApkPath = apkPath
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnUpdate.text = "开始安装"
                        binding.btnUpdate.isEnabled = true
                        binding.btnUpdate.background = ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.shape_corner_blue,
                            null
                        )
                        ToastUtil.showLong(mContext, "若弹出安装外部来源应用，请允许安装")
                        if (apkPath != null)
                            AppUtil.installApk(File(apkPath), mContext)
                    }
                }

                override fun onDownloadFailed() {
                    JLog.i("onDownloadFailed")
                    mContext.runOnUiThread {
                        ToastUtil.show(mContext, "下载失败，请稍后重试")
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnUpdate.text = "点击更新"
                        binding.btnUpdate.isEnabled = true
                        binding.btnUpdate.background = ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.shape_corner_blue,
                            null
                        )
                        // Hiding the bar and resetting the button lets the user tap again, which
                        // goes back through onUpdateClick since mApkPath is still null.
                        binding.progress.visibility = View.GONE
                    }
                }

                override fun onPauseDownload() {
                    JLog.i("onPauseDownload")
                }

                override fun onStopDownload() {
                    JLog.i("onStopDownload")
                }

            }).buildWolf(mContext).startDownload()
    }

    override fun show() {
        with(window!!) {
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                val screenWidth = AppUtil.getScreenWidth(mContext)
                gravity = Gravity.CENTER
                // The dialog takes four fifths of the screen width, e.g. 864 px on a 1080 px
                // screen.
                width = screenWidth * 4 / 5
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning flags replaces any flags already set, leaving only the dim flag.
                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.5f
            }
            // Reassigning the modified attributes goes through Window.setAttributes, which applies
            // the changes to the window.
            attributes = attributes
        }
        super.show()
    }
}
