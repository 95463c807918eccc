/* Stand-in for the QQ SDK's IUiListener (not served by any registry): answers of sign-in, profile and share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
