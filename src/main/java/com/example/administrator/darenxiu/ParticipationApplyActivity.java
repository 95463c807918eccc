/*
 * Collects a participant's details for a sign-up, lets the user set how many people join and pick
 * a payment method, then hands an order to PayHelper. onCreate reads the activity name, unit cost,
 * call id and joinable count from the launching Intent, binds the views with ButterKnife and
 * registers the click and gender listeners. The plus and minus controls keep codenumber and the
 * displayed head count in step and recompute the fee as cost times that count. postOrder builds
 * the request from the current on-screen values, but only after it finds a payment type, a gender
 * and filled phone and ID fields of the right length.
 */
package com.example.administrator.darenxiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;

import pay.PayHelper;

import util.DialogUtil;

/**
 * 活动报名
 */
public class ParticipationApplyActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.apply_brak)
    ImageView applyBrak;
    @InjectView(R.id.top_ly)
    RelativeLayout topLy;
    @InjectView(R.id.apply_com_TextView)
    TextView applyComTextView;
    @InjectView(R.id.apply_name_editText)
    EditText applyNameEditText;
    @InjectView(R.id.apply_phonenumber_editText)
    EditText applyPhonenumberEditText;
    @InjectView(R.id.apply_gender_man_button)
    RadioButton applyGenderManButton;
    @InjectView(R.id.apply_gender_woman_button)
    RadioButton applyGenderWomanButton;
    @InjectView(R.id.apply_gender_radio)
    RadioGroup applyGenderRadio;
    @InjectView(R.id.apply_identitycard_editText)
    EditText applyIdentitycardEditText;
    @InjectView(R.id.payment_jian)
    TextView payment_jian;
    @InjectView(R.id.payment_jia)
    TextView payment_jia;
    @InjectView(R.id.payment_feiyong)
    TextView payment_feiyong;
    @InjectView(R.id.payment_renshu)
    TextView payment_renshu;
    /**
     * "0" means no gender has been chosen and blocks postOrder. The radio listeners set "1" for
     * man and "2" for woman, and that code is sent as the gender parameter.
     */
    private String gender = "0";
    private String name;
    private String cost;
    private String id;
    private String callId;
    private int indx = 1;
    /**
     * Head count as a number, starting at 1. The plus and minus handlers update it together with
     * the text of payment_renshu, so the fee multiplication uses the same count the user sees.
     */
    private int codenumber = 1;
    /**
     * Kept as the raw Intent string and compared as text with the displayed head count to stop the
     * plus control.
     */
    private String canJoinedNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participationapplyactivity);
        // Must follow setContentView so the injector can find the views. setOnclick below relies
        // on these fields already being filled.
        ButterKnife.inject(this);
        //注册黄油刀

        Intent intent=getIntent();
        name = intent.getStringExtra("name");
        cost = intent.getStringExtra("cost");
        callId = intent.getStringExtra("id");
        canJoinedNum = intent.getStringExtra("canJoinedNum");

        Log.i("baoming","传过来的name"+name);
        Log.i("baoming", "传过来的id"+cost);
        Log.i("baoming", "传过来的callId"+callId);
        Log.i("baoming", "传过来的id"+canJoinedNum);
        //将活动名展示到页面上
        applyComTextView.setText(name);
        // The fee starts as the unformatted cost string and is replaced by a computed double once
        // the count changes.
        payment_feiyong.setText(cost);
        setOnclick();
    }

    /**
     * 按钮的点击事件
     */
    public void setOnclick(){
        applyBrak.setOnClickListener(this);
        applyGenderRadio.setOnClickListener(this);
        payment_jia.setOnClickListener(this);
        payment_jian.setOnClickListener(this);

        applyGenderManButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only when this button becomes checked. The uncheck event caused by
                // switching to the other button leaves gender to that button's listener.
                if (applyGenderManButton.isChecked()){
                    gender="1";
                    Log.i("点击",gender);

                }
            }
        });
        applyGenderWomanButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyGenderWomanButton.isChecked()){
                    gender="2";
                    Log.i("点击",gender);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
//            返回
            case R.id.apply_brak:
                finish();
                break;
//            人数减
            case R.id.payment_jian:
                // The lower bound is checked on the displayed text, so the count cannot go below
                // 1.
                if(payment_renshu.getText().toString().equals("1")){
                    Toast.makeText(this,"不能少于1人",Toast.LENGTH_SHORT).show();
                }else{
                    // The post-decrement yields the old value and adding -1 gives the new one.
                    // With codenumber 3, the text becomes "2" and codenumber becomes 2, so both
                    // stay equal.
                    payment_renshu.setText(""+(codenumber--+-1));
                    // cost must parse as a number, or Double.valueOf throws. For example, cost
                    // "50" with a count of 2 shows "100.0".
                    payment_feiyong.setText(""+Double.valueOf(cost)*codenumber);
                }
                break;
//            人数加
            case R.id.payment_jia:
                // Text equality with canJoinedNum stops the count at the joinable number.
                if(payment_renshu.getText().toString().equals(canJoinedNum)){
                    Toast.makeText(this,"不能超过报名人数",Toast.LENGTH_SHORT).show();
                }else{
                    // Parsed as (codenumber++)+1. With codenumber 2, the text becomes "3" and
                    // codenumber becomes 3.
                    payment_renshu.setText(""+(codenumber+++1));
                    payment_feiyong.setText(""+Double.valueOf(cost)*codenumber);
                }
                break;
        }

    }

    private PayHelper.PayType mPayType;

    @OnCheckedChanged(R.id.payment_alipay)
    public void onAlipayChecked(CompoundButton button, boolean checked) {
        // Only a checked event sets the type, so unchecking leaves mPayType as it was. The
        // right-hand drawable is swapped to show the state.
        if (checked) mPayType = PayHelper.PayType.ALIPAY;
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(checked ? R.drawable.radio_checked : R.drawable.radio_normal), null);
    }

    @OnCheckedChanged(R.id.payment_wx)
    public void onWxpayChecked(CompoundButton button, boolean checked) {
        if (checked) mPayType = PayHelper.PayType.WX_PAY;
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(checked ? R.drawable.radio_checked : R.drawable.radio_normal), null);
    }

    @OnClick(R.id.payfor)
    public void postOrder(View view) {
        // mPayType stays null until one of the options is checked, so the order is refused before
        // any field is read.
        if (mPayType == null) {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
            return;
        }

        // "0" here is the no-choice gender value from the field's default.
        if (applyNameEditText.getText().toString().equals("")||applyPhonenumberEditText.getText().toString().equals("")||applyIdentitycardEditText.getText().toString().equals("")||
                gender.equals("0")){
            Toast.makeText(this, "请填写信息", Toast.LENGTH_SHORT).show();
        }else {
            // The phone must be exactly 11 characters and the ID exactly 18. The check is on
            // length alone.
            if(applyPhonenumberEditText.getText().toString().length()==11&&applyIdentitycardEditText.getText().toString().length()==18){
                String mName = applyNameEditText.getText().toString();
                String cellPhone = applyPhonenumberEditText.getText().toString();
                String idCardNo = applyIdentitycardEditText.getText().toString();

                DialogUtil.getInstance(ParticipationApplyActivity.this).showProgressDialog("支付验证中...");

                RequestParams params = new RequestParams();
                params.addBodyParameter("callId", callId);
                params.addBodyParameter("name", mName);
                params.addBodyParameter("peopleNum", payment_renshu.getText().toString());
                // The people count and total are read from the displayed text, so they reflect the
                // last plus or minus step.
                params.addBodyParameter("totalMoney", payment_feiyong.getText().toString());
                params.addBodyParameter("cellPhone", cellPhone);
                params.addBodyParameter("gender", gender);
                params.addBodyParameter("idCardNo", idCardNo);
                // PayHelper receives the activity, the parameters and the chosen type and runs the
                // payment. The progress dialog above is shown before it starts.
                new PayHelper(ParticipationApplyActivity.this, params, mPayType).pay();
            }else {
                Toast.makeText(this, "请填写正确信息", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity and still passes the key on to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
