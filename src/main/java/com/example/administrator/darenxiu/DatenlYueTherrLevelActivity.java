/*
 * Shows the detail page for one call item. onCreate reads the stored session, inflates the layout,
 * wires views and the two-tab pager, then fetches the item by UrlTool.ID. The success callback
 * fills the avatar, name, counters and text. It also sizes the top image so its height keeps the
 * source aspect ratio at UrlTool.WIDTH. Fetch failures are only logged, so the views keep their
 * layout defaults.
 */
package com.example.administrator.darenxiu;

import ZenraVel.DatrnlYueFargment.TalenYueThree__Fargment_Activity;
import ZenraVel.DatrnlYueFargment.TalenYueThree__Fargment_Graphic;

import Tool.RoundImageView;
import Tool.UrlTool;

import adpater.ViewPagerAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三次级界面 就是详细
 */
public class DatenlYueTherrLevelActivity extends FragmentActivity implements View.OnClickListener {
    private  ImageView talenyuethree_fanhuiannie;//返回按钮
    private  RoundImageView talenyuethree_tuxiang;//头像
    private  TextView talenyuethree_name;//用户名
    private SimpleDraweeView talenyuethree_beijing;//照片
    private ViewPager talenyuethree_viewPager;//携带加载中的控件图文活动的viewPager
    private  TabLayout talenyuethree__tablayout;//图文活动的TabLayout

    private List<Fragment> list_fragment;
    private List<String>  list_title;

    private TalenYueThree__Fargment_Graphic mTalenYueThree__fargment_graphic;
    private TalenYueThree__Fargment_Activity mTalenYueThree__fargment_activity;
    private FragmentPagerAdapter mAdpater;//fragment的适配器
    private  TextView shouchang_shu;//收藏数
    private  TextView pinglun_shu;
    private  TextView dianzan_shu;
    private  TextView neirong;

    private ImageLoader imageLoader;
    //收藏数
    private  String careNum;
    //点赞数
    private String goodReview;
    //名称
    private String callName;
    //会话id
    private String sessionid;
    private String Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("test",
                Context.MODE_PRIVATE);
        sessionid = sharedPreferences.getString("sessionid", null);
        Id = UrlTool.ID;
        // The layout must be set before initView, because every findViewById there needs the
        // inflated hierarchy.
        setContentView(R.layout.datenryuethreelevelactivity);
       initView();
        setOnclick();
        getPartiCulars("http://dryy.example//app/talentCall/viewOne");
    }
    private void initView() {
        talenyuethree_fanhuiannie= (ImageView) findViewById(R.id.talenyuethree_fanhuiannie);
        talenyuethree_tuxiang= (RoundImageView) findViewById(R.id.talenyuethree_tuxiang);
        talenyuethree_name= (TextView) findViewById(R.id.talenyuethree_name);
        talenyuethree_beijing= (SimpleDraweeView) findViewById(R.id.talenyuethree_beijing);
        talenyuethree_viewPager= (ViewPager) findViewById(R.id.talenyuethree_viewPager);
        talenyuethree__tablayout= (TabLayout) findViewById(R.id.talenyuethree__tablayout);
        shouchang_shu= (TextView) findViewById(R.id.shouchang_shu);
        pinglun_shu= (TextView) findViewById(R.id.pinglun_shu);
        dianzan_shu= (TextView) findViewById(R.id.dianzan_shu);
        neirong= (TextView) findViewById(R.id.neirong);

        mTalenYueThree__fargment_graphic=new TalenYueThree__Fargment_Graphic();
        mTalenYueThree__fargment_activity=new TalenYueThree__Fargment_Activity();

        // The fragment list and the title list share indexes: page 0 is the graphic fragment with
        // the first title, and page 1 is the activity fragment with the second.
        list_fragment=new ArrayList<>();
        list_fragment.add(mTalenYueThree__fargment_graphic);
        list_fragment.add(mTalenYueThree__fargment_activity);

        list_title=new ArrayList<>();
        list_title.add("查看·图文");
        list_title.add("参加·活动");
        talenyuethree__tablayout.setTabMode(TabLayout.MODE_FIXED);
        talenyuethree__tablayout.addTab(talenyuethree__tablayout.newTab().setText(list_title.get(0)));
        talenyuethree__tablayout.addTab(talenyuethree__tablayout.newTab().setText(list_title.get(1)));
        mAdpater=new ViewPagerAdapter(getSupportFragmentManager(),list_fragment,list_title);

        talenyuethree_viewPager.setAdapter(mAdpater);

        // setupWithViewPager links tab taps and page swipes. It also rebuilds the tab row from the
        // adapter, so the tabs added above are replaced by the adapter's page titles.
        talenyuethree__tablayout.setupWithViewPager(talenyuethree_viewPager);

    }

    public void setOnclick(){
        talenyuethree_fanhuiannie.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.talenyuethree_fanhuiannie://返回
                finish();
                break;
        }
    }
