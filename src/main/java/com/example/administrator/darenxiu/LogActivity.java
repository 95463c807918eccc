/*
 * Login screen with two ways into the app: a name-and-password form posted to the server, or QQ
 * authorization followed by a second post that sends the QQ profile. On a response code of "1"
 * both ways set UrlTool.ISCon and open MainActivity. Both then put the HTTP client's cookie store
 * into MyCookieStore and write sessionid, loginname and userid to the "test" preferences. The QQ
 * way is a chain of callbacks: onClick starts the Tencent login, its listener stores openid and
 * calls updateUserInfo, and that listener fills nickname, photoPath and gender before calling
 * postQQ, which reads those fields.
 */
package com.example.administrator.darenxiu;

import Tool.MyCookieStore;
import Tool.UrlTool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LogActivity extends Activity implements View.OnClickListener {
    private TextView log_button;
    private TextView log_Retrieve_password;
    private TextView log_weixin;
    private TextView log_qq;
    private TextView log_register;
    private EditText log_impor_taccounts;
    private EditText log_impor_password;
    /**
     * Static and public, and replaced on every onCreate. updateUserInfo checks its session and
     * takes its token, while mTencent runs the login itself.
     */
    public static QQAuth mQQAuth;
    private Tencent mTencent;
    /**
     * Both createInstance calls in onCreate use this id, so QQAuth and Tencent are set up for the
     * same app.
     */
    private final String APP_ID = "YOUR_QQ_APP_ID";
    private UserInfo mInfo;
    /**
     * openid, nickname, photoPath and gender are written by the QQ callbacks and read by postQQ.
     * If a later lookup fails, a field keeps whatever an earlier attempt stored.
     */
    private String openid;
    private String nickname;
    private String photoPath;
    private String gender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        initView();
        mQQAuth = QQAuth.createInstance(APP_ID, getApplicationContext());
        mTencent = Tencent.createInstance(APP_ID,this.getApplicationContext());
        // Runs after initView, because registering listeners needs the views it looks up.
        setOnclick();

    }

    /**
     * 初始化view
     */
    private void initView() {
        log_impor_taccounts=(EditText)findViewById(R.id.log_impor_taccounts);
        log_impor_password=(EditText)findViewById(R.id.log_impor_password);
        log_Retrieve_password=(TextView) findViewById(R.id.log_Retrieve_password);
        log_register=(TextView) findViewById(R.id.log_register);
        log_button=(TextView)findViewById(R.id.log_button);
        log_qq=(TextView)findViewById(R.id.log_qq);
    }

    /**
     * 给按钮设置点击的事件
     */
    public void setOnclick() {
        log_Retrieve_password.setOnClickListener(this);
        log_register.setOnClickListener(this);
        log_button.setOnClickListener(this);
        log_qq.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.log_Retrieve_password:
                Intent retrieveintent = new Intent(LogActivity.this, MessageCodeActivity.class);
                startActivity(retrieveintent);
                break;
            case R.id.log_register:
                Intent registerIntent = new Intent(LogActivity.this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.log_button:
                login("http://app-server.example//app/login/memberLogin");
                break;
            case R.id.log_qq:
                // The "all" scope is passed through to the SDK. The anonymous doComplete below
                // only runs because BaseUiListener.onComplete casts the response and forwards it.
                mTencent.login(this, "all", new BaseUiListener() {
                    @Override
                    protected void doComplete(JSONObject values) {
                        openid = values.optString("openid");
                        // openid has to be stored before the chain goes on, because postQQ later
                        // sends it as usid.
                        updateUserInfo();
                    }
                });
                break;

        }
    }

    /**
     * 登录的网络请求
     */
    public void login(String url) {
        String username = log_impor_taccounts.getText().toString();
        String password = log_impor_password.getText().toString();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("password", password);
        // The login name goes into the query string, encoded by Uri.encode (for example "a b"
        // becomes "a%20b"). The password goes only in the POST body.
        httpUtils.send(HttpRequest.HttpMethod.POST, url + "?loginName=" + Uri.encode(username), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("登录", responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    String sessionid = object.optString("sessionid");
                    String loginname = object.optString("loginname");
                    String userid = object.optString("userid");
                    String vipFlag = object.optString("vipFlag");
                    // optString returns "" when a key is absent, so a reply with no code takes the
                    // else branch and shows msg.
                    if (code.equals("1")) {
                        UrlTool.ISCon=true;
                        Toast.makeText(LogActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LogActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Only the exact value "2" clears VIP. Any other value, including a
                        // missing key read as "", sets VIP to true.
                        if(vipFlag.equals("2")){
                            UrlTool.VIP = false;

                        }else{
                            UrlTool.VIP = true;
                        }
                    } else {
                        Toast.makeText(LogActivity.this, msg, Toast.LENGTH_SHORT).show();
                        return; // 登录失败时保留已保存的会话
                    }
                    //获取cookie ， 保存会话状态

                    DefaultHttpClient dh = (DefaultHttpClient) httpUtils.getHttpClient();
                    // The store goes into a static field, so code outside this activity can reach
                    // this session's cookies through MyCookieStore.
                    MyCookieStore.cookieStore = dh.getCookieStore();
                    CookieStore cs = dh.getCookieStore();
                    List<Cookie> cookies = cs.getCookies();
                    String jsessionId = null;
                    // Finds the first cookie named JSESSIONID. Its value only feeds the log line
                    // below, which records whether one was found.
                    for (int i = 0; i < cookies.size(); i++) {
                        if ("JSESSIONID".equals(cookies.get(i).getName())) {
                            jsessionId = cookies.get(i).getValue();
                            break;
                        }
                    }
                    Log.e("cookie", "---------------cookie" + (jsessionId != null));
                    SharedPreferences mySharedPreferences = getSharedPreferences("test",
                            LogActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putString("sessionid", sessionid);
                    editor.putString("loginname", loginname);
                    editor.putString("userid", userid);
                    // commit writes synchronously and returns only after the three values are
                    // stored under "test".
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LogActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure is only logged, and the user sees no message.
                Log.e("SSS", "登录失败" + s);
            }
        });
    }

    /**
     * 获取qq的个人信息
     * */
    private void updateUserInfo(){
        // If mQQAuth is null or its session is not valid, nothing happens: no profile is fetched
        // and postQQ is never sent.
        if (mQQAuth != null && mQQAuth.isSessionValid()) {
            IUiListener listener = new BaseUiListener(){
                @Override
                public void onError(UiError e) {
                    super.onError(e);
                }
                @Override
                public void onComplete(final Object response) {
                    super.onComplete(response);
                    JSONObject json = (JSONObject) response;
                    Message msg = new Message();
                    // Each key has its own try block, so one missing key leaves only that field
                    // unchanged while the others are still read.
                    try {
                        nickname = json.getString("nickname");
                        Log.i("shadow",nickname+"************用户名");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg.getData().putString("nickname", nickname);
                    try {
                        // The figureurl_qq_2 entry of the profile is what gets sent as photoPath.
                        photoPath = json.getString("figureurl_qq_2");
                        Log.i("shadow",photoPath+"-------------用户头像");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        gender = json.getString("gender");
                        Log.i("shadow",gender+"-------------性别");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The post is sent only after all three lookups, so it carries the values they
                    // just stored.
                    postQQ("http://app-server.example//app/login/impowerLogin");
                }
            };
            mInfo = new UserInfo(this, mQQAuth.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * Listener shared by both QQ calls. onComplete logs the response, casts it to JSONObject and
     * passes it to doComplete, which is empty unless overridden. onError shows the SDK's code,
     * message and detail, and onCancel does nothing. The updateUserInfo subclass calls
     * super.onComplete first, so this logging still runs for the profile reply.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Log.i("shadow","openID"+response.toString());
            doComplete((JSONObject)response);
        }
        protected void doComplete(JSONObject values) {
        }
        @Override
        public void onError(UiError e) {
            Toast.makeText(LogActivity.this, "onError:"+"code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:"+e.errorDetail, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, but the event still goes on to super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //qq授权登录
    public void postQQ(String url){

         // Every QQ authorization post sends the fixed method value "3".
         String method="3";
        String xingbie = null;
        // Gender maps "男" to "1" and "女" to "2". Any other value leaves xingbie null, and that
        // null is what gets added as the gender parameter.
        if(gender.equals("男")){
             xingbie="1";
        }else if(gender.equals("女")){
             xingbie="2";
        }
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName",nickname);
        params.addBodyParameter("gender",xingbie);
        params.addBodyParameter("usid",openid);
        params.addBodyParameter("photoPath",photoPath);
        params.addBodyParameter("method",method);
        Log.i("shadow","userName"+nickname);
        Log.i("shadow","gender"+xingbie);
        Log.i("shadow","usid"+openid);
        Log.i("shadow","photoPath"+photoPath);
        Log.i("shadow","method"+method);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("shadow","QQ成功"+responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    String sessionid = object.optString("sessionid");
                    String loginname = object.optString("userName");
                    String userid = object.optString("userId");
                    // There is no else branch here. A code other than "1" shows no message and
                    // keeps the user on this screen.
                    if (code.equals("1")) {
                        UrlTool.ISCon=true;
                        Intent intent = new Intent(LogActivity.this, MainActivity.class);
                        startActivity(intent);
                        Toast.makeText(LogActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                    //获取cookie ， 保存会话状态

                    DefaultHttpClient dh = (DefaultHttpClient) utils.getHttpClient();
                    // Unlike login, nothing returns early on a failed code. So for any parsed
                    // reply, the cookie store is published and the preferences are overwritten
                    // with whatever the fields held, "" when absent.
                    MyCookieStore.cookieStore = dh.getCookieStore();
                    CookieStore cs = dh.getCookieStore();
                    List<Cookie> cookies = cs.getCookies();
                    String jsessionId = null;
                    for (int i = 0; i < cookies.size(); i++) {
                        if ("JSESSIONID".equals(cookies.get(i).getName())) {
                            jsessionId = cookies.get(i).getValue();
                            break;
                        }
                    }
                    Log.e("cookie", "---------------cookie" + (jsessionId != null));
                    SharedPreferences mySharedPreferences = LogActivity.this.getSharedPreferences("test",
                            LogActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.putString("sessionid", sessionid);
                    editor.putString("loginname", loginname);
                    editor.putString("userid",userid);
                    editor.commit();
                }catch (JSONException e){
                    // A body that cannot be parsed is only printed, and no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("shadow","失败"+s);
            }
        });



    }
}
