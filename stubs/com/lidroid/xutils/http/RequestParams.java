/*
 * Stand-in for xUtils 2 RequestParams (com.lidroid.xutils.http, not served by any registry): body
 * parameters and file parts; the entity is a UTF-8 form, or multipart (httpmime 4.0.1) when files are added.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a UTF-8 form entity from the body parameters, or a multipart entity once any file is
 * added. With no parameters it still returns an empty form, where xUtils returns null.
 */
public class RequestParams {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public HttpEntity getEntity() throws UnsupportedEncodingException {
        if (fileParams.isEmpty()) {
            UrlEncodedFormEntity form = new UrlEncodedFormEntity(bodyParams, "UTF-8");
            form.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
            return form;
        }
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF8);
        for (NameValuePair param : bodyParams) {
            entity.addPart(param.getName(), new StringBody(param.getValue(), UTF8));
        }
        for (Map.Entry<String, File> file : fileParams.entrySet()) {
            entity.addPart(file.getKey(), new FileBody(file.getValue()));
        }
        return entity;
    }
}
