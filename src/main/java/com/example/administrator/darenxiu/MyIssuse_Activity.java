/*
 * Shows a profile header above a two-page pager, with a 我的秀 page and a 我的约 page. onCreate reads
 * the session id from the "test" preferences and inflates the layout. initView then binds the
 * header views and connects the pager to the TabLayout, and loadUserInfo sends a GET carrying the
 * session id. Its callback fills in the name, the signature, the avatar and the background. Both
 * the back arrow and the hardware back key close the screen.
 */
package com.example.administrator.darenxiu;

import ZenroRo.Myshow_fragmen;

import ZenraVel.DatrnlYueFargment.MyYue_Fragment;

import Tool.NoScrollViewPager;
import Tool.RoundImageView;

import adpater.ViewPagerAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布的约
 */

public class MyIssuse_Activity extends FragmentActivity implements View.OnClickListener {

    //用户头像
    private RoundImageView showandryue_touxiang;
    //返回按钮
    private ImageView showandryue_talenyuethree_fanhuiannie;
    //秀的约的界面
    private NoScrollViewPager showandyur_talenyuethree_viewPager;
    //tablayout
    private TabLayout  showandryue_talenyuethree__tablayout;
    //个性签名
    private TextView showandryue_shouandyue_com;
    //用户名字
    private  TextView showandryue_name;
    //头像背景
    private ImageView showandryue_talenyuethree_beijing;
    //声明viewPager适配器
    private FragmentPagerAdapter mAdpater;
    /**
     * Pages, in tab order; index i here must match index i in list_title, because the adapter
     * receives both lists.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private  Myshow_fragmen  showFargment;
    private   MyYue_Fragment yueFargment;
    /**
     * Read once in onCreate and spliced into both the path and the query of the profile URL; null
     * if nothing is saved under "sessionid".
     */
    private  String sessionid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载sessionid
        SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
        // Must run before loadUserInfo, which builds its URL from this field.
        sessionid = sp.getString("sessionid", null);
        setContentView(R.layout.myxiuandyue);
        // Runs before loadUserInfo so the header fields are bound by the time the network callback
        // writes into them.
        initView();
        loadUserInfo();
        setOnclick();
    }

    public void initView() {
        //头像背景
        showandryue_talenyuethree_beijing= (ImageView) findViewById(R.id.showandryue_talenyuethree_beijing);
        //用户头像
        showandryue_touxiang = (RoundImageView) findViewById(R.id.showandryue_touxiang);
        //返回那一个界面
        showandryue_talenyuethree_fanhuiannie = (ImageView) findViewById(R.id.showandryue_talenyuethree_fanhuiannie);
        //viewPager
        showandyur_talenyuethree_viewPager = (NoScrollViewPager) findViewById(R.id.showandyur_talenyuethree_viewPager);
        //tablayout
        showandryue_talenyuethree__tablayout = (TabLayout) findViewById(R.id.showandryue_talenyuethree__tablayout);
        //个性签名
        showandryue_shouandyue_com= (TextView) findViewById(R.id.showandryue_shouandyue_com);
        //用户名
        showandryue_name= (TextView) findViewById(R.id.showandryue_name);
        // The two page fragments are created here and handed to the adapter below; the adapter,
        // not this activity, decides when they attach.
        showFargment=new Myshow_fragmen();
        yueFargment=new MyYue_Fragment();
        //初始化
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(showFargment);
        list_fragment.add(yueFargment);
        //初始化title的数据源
        list_title = new ArrayList<String>();
        list_title.add("我的秀");
        list_title.add("我的约");
        //设置TabLayout的模式
        showandryue_talenyuethree__tablayout.setTabMode(TabLayout.MODE_FIXED);
        //tabLayout显示几个table
        showandryue_talenyuethree__tablayout.addTab(showandryue_talenyuethree__tablayout.newTab().setText(list_title.get(0)));
        // Tabs are added by hand here, but setupWithViewPager below rebuilds the tab strip from
        // the adapter's pages.
        showandryue_talenyuethree__tablayout.addTab(showandryue_talenyuethree__tablayout.newTab().setText(list_title.get(1)));

        //实例化适配器
        mAdpater = new ViewPagerAdapter(getSupportFragmentManager(), list_fragment, list_title);
        //代viewPager关联起来
        showandyur_talenyuethree_viewPager.setAdapter(mAdpater);
        //将tab与viewpager关联起来
        showandryue_talenyuethree__tablayout.setupWithViewPager(showandyur_talenyuethree_viewPager);
    }
    /**
     * //设置监听时间
     */
    public void setOnclick(){
        // Only the back arrow gets a listener, so onClick has a single case.
        showandryue_talenyuethree_fanhuiannie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.showandryue_talenyuethree_fanhuiannie:
                finish();
                break;
        }
    }

    //加载头像以及背景
    public  void loadUserInfo(){
        // Cache expiry is set to 0 below, so each time the screen opens the profile is fetched
        // again rather than served from cache.
        HttpUtils  http=new HttpUtils(0);
        //设置缓存数据过期时间
        http.configCurrentHttpCacheExpiry(0);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example//app/register/initUserInfo;jsessionid="+sessionid+"?sessionid="+sessionid,   new RequestCallBack<String>(){

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("加载个人信息","成功"+responseInfo.result);
               try {
                   // optString yields "" for a missing key, so an absent field shows as empty
                   // text; only a body that is not a JSON object lands in the catch, and then the
                   // header is left unchanged.
                   JSONObject object=new JSONObject(responseInfo.result);
                   //签名
                   String  declaration=object.optString("declaration");
                   //用户名
                   String          userName=object.optString("userName");
                   //头像
                   String   photoPath=object.optString("photoPath");
                   //将图片显示在ImageView
                   ImageLoader  imageLoader=ImageLoader.getInstance();
                   // The same photoPath feeds both the background and the round avatar.
                   imageLoader.displayImage(photoPath, showandryue_talenyuethree_beijing);
                   imageLoader.displayImage(photoPath,showandryue_touxiang);
                   showandryue_shouandyue_com.setText(declaration);
                   showandryue_name.setText(userName);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("发布的约","成功"+s);
            }
        });
    }

    //监听手机返回
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The screen is finished here, but the event still goes on to the default handling
            // below.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
