/*
 * Rewrites the main-thread messages that ActivityThread sends itself. Launches of proxy activities
 * get their real target Intent and ActivityInfo, new-intent deliveries are unwrapped, and
 * top-resumed changes are adjusted. setup installs one of two entry points. The preferred one is a
 * Pine hook on ActivityThread.sendMessage. The fallback, used when hooks are off or that hook
 * fails, replaces mCallback on the H handler with this object. Both paths pass the message object
 * to the same handlers: a ClientTransaction from Pie on, or an ActivityClientRecord or
 * NewIntentData before Pie. Only the handler-callback path can drop a message, by returning true.
 * The sendMessage hook can only edit objects in place.
 */
package space

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils

import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.FHook
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ActivityClientActivityClientControllerSingletonContext
import com.zenvolix.mirror.android.app.ActivityClientStatic
import com.zenvolix.mirror.android.app.ActivityThreadAppBindDataContext
import com.zenvolix.mirror.android.app.ActivityThreadContext
import com.zenvolix.mirror.android.app.ActivityThreadNewIntentDataContext
import com.zenvolix.mirror.android.app.IActivityClientControllerStubStatic
import com.zenvolix.mirror.android.app.IActivityManagerContext
import com.zenvolix.mirror.android.app.LoadedApkContext
import com.zenvolix.mirror.android.app.servertransaction.ClientTransactionContext
import com.zenvolix.mirror.android.app.servertransaction.LaunchActivityItemContext
import com.zenvolix.mirror.android.app.servertransaction.NewIntentItemContext
import com.zenvolix.mirror.android.app.servertransaction.TopResumedActivityChangeItemContext
import com.zenvolix.mirror.android.os.HandlerContext
import com.zenvolix.mirror.com.android.internal.content.ReferrerIntentContext
import com.zenvolix.mirror.com.android.internal.content.ReferrerIntentStatic

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import top.canyie.pine.Pine
import top.canyie.pine.callback.MethodHook
import top.niunaijun.blackreflection.BlackReflection
import top.niunaijun.blackreflection.utils.ClassUtil

// Handler callback Hook
object HCallbackStub : Handler.Callback, FHook {
    /**
     * The ActivityThread's H handler, looked up once when this object is first initialized.
     */
    val handler = ActivityThreadHelper.asActivityThread(ClientState.getCurrentActivityThread()).mH()
    /**
     * Guards against re-entry. A nested or overlapping call returns false, which makes Handler run
     * its own handleMessage instead.
     */
    val handlingMessage = AtomicBoolean(false)
    /**
     * The callback H had before hookHandler ran. Messages this stub does not consume are passed on
     * to it.
     */
    var originalCallback: Handler.Callback? = null
    /**
     * Set only by hookHandler, so it is true once the H callback has been replaced.
     */
    var hooked = false
    public override fun handleMessage(msg: Message): Boolean {
        if (handlingMessage.getAndSet(true)) {
            return false
        }
        try {
            if (BuildCompat.isPie()) {
                if (msg.what == TransactionCodes.get().EXECUTE_TRANSACTION()) {
                    // True means the launch was redirected to a process restart or to another
                    // package, so the original message is dropped.
                    if (handleLaunchActivity(msg.obj) == true) {
                        return true
                    }
                    // handleNewIntent only edits the intent list in place, so the message always
                    // carries on.
                    handleNewIntent(msg.obj)
                    // True only when no activity record matches the transaction's token, and then
                    // the message is dropped.
                    if (handleTopResumedActivityChange(msg.obj) == true) {
                        return true
                    }
                }
            } else {
                if (msg.what == TransactionCodes.get().LAUNCH_ACTIVITY()) {
                    if (handleLaunchActivity(msg.obj) == true) {
                        return true
                    }
                } else if (msg.what == TransactionCodes.get().NEW_INTENT()) {
                    handleNewIntent(msg.obj)
                }
            }
            // With no original callback, false lets H.handleMessage process the message, which may
            // have been rewritten.
            return originalCallback?.handleMessage(msg) ?: false
        } finally {
            // Reset in finally, so an exception cannot leave the guard stuck and turn every later
            // message into a no-op.
            handlingMessage.set(false)
        }
    }
    override fun setup() {
        if (FCore.get().isUseHook(
                ClientState.Accessors.getUserId(),
                 ClientState.Accessors.getPackageName(),
                 ClientState.Accessors.getProcessName()
            )) {
            try { // 直接 hook ActivityThread.sendMessage，失败时退回到替换 H 的 Callback
                // Targets the sendMessage(int, Object) overload. If it is absent,
                // NoSuchMethodException sends control to the fallback below.
                val sendMessage = ClassUtil.classReady(ActivityThreadContext::class.java)
                    .getDeclaredMethod("sendMessage", Int::class.java, Any::class.java)
                Pine.hook(sendMessage, object : MethodHook() {
                    override fun beforeCall(frame: Pine.CallFrame?) {
                        // Pine exposes the original arguments: the message code first, then its
                        // object.
                        val what = frame!!.args[0] as Int
                        val obj = frame.args[1]
                        LogUtils.debug("HCallbackStub", "sendMessage: $what, $obj")


                        // Results are ignored because this hook cannot cancel the message.
                        // rewriteLaunch covers the one case where a second pass matters.
                        if (BuildCompat.isPie()) {
                            if (what == TransactionCodes.get().EXECUTE_TRANSACTION()) {
                                rewriteLaunch(obj)
                                handleNewIntent(obj)
                                handleTopResumedActivityChange(obj)
                            }
                        } else {
                            if (what == TransactionCodes.get().LAUNCH_ACTIVITY()) {
                                rewriteLaunch(obj)
                            } else if (what == TransactionCodes.get().NEW_INTENT()) {
                                handleNewIntent(obj)
                            }
                        }
                    }

                })
                LogUtils.info("HCallbackStub", "Use Hook")
            } catch (e: Throwable) {
                // Any failure in looking up the method or installing the hook falls back to
                // replacing the H callback.
                LogUtils.error(null, "Use Hook error.", e)
                e.printStackTrace()
                hookHandler()
            }
        } else {
            hookHandler()
        }
    }

