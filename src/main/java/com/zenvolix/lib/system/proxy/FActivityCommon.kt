/*
 * Intercepts activity-related calls to the activity manager made by an app running in a user
 * space, and either rewrites them or reroutes them. Each nested class carries @ProxyMethod with
 * the intercepted method's name and overrides hook, which receives the user space, the reflected
 * method, the raw argument array and a ResultHandler that forwards the call to the real
 * implementation. Some hooks rewrite arguments and then forward, such as sandbox file uris,
 * package uris and task descriptions. The lifecycle hooks notify the manager from
 * ActivityManagerHolder and then forward, and others answer from that manager without forwarding
 * at all. StartActivity does the most work: it rewrites the intent, queries the package manager
 * for the user, and then shows a chooser, falls back to the system, or starts through
 * startActivityAms.
 */
package com.zenvolix.lib.system.proxy

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import android.provider.Settings
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.ChooseActivity
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.provider.FileProvider
import com.zenvolix.lib.utils.compat.BuildCompat
import java.io.File
import java.lang.reflect.Method
import space.ArgChecker
import space.ArgIndex
import space.ActivityManagerHolder
import space.BaseMethodHook
import space.CommonUtils
import space.HostPackageFilter
import space.LogUtils
import space.Reflector
import space.ResultHandler
import space.ServiceRegistry
import space.TaskDescriptionHelper

/**
 * activity 相关
 *
 */
class FActivityCommon {

    /**
     * 用来进行activity的跳转
     */
    @ProxyMethod("startActivity")
    class StartActivity : BaseMethodHook() {
        /**
         * Reads the intent from slot 3 when BuildCompat.isR() and slot 2 otherwise. If that slot
         * holds something else, it returns the first Intent found by scanning the whole array. A
         * null array, or an array with no Intent, gives null.
         */
        private fun getIntent(args: Array<Any?>?): Intent? {
            if (args == null) {
                return null
            }
            // public int startActivity(IApplicationThread caller, String callingPackage,
            // Intent intent, String resolvedType, IBinder resultTo, String resultWho,
            // int requestCode, int flags, ProfilerInfo profilerInfo, Bundle options)
            val intentIndex = if (BuildCompat.isR()) 3 else 2
            val res = args[intentIndex]
            if (res is Intent) {
                return res
            }
            // The fallback scan covers argument layouts where the intent is not at the expected
            // slot.
            for (obj in args) {
                if (obj is Intent) {
                    return obj
                }
            }
            return null
        }

