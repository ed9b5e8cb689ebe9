/*
 * Loads the apps installed for a box user through BoxRepository and builds the home grid and
 * function menu. It also runs install, uninstall, clear-data, force-stop, launch and permission
 * actions. Results reach observers as LiveData posted from background work: app lists on
 * boxAppState, per-app actions on the inherited mBoxActionState, permission lists on
 * appPermissionState and user switches on userChangeLiveData. The remove_default_app flag in
 * localStorage links unInstallApp to getAppList, so the default WeChat entry is not offered or
 * reinstalled once it has been uninstalled.
 */
package com.global.tool.hidden.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvolix.lib.FCore
import com.zenvolix.lib.rule.common.PackageRule
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.data.RuleRepository
import com.global.tool.hidden.state.BoxActionState
import com.global.tool.hidden.state.BoxAppState
import com.global.tool.hidden.state.BoxRequestPermissionState
import com.global.tool.hidden.ui.base.BaseViewModel
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.PermissionRepository
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.BoxUserInfo
import com.ql.recovery.bean.Resource
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    /**
     * Written with postValue from IO work: Loading from loadBoxAppList, then Empty or Success from
     * freshBoxAppList.
     */
    private val mBoxAppLiveData = MutableLiveData<BoxAppState>()
    val boxAppState: LiveData<BoxAppState> = mBoxAppLiveData

    private val mPermissionListLiveData = MutableLiveData<BoxRequestPermissionState>()
    val appPermissionState: LiveData<BoxRequestPermissionState> = mPermissionListLiveData

    /**
     * Guarded by synchronizing on itself in changeUser, which clears it and refills it from
     * BoxRepository before choosing a user.
     */
    private val userList = mutableListOf<BoxUserInfo>()
    // 表示切换了用户
    private val mUserChangeLiveData = MutableLiveData<BoxUserInfo>()
    val userChangeLiveData: LiveData<BoxUserInfo> = mUserChangeLiveData

    init {
        getUserList()
    }

    /**
     * loading..
     * */
    fun loadBoxAppList(userID: Int) {
        // Loading is posted before the fetch is started, so observers can show progress while the
        // repository query runs.
        mBoxAppLiveData.postValue(BoxAppState.Loading)
        freshBoxAppList(userID)
    }

    /**
     * 刷新数据
     * */
    private fun freshBoxAppList(userID: Int) {
        // The repository callback picks Empty for a zero-length list and Success carrying the list
        // otherwise; unInstallApp reuses this to refresh the state after removing an app.
        launchIO {
            BoxRepository.getBoxAppList(userID) { list ->
                if (list.isEmpty()) {
                    mBoxAppLiveData.postValue(BoxAppState.Empty)
                } else {
                    mBoxAppLiveData.postValue(BoxAppState.Success(list))
                }
            }
        }
    }

    /**
     * Returns a new list on each call holding four fixed entries in display order: password,
     * disguise, trans and course.
     */
    fun getFunctionList(context: Context): List<Resource> {
        val funList = mutableListOf<Resource>()

        // 全自定义
        funList.add(
            Resource(
                "password",
                R.drawable.sy_mmsz,
                "密码设置",
            )
        )

        funList.add(
            Resource(
                "disguise",
                R.drawable.sy_jxwz,
                "换机型",
            )
        )

        funList.add(
            Resource(
                "trans",
                R.drawable.sy_fztc,
                "换图标",
            )
        )

        funList.add(
            Resource(
                "course",
                R.drawable.box_xsjc,
                "新手教程",
            )
        )

        return funList
    }

    /**
     * 获取App列表
     */
    fun getAppList(context: Context, res: (apps: List<AppResource>) -> Unit) {
        val mkv = MMKV.defaultMMKV()

        // The entry added first heads the returned list on every path; the default WeChat entry,
        // when present, comes next, followed by the user's box apps.
        val appList = mutableListOf<AppResource>()
        // 最前面固定添加“添加应用”入口
        appList.add(
            AppResource(
                "",
                R.drawable.sy_tj,
                "添加应用",
                null
            )
        )

        // Without a stored user_info the callback gets the add entry plus a default WeChat entry,
        // synchronously, and nothing is installed.
        val user = mkv.decodeParcelable("user_info", UserInfo::class.java)
        if (user == null) {
            // 未登录时显示默认微信
            appList.add(
                AppResource(
                    Config.WX_PACK_NAME,
                    R.drawable.wechat,
                    "微信",
                    null,
                )
            )
            res(appList)
            return
        }
        // 库还没有初始化时直接返回
        if (!BaseApp.isInit()) {
            res(appList)
            return
        }
        getAppFromUser(user.id) {
            // WeChat is detected by comparing each app's type, which getAppFromUser fills with the
            // package name.
            val wechatApp = it.firstOrNull { app -> app.type == Config.WX_PACK_NAME }
            val removeDefaultApp =
                localStorage.decodeBool("remove_default_app", false)
            JLog.d("wechatApp = $wechatApp")
            JLog.d("removeDefaultApp = $removeDefaultApp")
            // Example: a user with box apps A and B and no earlier WeChat uninstall yields [add,
            // WeChat, A, B] and starts installDefaultApp; once unInstallApp has set the flag, the
            // same user gets [add, A, B].
            if (wechatApp == null && !removeDefaultApp) {
                JLog.d("add default wechat")
                //在这里没有安装微信，也没有删除过微信的操作——安装默认微信
                appList.add(
                    AppResource(
                        Config.WX_PACK_NAME,
                        R.drawable.wechat,
                        "微信",
                        null,
                    )
                )

                installDefaultApp(context)
            }
            appList.addAll(it)
            // On this path the callback is handed over through launchMain instead of being run on
            // the caller's stack.
            launchMain {
                res(appList)
            }
        }

    }

    /**
     * 从user下获取App列表
     */
    private fun getAppFromUser(uid: Int, foo: (apps: List<AppResource>) -> Unit) {
        // Each BoxAppBean becomes an AppResource keyed by its package that keeps the bean itself;
        // an empty repository result still calls foo, with an empty list.
        val appList = mutableListOf<AppResource>()
        BoxRepository.getBoxAppList(uid) { beans ->
            if (beans.isNotEmpty()) {
                beans.forEach { bean ->
                    appList.add(
                        AppResource(
                            bean.pkg,
                            bean.icon,
                            bean.name,
                            bean,
                        )
                    )
                }
            }
            foo(appList)
        }
    }

    /**
     * 安装到指定用户下
     */
    fun installApp(context: Context, pkg: String, uid: Int, res: (success: Boolean) -> Unit) {
        // res is called once for each APK path found for pkg, so a package with several files
        // reports several results; if no paths are found it is never called.
        launchIO {
            val apkPaths = FileUtil.getApkFromInstalledApplications(context, pkg)
            apkPaths?.forEach {
                val result = BoxRepository.install(File(it), pkg, uid)
                JLog.d("$it=====result = ${result.success}")
                JLog.d("=====result msg = ${result.msg}")
                if (result.success) {
                    // A successful install marks the package with the value hide in the default
                    // MMKV store.
                    MMKV.defaultMMKV().encode(pkg, "hide")
                }
                launchMain {
                    res(result.success)
                }
            }
        }
    }

    private fun installDefaultApp(context: Context) {
        // The current user's id from getUserInfo is the install target, so installing waits for
        // that lookup.
        getUserInfo { userInfo ->
            launchIO {
                val wxApkPaths = FileUtil.getApkFromInstalledApplications(context, Config.WX_PACK_NAME)
                wxApkPaths?.forEach {
                    val result = BoxRepository.install(File(it), Config.WX_PACK_NAME, userInfo.id)
                    JLog.d("$it=====result = ${result.success}")
                    JLog.d("=====result msg = ${result.msg}")
                    if (result.success) {
                        localStorage.encode(Config.WX_PACK_NAME, "hide")
                        // The rule is built and registered only after a successful install, once
                        // for each APK path that installs successfully.
                        val packageRule = PackageRule.Builder(
                            "com.tencent.mm",
                            "com.tencent.mm:push"
                        )
                            .addPreloadProcessName("com.tencent.mm")
                            // 区域
                            .setRegion("CN")
                            // 语言
                            .setLanguage("zh")
                            // 时区
                            .setTimeZone("Asia/Shanghai")
                            .isDisableKill(true)
                            .isVisibleExternalApp(true)
                            .setAllowSystemInteraction(true)
                            .isStablePattern(true).build()
                        FCore.get().addRule(packageRule)
                        // When baseFragmentHandler is null, no message is sent and the steps after
                        // it still run.
                        Config.baseFragmentHandler?.sendEmptyMessage(65536)
                        RuleRepository.changeComponentStatus(
                            0,
                            "com.tencent.mm",
                            112,
                            "微信",
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * 切换用户
     * @param userID
     */
    fun changeUser(userID: Int) {
        // A plain thread keeps the repository query off the caller's thread, and postValue hands
        // the chosen user to observers.
        thread {
            synchronized(userList) {
                userList.clear()
                userList.addAll(BoxRepository.getUserList())
                (userList.lastOrNull { it.userID == userID } ?: userList.firstOrNull())?.let {
                    // The last user with a matching id wins, else the first user; for ids [0, 3]
                    // and userID 5, user 0 is posted, and an empty list posts nothing.
                    mUserChangeLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * 刷新用户列表
     * */
    fun getUserList() {
    }

    /**
     * 卸载APP
     * @param bean
     */
    fun unInstallApp(bean: BoxAppBean) {
        // Loading, the uninstall, the list refresh and Success run in this order inside one IO
        // coroutine.
        launchIO {
            mBoxActionState.postValue(BoxActionState.Loading)
            BoxRepository.uninstall(bean.pkg, bean.userID)
            freshBoxAppList(bean.userID)
            mBoxActionState.postValue(BoxActionState.Success())
            if (bean.pkg == Config.WX_PACK_NAME) {
                // Records that WeChat was removed, so getAppList stops re-adding and reinstalling
                // it.
                localStorage.encode("remove_default_app", true)
            }
        }
    }

    /**
     * 清除APP数据
     * @param bean
     */
    fun clearData(bean: BoxAppBean) {
        // Follows the same Loading then Success pattern as forceStop, and no failure state is
        // posted.
        launchIO {
            mBoxActionState.postValue(BoxActionState.Loading)
            BoxRepository.clearData(bean.pkg, bean.userID)
            mBoxActionState.postValue(BoxActionState.Success())
        }
    }

    fun forceStop(bean: BoxAppBean) {
        launchIO {
            mBoxActionState.postValue(BoxActionState.Loading)
            BoxRepository.forceStop(bean.pkg, bean.userID)
            mBoxActionState.postValue(BoxActionState.Success())
        }
    }

    /**
     * 杀掉所有包
     */
    fun stopAll() {
        // Runs on the caller's thread, not in a coroutine.
        BoxRepository.stopAllPackage()
    }

    /**
     * 启动APP
     */
    fun launchApp(bean: AppResource, userID: Int) {
        // Any exception from the repository launch becomes a Fail state instead of escaping the
        // coroutine; the AppResource's type holds the package name.
        launchIO {
            runCatching {
                mBoxActionState.postValue(BoxActionState.Loading)
                BoxRepository.launchApp(bean.type, userID)
            }.onSuccess {
                mBoxActionState.postValue(BoxActionState.Success())
            }.onFailure { e ->
                e.printStackTrace()
                mBoxActionState.postValue(BoxActionState.Fail("启动失败"))
            }
        }
    }

    /**
     * 启动APP
     */
    fun launchApp(bean: BoxAppBean) {
        // Unlike the AppResource overload, this one uses launchMain, so the repository call runs
        // on the main coroutine.
        launchMain {
            runCatching {
                mBoxActionState.postValue(BoxActionState.Loading)
                BoxRepository.launchApp(bean.pkg, bean.userID)
            }.onSuccess {
                mBoxActionState.postValue(BoxActionState.Success())
            }.onFailure { e ->
                e.printStackTrace()
                mBoxActionState.postValue(BoxActionState.Fail("启动失败"))
            }
        }
    }

    /**
     * 获取应用权限列表，取状态为0的权限
     * @param bean
     */
    fun getAllowPermission(bean: BoxAppBean) {
        // Loading is posted before the coroutine starts, and the repository query runs on
        // Dispatchers.IO.
        mPermissionListLiveData.postValue(BoxRequestPermissionState.Loading)
        launch {
            val permissionPair = withContext(Dispatchers.IO) {
                PermissionRepository.getBoxAppPermissionList(bean.userID, bean.pkg)
            }
            JLog.d("pair = $permissionPair")
            // A null result and a filtered list with no entries both end in Empty carrying the
            // bean.
            if (permissionPair == null) {
                mPermissionListLiveData.postValue(BoxRequestPermissionState.Empty(bean))
                return@launch
            }

            // Only the second element of the pair is read; for example, entries with statuses 0, 1
            // and 0 give the names of the two status-0 permissions, so Success is posted.
            val requestList = withContext(Dispatchers.IO) {
                permissionPair.second.filter { permissionBean ->
                    permissionBean.status == 0
                }.map { permission ->
                    permission.permission
                }
            }

            if (requestList.isEmpty()) {
                mPermissionListLiveData.postValue(BoxRequestPermissionState.Empty(bean))
            } else {
                mPermissionListLiveData.postValue(
                    BoxRequestPermissionState.Success(
                        bean,
                        requestList
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun restartSystemProcess() {
        // The method returns at once, and restartCoreSystem runs inside the view model's own
        // coroutine.
        launch {
            BoxRepository.restartCoreSystem()
        }
    }

}