    fun hookHandler() {
        hooked = true
        // Reads the handler's current callback so that unhandled messages can still reach it.
        originalCallback = BlackReflection.create(HandlerContext::class.java, handler, false)!!.mCallback()
        // 原 Callback 已是本 stub 时不再保留，避免递归调用
        if (originalCallback != null && (originalCallback == this || originalCallback!!.javaClass.name == javaClass.name)) {
            originalCallback = null
        }
        // From here on, Handler.dispatchMessage calls this stub's handleMessage before H's own
        // handleMessage.
        BlackReflection.create(HandlerContext::class.java, handler, false)!!.`_set_mCallback`(this)
        LogUtils.info("HCallbackStub", "refHook H Success!")
    }

    /**
     * 处理启动 Activity 的消息，将代理 Intent 替换为真实的目标
     * @param transaction ClientTransaction 或 ActivityClientRecord
     * @return 已自行处理、需要拦截原消息时返回 true
     */
    @JvmStatic
    /**
     * For the sendMessage hook, which cannot drop the message: a launch that had to bind the app
     * first is rewritten once more when binding gave the process its config. A launch handed to
     * another app is not repeated.
     */
    private fun rewriteLaunch(obj: Any) {
        val hadConfig = ClientState.getAppConfig() != null
        // Example: with no config at first, the first pass calls restartProcess and returns true.
        // If the config exists now, the second pass finds it and rewrites the intent in place. If
        // the config existed from the start, a true result means the launch went to another
        // package.
        if (handleLaunchActivity(obj) && !hadConfig && ClientState.getAppConfig() != null) {
            handleLaunchActivity(obj)
        }
    }

    /**
     * Returns true only when the launch was sent elsewhere, as a process restart or a start in
     * another package. It returns false both for launches it leaves alone and for ones it rewrote
     * in place.
     */
    fun handleLaunchActivity(transaction: Any): Boolean {
        var stubRecord: Any? = transaction
        // 为 ClientTransaction 时，从其 mActivityCallbacks 中找出 LaunchActivityItem
        if (ClassUtil.classReady(ClientTransactionContext::class.java) == transaction.javaClass) {
            val iterator = ClientTransactionReflector.wrapClientTransaction(transaction)!!.mActivityCallbacks()!!
                .iterator()
            stubRecord = null
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Only the first LaunchActivityItem in the callback list is used.
                if (ClassUtil.classReady(LaunchActivityItemContext::class.java).getName() == item!!.javaClass.canonicalName) {  // LaunchActivityItem.javaClass.name
                    stubRecord = item
                    break
                }
            }
        }
        // Only a ClientTransaction can reach this point without an item. A pre-Pie record is never
        // null here.
        if (stubRecord == null) { // 没有 LaunchActivityItem，不是启动 Activity 的消息，直接退出
            return false
        }

