/*
 * Runs the settings screen. Its rows go back, clear the image caches, send feedback, show the
 * agreement and about texts, and log out. ButterKnife.inject in onCreate fills the annotated
 * fields and wires every listed id to onClick, which picks an action by view id. Feedback is typed
 * into a dialog and posted by postFeedback, which shows the server's msg as a toast.
 */
package com.example.administrator.darenxiu;

import Tool.UrlTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置的界面
 */
public class Options_Activity extends Activity {
    //返回按钮
    @InjectView(R.id.options_brck)
    ImageView optionsBrck;
    //清除的缓存
    @InjectView(R.id.options_huancun)
    RelativeLayout optionsHuancun;
    //意见反馈
    @InjectView(R.id.options_yijianfankui)
    RelativeLayout optionsYijianfankui;
    //用户协议
    @InjectView(R.id.options_xieyi)
    RelativeLayout optionsXieyi;
    //关于
    @InjectView(R.id.options_guanyu)
    RelativeLayout optionsGuanyu;
    @InjectView(R.id.tuichu_log)
    TextView tuichu_log;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_activity);
        // Must follow setContentView, since the injector looks the six ids up in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    /**
     * Every id here must also have a case in the switch below, or a tap on that view does nothing.
     */
    @OnClick({R.id.options_brck, R.id.options_huancun, R.id.options_yijianfankui, R.id.options_xieyi, R.id.options_guanyu, R.id.tuichu_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.options_brck:
                finish();
                break;
            case R.id.options_huancun:
                // Both image libraries are cleared: memory and disk for ImageLoader, and all
                // caches for Fresco's pipeline.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                Fresco.getImagePipeline().clearCaches();
                Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.options_yijianfankui:
                // The EditText is final so the positive-button listener can read it when 提交 is
                // tapped.
                final EditText content = new EditText(this);
                content.setHint("请输入您的意见或建议");
                new AlertDialog.Builder(this).setTitle("意见反馈").setView(content).setNegativeButton("取消", null)
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                postFeedback(content.getText().toString().trim());
                            }
                        }).show();
                break;
            case R.id.options_xieyi:
                new AlertDialog.Builder(this).setTitle("用户协议").setMessage("欢迎使用达人秀。您在达人秀发布的才艺展示和达人约活动须真实、合法，"
                        + "不得侵犯他人权益；报名参加活动请填写真实信息，并按活动说明支付费用。违反本协议的内容将被删除。").setPositiveButton("确定", null).show();
                break;
            case R.id.options_guanyu:
                new AlertDialog.Builder(this).setTitle("关于").setMessage("达人秀：秀出你的才艺、美食和风景，发起或参加达人约活动，"
                        + "和达人一起玩。").setPositiveButton("确定", null).show();
                break;
            case R.id.tuichu_log:
                /**
                 * 点击退出登录
                 */
                UrlTool.ISCon=false;
                // UrlTool.ISCon is set to false before the login screen opens; this activity is
                // not finished, so it stays in the back stack beneath LogActivity.
                Intent intent=new Intent(this,LogActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 提交意见反馈，显示服务器的回复
     */
    private void postFeedback(String content) {
        // The caller has already trimmed the text, so input made only of spaces is refused here
        // and no request is sent.
        if (content.equals("")) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("content", content);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlTool.URL_ADD_FEEDBACK, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // optString gives "" if the reply has no msg key, which shows an empty toast;
                    // a body that is not JSON shows 提交失败 instead.
                    Toast.makeText(Options_Activity.this, new JSONObject(responseInfo.result).optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    Toast.makeText(Options_Activity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(Options_Activity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置返回键 结束这个界面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // The screen is finished, and the event is still passed on to the default back
            // handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
