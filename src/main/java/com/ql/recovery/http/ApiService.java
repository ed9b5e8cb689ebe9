package com.ql.recovery.http;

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
import com.ql.recovery.http.response.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's paths, relative to ApiConfig.BASE_URL.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("auth/guest")
    Observable<BaseResponse<Token>> getAuthFromGuest(@Field("device_id") String deviceId, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("auth/phone")
    Observable<BaseResponse<Token>> getAuthFromPhone(@Field("password") String password, @Field("phone") String phone, @Field("phone_code") String phoneCode);

    @FormUrlEncoded
    @POST("auth/wechat")
    Observable<BaseResponse<Token>> getAuthFromWechat(@Field("code") String code, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("auth/google")
    Observable<BaseResponse<Token>> getAuthFromGoogle(@Field("token") String token, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("auth/facebook")
    Observable<BaseResponse<Token>> getAuthFromFacebook(@Field("token") String token, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResponse<Boolean>> sendSMS(@Field("phone_code") String phoneCode, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<BaseResponse<Boolean>> resetPassword(@Field("phone_code") String phoneCode, @Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @GET("user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @GET("user/account-status")
    Observable<BaseResponse<AccountStatus>> getAccountStatus();

    @GET("config/base-price")
    Observable<BaseResponse<BasePrice>> getBasePrice();

    @GET("products")
    Observable<BaseResponse<List<Server>>> getProductList(@Query("platform") int platform, @Query("type") int type);

    @FormUrlEncoded
    @POST("orders")
    Observable<BaseResponse<OrderParam>> createOrder(@Field("product_id") int productId);

    @FormUrlEncoded
    @POST("pay/alipay/sign")
    Observable<BaseResponse<String>> aliPaySign(@Field("order_no") String orderSn);

    @GET("pay/status")
    Observable<BaseResponse<Boolean>> getPayStatus(@Query("order_no") String orderSn);

    @POST("pay/alipay/unsign")
    Observable<BaseResponse<Boolean>> aliPayUnregister();

    @FormUrlEncoded
    @POST("pay/google/validate")
    Observable<BaseResponse<Boolean>> googleValidate(@Field("order_id") int orderId, @Field("token") String token);

    @GET("app/version")
    Observable<BaseResponse<Version>> getVersion(@Query("platform") int platform, @Query("version") String version);

    @GET("messages")
    Observable<BaseResponse<BaseParam<Notification>>> getMessages(@Query("page") int page, @Query("size") int size);

    @GET("messages/unread-count")
    Observable<BaseResponse<Integer>> getUnreadMessagesCount();

    @GET("customer-service")
    Observable<BaseResponse<List<CustomerService>>> getCustomerServiceList();

    @POST("feedback")
    Observable<BaseResponse<Boolean>> feedback(@Body Feedback feedback);

    @GET("oss/token")
    Observable<BaseResponse<OssParam>> getOssToken();

    @GET("push/setting")
    Observable<BaseResponse<Push>> getPushSetting();

    @FormUrlEncoded
    @POST("push/setting")
    Observable<BaseResponse<Boolean>> updatePushSetting(@Field("float_push") Boolean floatPush, @Field("launch_push") Boolean launchPush, @Field("update_push") Boolean updatePush, @Field("notice_push") Boolean noticePush);
}
