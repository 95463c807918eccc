/*
 * Runs a two-step sign-up screen. Tapping the code button sends the phone number in a GET request
 * to the SMS endpoint through xUtils. Tapping next POSTs the phone, the SMS code and the password
 * to the register endpoint through Volley. The two requests share the sessionid field: the SMS
 * reply fills it, and the register URL reuses it as a jsessionid path parameter and as a query
 * value. So the SMS step has to return before registering. An SMS reply with code "1" starts the
 * 60-second TimeCount, and a register reply with code "1" opens LogActivity.
 */
package com.example.administrator.darenxiu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class RegisterActivity extends Activity implements View.OnClickListener {
    private ImageView register_brck;
    private TextView register_next;
    private EditText register_mobile;
    private EditText register_captcha;
    private TextView register_verification_code;
    /**
     * Session id from the latest SMS-code reply. It is null until a reply arrives, and optString
     * makes it empty when the reply lacks the key.
     */
    private String sessionid;
    private EditText match_password;
    private TextView register_verification;
    /**
     * Countdown shared by requestSmsCode, which starts it, and onDestroy, which cancels it.
     */
    private TimeCount  time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        setOnclick();
    }

    private void initView() {
        // 60000 ms in total at a 1000 ms interval gives about one onTick per second for a minute,
        // then onFinish.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        register_brck = (ImageView) findViewById(R.id.register_brck);
        register_mobile = (EditText) findViewById(R.id.register_mobile);
        register_captcha = (EditText) findViewById(R.id.register_captcha);
        register_verification_code = (TextView) findViewById(R.id.register_verification_code);
        register_next = (TextView) findViewById(R.id.register_next);
        match_password = (EditText) findViewById(R.id.match_password);
        register_verification = (TextView) findViewById(R.id.register_verification);
    }

    public void setOnclick() {
        register_brck.setOnClickListener(this);
        register_verification_code.setOnClickListener(this);
        register_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_brck:
                finish();
                break;
            case R.id.register_verification_code:
                // Only the character count is checked, so any 11-character text reaches
                // requestSmsCode; shorter or longer input only shows a toast.
                if (register_mobile.length() == 11) {
                    requestSmsCode();
                } else {
                    Toast.makeText(this, "电话号码必须为11位", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_next:
                register();
                break;
        }
    }

    public void requestSmsCode() {
        // The number is read at tap time and passed through Uri.encode, so characters such as '+'
        // or spaces are escaped in the query.
        String cellPhone = register_mobile.getText().toString();
        Log.e("注册","电话"+cellPhone);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET,
                "http://app.example//app/register/getSmsPassword?cellPhone="+Uri.encode(cellPhone),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("注册", "获取短信验证码成功" + responseInfo.result);
                        try {
                            JSONObject jsonObj = new JSONObject(responseInfo.result);
                            String msg = jsonObj.optString("msg");
                            // Overwritten on every parsed reply, even one whose code is not "1",
                            // so the next register call uses the newest value.
                            sessionid = jsonObj.optString("sessionid");
                            // The countdown starts only on code "1", while the server's msg is
                            // toasted in every parsed case.
                            if (jsonObj.optString("code").equals("1")) {
                                time.start();
                            }
                            Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            // A reply that is not JSON is only printed: no toast appears and the
                            // timer does not start.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure is only logged, so the user sees no feedback and can
                        // tap again.
                        Log.e("ss", "获取短信验证码失败" + s);
                    }
                }
        );
    }

    /**
     * Reads the three fields as they are at tap time and sends them without local checks. Any
     * result arrives later on the listeners.
     */
    public void register() {
        String cellPhone = register_mobile.getText().toString();
        String smsCheckCode = register_captcha.getText().toString();
        String password = match_password.getText().toString();
        // A new queue is built for each call, and both listeners stop it, so its threads end after
        // this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The phone and SMS code travel in the URL, the password in the POST body. sessionid is
        // concatenated unencoded, and a null value becomes the text "null".
        StringRequest request = new StringRequest(Request.Method.POST, "http://app.example//app/register;jsessionid="+sessionid+ "?cellPhone="+Uri.encode(cellPhone)+"&smsCheckCode="+Uri.encode(smsCheckCode)+"&sessionid="+sessionid, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                requestQueue.stop();
                //返回数据处理
                Log.e("注册", "code"+s);
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    String code  = jsonObj.optString("code");
                    Log.e("注册", "code"+code);
                    String msg = jsonObj.optString("msg");
                    // Only code "1" opens LogActivity; any other code just toasts msg, and this
                    // screen stays open in both cases.
                    if (code.equals("1")) {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RegisterActivity.this, LogActivity.class);
                        startActivity(intent);
                    }else{
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //失败处理
                requestQueue.stop();
                // Errors include timeouts after the retry policy below, and they are only logged.
                Log.e("注册", "获取短信验证码失败" + volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, giving a single password=...
                // pair.
                return Collections.singletonMap("password", password);
            }
        };
        // The timeout is raised to 50000 ms per attempt, keeping Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //添加到请求队列
        requestQueue.add(request);
    }

    /**
     * Inner class so its callbacks can reach the activity's views directly. It swaps the code
     * button for a countdown label while running.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the code button with new text and makes it clickable again, so the user can
            // request another code.
            register_verification.setVisibility(View.GONE);
            register_verification_code.setVisibility(View.VISIBLE);
            register_verification_code.setText("重新获取");
            register_verification_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            register_verification.setVisibility(View.VISIBLE);
            register_verification_code.setVisibility(View.GONE);
            // Integer division drops the remainder: 45500 ms left shows 45.
            register_verification.setText("已发送(" + millisUntilFinished / 1000 + ") ");
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling first stops later ticks from updating views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes on back and still passes the key to super, so other keys behave normally.
            this.finish();  //按返回键退出
        }
        return super.onKeyDown(keyCode, event);
    }
}
