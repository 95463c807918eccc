/*
 * Stand-in for the QQ SDK's UserInfo (not served by any registry; the QQ profile service is not rebuilt):
 * the signed-in account's profile from system properties qq.nickname, qq.gender and qq.figureurl_qq_2
 * (plain defaults otherwise). Answers on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

    private final QQToken qqToken;

    public UserInfo(Context context, QQToken qqToken) {
        this.qqToken = qqToken;
    }

    /** onComplete with {ret, msg, nickname, gender, figureurl_qq_2}, or onError when nobody is signed in. */
    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!qqToken.isSessionValid()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "not signed in", null));
                }
            });
            return;
        }
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("ret", 0);
        values.put("msg", "");
        values.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
        values.put("gender", System.getProperty("qq.gender", "男"));
        values.put("figureurl_qq_2", System.getProperty("qq.figureurl_qq_2", ""));
        final JSONObject profile = new JSONObject(values);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(profile);
            }
        });
    }
}
