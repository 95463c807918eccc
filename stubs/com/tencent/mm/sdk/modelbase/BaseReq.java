/* Stand-in for the WeChat SDK's BaseReq (not served by any registry): what every request to WeChat has in common. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