//详情数据请求
    public void getPartiCulars(String url) {
        HttpUtils utils = new HttpUtils(0);
        // A zero cache expiry makes each call fetch fresh detail data instead of reusing a cached
        // response.
        utils.configCurrentHttpCacheExpiry(0);
        imageLoader = ImageLoader.getInstance();
        // The item ID is appended as the only query parameter, giving a URL such as
        // ".../viewOne?callId=42" when Id is "42".
        utils.send(HttpRequest.HttpMethod.GET, url + "?callId=" + Id, new RequestCallBack<String>() {


                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("达人约3机界面", "成功" + responseInfo.result);//收取请求数据
                        try {
                            // Fields read with optString come back as "" when absent. getJSONArray
                            // throws JSONException on a missing array, which skips the rest of
                            // this block and leaves the views as they were.
                            JSONObject object = new JSONObject(responseInfo.result);
                            //收藏数
                            careNum = object.optString("careNum");
                            //点赞数
                            goodReview = object.optString("goodReview");
                            //名称
                            callName = object.optString("name");
                            //评论数
                            int commentCount = object.getJSONArray("callMessageList").length();
                            // The user object is read as text and parsed again. An absent "user"
                            // gives "", and parsing that throws JSONException.
                            String user = object.optString("user");
                            JSONObject userOb = new JSONObject(user);
                            //获取头像
                            String photoPath = userOb.optString("photoPath");
                            //用户名
                            String userName = userOb.optString("userName");
                            // The counters are shown as label·value, so a missing careNum displays
                            // as "收藏·" with nothing after it.
                            imageLoader.displayImage(photoPath, talenyuethree_tuxiang);
                            talenyuethree_name.setText(userName);
                            shouchang_shu.setText("收藏·"+careNum);//收藏数
                            pinglun_shu.setText("评论·"+commentCount);//评论数
                            dianzan_shu.setText("点赞·"+goodReview);//点赞数
                            neirong.setText(callName);//内容
                            JSONArray array = object.getJSONArray("imgList");
                            // The loop handles only the first entry of imgList. An empty array
                            // makes getJSONObject(0) throw JSONException, which the catch below
                            // handles.
                            for (int i = 0; i < 1; i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // getString, unlike optString, throws when imagePath is absent, so
                                // the image stays unset.
                                String imagePath = jsonObject.getString("imagePath");//图片地址
                               
                                String imageHeight = jsonObject.optString("imageHeight");//高度
                                String imageWidth = jsonObject.optString("imageWidth");//宽度
                                Log.i("danrenyue","原来的高度"+imageHeight);
                                Log.i("danrenyue","原来的宽"+imageWidth);
                                // Missing sizes default to 600 by 600, which gives a ratio of 1
                                // and a square image.
                                if(imageHeight.equals("")){
                                    imageHeight="600";
                                }
                                if(imageWidth.equals("")){
                                    imageWidth="600";
                                }
                                Double gao=Double.valueOf(imageHeight);
                                Double kuan=Double.valueOf(imageWidth);
                                // bili is width over height. With imageWidth 1080, imageHeight 720
                                // and UrlTool.WIDTH 720, bili is 1.5 and newheight is 720 / 1.5 =
                                // 480. A height of "0" makes bili infinite, so newheight becomes
                                // 0.
                                Double bili=kuan/gao;

                                int newwidth= UrlTool.WIDTH;
                                int newheight=(int) (newwidth/bili);

                                Log.i("danrenyue","比例后的高度"+newheight);
                                // The cast requires the image's parent to be a RelativeLayout.
                                // Only the height changes; the width stays as the layout sets it.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) talenyuethree_beijing.getLayoutParams();
                                layoutParams.height=newheight;
                                Uri uri = Uri.parse(imagePath);
                                talenyuethree_beijing.setImageURI(uri);
                                talenyuethree_beijing.setLayoutParams(layoutParams);
                                // An empty path shows the default mipmap. Otherwise ImageLoader
                                // loads the same path that was just passed to setImageURI.
                                if(imagePath.equals("")){
                                    talenyuethree_beijing.setImageResource(R.mipmap.morentouxiang);
                                }else{
                                    imageLoader.displayImage(imagePath, talenyuethree_beijing);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failure is only logged; nothing on screen changes.
                        Log.e("达人约3机界面", "失败" + s);
                    }
                }

        );
    }


    //返回键的重写
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event still goes to super.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
