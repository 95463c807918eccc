/*
 * Stand-in for the QQ SDK's QQAuth (not served by any registry): the sign-in session of an app id. One
 * session per app id in the process, so Tencent.login and every QQAuth of that app id see the same account.
 */
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QQAuth {

    private static final Map<String, QQAuth> SESSIONS = new HashMap<String, QQAuth>();

    private final QQToken qqToken = new QQToken();

    public static synchronized QQAuth createInstance(String appId, Context context) {
        QQAuth auth = SESSIONS.get(appId);
        if (auth == null) {
            auth = new QQAuth();
            SESSIONS.put(appId, auth);
        }
        return auth;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
