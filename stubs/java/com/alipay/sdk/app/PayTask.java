/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served 15.8.x aar is not used here).
 * The payment service is not rebuilt: payV2 contacts nothing, takes no money and answers "not paid"
 * (resultStatus 6001, memo 支付未完成, empty result). Only a test can make the next payV2 answer a
 * different resultStatus, through setResultStatusForTest; nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status of an unfinished payment (the user cancelled; nothing was paid). */
    private static final String NOT_PAID = "6001";

    private static String nextResultStatusForTest;

    /**
     * The activity is ignored here; Alipay's PayTask uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Tests only: the next payV2 call (from any thread) answers this resultStatus, with an empty memo,
     * instead of 6001. Later calls answer 6001 again.
     */
    public static synchronized void setResultStatusForTest(String status) {
        nextResultStatusForTest = status;
    }

    private static synchronized String takeResultStatusForTest() {
        String status = nextResultStatusForTest;
        nextResultStatusForTest = null;
        return status;
    }

    /** Answers the payment result as Alipay's map: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String testStatus = takeResultStatusForTest();
        if (testStatus == null) {
            result.put("resultStatus", NOT_PAID);
            result.put("memo", "支付未完成");
        } else {
            result.put("resultStatus", testStatus);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
