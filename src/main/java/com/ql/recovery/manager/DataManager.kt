package com.ql.recovery.manager

import android.app.Activity
import android.content.Context
import com.ql.recovery.bean.AccountStatus
import com.ql.recovery.bean.BasePrice
import com.ql.recovery.bean.CustomerService
import com.ql.recovery.bean.Feedback
import com.ql.recovery.bean.Notification
import com.ql.recovery.bean.OrderParam
import com.ql.recovery.bean.OssParam
import com.ql.recovery.bean.Push
import com.ql.recovery.bean.Server
import com.ql.recovery.bean.Token
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.bean.Version

/**
 * The backend operations; each runs its task. Answers arrive on the main thread.
 */
object DataManager {

    fun getAccountStatus(result: (AccountStatus?) -> Unit) = AccountStatusTask(result).invoke()

    fun getPayStatus(orderSn: String, result: (Boolean) -> Unit) = GetPayStatusTask(orderSn, result).invoke()

    fun getProductList(result: (List<Server>) -> Unit) = GetProductListTask(result).invoke()

    fun getUserInfo(result: (UserInfo) -> Unit) = GetUserInfoTask(result).invoke()

    fun alipayUnregister(result: (Boolean) -> Unit) = AlipayUnregisterTask(result).invoke()

    fun getBasePrice(result: (BasePrice) -> Unit) = GetBasePriceTask(result).invoke()

    fun getLatestVersion(context: Context, result: (Version?) -> Unit) =
        GetLatestVersionTask(context, result).invoke()

    fun getAuthFromWechat(context: Context, code: String, result: (Token) -> Unit) =
        WechatAuthTask(context, code, result).invoke()

    fun getAuthFromGuest(activity: Activity, result: (Token) -> Unit) =
        GuestAuthTask(activity, result).invoke()

    fun getAuthFromPhone(password: String, phone: String, phoneCode: String, result: (Token) -> Unit) =
        PhoneAuthTask(password, phone, phoneCode, result).invoke()

    fun getAuthFromGoogle(context: Context, token: String, result: (Token) -> Unit) =
        GoogleAuthTask(context, token, result).invoke()

    fun getAuthFromFacebook(context: Context, token: String, result: (Token) -> Unit) =
        FacebookAuthTask(context, token, result).invoke()

    fun sendSMS(phoneCode: String, phone: String, result: (Boolean) -> Unit) =
        SendSmsTask(phoneCode, phone, result).invoke()

    fun resetPassword(phoneCode: String, phone: String, code: String, password: String, result: (Boolean) -> Unit) =
        ResetPasswordTask(phoneCode, phone, code, password, result).invoke()

    fun getCustomerServiceList(result: (List<CustomerService>) -> Unit) =
        GetCustomerServiceListTask(result).invoke()

    fun getMessages(page: Int, size: Int, result: (List<Notification>?) -> Unit) =
        GetMessagesTask(page, size, result).invoke()

    fun getUnreadMessagesCount(result: (Int) -> Unit) = GetUnreadMessagesCountTask(result).invoke()

    fun getPushSetting(result: (Push) -> Unit) = GetPushSettingTask(result).invoke()

    fun updatePushSetting(
        callPush: Boolean?, chatPush: Boolean?, newFansPush: Boolean?, onlinePush: Boolean?,
        result: (Boolean) -> Unit
    ) = UpdatePushSettingTask(callPush, chatPush, newFansPush, onlinePush, result).invoke()

    fun feedback(feedback: Feedback, result: (Boolean) -> Unit) = FeedbackTask(feedback, result).invoke()

    fun getOssToken(result: (OssParam) -> Unit) = GetOssTokenTask(result).invoke()

    fun uploadFileToOss(context: Context, filePath: String, result: (String) -> Unit) =
        getOssToken(UploadFileToOssAction(context, filePath, result))

    fun uploadFileListToOss(context: Context, fileList: List<String>, result: (List<String>) -> Unit) =
        getOssToken(UploadFileListToOssAction(context, fileList, result))

    fun createOrder(productId: Int, result: (OrderParam) -> Unit) = CreateOrderTask(productId, result).invoke()

    fun aliPaySign(orderSn: String, result: (String) -> Unit) = AlipaySignTask(orderSn, result).invoke()

    fun googleValidate(orderId: Int, token: String, result: (Boolean) -> Unit) =
        GoogleValidateTask(orderId, token, result).invoke()
}
