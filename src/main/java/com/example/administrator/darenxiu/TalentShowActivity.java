/*
 * Shows four fragment pages, HotTalentFragment, CatedaTentFragmrnt, MotionTalentFragment and
 * TravelTalentFragment, in a ViewPager under a fixed TabLayout. Two header icons open popup
 * windows anchored to themselves, and a third header icon finishes the screen. initControls has to
 * run before setOnclik, because the listeners are attached to the views it looks up. The page list
 * and the title list are built in matching order and handed together to ViewPagerAdapter, so page
 * i takes the title at i.
 */
package com.example.administrator.darenxiu;

import ZenraVel.DatrnlYueFargment.CatedaTentFragmrnt;
import ZenraVel.DatrnlYueFargment.HotTalentFragment;
import ZenraVel.DatrnlYueFargment.MotionTalentFragment;
import ZenraVel.DatrnlYueFargment.TravelTalentFragment;

import Tool.IssuePopWindow;
import Tool.TowPopwindow;

import adpater.ViewPagerAdapter;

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

public class TalentShowActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Header icon that opens a TowPopwindow anchored to itself.
     */
    private ImageView talent_one;
    /**
     * Header icon that opens an IssuePopWindow anchored to itself.
     */
    private ImageView talent_two;
    /**
     * Back icon; tapping it finishes the activity.
     */
    private ImageView talent_shou_fanhui;
    private TabLayout tabLayout;// 定义Tab标签
    private ViewPager viewPager;// 定义ViewPager对象
    private FragmentPagerAdapter mAdpater;// ViewPager的适配器
    private List<String> list_title;// 页卡标题集合
    private HotTalentFragment mHottalentFragmen;// 页卡视图
    private CatedaTentFragmrnt mCatedaTentFragmrnt;
    private MotionTalentFragment mMotionTalentFragment;
    private TravelTalentFragment mTravelTalentFragment;
    /**
     * Page order follows insertion order in initControls, matching list_title index by index.
     */
    private List<Fragment> list_fragment;// 页卡视图集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talentshow_activity);
        initControls();
        setOnclik();
    }

    private void initControls() {
        talent_one = (ImageView) findViewById(R.id.talent_one);
        talent_two = (ImageView) findViewById(R.id.talent_two);
        talent_shou_fanhui = (ImageView) findViewById(R.id.talent_shou_fanhui);

        tabLayout = (TabLayout) findViewById(R.id.talent_show_tablayout);
        viewPager = (ViewPager) findViewById(R.id.talen_viewPager);
        mHottalentFragmen= new HotTalentFragment();
        mCatedaTentFragmrnt = new CatedaTentFragmrnt();
        mMotionTalentFragment = new MotionTalentFragment();
        mTravelTalentFragment = new TravelTalentFragment();
        // The order added here must match list_title, since the adapter pairs them by index.
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(mHottalentFragmen);
        list_fragment.add(mCatedaTentFragmrnt);
        list_fragment.add(mMotionTalentFragment);
        list_fragment.add(mTravelTalentFragment);
        // 为Tab标签添加页卡
        list_title = new ArrayList<String>();
        // 直接添加页卡标题
        list_title.add("热门");
        list_title.add("美食");
        list_title.add("美景");
        list_title.add("达人");
        // 设置Tab标签的显示模式，MODE_FIXED为固定模式，标签不通过滑动扩展，而是将所有标签进行平均大小显示
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 将页面标题显示在Tab标签上
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(3)));
        // 初始化适配器
        mAdpater = new ViewPagerAdapter(getSupportFragmentManager(), list_fragment, list_title);
        // The adapter must be set before setupWithViewPager so the tabs can be built from its
        // pages.
        viewPager.setAdapter(mAdpater);
        // 将Tab标签显示在ViewPager上
        tabLayout.setupWithViewPager(viewPager);
        //设置ViewPager两侧保留的页面数为4
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Called after initControls; the fields would still be null if the order were swapped.
     */
    public void setOnclik() {
        talent_one.setOnClickListener(this);
        talent_two.setOnClickListener(this);
        talent_shou_fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.talent_shou_fanhui:
                finish();
                break;
            case R.id.talent_one:
                // A new popup is built on every tap and shown anchored to the tapped icon.
                TowPopwindow towPopwindow = new TowPopwindow(this);
                towPopwindow.showPopupWindow(talent_one);
                break;

            case R.id.talent_two:
                // Same pattern as the other icon, with IssuePopWindow anchored to talent_two.
                IssuePopWindow issuePopWindow = new IssuePopWindow(this);
                issuePopWindow.showPopupWindow(talent_two);
                break;
        }
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Back finishes the screen, and the event still reaches super.onKeyDown.
        this.finish();  //按返回键退出
        }
        return super.onKeyDown(keyCode, event);
    }



}