        // 下面是拿到 LaunchActivityItem 里面的 mIntent 和 token对象
        var launching: Intent? = null
        val activityToken: IBinder?
        if (ClassUtil.classReady(ClientTransactionContext::class.java) == transaction.javaClass) {
            launching = BlackReflection.create(LaunchActivityItemContext::class.java, stubRecord, false)!!.mIntent()
            // On the transaction path the token is taken from the transaction, and on the record
            // path from the record.
            activityToken = ClientTransactionReflector.wrapClientTransaction(transaction)!!.mActivityToken()
        } else {
            val record = ActivityClientRecordReflector.wrap(stubRecord)
            launching = record!!.intent()
            activityToken = record.token()
        }
        if (launching == null) {
            return false
        }

        // 以下代码用于判断获取将要启动的新活动信息
        // 这里通过新创建一个 ProxyActivityRecord 的方式间接判断
        var targetRecord: ProxyActivityRecord? = null

        // 第一个判断是判断是不是一个代理的 Pending 活动
        if (launching.component?.className?.let { FManifest.isProxyPendingActivity(it) } == true) {
            // 如果是则直接创建 ProxyPendingRecord
            val proxyActivityRecord: ProxyPendingRecord = ProxyPendingRecord.create(launching)
            // The pending-record path is used only when the pending intent names a target.
            if (proxyActivityRecord.mTarget != null) {
                try {
                    val userManager = ClientHolder.getUserManager()
                    // Resolves the target in the user recorded in the pending intent. A null
                    // result throws at the !!, and the exception is logged, leaving targetRecord
                    // null for the fallback below.
                    val resolveActivity = ClientHolder.getRegistry() .resolveActivity(proxyActivityRecord.mTarget, 0, null, proxyActivityRecord.mUserId)
                    targetRecord = ProxyActivityRecord(proxyActivityRecord.mUserId, resolveActivity!!.activityInfo, proxyActivityRecord.mTarget, null);
                } catch (e: Throwable) {
                    LogUtils.debugWithThrowable("HCallbackStub", "resolveActivity error.", e)
                }
            }
        }

        // 未得到记录时，直接由启动的 Intent 创建 ProxyActivityRecord
        if (targetRecord == null) {
            // Reached when the intent is not a pending proxy, or when resolving its target failed.
            targetRecord = ProxyActivityRecord.create(launching)
        }

        val activityInfo = targetRecord.mActivityInfo
        // When either the ActivityInfo or the target intent is missing, the launch is left
        // untouched.
        if (activityInfo == null || targetRecord.mTarget == null) { // 主要是判断加载的 activity 和 去往的真正的 target
            return false
        }

        // 应用尚无配置（还未绑定）时，请求重启进程
        if (ClientState.getAppConfig() == null) {
            try {
                LogUtils.debug("HCallbackStub", "restartActivity: " + targetRecord.mTarget)
                // The target and user are passed along so the restarted process can launch the
                // activity. Returning true drops this launch whether or not the call succeeded.
                ActivityManagerHolder.getService().restartProcess(targetRecord.mTarget, targetRecord.mUserId)
            } catch (e: Throwable) {
                LogUtils.debugWithThrowable("HCallbackStub", "restartProcess error.", e)
            }
            return true
        }

        // 接下来一大堆是判断控制 activity 的启动。
        val packageName = activityInfo.packageName
        // The target belongs to a different package than this process runs.
        if (!((packageName) == (ClientState.Accessors.getPackageName()))) {
            // 目标不是本App包名，直接启动
            LogUtils.warn("HCallbackStub", "Hook Launch Other App: " + activityInfo.name + ", " + activityInfo.packageName + ", " + activityInfo.processName)
            try {
                // Started from the Application context, and the original launch is dropped by
                // returning true.
                ClientState.getApplication()!!.startActivity(targetRecord.mTarget)
            } catch (e: Throwable) {
                LogUtils.debugWithThrowable("HCallbackStub", "launch error.", e)
            }
            return true
        }

        // 绑定应用后，将 LaunchActivityItem / ActivityClientRecord 里面的 Intent 和 ActivityInfo 替换为真实目标
        ClientState.bindApplication()

