// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: not the real library. Alipay is a
// billing service that is not rebuilt here: every payment ends as "not paid" (the user left the
// payment, resultStatus 6001), unless a test's own call has set the answer with answerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payments answer ("9000" paid); null restores
     * "not paid".
     */
    public static void answerForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testResultStatus;
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "9000".equals(status) ? "" : "支付失败");
        }
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
