/*
 * Stand-in for the WeChat SDK's PayReq (not served by any registry): the payment request the server
 * signs (weixin/wxpay), handed to WXPayStandIn.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
