/*
 * Abstract base for activities whose layout resource ID comes from the subclass and is set in
 * onCreate. Subclasses must also supply initView, setListener and initData.
 */
package com.example.administrator.darenxiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract  class BaseActivity extends AppCompatActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutID runs inside super's onCreate flow, so it must return a valid layout before
        // any subclass view lookup.
        setContentView(getLayoutID());
    }
    protected abstract int getLayoutID();
    protected abstract void initView();
    protected abstract void setListener();
    protected abstract void initData();
}
