/*
 * Stand-in for the Alipay payment SDK's PayTask (billing is not rebuilt here). No payment is ever
 * made: every order ends as cancelled by the user, in the result string format that the callers'
 * PayResult reads (resultStatus, memo and result, each in braces).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The status Alipay gives when the user leaves the payment without paying. */
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the cancelled result; the order is left unpaid.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={Payment cancelled: Alipay is not available in this build};result={}";
    }
}
