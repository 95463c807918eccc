/*
 * Not part of the WeChat SDK: a plain payment stand-in playing the WeChat app that receives a PayReq
 * (in the real SDK sent with IWXAPI.sendReq and answered in PayResp.errCode). It never takes money and
 * always answers unpaid: -2 (the user cancelled) for a request with a prepay id, -1 (error) without one.
 */
package com.tencent.mm.sdk.modelpay;

public class WXPayStandIn {
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    /** Returns the errCode the WeChat app would answer with. */
    public static int sendReq(PayReq req) {
        return req.prepayId == null || req.prepayId.length() == 0 ? ERR_COMM : ERR_USER_CANCEL;
    }
}
