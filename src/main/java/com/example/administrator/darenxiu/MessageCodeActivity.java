/*
 * Password-recovery screen that verifies a phone number by SMS code before opening
 * ResetPasswordActivity. The steps must run in order: requestSmsCode asks the server to send a
 * code and keeps the returned sessionid in a field. getCheckSmsCode then sends that sessionid,
 * both as a jsessionid path parameter and as a query parameter, together with the phone number and
 * the typed code. A TimeCount started by the first step swaps the request button for a countdown
 * label and restores it when time runs out; onDestroy cancels it.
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

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信得界面
 */
public class MessageCodeActivity extends Activity implements View.OnClickListener {
    private ImageView retrievepassword_back;
    private EditText retrievepassword_mobile;
    private EditText retrievepassword_captcha;
    private TextView retrievepassword_verification_code;
    private TextView retrievepassword_next;
    /**
     * Set only by a successful requestSmsCode, and null until then. getCheckSmsCode depends on it
     * to tie the check to the server session that sent the code.
     */
    private String sessionid;
    private TimeCount time;
    private TextView retrievepassword_verification;
    /**
     * Set by getCheckSmsCode and passed to ResetPasswordActivity. requestSmsCode reads the number
     * into its own local of the same name instead.
     */
    private String cellPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrievepassword_activity);
        initView();
        setOnclick();
    }

    private void initView() {
        // A 60000 ms total with 1000 ms ticks gives a countdown of roughly 60 one-second steps.
        time = new TimeCount(60000, 1000);
        retrievepassword_back = (ImageView) findViewById(R.id.retrievepassword_back);
        retrievepassword_mobile = (EditText) findViewById(R.id.retrievepassword_mobile);
        retrievepassword_captcha = (EditText) findViewById(R.id.retrievepassword_captcha);
        retrievepassword_verification_code = (TextView) findViewById(R.id.retrievepassword_verification_code);
        retrievepassword_next = (TextView) findViewById(R.id.retrievepassword_next);
        retrievepassword_verification = (TextView) findViewById(R.id.retrievepassword_verification);
    }

    /**
     * 设置点击的方法
     */
    public void setOnclick() {
        retrievepassword_back.setOnClickListener(this);
        retrievepassword_verification_code.setOnClickListener(this);
        retrievepassword_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrievepassword_back:
                // finish() takes the screen away, and returning here has the same effect as the
                // break used by the other cases.
                finish();
                return;
            case R.id.retrievepassword_verification_code:
                requestSmsCode();
                break;
            case R.id.retrievepassword_next:
                getCheckSmsCode();
        }
    }

    /**
     * 向电话发送短信获取验证码
     */
    public void requestSmsCode() {
        String cellPhone = retrievepassword_mobile.getText().toString();
        // Only input of exactly 11 characters is sent, so a 10-digit number gets the toast. The
        // characters themselves are not checked for digits.
        if (!cellPhone.equals("") && cellPhone.length() == 11) {
            Log.e("注册", "电话" + cellPhone);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.GET, "http://app-server.example//app/register/getSmsCode?cellPhone=" + Uri.encode(cellPhone),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.e("找回密码", "获取短信验证码成功" + responseInfo.result);
                            try {
                                // The timer starts before the body is parsed, so the countdown
                                // runs even for a reply that fails to parse. An HTTP failure never
                                // starts it.
                                time.start();
                                JSONObject object = new JSONObject(responseInfo.result);
                                String msg = object.optString("msg");
                                // optString gives "" for a missing key, so after any parsed reply
                                // sessionid is empty rather than null.
                                sessionid = object.optString("sessionid");
                                Log.i("验证短信", "找回密码获取的sessionid" + (sessionid != null && !sessionid.isEmpty()));
                                Toast.makeText(MessageCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            Log.e("ss", "获取短信验证码失败" + s);
                        }
                    });
        } else {
            Toast.makeText(this, "输入正确电话号码...", Toast.LENGTH_SHORT).show();
        }
    }

    public void getCheckSmsCode() {
        cellPhone = retrievepassword_mobile.getText().toString();
        String smsCheckCode = retrievepassword_captcha.getText().toString();
        Log.i("验证短信", "验证码" + smsCheckCode);
        Log.i("验证短信", "电话号码" + cellPhone);
        Log.i("验证短信", "sessionid" + (sessionid != null));
        Log.i("验证短信", "urlhttp://app-server.example//app/register/checkSmsCode?cellPhone=" + cellPhone + "&smsCheckCode=" + smsCheckCode);
        HttpUtils utils = new HttpUtils();
        // The same sessionid appears twice in the URL: once as the ;jsessionid path parameter and
        // once as a query parameter. Every value is run through Uri.encode first.
        utils.send(HttpRequest.HttpMethod.GET, "http://app-server.example//app/register/checkSmsCode;jsessionid=" + Uri.encode(sessionid) + "?cellPhone=" + Uri.encode(cellPhone) + "&smsCheckCode=" + Uri.encode(smsCheckCode) + "&sessionid=" + Uri.encode(sessionid), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("验证短信", "成功" + responseInfo.result);

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    // Code "1" opens ResetPasswordActivity and passes the verified number as
                    // "cellPhone". Any other code shows the server's msg and stays on this screen.
                    if (code.equals("1")) {
                        Intent intent = new Intent(MessageCodeActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("cellPhone",cellPhone);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MessageCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("验证短信", "失败" + s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //倒计时
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            retrievepassword_verification.setVisibility(View.VISIBLE);
            retrievepassword_verification_code.setVisibility(View.GONE);
            // The seconds come from integer division. For example, 45300 ms left gives 45300 /
            // 1000 = 45, shown as "已发送(45) ".
            retrievepassword_verification.setText("已发送(" + millisUntilFinished / 1000 + ") ");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Reverses onTick: the countdown label is hidden and the request button comes back
            // with the text 重新获取 so a new code can be asked for.
            retrievepassword_verification.setVisibility(View.GONE);
            retrievepassword_verification_code.setVisibility(View.VISIBLE);
            retrievepassword_verification_code.setText("重新获取");
            retrievepassword_verification_code.setClickable(true);
        }
    }
}