        val appPackageName = activityInfo.applicationInfo.packageName
        // Only when the target belongs to the host package is its LoadedApk given the target's
        // ApplicationInfo.
        if ((appPackageName) == (FCore.hostPkg)) { // 目标为宿主包时，更新 LoadedApk 的 ApplicationInfo
            runCatching {
                // mPackages maps a package name to a weak reference of its LoadedApk. Any failure
                // here is swallowed by runCatching.
                val packages = ClientState.Accessors.getCurrentActivityThreadProxy().mPackages()
                for ((key, value1) in packages) {
                    // hook LoadedApk ApplicationInfo
                    if (key == appPackageName) {
                        val value = value1 as WeakReference<*>
                        BlackReflection.create(LoadedApkContext::class.java, value.get(), false)!!
                            .updateApplicationInfo(activityInfo.applicationInfo, ArrayList<String?>())
                    }
                }
            }
        }

        // 设置 Intent extras 使用的类加载器
        targetRecord.mTarget?.setExtrasClassLoader(ClientState.getApplication()!!.getClassLoader())

        // 通过 token 查找 Activity 对应的任务ID
        var iActivityManagerContext = BlackReflection.create(IActivityManagerContext::class.java, ActivityManagerProvider.getActivityManager().default, false)!!

        // Looks up the task holding the activity's token, with onlyRoot false. A null result
        // becomes 0.
        var taskForActivity = iActivityManagerContext.getTaskForActivity(activityToken, false) ?: 0


