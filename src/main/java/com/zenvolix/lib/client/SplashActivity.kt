/*
 * Shows a placeholder window, styled after the target activity's theme, while a virtual app's
 * activity is launched. onCreate reads the launch intent, package name and user id from the
 * extras, looks up the package through FCore and resolves the launch intent to its activity. It
 * builds Resources over the app's APK with createResources. It then reads the fullscreen flag and
 * the background from the activity theme, falling back to the application theme, and applies them
 * to this window. With no background it shows the app icon if the launcher view is enabled. Any
 * error, a missing theme or onStop finishes the activity.
 */
package com.zenvolix.lib.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zenvolix.lib.FCore
import com.zenvolix.lib.R
import com.zenvolix.mirror.android.content.res.AssetManagerContext
import com.zenvolix.mirror.android.content.res.AssetManagerStatic
import space.LogUtils
import space.StyleableHolder
import top.niunaijun.blackreflection.BlackReflection

class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val launchIntent = intent.getParcelableExtra<Intent>("launch_intent");
            // The !! here and on the lookups below throws when a value is missing; the catch turns
            // that into a logged warning and finish.
            val packageName = intent.getStringExtra("launch_package_name")!!;
            val userId = intent.getIntExtra("launch_user_id", 0)
            val packageInfo = FCore.get().getPackageInfo(packageName, DEFAULT_THEME_FLAG, userId)!!
            // This package always gets the launcher view with its icon
            if (packageName=="com.twitter.android"){
                val iconDrawable = packageInfo.applicationInfo!!.loadIcon(FCore.get().packageManager)
                setContentView(R.layout.activity_launcher)
                val iv = findViewById<View>(R.id.iv_icon)
                iv!!.setBackgroundDrawable(iconDrawable)
                return
            }
            val info =
                FCore.get().resolveActivity(launchIntent, DEFAULT_THEME_FLAG, null, userId)!!
            val applicationInfo = packageInfo.applicationInfo!!
            val resources = createResources(this, applicationInfo)!!
            val themeInfo = info.activityInfo
            // A theme id of 0 means the activity declares none, so the application theme is tried
            // next. For example, an activity theme of 0 with a nonzero application theme uses the
            // application theme.
            var launchTheme = themeInfo.theme
            if (launchTheme == 0) {
                launchTheme = themeInfo.applicationInfo.theme
            }
            if (launchTheme != 0) {
                // Mirror the target activity's window theme on this splash window
                val obtainStyledAttributes =
                    resources.newTheme().obtainStyledAttributes(launchTheme, StyleableHolder.get().Window())
                if (obtainStyledAttributes.getBoolean(StyleableHolder.get().Window_windowFullscreen(), false)) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                val bg = obtainStyledAttributes.getDrawable(StyleableHolder.get().Window_windowBackground())
                // Recycled only after both the fullscreen flag and the background drawable have
                // been read from it.
                obtainStyledAttributes.recycle()
                if (bg != null) {
                    window.setBackgroundDrawable(bg)
                } else if (FCore.get().isEnableLauncherView()) {
                    val iconDrawable = packageInfo.applicationInfo!!.loadIcon(FCore.get().packageManager)
                    setContentView(R.layout.activity_launcher)
                    val iv = findViewById<View>(R.id.iv_icon)
                    iv!!.setBackgroundDrawable(iconDrawable)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } catch (ite: Throwable) {
            LogUtils.warnWithThrowable("SplashActivity", "SplashActivity Launch error.", ite)
            finish()
        }
    }

    /**
     * Finishes whenever it is hidden, so the splash does not stay open once another window covers
     * it.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    companion object {
        private const val DEFAULT_THEME_FLAG = 0

        // Builds Resources backed by the given app's APK, using the host's display metrics and configuration
        private fun createResources(context: Context, applicationInfo: ApplicationInfo): Resources? {
            return try {
                // A new AssetManager is created through the reflective mirror, and the app's
                // sourceDir is then added to it as an asset path.
                val assetManagerCrap: AssetManager = BlackReflection.create(AssetManagerStatic::class.java, null, false)._new()
                val assetManagerWrapper = BlackReflection.create(AssetManagerContext::class.java, assetManagerCrap, false)
                assetManagerWrapper.addAssetPath(applicationInfo.sourceDir)
                val hostResources = context.resources
                // The display metrics and configuration come from the host context, so the app's
                // resources resolve against the current screen.
                Resources(
                    assetManagerCrap,
                    hostResources.displayMetrics,
                    hostResources.configuration
                )
            } catch (e: Throwable) {
                LogUtils.warnWithThrowable("SplashActivity", "getResources error.", e)
                null
            }
        }
    }

}
