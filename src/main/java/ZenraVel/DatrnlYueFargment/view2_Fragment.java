/*
 * Shows the fixed layout R.layout.view2 with no listeners, data or view setup, and reports false
 * from iscache.
 */
package ZenraVel.DatrnlYueFargment;

import Tool.BaseFragment;

import android.view.View;

import com.example.administrator.darenxiu.R;

public class view2_Fragment extends BaseFragment {
    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.view2;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean iscache() {
        return false;
    }

}
