/*
 * Shows R.layout.view3, where tapping sp_textView opens MainActivity, finishes the activity
 * returned by SplashScreenActivity.getInstance() and then calls
 * SplashScreenActivity.setInstanceEmpty.
 */
package ZenraVel.DatrnlYueFargment;

import Tool.BaseFragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.darenxiu.MainActivity;
import com.example.administrator.darenxiu.R;
import com.example.administrator.darenxiu.SplashScreenActivity;

public class view3_Fragment extends BaseFragment {
   private TextView sp_textView;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.view3;
    }

    @Override
    protected void initView(View contentView) {
        sp_textView = (TextView) contentView.findViewById(R.id.sp_textView);
        sp_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is a field from BaseFragment.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // getInstance is read and finished before setInstanceEmpty is called. Swapping
                // these two lines would call finish on whatever getInstance returns after
                // setInstanceEmpty.
                SplashScreenActivity.getInstance().finish();
                SplashScreenActivity.setInstanceEmpty();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean iscache() {
        return true;
    }
}
