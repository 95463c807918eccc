/*
 * Resets a password for the phone number passed in the intent extra "cellPhone". getResetPassword
 * checks the two typed passwords and POSTs the new one to the reset endpoint through xUtils, with
 * the phone in the query and the password as a body parameter. onCreate has to store the extra
 * before any click, because the request reads the cellPhone field. A reply with code "1" opens
 * LogActivity. Every other outcome only shows a toast and leaves this screen open.
 */
package com.example.administrator.darenxiu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

public class ResetPasswordActivity extends Activity implements View.OnClickListener {
    private ImageView restpassword_brck;
    private EditText restpassword_newpassword;
    private EditText restpassword_confirmpassword;
    private TextView restpassword_confirm;
    /**
     * Set once in onCreate from the launching intent; null when the extra is absent.
     */
    private String cellPhone;
    /**
     * Holds the last password that passed both checks; it is reused as the body parameter.
     */
    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取电话号码
        Intent intent = getIntent();
        // Must run before setOnclick wires the confirm button, since getResetPassword depends on
        // this value.
        cellPhone = intent.getStringExtra("cellPhone");
        Log.i("找回密码","传过来的电话号码"+cellPhone);
        setContentView(R.layout.restpassword);
        initView();
        setOnclick();
    }

    private void initView() {
        restpassword_brck = (ImageView) findViewById(R.id.restpassword_brck);
        restpassword_newpassword = (EditText) findViewById(R.id.restpassword_newpassword);
        restpassword_confirmpassword = (EditText) findViewById(R.id.restpassword_confirmpassword);
        restpassword_confirm = (TextView) findViewById(R.id.restpassword_confirm);
    }

    public void setOnclick() {
        restpassword_brck.setOnClickListener(this);
        restpassword_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.restpassword_brck:
                finish();
                break;
            case R.id.restpassword_confirm:
                getResetPassword();
                break;
        }

    }

    public void getResetPassword() {
        String newPassword = restpassword_newpassword.getText().toString();
        String confirmPassword = restpassword_confirmpassword.getText().toString();
        Log.i("找回密码","密码1长度"+newPassword.length());
        Log.i("找回密码","密码2长度"+confirmPassword.length());
        //要求：密码至少6位且两次密码相同
        if (restpassword_newpassword.getText().toString().length() >= 6 && restpassword_confirmpassword.getText().toString().length() >= 6) {
            // Equality decides between sending and the mismatch toast: "abc123" and "abc124" pass
            // the length test but fail here.
            if (restpassword_newpassword.getText().toString().equals(restpassword_confirmpassword.getText().toString()) && restpassword_newpassword.getText().toString().length() >=6) {
                password = newPassword;

                HttpUtils http = new HttpUtils();
                RequestParams params = new RequestParams();
                // The password goes in the POST body, while the phone number is URL-encoded into
                // the query string.
                params.addBodyParameter("password", password);
                http.send(HttpRequest.HttpMethod.POST,
                        "http://app.example//app/register/resetPassword?cellPhone="+Uri.encode(cellPhone), params,
                        new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.i("找回密码","成功"+responseInfo.result);
                                try {
                                    JSONObject jsonObj = new JSONObject(responseInfo.result);
                                    String code  = jsonObj.optString("code");
                                    String msg = jsonObj.optString("msg");
                                    // Only code "1" navigates. The server's msg is toasted either
                                    // way, so the user sees why a reset was refused.
                                    if (code.equals("1")) {
                                        Intent intent = new Intent(ResetPasswordActivity.this, LogActivity.class);
                                        startActivity(intent);
                                        Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // Unlike registration, a non-JSON reply also shows the generic
                                    // failure toast.
                                    e.printStackTrace();
                                    Toast.makeText(ResetPasswordActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                // Network failures toast the same generic text as a parse error.
                                Log.i("找回密码","失败"+s);
                                Toast.makeText(ResetPasswordActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                );

            } else {
                Toast.makeText(this, "两次输入密码不匹配", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "请输入包含6位和6位以上的密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; the key event is still forwarded to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();  //按返回键退出
        }
        return super.onKeyDown(keyCode, event);
    }

}
