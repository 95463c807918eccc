/*
 * Home screen that starts one of three screens, one for each tapped entry. All three entries share
 * this activity as their click listener, and onClick dispatches on the view id. It keeps no state
 * and does not finish itself, so Back from any of the three screens returns here.
 */
package com.example.administrator.darenxiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 主页: three entries, 达人秀 (shows), 达人约 (calls) and 消息 (messages).
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_show).setOnClickListener(this);
        findViewById(R.id.main_yue).setOnClickListener(this);
        findViewById(R.id.main_information).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id outside the three cases matches no branch, and nothing happens.
        switch (view.getId()) {
            case R.id.main_show:
                startActivity(new Intent(this, TalentShowActivity.class));
                break;
            case R.id.main_yue:
                startActivity(new Intent(this, TalentYueActivity.class));
                break;
            case R.id.main_information:
                startActivity(new Intent(this, Information_Activity.class));
                break;
        }
    }
}
