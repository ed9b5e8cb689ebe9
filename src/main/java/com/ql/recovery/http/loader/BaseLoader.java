package com.ql.recovery.http.loader;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.ql.recovery.bean.AccountStatus;
import com.ql.recovery.bean.BaseParam;
import com.ql.recovery.bean.BasePrice;
import com.ql.recovery.bean.CustomerService;
import com.ql.recovery.bean.Feedback;
import com.ql.recovery.bean.Notification;
import com.ql.recovery.bean.OrderParam;
import com.ql.recovery.bean.OssParam;
import com.ql.recovery.bean.Push;
import com.ql.recovery.bean.Server;
import com.ql.recovery.bean.Token;
import com.ql.recovery.bean.UserInfo;
import com.ql.recovery.bean.Version;
import com.ql.recovery.config.Config;
import com.ql.recovery.http.ApiService;
import com.ql.recovery.http.response.BaseResponse;
import com.ql.recovery.manager.RetrofitServiceManager;

import java.util.List;

import io.reactivex.Observable;

/**
 * One request per backend operation, each answering the server's envelope.
 */
public class BaseLoader {

    private static ApiService api() {
        return RetrofitServiceManager.get().create(ApiService.class);
    }

    private static int channel() {
        return Config.INSTANCE.getCHANNEL_ID();
    }

    public static Observable<BaseResponse<Token>> getAuthFromGuest(Activity activity) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return api().getAuthFromGuest(deviceId == null ? "" : deviceId, channel());
    }

    public static Observable<BaseResponse<Token>> getAuthFromPhone(String password, String phone, String phoneCode) {
        return api().getAuthFromPhone(password, phone, phoneCode);
    }

    public static Observable<BaseResponse<Token>> getAuthFromWechat(Context context, String code) {
        return api().getAuthFromWechat(code, channel());
    }

    public static Observable<BaseResponse<Token>> getAuthFromGoogle(Context context, String token) {
        return api().getAuthFromGoogle(token, channel());
    }

    public static Observable<BaseResponse<Token>> getAuthFromFacebook(Context context, String token) {
        return api().getAuthFromFacebook(token, channel());
    }

    public static Observable<BaseResponse<Boolean>> sendSMS(String phoneCode, String phone) {
        return api().sendSMS(phoneCode, phone);
    }

    public static Observable<BaseResponse<Boolean>> resetPassword(String phoneCode, String phone, String code, String password) {
        return api().resetPassword(phoneCode, phone, code, password);
    }

    public static Observable<BaseResponse<UserInfo>> getUserInfo() {
        return api().getUserInfo();
    }

    public static Observable<BaseResponse<AccountStatus>> getAccountStatus() {
        return api().getAccountStatus();
    }

    public static Observable<BaseResponse<BasePrice>> getBasePrice() {
        return api().getBasePrice();
    }

    public static Observable<BaseResponse<List<Server>>> getProductList(int platform, int type) {
        return api().getProductList(platform, type);
    }

    public static Observable<BaseResponse<OrderParam>> createOrder(int productId) {
        return api().createOrder(productId);
    }

    public static Observable<BaseResponse<String>> aliPaySign(String orderSn) {
        return api().aliPaySign(orderSn);
    }

    public static Observable<BaseResponse<Boolean>> getPayStatus(String orderSn) {
        return api().getPayStatus(orderSn);
    }

    public static Observable<BaseResponse<Boolean>> aliPayUnregister() {
        return api().aliPayUnregister();
    }

    public static Observable<BaseResponse<Boolean>> googleValidate(int orderId, String token) {
        return api().googleValidate(orderId, token);
    }

    public static Observable<BaseResponse<Version>> getVersion(int platform, String version) {
        return api().getVersion(platform, version);
    }

    public static Observable<BaseResponse<BaseParam<Notification>>> getMessages(int page, int size) {
        return api().getMessages(page, size);
    }

    public static Observable<BaseResponse<Integer>> getUnreadMessagesCount() {
        return api().getUnreadMessagesCount();
    }

    public static Observable<BaseResponse<List<CustomerService>>> getCustomerServiceList() {
        return api().getCustomerServiceList();
    }

    public static Observable<BaseResponse<Boolean>> feedback(Feedback feedback) {
        return api().feedback(feedback);
    }

    public static Observable<BaseResponse<OssParam>> getOssToken() {
        return api().getOssToken();
    }

    public static Observable<BaseResponse<Push>> getPushSetting() {
        return api().getPushSetting();
    }

    public static Observable<BaseResponse<Boolean>> updatePushSetting(Boolean callPush, Boolean chatPush, Boolean newFansPush, Boolean onlinePush) {
        return api().updatePushSetting(callPush, chatPush, newFansPush, onlinePush);
    }
}
