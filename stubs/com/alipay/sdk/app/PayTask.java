/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): a plain payment stand-in that
 * never takes money and always answers unpaid - "6001" (the user left the payment) for an order
 * string, "4000" (payment failed) for an empty one - in the SDK's "resultStatus={..};memo={..};result={..}" form.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Like the SDK, meant to be called off the main thread; returns at once here. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