        /**
         * Mutates the intent in place before it is resolved. Only two actions are changed, an
         * intent without an action returns at once, and every other action passes through
         * untouched.
         */
        private fun handleIntent(intent: Intent, userSpace: FInvocationHandler.UserSpace) {
            val action = intent.action ?: return
            when (action) {
                // For camera capture, the EXTRA_OUTPUT uri is resolved through the space token. A
                // non-null result is a real sandbox path, which is rewritten into a uri that
                // another app can write to. Any exception is swallowed, so the launch continues
                // with whatever was changed before the failure.
                MediaStore.ACTION_IMAGE_CAPTURE -> try {
                    val fileUri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                    // 只处理应用沙盒的路径
                    val realFileStr = userSpace.spaceToken.resolve(fileUri)
                    // 真实文件的 Uri
                    val realFileUri = if (realFileStr == null) {
                        // A null resolve means the uri is not inside the sandbox, so the original
                        // value is kept.
                        fileUri
                    } else if (BuildCompat.isN()) {
                        FileProvider.a(
                            FCore.get().context,
                            FManifest.proxyFileProvider
                        ).a(
                            File(realFileStr)
                        )
                    } else {
                        Uri.fromFile(File(realFileStr))
                    }
                    // The extra is always written back; when nothing resolved, it simply receives
                    // its original value again.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, realFileUri)
                    // 处理clipData
                    val clipData = intent.clipData
                    // The clip data may carry the same output target, so each item whose uri
                    // resolves into the sandbox is redirected as well.
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            val sfile = clipData.getItemAt(i).uri
                            // 只处理沙盒内的文件
                            val rf = userSpace.spaceToken.resolve(sfile)
                            if (rf != null) {
                                // ClipData.Item exposes no setter for its uri, so the mUri field
                                // is replaced through reflection.
                                val reflector = Reflector.on(clipData.getItemAt(i)).findField("mUri")
                                reflector.setValue(
                                    reflector.field, if (BuildCompat.isN()) {
                                        FileProvider.a(
                                            FCore.get().context,
                                            FManifest.proxyFileProvider
                                        ).a(
                                            File(rf)
                                        )
                                    } else {
                                        Uri.fromFile(File(rf))
                                    }
                                )
                            }
                        }
                    }
                } catch (ignored: Throwable) {
                }
                // The notification settings screen is pointed at the host's package and uid, using
                // the provider extra keys from Oreo on and the app_package/app_uid keys before
                // that.
                Settings.ACTION_APP_NOTIFICATION_SETTINGS -> {
                    if (BuildCompat.isOreo()) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", FCore.getHostPkg())
                        intent.putExtra("android.provider.extra.CHANNEL_ID", FCore.getHostUid())
                    } else {
                        intent.putExtra("app_package", FCore.getHostPkg())
                        intent.putExtra("app_uid", FCore.getHostUid())
                    }
                }
                else -> {}
            }
        }

        /**
         * 拦截 startActivity：
         * 将 intent 中沙盒内的文件路径换成真实 Uri，
         * 有多个目标时交给 ChooseActivity 选择，
         * 找不到目标时按需交给系统处理，否则由虚拟 AMS 启动。
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Fails fast if any of these three is null; args itself may still be null here.
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace",
                method, "method",
                callBack, "callBack"
            )
            val intent = getIntent(args)
            // Logging comes before the non-null assertion, so a call with no intent is still
            // logged.
            LogUtils.debug(TAG, "Hook in : $intent")
            intent!!
            FInvocationHandler.replaceAppPkg(userSpace, args)
            handleIntent(intent, userSpace)
            // GET_CONTENT 直接交给系统处理
            if (Intent.ACTION_GET_CONTENT == intent.action) {
                // GET_CONTENT is forwarded after handleIntent but before any data or package
                // rewriting below.
                return callBack.getResult(userSpace, method, args)
            }
            // 替换 URI 文件
            var path: String? = null
            if (userSpace.spaceToken != null) {
                // path holds the real location of intent.data when that uri lies in the sandbox,
                // and null otherwise; later steps act only when it is non-null.
                path = userSpace.spaceToken.resolve(intent.data)
                // 如果是 apk 文件，直接安装
                if (MIME_APK == intent.type) {
                    // For an APK install, data that does not resolve into the sandbox ends the
                    // call with 0 and nothing is launched. Otherwise the data is swapped for a
                    // host-reachable uri and the call is forwarded. Any error while building that
                    // uri is printed and also returns 0.
                    if (null == path || path.isEmpty()) {
                        return 0
                    }
                    var uri: Uri? = null
                    try {
                        if (path != null) {
                            uri = if (BuildCompat.isN()) {
                                FileProvider.a(
                                    FCore.get().context,
                                    FManifest.proxyFileProvider
                                )
                                    .a(File(path))
                            } else {
                                Uri.fromFile(File(path))
                            }
                        }
                        if (null == uri) {
                            return 0
                        }
                        intent.data = uri
                        return callBack.getResult(userSpace, method, args)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return 0
                }
            }
            val data_ = intent.dataString
            if (data_ != null && path != null) {
                if (data_.startsWith("content")) {
                    val uri = if (BuildCompat.isN()) {
                        FileProvider.a(
                            FCore.get().context,
                            FManifest.proxyFileProvider
                        )
                            .a(File(path))
                    } else {
                        Uri.fromFile(File(path))
                    }
                    if (uri == null) {
                        return 0
                    }
                    intent.data = uri
                }
            }
            val data = intent.dataString
            // 替换普通 PackageUri
            if (data != null && data == "package:" + userSpace.packageName) {
                // Turns "package:<sandboxed package>" into "package:<host package>", so that
                // screens addressed by package uri open for the host.
                intent.data = Uri.parse("package:" + FCore.getHostPkg())
            }
            // Falls back to null when args is null or shorter than the slot index.
            val resolvedType = if (args != null && args.size >= ArgIndex.RESOLVED_TYPE) {
                args[ArgIndex.RESOLVED_TYPE] as String?
            } else {
                null
            }
            // 查询可处理该 intent 的 activity
            val resInfo: List<ResolveInfo>? = ServiceRegistry.packageManagerService().queryIntentActivities(
                intent, PackageManager.GET_META_DATA,
                resolvedType,
                userSpace.userId
            )
            // 有多个可选目标时，交给 ChooseActivity 让用户选择
            if (!resInfo.isNullOrEmpty() && resInfo.size > 1) {
                // With several matching activities, the original intent, user id and resolved type
                // are passed to ChooseActivity, which is started from FCore's context in a new
                // task. The hooked call returns 0 without starting anything here.
                val chooseIntent = Intent()
                chooseIntent.setClass(FCore.getContext(), ChooseActivity::class.java)
                chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                chooseIntent.putExtra("intent_origin", intent)
                chooseIntent.putExtra("intent_user_id", userSpace.userId)
                chooseIntent.putExtra("intent_resolve_type", resolvedType)
                FCore.getContext().startActivity(chooseIntent)
                return 0
            }
            // 替换启动组件
            var target = resInfo?.firstOrNull()
            // No activity in the user space matched the intent.
            if (target == null) {
                var pkg: String? = intent.getPackage()
                // An intent with neither package nor component is narrowed to the app's own
                // package before resolveIntent. pkg keeps its original null, so the later
                // setPackage(pkg) makes the intent implicit again before it is forwarded. Explicit
                // intents keep their package.
                if (intent.getPackage() == null && intent.component == null) {
                    intent.setPackage(userSpace.packageName)
                } else {
                    pkg = intent.getPackage()
                }
                // 沙盒内无法解析时，是否允许交给系统处理
                val resolveInfo = ServiceRegistry.packageManagerService().resolveIntent(
                    intent,
                    PackageManager.GET_META_DATA,
                    resolvedType,
                    userSpace.userId
                )
                // True only when resolveIntent still finds nothing and FCore permits system
                // interaction for this user, package and process.
                val allowSystem =
                    if (resolveInfo == null && FCore.get().allowSystemInteraction(
                            userSpace.userId,
                            userSpace.packageName,
                            userSpace.processName
                        )
                    ) {
                        true
                    } else {
                        false
                    }
                // For an implicit intent pkg is null, and Kotlin's toString on null yields the
                // text "null", which is what isSystemPackage receives.
                val isSystemPkg = HostPackageFilter.isSystemPackage(userSpace.userId, pkg.toString())
                // When the system is neither allowed nor the package a system one, the start is
                // dropped with 0. Otherwise the package is restored and the call is forwarded.
                return if (!allowSystem && !isSystemPkg) {
                    0
                } else {
                    intent.setPackage(pkg)
                    callBack.getResult(userSpace, method, args)
                }
            }
            // Extras will be unparcelled with the class loader that loaded ResolveInfo.
            intent.setExtrasClassLoader(target.javaClass.classLoader)
            // Makes the intent explicit for the matched activity, so the manager starts exactly
            // that component.
            if (target.activityInfo != null) {
                intent.component =
                    ComponentName(target.activityInfo.packageName, target.activityInfo.name)
            }
            try {
                // The intent sent is the one at ArgIndex.INTENT in args, not the local variable,
                // so the rewrites above reach the manager only if that slot holds the same object.
                // Missing optional slots become null or -1. Errors are only logged, and 0 is
                // returned in every case.
                ActivityManagerHolder.provider.get().startActivityAms(
                    userSpace.userId,
                    (if (args != null && args.size >= ArgIndex.INTENT) args[ArgIndex.INTENT] as Intent? else null)!!,
                    resolvedType,
                    if (args != null && args.size >= ArgIndex.RESULT_TO) args[ArgIndex.RESULT_TO] as IBinder? else null,
                    if (args != null && args.size >= ArgIndex.RESULT_WHO) args[ArgIndex.RESULT_WHO] as String? else null,
                    if (args != null && args.size >= ArgIndex.REQUEST_CODE) args[ArgIndex.REQUEST_CODE] as Int else -1,
                    if (args != null && args.size >= ArgIndex.START_FLAGS) args[ArgIndex.START_FLAGS] as Int else -1,
                    if (args != null && args.size >= ArgIndex.OPTIONS) args[ArgIndex.OPTIONS] as Bundle? else null
                )
            } catch (e: Throwable) {
                LogUtils.debugWithThrowable(TAG, "startActivityAms error.", e)
            }
            return 0
        }

        companion object {
            private const val TAG = "FActivityCommon"
            /**
             * The standard APK MIME type, used to detect install intents.
             */
            private const val MIME_APK = "application/vnd.android.package-archive"
        }
    }

    @ProxyMethod("startActivities")
    class StartActivities : BaseMethodHook() {

        /**
         * Returns the index of the intents array, not the intents: 3 on R and later, 2 before. The
         * next three slots hold resolved types, the result token and options.
         */
        fun getIntents(): Int {
            return if (BuildCompat.isR()) 3 else 2
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The whole batch goes to the manager, whose result is returned; the real method is
            // never called.
            val intentsIndex = getIntents()
            val intents =
                args!![intentsIndex] as Array<Intent>?
            val resolvedTypes =
                args[intentsIndex + 1] as Array<String>?
            val resultTo = args[intentsIndex + 2] as IBinder?
            val options = args[intentsIndex + 3] as Bundle?

            return ActivityManagerHolder.provider.get().startActivities(
                userSpace.userId, intents,
                resolvedTypes, resultTo, options
            )
        }
    }


    /**
     * onActivityResumed
     */
    @ProxyMethod("activityResumed")
    class ActivityResumed : BaseMethodHook() {
        /**
         * tip:
         * 目前来看是一个生命周期的监听
         * 类似的声明周期：
         * activityDestroyed
         * activityPaused
         * finishActivity
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace",
                method, "method",
                callBack, "callBack"
            )
            // The manager is told about the token first, and the call is then forwarded so the
            // system also records the transition. A non-IBinder first argument skips only the
            // notification.
            if (args != null) {
                if (args[0] is IBinder) {
                    ActivityManagerHolder.provider.get()
                        .activityResumed(args[0] as IBinder)
                }
            }
            return callBack.getResult(userSpace, method, args)
        }
    }

    /**
     * activityDestroyed
     */
    @ProxyMethod("activityDestroyed")
    class ActivityDestroyed : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace",
                method, "method",
                callBack, "callBack"
            )
            // Same order as activityResumed: the manager records the destroyed token before the
            // call is forwarded.
            if (args != null) {
                if (args[0] is IBinder) {
                    ActivityManagerHolder.provider.get()
                        .activityDestroyed(args[0] as IBinder)
                }
            }
            return callBack.getResult(userSpace, method, args)
        }
    }

    /**
     * activityPaused
     */
    @ProxyMethod("activityPaused")
    class ActivityPaused : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace",
                method, "method",
                callBack, "callBack"
            )
            // The pause is recorded by the manager before forwarding, so its state is updated even
            // if the forwarded call fails.
            if (args != null) {
                if (args[0] is IBinder) {
                    ActivityManagerHolder.provider.get()
                        .activityPaused(args[0] as IBinder)
                }
            }
            return callBack.getResult(userSpace, method, args)
        }
    }

    /**
     * finishActivity
     */
    @ProxyMethod("finishActivity")
    class FinishActivity : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace",
                method, "method",
                callBack, "callBack"
            )
            // The manager finishes its record for the token, and the real finishActivity then runs
            // with the original arguments.
            if (args != null) {
                if (args[0] is IBinder) {
                    ActivityManagerHolder.provider.get()
                        .finishActivity(args[0] as IBinder)
                }
            }
            return callBack.getResult(userSpace, method, args)
        }
    }


    /**
     * 宿主包名的过渡动画不交给系统处理
     */
    @ProxyMethod("overridePendingTransition")
    class OverridePendingTransition : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )

            val packageName = args?.get(1) as String
            // The transition is dropped with 0 only when FCore reports isSamePkg and the package
            // argument equals the host package; in every other case it is forwarded.
            return if (FCore.get().isSamePkg && CommonUtils.equalsSafe(
                    FCore.getHostPkg(),
                    packageName
                )
            ) {
                0
            } else callBack.getResult(userSpace, method, args)
        }
    }

    @ProxyMethod("getAppTasks")
    class GetAppTasks : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
            ): Any? {
            // Delegates entirely to getResultAndReplace, with no argument checks.
            return callBack.getResultAndReplace(userSpace, method, args);
        }
    }

    /**
     * getTaskForActivity
     */
    @ProxyMethod("getTaskForActivity")
    class GetTaskForActivity : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )
            // Answered by the manager for this user from the activity token and the onlyRoot flag;
            // the real method is never called.
            val token = args!![0] as IBinder
            val onlyRoot = args[1] as Boolean
            return ActivityManagerHolder.provider.get().getTaskForActivity(
                token, onlyRoot, userSpace.userId
            )
        }
    }

    /**
     * getTasks
     */
    @ProxyMethod("getTasks")
    class GetTasks : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )
            // The first argument is the maximum number of tasks. The list is built by the manager
            // for this package and user, not by the system.
            return ActivityManagerHolder.provider.get().getTasks(
                args!![0] as Int, userSpace.packageName, userSpace.userId
            )
        }
    }

    /**
     * getCallingPackage
     */
    @ProxyMethod("getCallingPackage")
    class GetCallingPackage : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )
            // The calling package is looked up by the manager from the activity token within this
            // user.
            return ActivityManagerHolder.provider.get()
                .getCallingPackage(args!![0] as IBinder, userSpace.userId)
        }
    }

    /**
     * getCallingActivity
     */
    @ProxyMethod("getCallingActivity")
    class GetCallingActivity : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )
            // Like getCallingPackage, but it returns the calling activity recorded by the manager
            // for the token.
            return ActivityManagerHolder.provider.get()
                .getCallingActivity(args!![0] as IBinder, userSpace.userId)
        }
    }

    /**
     * setTaskDescription
     */
    @ProxyMethod("setTaskDescription")
    class SetTaskDescription : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            ArgChecker.checkNotNullArgs(
                userSpace, "userSpace", method, "method",
                callBack, "callBack"
            )
            // A null description is forwarded unchanged. Otherwise slot 1 is replaced by the
            // helper's result for this package and user before forwarding.
            val obj = args!![1]
                ?: return callBack.getResult(userSpace, method, args)
            args[1] = TaskDescriptionHelper.fillTaskDescription(
                obj as ActivityManager.TaskDescription,
                userSpace.packageName, userSpace.userId
            )
            return callBack.getResult(userSpace, method, args)
        }
    }

}
