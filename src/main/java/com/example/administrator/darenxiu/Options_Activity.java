package com.example.administrator.darenxiu;

import Tool.UrlTool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
        ButterKnife.inject(this);
    }

    @OnClick({R.id.options_brck, R.id.options_huancun, R.id.options_yijianfankui, R.id.options_xieyi, R.id.options_guanyu, R.id.tuichu_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.options_brck:
                finish();
                break;
            case R.id.options_huancun:
                break;
            case R.id.options_yijianfankui:
                break;
            case R.id.options_xieyi:
                break;
            case R.id.options_guanyu:
                break;
            case R.id.tuichu_log:
                /**
                 * 点击退出登录
                 */
                UrlTool.ISCon=false;
                Intent intent=new Intent(this,LogActivity.class);
                startActivity(intent);
                break;
        }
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
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
