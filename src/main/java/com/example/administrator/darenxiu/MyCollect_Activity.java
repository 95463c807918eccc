/*
 * Favorites screen with two swipeable tabs, the show list first and the date list second, each a
 * fragment paged by a ViewPager and labelled by a TabLayout. It reads the sessionid that
 * LogActivity saved in the "test" preferences. Both the back image and the back key close the
 * screen.
 */
package com.example.administrator.darenxiu;

import ZenroRo.MyCollect_DatrnlYue_fargment;

import ZenraVel.DatrnlYueFargment.MyCollect_DatrnlShow_fargment;

import adpater.ViewPagerAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */

public class MyCollect_Activity extends FragmentActivity implements View.OnClickListener{
    private ImageView mycollect_brck;
    private TabLayout mycollect__tablayout;
    private ViewPager mycollect_viewPager;
    private List<Fragment> list_fragment;                   //定义要装fragment的列表
    private List<String> list_title;
    private FragmentPagerAdapter mAdpater;
    private MyCollect_DatrnlYue_fargment yueFragmen;//创建约得儿fragment
    private MyCollect_DatrnlShow_fargment showFragmen;//创建秀得儿fragment对象
    private String sessionid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("test", Context
                    .MODE_PRIVATE);
        // Falls back to null when no login has stored a sessionid yet.
        sessionid= sharedPreferences.getString("sessionid",null);
        setContentView(R.layout.mycollect_activity);
        initView();
        setonClick();
    }

    /**
     * 设置点击得方法
     */
    public void setonClick(){
        mycollect_brck.setOnClickListener(this);
    }

    /**
     * 初始化界面
     */
    public void initView(){
        mycollect_brck=(ImageView)findViewById(R.id.mycollect_brck);
        mycollect__tablayout=(TabLayout)findViewById(R.id.mycollect__tablayout);
        mycollect_viewPager=(ViewPager)findViewById(R.id.mycollect_viewPager);
        showFragmen =  new MyCollect_DatrnlShow_fargment();
        yueFragmen = new MyCollect_DatrnlYue_fargment();
        list_fragment = new ArrayList<>();
        // The adapter receives both lists, so the fragment order here must match the title order
        // below: index 0 is the show fragment under 达人秀, index 1 is the date fragment under 达人约.
        list_fragment.add(showFragmen);
        list_fragment.add(yueFragmen);

        list_title = new ArrayList<>();
        list_title.add("达人秀");
        list_title.add("达人约");

        mycollect__tablayout.setTabMode(TabLayout.MODE_FIXED);                                         //设置Tablayout模式（fixed模式：数目小时候，不会自动隐藏，并且宽度会自动填满）
        mycollect__tablayout.addTab(mycollect__tablayout.newTab().setText(list_title.get(0)));
        mycollect__tablayout.addTab(mycollect__tablayout.newTab().setText(list_title.get(1)));
        mAdpater = new ViewPagerAdapter(getSupportFragmentManager(),list_fragment,list_title);        //给viewpager创建适配器
        mycollect_viewPager.setAdapter(mAdpater);       //给viewpager设置适配器
        // A limit of 2 covers the neighbours of the current page. With only two pages, neither
        // fragment is torn down when the user swipes between them.
        mycollect_viewPager.setOffscreenPageLimit(2);
        // Called after setAdapter, so the TabLayout builds its tabs from the adapter's pages and
        // keeps them linked: tapping a tab changes the page, and swiping moves the indicator.
        mycollect__tablayout.setupWithViewPager(mycollect_viewPager);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()){

          case R.id.mycollect_brck:
              finish();
              break;
      }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key event is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
