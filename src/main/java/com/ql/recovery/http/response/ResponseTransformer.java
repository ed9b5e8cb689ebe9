package com.ql.recovery.http.response;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ql.recovery.config.Config;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer {
    public static final int CODE_SUCCESS = 200;

    /**
     * Emits the envelope's data. A failure code is posted to Config.mHandler as message 65537
     * (code 20100 there means the login is no longer valid) and ends in an ApiException; a
     * success without data ends in an ApiException only.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != CODE_SUCCESS) {
                Handler handler = Config.INSTANCE.getMHandler();
                if (handler != null) {
                    Message msg = handler.obtainMessage(65537);
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", response.getCode());
                    bundle.putString("message", response.getMessage());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                return Observable.error(new ApiException(response.getCode(), response.getMessage()));
            }
            if (response.getData() == null) {
                return Observable.error(new ApiException(response.getCode(), "empty data"));
            }
            return Observable.just(response.getData());
        });
    }
}
