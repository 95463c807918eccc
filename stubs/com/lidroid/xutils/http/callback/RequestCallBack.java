/* Stand-in for xUtils 2 RequestCallBack (not served by any registry): answered on the main thread. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** A reply with status 300 or more (error carries the status), or a failed connection. */
    public abstract void onFailure(HttpException error, String msg);
}
