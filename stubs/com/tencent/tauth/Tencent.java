/*
 * Stand-in for the QQ SDK's Tencent (not served by any registry; the QQ sign-in service is not rebuilt).
 * login signs in at once with the account given in system properties qq.openid, qq.access_token and
 * qq.expires_in (plain defaults otherwise) and stores it in the app id's QQAuth session. shareToQQ hands
 * the share Bundle on as an ACTION_SEND Intent for package com.tencent.mobileqq. Answers come on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private final QQAuth qqAuth;

    private Tencent(QQAuth qqAuth) {
        this.qqAuth = qqAuth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    /** Answers onComplete with {ret, msg, openid, access_token, expires_in}. */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = System.getProperty("qq.openid", "qq-openid");
        String accessToken = System.getProperty("qq.access_token", "qq-access-token");
        String expiresIn = System.getProperty("qq.expires_in", "7776000");
        qqAuth.getQQToken().setOpenId(openId);
        qqAuth.getQQToken().setAccessToken(accessToken, expiresIn);
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("ret", 0);
        values.put("msg", "");
        values.put("openid", openId);
        values.put("access_token", accessToken);
        values.put("expires_in", expiresIn);
        complete(listener, new JSONObject(values));
        return 0;
    }

    /**
     * Starts Intent.ACTION_SEND (type text/plain, package com.tencent.mobileqq) carrying the Bundle's extras,
     * plus EXTRA_SUBJECT = title and EXTRA_TEXT = target URL; answers onComplete with {ret: 0}.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
                .putExtras(params)
                .putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShare.SHARE_TO_QQ_TITLE))
                .putExtra(Intent.EXTRA_TEXT, params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        try {
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "QQ is not installed", e.getMessage()));
                }
            });
            return;
        }
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("ret", 0);
        complete(listener, new JSONObject(values));
    }

    /** Sign-in and share answer at once, so no result is ever pending here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static void complete(final IUiListener listener, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
