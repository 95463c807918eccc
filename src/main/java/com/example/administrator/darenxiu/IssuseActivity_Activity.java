/*
 * Collects the form for publishing an activity (name, remark, category, address, date, headcount
 * and fee), checks it, and passes the values to IssuseActivity_ImgText_Activity as Intent extras.
 * onCreate inflates the layout, injects the views and attaches a DataUrl date picker to the date
 * field. onClick dispatches by view id: back finishes, the category row opens a dialog that sets
 * typ and the label, and submit checks the required fields in order before building the Intent.
 * typ and dialog are shared between taps, and dismiss only works after the category dialog has
 * been created.
 */
package com.example.administrator.darenxiu;

import Tool.DataUrl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class IssuseActivity_Activity extends Activity {

    @InjectView(R.id.issuseyue_brck)
    ImageView issuseyueBrck;
    @InjectView(R.id.issuseyue_activity_name)
    EditText issuseyueActivityName;
    @InjectView(R.id.issuseyue_activity_remark)
    EditText issuseyueActivityRemark;
    @InjectView(R.id.issuseshow_sort_textView)
    TextView issuseshowSortTextView;
    @InjectView(R.id.issuseyue_activity_sork)
    RelativeLayout issuseyueActivitySork;
    @InjectView(R.id.issuseyue_activity_dizhi)
    EditText issuseyueActivityDizhi;
    @InjectView(R.id.issuseyue_activity_riqi)
    RelativeLayout issuseyueActivityRiqi;
    @InjectView(R.id.issuseyue_activity_population)
    EditText issuseyueActivityPopulation;
    @InjectView(R.id.issuseyue_activity_rmb)
    EditText issuseyueActivityRmb;
    @InjectView(R.id.issuseshow_activity_list)
    TextView issuseshowActivityList;
    /**
     * A new dialog is created on each tap of the category row. This field is null until the first
     * such tap, and dismiss() closes the most recently created one.
     */
    Dialog dialog;
    /**
     * This field is found with findViewById and not injected. The DataUrl picker fills its text,
     * and submit reads the text back.
     */
    private EditText startDateTime;
    /**
     * This value is handed to every picker dialog as its starting date and time. Nothing in this
     * class changes it.
     */
    private String initEndDateTime = "2016-4-29 14:44";
    /**
     * Category code. "0" means none chosen, and the dialog choices set "1", "2" or "3". It is sent
     * under the key "leibie".
     */
    private String typ="0";
    /**
     * Set only at submit: "0" when the fee field is empty, otherwise the field's text.
     */
    private String feiyong=null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issuseactivity_activity);
        // This must follow setContentView so that the ids resolve against the inflated layout.
        ButterKnife.inject(this);
        /**日期选择**/
        startDateTime = (EditText) findViewById(R.id.inputDate);
        // Each tap builds a new picker with the fixed initial string, and the picker writes the
        // chosen value into startDateTime.
        startDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUrl dateTimePicKDlg = new DataUrl(IssuseActivity_Activity.this,
                        initEndDateTime);
                dateTimePicKDlg.dateTimePicKDialog(startDateTime);
            }
        });
    }

    @OnClick({R.id.issuseyue_brck, R.id.issuseyue_activity_sork, R.id.issuseshow_activity_list})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.issuseyue_brck:
                finish();
                break;
            case R.id.issuseyue_activity_sork:
                // Each tap replaces the previous dialog reference. The layout is inflated with no
                // parent, so no parent layout params apply.
                dialog = new Dialog(this, R.style.dialog);
                View sortView = LayoutInflater.from(this).inflate(R.layout.activity_sort_dilog, null);
                dialog.setContentView(sortView);
                TextView meishi= (TextView) sortView.findViewById(R.id.dolog_meishi);
                TextView lvyou= (TextView) sortView.findViewById(R.id.dolog_lvyou);
                TextView yundong= (TextView) sortView.findViewById(R.id.dolog_yundong);
                // Each choice updates both the visible label and the typ code, then closes the
                // dialog through dismiss(), which reads the dialog field.
                meishi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issuseshowSortTextView.setText("美食");
                        typ="2";
                        dismiss();
                    }
                });
                lvyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issuseshowSortTextView.setText("美景");
                        typ="3";
                        dismiss();
                    }
                });
                yundong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issuseshowSortTextView.setText("达人");
                        typ="1";
                        dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.issuseshow_activity_list:
                // The checks run in a fixed order, and break leaves the switch at the first
                // failure, so each tap shows at most one message. Remark and fee are not checked.
                // The checks use exact equality with "", so a field holding only spaces passes.
                if(issuseyueActivityName.getText().toString().equals("")) {
                    Toast.makeText(this,"填写你的活动名称",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Blocks submit until a choice in the category dialog has replaced the initial
                // "0".
                if (typ=="0"){
                    Toast.makeText(this,"填写你的达人类别",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (issuseyueActivityDizhi.getText().toString().equals("")){
                    Toast.makeText(this,"填写你的活动地址",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (startDateTime.getText().toString().equals("")){
                    Toast.makeText(this,"填写你的活动时间",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (issuseyueActivityPopulation.getText().toString().equals("")){
                    Toast.makeText(this,"填写你的活动人数",Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent=new Intent(this,IssuseActivity_ImgText_Activity.class);
                String name=issuseyueActivityName.getText().toString();
                String beizhu=issuseyueActivityRemark.getText().toString();
                String dizhi=issuseyueActivityDizhi.getText().toString();
                String riqi=startDateTime.getText().toString();
                String renshu=issuseyueActivityPopulation.getText().toString();
                // A blank fee field sends "0" and a field holding "50" sends "50", so the extra is
                // never null.
                if (issuseyueActivityRmb.getText().toString().equals("")){
                    feiyong="0";
                    Log.i("feiyong",feiyong);
                }else {
                    feiyong=issuseyueActivityRmb.getText().toString();
                }
                // Every value goes out as a String extra. Headcount and fee are not parsed here.
                intent.putExtra("name",name);
                intent.putExtra("beizhu",beizhu);
                intent.putExtra("leibie",typ);
                intent.putExtra("dizhi",dizhi);
                intent.putExtra("riqi",riqi);
                intent.putExtra("renshu",renshu);
                intent.putExtra("feiyong",feiyong);
                // This activity is not finished here, so it stays beneath the next screen.
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes when the back key is pressed down, and the event is still passed
        // to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only from the category dialog's buttons, after onClick has assigned the dialog field.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
