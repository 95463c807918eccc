/*
 * Reads the order id from the intent and lets the user pick a payment way in a RadioGroup. The pay
 * button opens a progress dialog and hands the order to PayHelper.payOrder, whose done() closes
 * that dialog when the payment ends. The back button only finishes the screen.
 */
package com.example.administrator.darenxiu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import pay.PayHelper;

import util.DialogUtil;

/**
 * 继续支付: pays the unpaid order whose id comes in the "orderId" extra, the way the user picks
 * (支付宝 or 微信支付).
 */
public class Payment_Activity extends Activity implements View.OnClickListener {
    private String orderId;
    private RadioGroup payWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        orderId = getIntent().getStringExtra("orderId");
        payWay = (RadioGroup) findViewById(R.id.payment_activity_way);
        findViewById(R.id.payment_activity_brak).setOnClickListener(this);
        findViewById(R.id.payment_activity_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_activity_brak:
                finish();
                break;
            case R.id.payment_activity_pay:
                // View.NO_ID (-1) means no button in the group is checked; then a toast is shown
                // and no request is sent.
                int checked = payWay.getCheckedRadioButtonId();
                if (checked == View.NO_ID) {
                    Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                    break;
                }
                DialogUtil.getInstance(this).showProgressDialog("支付验证中...");
                // The params are null because payOrder never reads them; only pay() does. Any
                // checked button other than the WeChat one maps to ALIPAY.
                new PayHelper(this, null, checked == R.id.payment_activity_wx ? PayHelper.PayType.WX_PAY
                        : PayHelper.PayType.ALIPAY).payOrder(orderId);
                break;
        }
    }
}
