/*
 * Stand-in for xUtils 2 HttpUtils (com.lidroid.xutils, not served by any registry): sends a request through
 * Apache HttpClient 4.0.1 on a background thread and answers the callback on the main thread. Each instance
 * owns one DefaultHttpClient that keeps its cookies; the URL is passed on unchanged (HttpClient 4.0.1 keeps
 * paths such as "//app/x;jsessionid=..."). Keeps no response cache.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    /** Three worker threads, as in xUtils; daemon threads so they never keep the process alive. */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    private final DefaultHttpClient httpClient;

    public HttpUtils() {
        this(15 * 1000);
    }

    /** connTimeout in ms for connecting and reading; 0 waits without limit. */
    public HttpUtils(int connTimeout) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connTimeout);
        HttpConnectionParams.setSoTimeout(params, connTimeout);
        SchemeRegistry schemes = new SchemeRegistry();
        schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /** Uses the given store for this instance's requests; null keeps the instance's own store. */
    public HttpUtils configCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            httpClient.setCookieStore(cookieStore);
        }
        return this;
    }

    /** xUtils caches GET replies for this long; this stand-in has no cache, so every request goes out. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /** GET appends form parameters to the query string; POST sends them as a form, or multipart with files. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpException error;
                String msg;
                try {
                    HttpEntity entity = params == null ? null : params.getEntity();
                    HttpUriRequest request;
                    if (method == HttpRequest.HttpMethod.POST) {
                        HttpPost post = new HttpPost(url);
                        post.setEntity(entity);
                        request = post;
                    } else if (entity != null && !(entity instanceof MultipartEntity)) {
                        request = new HttpGet(url + (url.contains("?") ? "&" : "?") + EntityUtils.toString(entity));
                    } else {
                        request = new HttpGet(url);
                    }
                    HttpResponse response = httpClient.execute(request);
                    int status = response.getStatusLine().getStatusCode();
                    String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (status < 300) {
                        @SuppressWarnings("unchecked")
                        final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(info);
                            }
                        });
                        return;
                    }
                    msg = response.getStatusLine().getReasonPhrase();
                    error = new HttpException(status, msg);
                } catch (Exception e) {
                    msg = e.getMessage();
                    error = new HttpException(e);
                }
                final HttpException failure = error;
                final String failureMsg = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(failure, failureMsg);
                    }
                });
            }
        });
    }
}
