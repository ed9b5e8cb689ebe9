/*
 * Supplies fixed data for the app's screens: launcher alias keys, the icon and label for one
 * alias, action menus for hidden apps and for files, album folders read from app-specific external
 * storage, and a list of common questions. Each function builds a new list on every call and keeps
 * no state, so callers may use them in any order. Album folders are handed back through a callback
 * instead of a return value, and that callback is skipped when storage is unavailable.
 */
package com.global.tool.hidden.manager

import android.content.Context
import com.global.tool.hidden.R
import com.global.tool.hidden.util.FileUtil
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.bean.Resource
import com.ql.recovery.bean.ResourceExt
import com.ql.recovery.config.Config

object AppManager {

    // 应用图标管理-列表
    fun getAliasList(): List<String> {
        // These five keys are the alias names; getAliasResource below has entries for only three
        // of them, so "Notebook" and "Novel" resolve to null there.
        return arrayListOf(
            "DefaultAlias",
            "Calculator",
            "Notebook",
            "Novel",
            "Search"
        )
    }

    // 应用图标管理-资源
    fun getAliasResource(type: String?): ResourceExt? {
        val list = arrayListOf(
            ResourceExt(
                "DefaultAlias",
                R.drawable.app_start_1,
                "默认图标",
                "",
            ),
            ResourceExt(
                "Calculator",
                R.drawable.app_7,
                "计算器",
                "",
            ),
            ResourceExt(
                "Search",
                R.drawable.app_4,
                "搜索",
                "",
            )
        )
        // Matches by exact string, so a null type or a key with no entry, such as "Novel", returns
        // null rather than a default resource.
        return list.firstOrNull {
            it.type == type
        }
    }

    // app功能列表
    fun getAppFunctionList(): List<Resource> {
        val list = arrayListOf<Resource>()
        if (Config.ROM == Config.ROM_MIUI) {
        }
        // The order of these four calls is the order of the returned list, so reordering them
        // reorders the menu.
        list.add(Resource("disguise", R.drawable.sy_jxwz_2, "换机型"))
        list.add(Resource("kill", R.drawable.sy_tzyx, "停止运行"))
        list.add(Resource("delete", R.drawable.sy_xzyy, "卸载应用"))
        list.add(Resource("uninstall", R.drawable.sy_xzyyy, "卸载原应用"))
        return list
    }

    // 文件功能列表
    fun getFileFunctionList(isAlbum: Boolean): List<Resource> {
        val list = arrayListOf<Resource>()
        // Album views get only rename and delete (two entries); other views get export and move
        // ahead of them, four entries in all.
        if (!isAlbum) {
            list.add(Resource("export", R.drawable.ic_export, "导出"))
            list.add(Resource("move", R.drawable.ic_move, "移动"))
        }
        list.add(Resource("rename", R.drawable.ic_rename, "重命名"))
        list.add(Resource("delete", R.drawable.ic_delete, "删除"))
        return list
    }

    // 获取相册文件夹列表
    fun getAlbumFolderList(context: Context, type: String, res: (List<FileWithType>) -> Unit) {
        // getExternalFilesDir returns null when shared storage is not available; the function then
        // returns without ever invoking res, so callers must not wait on it.
        val file = context.getExternalFilesDir(type) ?: return
        // Each entry becomes a FileWithType with id 0 and type "album", with its file name used as
        // both name and album_name.
        val fileList = FileUtil.getFileList(file.absolutePath)
        val list = mutableListOf<FileWithType>()
        fileList.forEach {
            list.add(
                FileWithType(
                    0,
                    name = it.name,
                    path = it.absolutePath,
                    album_name = it.name,
                    size = it.length(),
                    date = it.lastModified(),
                    type = "album"
                )
            )
        }
        // The callback runs once, synchronously on the calling thread, and gets an empty list when
        // the folder has no entries.
        res(list)
    }

