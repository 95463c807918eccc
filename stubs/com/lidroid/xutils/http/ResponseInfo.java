/* Stand-in for xUtils 2 ResponseInfo (com.lidroid.xutils.http, not served by any registry): the reply body. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The reply body as a UTF-8 string. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
