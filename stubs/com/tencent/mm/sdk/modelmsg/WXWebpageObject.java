/* Stand-in for the WeChat SDK's WXWebpageObject (not served by any registry): a web page to share. */
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;
import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    /** The page URL travels as the Intent's EXTRA_TEXT. */
    @Override
    public void serialize(Bundle bundle) {
        bundle.putString(Intent.EXTRA_TEXT, webpageUrl);
    }
}