    // 获取常见问题列表
    fun getQuestionList(): List<Resource> {
        val list = arrayListOf<Resource>()
        // This title row is the only entry with an empty key and 0 in the second field. The
        // question rows below use 1, with the question text first and the answer third.
        list.add(Resource("", 0, "常见问题"))
        list.add(
            Resource(
                "1.为什么我的应用隐藏不了？",  1,
                "应用隐藏失败的原因，可能是未按照正确的隐藏步骤操作导致的。建议您按照如下步骤进行操作：\n" +
                        "第一步：导入您想隐藏的应用APP\n" +
                        "第二步：在弹出的提示框中，选择“隐藏模式”\n" +
                        "第三步：等待安装完成后，在手机桌面卸载原应用"
            )
        )
        list.add(
            Resource(
                "2.应用能完美运行吗？会封号闪退吗？", 1,
                "支持所有应用，体验跟官方一模一样。不会闪退，不会卡顿，正常更新升级。您可以理解为是另外一台手机打开这款应用。" +
                        "ps：建议先导入微信/QQ账号并登录，以方便在其他应用内正常使用微信/QQ授权登录。"
            )
        )
        list.add(
            Resource(
                "3.应用里如何使用微信、QQ授权登录？", 1,
                "本软件是与外界app隔绝的，所以无法读取外界已登录微信或者qq授权信息。" +
                        "您可以通过网页输入账号登录的方式进行；如一定要通过微信或者QQ客户端授权的话，需要先导入微信或者QQ客户端并登录，这样就可以正常授权了。"
            )
        )
        list.add(
            Resource(
                "4.如何彻底隐藏应用而不被发现？？", 1,
                "简单三步骤：\n" +
                        "第一步：导入应用（如微信/QQ/抖音）\n" +
                        "第二步：卸载原官方应用程序\n" +
                        "第三步：将Lockey隐藏成计算器，记事本或者浏览器"
            )
        )
        list.add(
            Resource(
                "5.导入第一款应用花费时间长？", 1,
                "由于导入第一款应用，需要先初始化权限，所以需要花费一段时间。如提示「允许安装外部应用」的权限申请，请按系统提示同意授权。"
            )
        )
        list.add(
            Resource(
                "6.Lockey兼容手机的类型有哪些？", 1,
                "已兼容安卓6～14的版本，同时兼容鸿蒙1.0～3.0的版本"
            )
        )
        list.add(
            Resource(
                "7.使用过程遇到问题怎么办？", 1,
                "打开app,进入我的页面-意见反馈，将问题提交给我们，我们会在1～3个工作日给您处理。"
            )
        )
        list.add(
            Resource(
                "8.隐藏应用后台经常性被关闭？", 1,
                "部分手机系统内置了省电模式，性能优化清理等服务。如果没有开启电池优化，应用过一段时间就可能会被系统自动关闭，建议在app里开启电池优化。"
            )
        )
        list.add(
            Resource(
                "9.OPPO手机启动应用隐藏应用失败处理方案", 1,
                "OPPO手机需要开启Lockey应用隐藏的自启动权限，开启方式如下：\n" +
                        "方法1: 设置->应用管理->Lockey->允许自动启动->打开\n" +
                        "方法2: 手机管理->权限隐私->自启动管理->Lockey->打开"
            )
        )
        list.add(
            Resource(
                "10.小米Miui手机启动隐藏应用失败的处理方案", 1,
                "小米手机需要开启Lockey的自启动权限，开启方式如下:\n" +
                        "方法1:设置->应用设置->授权管理->自启动管理->打开"
            )
        )
        list.add(
            Resource(
                "11.一加手机启动隐藏应用的处理方案", 1,
                "一加手机需要关闭“电池优化”权限，关闭方式如下:\n" +
                        "方法1: 设置->电池优化->Lockey->关闭"
            )
        )
        list.add(
            Resource(
                "12.Lockey应用隐藏卸载后的影响", 1,
                "在已经隐藏应用的情况下，卸载Lockey应用隐藏，所有隐藏应用也会被卸载，隐藏应用将无法正常使用。"
            )
        )
        // The list holds 13 entries: the title row plus twelve questions. The numbers are typed
        // into the question text, so inserting a question means renumbering those after it by
        // hand.
        return list
    }
}
