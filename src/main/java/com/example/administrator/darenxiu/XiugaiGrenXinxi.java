/*
 * Edits either the user's name or the user's declaration, depending on the "code" extra in the
 * launching intent: "1" selects the name and "2" selects the declaration. onCreate reads the
 * session id from preferences and the mode from the intent, then init wires the confirm button to
 * the matching POST method. Both POSTs go to the same URL, each with one field plus sessionid. A
 * response with code "1" shows the server's message and closes the screen.
 */
package com.example.administrator.darenxiu;

import Tool.MyCookieStore;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class XiugaiGrenXinxi extends Activity {


    private EditText editText;
    private TextView xiugaiqueding;
    private ImageView xiugai_brak;
    /**
     * The launch mode taken from the intent: "1" edits the name and "2" edits the declaration.
     */
    private String code;
    private String sessionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
        sessionid = sp.getString("sessionid", null);
        // The extra must be present. init calls code.equals, which throws NullPointerException
        // when the extra is missing.
        code = getIntent().getStringExtra("code");
        // setContentView must come before init, because init looks views up with findViewById.
        setContentView(R.layout.xiugaigerenxin);
        init();
        Log.i("code", code);


    }

    public void init() {
        editText = (EditText) findViewById(R.id.xiugaigerenxinxi);
        xiugaiqueding = (TextView) findViewById(R.id.xiugaiqueding);
        xiugai_brak = (ImageView) findViewById(R.id.xiugai_brak);
        // For a mode other than "1" or "2", the confirm button gets no listener and tapping it
        // does nothing.
        if (code.equals("1")) {
            xiugaiqueding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postXiugaiName("http://server.example//app/register/modifyUserInfo");
                }
            });
        } else if (code.equals("2")) {
            xiugaiqueding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postXiugaiXuanyan("http://server.example//app/register/modifyUserInfo");
                }
            });
        }
        xiugai_brak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 修改名字
     */
    public void postXiugaiName(String URL) {
        // The text field is read when the button is tapped, and its content is sent even when it
        // is empty.
        String xiugai = editText.getText().toString();
        Log.i("修改名字", xiugai);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", xiugai);
        // The session id goes both in the body and through the shared static cookie store.
        params.addBodyParameter("sessionid", sessionid);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String msg = jsonObject.optString("msg");
                    String code1 = jsonObject.optString("code");
                    // The screen closes only when code is "1". Any other code, or a body that is
                    // not JSON, leaves it open with no message.
                    if (code1.equals("1")) {
                        Toast.makeText(XiugaiGrenXinxi.this, msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("修改名字", "失败" + msg);
            }
        });

    }

    /**
     * 修改宣言
     */
    public void postXiugaiXuanyan(String URL) {
        // Same flow as postXiugaiName, but the text is sent as "declaration" instead of
        // "userName".
        String xuanyan = editText.getText().toString();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("declaration", xuanyan);
        params.addBodyParameter("sessionid", sessionid);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String msg = jsonObject.optString("msg");
                    String code1 = jsonObject.optString("code");
                    if (code1.equals("1")) {
                        Toast.makeText(XiugaiGrenXinxi.this, msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("修改宣言", "失败" + msg);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity explicitly. The event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
