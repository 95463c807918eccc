/*
 * Builds a three-page ViewPager of view1_Fragment, view2_Fragment and view3_Fragment with a
 * fixed-mode TabLayout bound to it. A static field keeps the running instance, so other code can
 * reach it through getInstance and clear it through setInstanceEmpty.
 */
package com.example.administrator.darenxiu;

import ZenraVel.DatrnlYueFargment.view1_Fragment;
import ZenraVel.DatrnlYueFargment.view2_Fragment;
import ZenraVel.DatrnlYueFargment.view3_Fragment;

import adpater.ViewPagerAdapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends FragmentActivity {
    private TabLayout tabLayout;// 定义Tab标签
    private ViewPager viewPager;// 定义ViewPager对象
    private FragmentPagerAdapter mAdpater;// ViewPager的适配器
    private List<String> list_title;// 页卡标题集合
    private view1_Fragment view1;// 页卡视图
    private view2_Fragment view2;
    private view3_Fragment view3;
    private List<Fragment> list_fragment;// 页卡视图集合


    /**
     * Set in each onCreate and cleared only by setInstanceEmpty; getInstance returns null before
     * the first onCreate or after clearing.
     */
    private static SplashScreenActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the layout is built, so getInstance already works during initControls.
        instance = this;
        setContentView(R.layout.splashscreenactivity);
        initControls();
    }
    public void initControls() {
        tabLayout = (TabLayout) findViewById(R.id.spleash_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.spleash_viewPager);
        view1= new view1_Fragment();
        view2 = new view2_Fragment();
        view3 = new view3_Fragment();
        // The insertion order here is the page order the adapter shows: view1 first, view3 last.
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(view1);
        list_fragment.add(view2);
        list_fragment.add(view3);
        // 为Tab标签添加页卡
        list_title = new ArrayList<String>();
        // 直接添加页卡标题
        list_title.add("1");
        list_title.add("1");
        list_title.add("1");
        // 设置Tab标签的显示模式，MODE_FIXED为固定模式，标签不通过滑动扩展，而是将所有标签进行平均大小显示
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 将页面标题显示在Tab标签上
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(2)));
        // 初始化适配器
        mAdpater = new ViewPagerAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(mAdpater);
        // 将Tab标签显示在ViewPager上
        tabLayout.setupWithViewPager(viewPager);
    }

    //提供activity实例
    public static SplashScreenActivity getInstance(){
        // Returns the static field as is, with no check that the activity is still alive.
        return instance;
    }

    //清空Activity引用
    public static void setInstanceEmpty(){
        // Only clears the static reference; the activity itself is not finished.
        instance = null;
    }

}
