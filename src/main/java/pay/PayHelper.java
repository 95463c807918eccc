/*
 * Runs a payment as a chain of HTTP requests. send parses each reply and passes it to the next
 * Step only when the reply's code is "1". pay() posts the caller's params to create an order, then
 * follows payOrder's path with the orderId from the reply. payOrder fetches a WeChat or Alipay
 * payment request for that order and passes it to the matching SDK; queryStatus then fetches the
 * order's status. done() ends each path by closing the DialogUtil dialog and showing a toast.
 */
package pay;

import Tool.MyCookieStore;
import Tool.UrlTool;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import util.DialogUtil;

/**
 * Pays for an order. pay() first creates the order from the caller's params (order/add);
 * payOrder(orderId) pays an existing one: it asks the server for the chosen way's payment request
 * (weixin/wxpay or alipay/deposit), hands it to that way's payment SDK, then asks the server for the
 * order's status (order/queryStatus) and tells the user. Every request carries the session; the
 * progress dialog the caller opened through DialogUtil is closed at every end.
 */
public class PayHelper {

    public enum PayType {ALIPAY, WX_PAY}

    private Activity mActivity;
    private RequestParams mParams;
    private PayType mPayType;
    private String sessionid;

    public PayHelper(Activity activity, RequestParams params, PayType payType) {
        mActivity = activity;
        mParams = params;
        mPayType = payType;
        // The session is read once, at construction, so a login made later does not change the
        // session this helper sends.
        sessionid = activity.getSharedPreferences("test", Context.MODE_PRIVATE).getString("sessionid", null);
    }

    //提交订单，再支付
    public void pay() {
        // mParams must be non-null here. The session goes both into the body and into the URL's
        // ;jsessionid path parameter.
        mParams.addBodyParameter("sessionid", sessionid);
        send(HttpRequest.HttpMethod.POST, UrlTool.URL_ORDER + ";jsessionid=" + sessionid, mParams, new Step() {
            @Override
            public void next(JSONObject reply) {
                // optString gives "" when the reply has no orderId, and payOrder then runs with an
                // empty id.
                payOrder(reply.optString("orderId"));
            }
        });
    }

    //支付已有的订单
    public void payOrder(final String orderId) {
        // Both payment endpoints use this suffix, with ;jsessionid before the query string. For
        // example, order 42 with session abc gives ;jsessionid=abc?orderId=42&sessionid=abc.
        String query = ";jsessionid=" + sessionid + "?orderId=" + orderId + "&sessionid=" + sessionid;
        if (mPayType == PayType.WX_PAY) {
            send(HttpRequest.HttpMethod.GET, UrlTool.URL_WX_PAY + query, null, new Step() {
                @Override
                public void next(JSONObject reply) {
                    PayReq req = new PayReq();
                    // Each field is copied from the reply by its key; a missing key becomes "",
                    // and that empty value is what the SDK receives.
                    req.appId = reply.optString("appid");
                    req.partnerId = reply.optString("partnerid");
                    req.prepayId = reply.optString("prepayid");
                    req.packageValue = reply.optString("package");
                    req.nonceStr = reply.optString("noncestr");
                    req.timeStamp = reply.optString("timestamp");
                    req.sign = reply.optString("sign");
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, req.appId, true);
                    // The app is registered under the appid from the server's reply before
                    // sendReq; the logged boolean is the value sendReq returns.
                    iwxapi.registerApp(req.appId);
                    Log.i("支付", "微信支付 " + iwxapi.sendReq(req));
                    queryStatus(orderId);
                }
            });
        } else {
            send(HttpRequest.HttpMethod.GET, UrlTool.URL_DEPOSIT + query, null, new Step() {
                @Override
                public void next(JSONObject reply) {
                    final String orderInfo = reply.optString("orderInfo");
                    // 支付宝的支付不能在主线程调用
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until Alipay returns its result string, which is
                            // why it runs on a new thread rather than the UI thread.
                            final String result = new PayTask(mActivity).pay(orderInfo, true);
                            // This switches back to the UI thread because queryStatus ends in
                            // done(), which touches the dialog and shows a Toast.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("支付", "支付宝 " + result);
                                    queryStatus(orderId);
                                }
                            });
                        }
                    }).start();
                }
            });
        }
    }

    //查询订单的支付状态
    private void queryStatus(String orderId) {
        send(HttpRequest.HttpMethod.GET, UrlTool.URL_WX_PAY_RESULT + ";jsessionid=" + sessionid + "?orderId=" + orderId
                + "&sessionid=" + sessionid, null, new Step() {
            @Override
            public void next(JSONObject reply) {
                // Only the exact payStatus "已付款" counts as paid; any other value, including a
                // missing one, reports 未支付.
                done("已付款".equals(reply.optString("payStatus")) ? "支付成功" : "未支付");
            }
        });
    }

    /**
     * One continuation per request: send calls next with the parsed reply only when its code is
     * "1", so each step can assume success.
     */
    private interface Step {
        void next(JSONObject reply);
    }

    /**
     * A reply with code "1" goes on to step; any other reply ends the payment with the server's
     * message, a failed request with "支付失败".
     */
    private void send(HttpRequest.HttpMethod method, final String url, RequestParams params, final Step step) {
        HttpUtils utils = new HttpUtils();
        utils.configCookieStore(MyCookieStore.cookieStore);
        utils.send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("支付", url + " " + responseInfo.result);
                try {
                    JSONObject reply = new JSONObject(responseInfo.result);
                    // optString converts a numeric code, so a reply of {"code":1} matches "1" just
                    // as {"code":"1"} does.
                    if (reply.optString("code").equals("1")) {
                        step.next(reply);
                    } else {
                        // When the reply has no msg, optString's fallback shows 支付失败.
                        done(reply.optString("msg", "支付失败"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object also ends the payment here, with the same
                    // message as a failed request.
                    done("支付失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Log.e("支付", url + " 失败" + msg);
                done("支付失败");
            }
        });
    }

    private void done(String message) {
        DialogUtil.getInstance(mActivity).cancelDialog();
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}