        if (activityToken != null) {
            try {
                // The record is attached only when the target carries one of its own.
                if (targetRecord!!.mActivityRecord != null) {
                    ActivityManagerHolder.getService().attachActivityRecord(taskForActivity, activityToken, targetRecord!!.mActivityRecord)
                }


                iActivityManagerContext = BlackReflection.create(IActivityManagerContext::class.java, ActivityManagerProvider.getActivityManager().default, false)!!
                // 设置 activity 的方向
                iActivityManagerContext.setRequestedOrientation(
                    activityToken, activityInfo.screenOrientation
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtils.debugWithThrowable("HCallbackStub", "onActivityCreated error.", e);
            }
        }

        val target = targetRecord.mTarget
        if (ClassUtil.classReady(ClientTransactionContext::class.java) == transaction.javaClass) {
            // The launch item's intent and info are replaced, so ActivityThread creates the real
            // activity rather than the proxy.
            BlackReflection.create(LaunchActivityItemContext::class.java, stubRecord, false)!!._set_mIntent(target)
            BlackReflection.create(LaunchActivityItemContext::class.java, stubRecord, false)!!._set_mInfo(targetRecord.mActivityInfo)
        } else {
            val record = ActivityClientRecordReflector.wrap(stubRecord)
            record!!._set_intent(target)
            record._set_activityInfo(activityInfo)
        }

        // From T on, ActivityClient's cached controller is replaced with one built from the
        // registered activity_client binder, so ActivityClient calls go through that binder.
        if (BuildCompat.isT()) {
            val field =  ActivityClientActivityClientControllerSingletonContext::class.java
            val field1 = ActivityClientStatic::class.java

            try {
                BlackReflection.create(field, BlackReflection.create(field1, null, false)!!.INTERFACE_SINGLETON(), false)!!._set_mKnownInstance(
                BlackReflection.create(IActivityClientControllerStubStatic::class.java , null, false)!!
                    .asInterface(BinderRegistry.serviceBinders.get("activity_client")))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } else if (BuildCompat.isS()) {
            val mLaunchingActivities = ClientState.getLazyActivityThreadProxy()
            // On S the launching record is rewritten too, first by looking it up by token.
            var activityClientRecord = ClientState.Accessors.getCurrentActivityThreadProxy().getLaunchingActivity(activityToken)
            if (activityClientRecord == null && ClientState.Accessors.getCurrentActivityThreadProxy().mLaunchingActivities() != null) {
                // 按 token 未取到时，取 mLaunchingActivities 中的第一个记录
                activityClientRecord = ArrayList<Any?>(ClientState.Accessors.getCurrentActivityThreadProxy().mLaunchingActivities().values)[0]
            }
            if (activityClientRecord != null) {
                val value = ActivityClientRecordReflector.wrap(activityClientRecord)
                value!!._set_intent(targetRecord.mTarget)
                value._set_activityInfo(targetRecord.mActivityInfo)
                // Points the record at the LoadedApk from the bound application data, so the
                // activity loads against the bound app.
                value._set_packageInfo(
                    BlackReflection.create(
                        ActivityThreadAppBindDataContext::class.java,
                        ClientState.Accessors.getCurrentActivityThreadProxy().mBoundApplication(),
                        false
                    )!!.info()
                )
            }
            try {
                BlackReflection.create(ActivityClientActivityClientControllerSingletonContext::class.java,
                    BlackReflection.create(ActivityClientStatic::class.java, null, false)!!.INTERFACE_SINGLETON(), false)!!._set_mKnownInstance(
                    BlackReflection.create(IActivityClientControllerStubStatic::class.java , null, false)!!
                        .asInterface(BinderRegistry.serviceBinders.get("activity_client")))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } else if (BuildCompat.isPie()) {
            // On Pie to R this repeats the item rewrite done above on the transaction path.
            val value = BlackReflection.create(LaunchActivityItemContext::class.java, stubRecord, false)!!
            value._set_mIntent(targetRecord.mTarget)
            value._set_mInfo(targetRecord.mActivityInfo)
        } else {
            val value = ActivityClientRecordReflector.wrap(stubRecord)
            value!!._set_intent(targetRecord.mTarget)
            value._set_activityInfo(targetRecord.mActivityInfo)
        }
        // False lets the message carry on, now holding the real target.
        return false
    }

    @JvmStatic
    fun handleTopResumedActivityChange(transaction: Any): Boolean {
        try {
            val mClientTransaction = ClientTransactionReflector.wrapClientTransaction(transaction)

            val iterator =
                mClientTransaction!!.mActivityCallbacks()!!.iterator()
            var mTopResumedActivityChangeItem: Any? = null
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (ClassUtil.classReady(TopResumedActivityChangeItemContext::class.java).getName() ==
                    item!!.javaClass.canonicalName
                ) {
                    mTopResumedActivityChangeItem = item
                    break
                }
            }
            if (mTopResumedActivityChangeItem == null) {
                return false
            }
            val onTop =
                BlackReflection.create(TopResumedActivityChangeItemContext::class.java, mTopResumedActivityChangeItem, false)!!
                    .mOnTop()
            val token = mClientTransaction.mActivityToken()

            val mActivities = ClientState.getLazyActivityThreadProxy()

            val o =
                ClientState.Accessors.getCurrentActivityThreadProxy().mActivities().get(token) ?: return true
            val r = ActivityClientRecordReflector.wrap(o)
            // Example: the record already says top and onTop is true, so the flag is set to false.
            // Later handling then sees a change instead of finding the two values equal.
            if (onTop == r!!.isTopResumedActivity()) {
                r._set_isTopResumedActivity(!onTop)
            }
        } catch (t: Throwable) {
            LogUtils.warnWithThrowable("HCallbackStub", "handleTopResumedActivityChange error.", t)
        }
        return false
    }

    @JvmStatic
    fun handleNewIntent(transaction: Any) {
        var newIntentItem: Any? = transaction
        if (BuildCompat.isPie()) {
            val iterator  =
                ClientTransactionReflector.wrapClientTransaction(transaction)!!.mActivityCallbacks()!!.iterator()
            newIntentItem = null
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (ClassUtil
                        .classReady(NewIntentItemContext::class.java).getName() == item!!.javaClass.canonicalName
                ) {
                    newIntentItem = item
                    break
                }
            }
        }
        if (newIntentItem == null) {
            return
        }

        val newIntents: MutableList<Intent>?
        var token: IBinder? = null
        if (BuildCompat.isPie()) {
            // The list is edited in place, so the message delivers the rewritten intents.
            newIntents = BlackReflection.create(NewIntentItemContext::class.java, newIntentItem, false)!!.mIntents() as MutableList<Intent>?
            token = ClientTransactionReflector.wrapClientTransaction(transaction)!!.mActivityToken()
        } else {
            val value =
                BlackReflection.create(ActivityThreadNewIntentDataContext::class.java, newIntentItem, false)!!
            newIntents = value.intents()
            token = value.token()
        }

        for (i in newIntents!!.indices) {
            val intent = newIntents[i]
            val target = ProxyActivityRecord.create(intent)
            // Intents with no proxy target are left as they are.
            if (target!!.mTarget == null) {
                continue
            }
            var referrer: String? = null
            try {
                // Asks the service for the referrer recorded for this token and user, and logs the
                // stack trace if the call fails.
                referrer = ActivityManagerHolder.getService().getReferrer(token, target.mUserId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(referrer)) {
                // An empty or null referrer falls back to the one carried by the original intent.
                referrer = BlackReflection.create(ReferrerIntentContext::class.java, intent, false)!!.mReferrer()
            }
            // ReferrerIntent
            newIntents!![i] = BlackReflection.create(ReferrerIntentStatic::class.java, null, false)!!.`_new`(target.mTarget, referrer)
        }
    }

}
