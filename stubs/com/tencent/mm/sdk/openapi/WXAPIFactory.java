/*
 * Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry; WeChat itself is not rebuilt).
 * sendReq hands the message on as an Intent: ACTION_SEND, type text/plain, package com.tencent.mm, extras
 * EXTRA_SUBJECT = title, EXTRA_TEXT = web page URL, "description", "scene" (int), "transaction",
 * "thumbData" (byte[]); started from the context given here (FLAG_ACTIVITY_NEW_TASK unless an Activity).
 * WeChat's payment is not rebuilt: a PayReq is taken when it has a prepay id and is never paid, so the
 * order stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq request) {
                if (request instanceof PayReq) {
                    String prepayId = ((PayReq) request).prepayId;
                    return prepayId != null && prepayId.length() > 0;
                }
                SendMessageToWX.Req req = (SendMessageToWX.Req) request;
                WXMediaMessage message = req.message;
                Bundle media = new Bundle();
                message.mediaObject.serialize(media);
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm")
                        .putExtras(media)
                        .putExtra(Intent.EXTRA_SUBJECT, message.title)
                        .putExtra("description", message.description)
                        .putExtra("thumbData", message.thumbData)
                        .putExtra("scene", req.scene)
                        .putExtra("transaction", req.transaction);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
