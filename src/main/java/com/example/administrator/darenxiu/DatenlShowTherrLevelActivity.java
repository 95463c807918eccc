/*
 * Shows one talent-show entry: the poster's images with notes, the poster's name and avatar, the
 * counts, and the comment list, all loaded by setTalentShow from one GET keyed by id and
 * sessionid. onCreate reads the session from preferences, starts that request, injects the views
 * and attaches adapters over showList and UserList to the two RecyclerViews. Each response refills
 * those lists in place and notifies the adapters. The isCare and reviewStatus flags from the
 * latest response decide whether a tap sends an add request or a cancel request, and those
 * requests call setTalentShow again on their success codes so the flags, icons and counts stay in
 * step. Sharing goes through a popup that hands off to the QQ or WeChat SDK.
 */
package com.example.administrator.darenxiu;

import Info.ShowInfo;
import Info.UserCommentInfo;

import Tool.FullyGridLayoutManager;
import Tool.MyCookieStore;
import Tool.RoundImageView;
import Tool.UrlTool;

import adpater.ShowTherr_Item_Adpater;
import adpater.UserCommerAdpater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人秀详情
 * Describe : talenyuethree_brak   销毁页面
 *            show_therr_zan  show_therr_shouchang show_therr_pinglun 未登录时跳转登录页面
 *            show_therr_zan 收藏 取消收藏
 *            show_therr_shouchang 点赞 取消点赞
 *            show_therr_pinglun 弹出评论窗口
 *            show_therr_fenxiang 分享到QQ、微信好友、朋友圈
 */
public class DatenlShowTherrLevelActivity extends Activity {

    @InjectView(R.id.show_therr_imgText_recycler)
    RecyclerView showTherrImgTextRecycler;//视图
    @InjectView(R.id.show_therr_user_rectcler)
    RecyclerView showTherrUserRectcler;//用户评论
    @InjectView(R.id.show_therr_zan_text)
    TextView showTherrZanText;//  赞
    @InjectView(R.id.show_therr_zan)
    RelativeLayout showTherrZan;
    @InjectView(R.id.show_therr_pinglun_text)
    TextView showTherrPinglunText;//评论
    @InjectView(R.id.show_therr_pinglun)
    RelativeLayout showTherrPinglun;
    @InjectView(R.id.show_therr_fenxiang)
    RelativeLayout showTherrFenxiang;
    @InjectView(R.id.show_therr_shouchang_text)
    TextView showTherrShouchangText;//收藏
    @InjectView(R.id.show_therr_shouchang)
    RelativeLayout showTherrShouchang;
    @InjectView(R.id.talenyuethree_brak)
    ImageView talenyuethreeBrak;//返回
    @InjectView(R.id.show_therr_touxiang)
    RoundImageView showTherrTouxiang;//头像
    @InjectView(R.id.show_therr_name)
    TextView showTherrName;//昵称
    @InjectView(R.id.show_therr_zan_img)
    TextView showTherrZanImg;//点赞标志
    @InjectView(R.id.show_therr_pinglun_img)
    TextView showTherrPinglunImg;//评论标志
    @InjectView(R.id.show_therr_shouchang_img)
    TextView showTherrShouchangImg;//标志
    @InjectView(R.id.tishixiaoxi)
    TextView tishixiaoxi;//提示消息
    @InjectView(R.id.zanwuqingqiushuju)
    TextView zanwuqingqiushuju;

    /**
     * Adapter over showList; it is created once in initData and notified after each response
     * rewrites the list.
     */
    private ShowTherr_Item_Adpater showAdpater;
    /**
     * The same list object is kept for the activity's whole life; responses clear and refill it
     * rather than assigning a new list.
     */
    private List<ShowInfo> showList = new ArrayList<ShowInfo>();//展示用户图片等数据
    private List<UserCommentInfo> UserList = new ArrayList<UserCommentInfo>();//展示评论

    private UserCommerAdpater userAdpater;
    private String id;
    /**
     * Both hold the last server value as a string and are "" until the first successful response.
     * onClick matches only "true" and "false", so a tap made before that response sends no
     * request.
     */
    private String isCare = "", reviewStatus = "";//是否已收藏   是否点赞
    /**
     * Read from SharedPreferences in onCreate and concatenated into URLs, where a missing value
     * appears as the text null.
     */
    private String sessionid;
    private String Cookie;
    private String name;
    private String shouchangCode;
    private TextView pop_qq, pop_over2, pop_pyq, pop_py;//分享弹窗中的按钮
    /**
     * A new comment dialog is built on each tap of show_therr_pinglun; postShowMessage dismisses
     * it after a successful post.
     */
    private Dialog dialog;
    private EditText pinglun_ed;
    private LinearLayout pop_linear;
    /**
     * A fresh PopupWindow is assigned on every showPop call, and the close listeners dismiss
     * whichever instance is current.
     */
    private PopupWindow pop = null;
    @InjectView(R.id.darenshow_relatLayou)
    RelativeLayout darenshow_relatLayou;
    public static QQAuth mQQAuth;
    private Tencent mTencent;

    private IWXAPI iwxapi; //微信分享声明

    /**
     * 微信分享
     */
    private void regToWX() {

        //参数1：填写应用程序上下⽂文对象Context 参数2：微信开发平台应用ID 参数3：是否校验签名
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        // 将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * create 方法
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry to show is taken from the static UrlTool.ID at creation, and every request in
        // this class uses this id.
        id = UrlTool.ID;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        setContentView(R.layout.datenlshowtherrlevelactivity);
        // Session values come from the private "test" preferences file; either one is null if it
        // was never saved.
        SharedPreferences preferences = getSharedPreferences("test", MODE_PRIVATE);
        sessionid = preferences.getString("sessionid", null);
        Cookie = preferences.getString("cookie", null);
        // This only starts the request. The response is applied later in the callback, which fills
        // the views injected below and the adapters created below.
        setTalentShow();        //网络请求
        regToWX();              //微信分享
        // Injection has to come before initData and userData, because both call methods on the
        // injected RecyclerViews.
        ButterKnife.inject(this);
        initData();
        userData();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity comes back from another screen, such as LogActivity, so the
        // flags and counts reflect any change made meanwhile.
        setTalentShow();
    }
    /**
     * 存放用户发布的内容
     */
    private void initData() {
        // Binds showList through showAdpater; setTalentShow later fills the list and calls
        // notifyDataSetChanged.
        showAdpater = new ShowTherr_Item_Adpater(showList, this);
        showTherrImgTextRecycler.setAdapter(showAdpater);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        showTherrImgTextRecycler.setLayoutManager(manager);
    }
    /**
     * 用户评论的内容
     */
    public void userData() {
        // Same setup as initData, but for the comment list over UserList.
        userAdpater = new UserCommerAdpater(this, UserList);
        showTherrUserRectcler.setAdapter(userAdpater);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        showTherrUserRectcler.setLayoutManager(manager);
    }
    /**
     * 达人秀详情显示
     */
    public void setTalentShow() {
        // The cache expiry is 0 ms so each call fetches fresh state, and the shared
        // MyCookieStore.cookieStore carries the session cookies for every request in this class.
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        utils.configCookieStore(MyCookieStore.cookieStore);
        // The session id goes both into the ;jsessionid path parameter and into the query; showId
        // selects the entry.
        utils.send(HttpRequest.HttpMethod.GET, "http://darenxiu.example//app/talentShow/viewOne;jsessionid=" + sessionid + "?showId=" + id + "&sessionid=" + sessionid, new RequestCallBack<String>() {
            /**
             * 达人秀详情请求成功
             * @param responseInfo
             */
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情请求成功", "达人秀详情成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    // name is read before the code check and is "" if the key is absent. The share
                    // texts use the value from the last response.
                    name = object.optString("name");
                    // Any code other than "1" only reveals zanwuqingqiushuju; the lists, counts
                    // and flags keep their previous values.
                    if (code.equals("1")) {
                        isCare = object.optString("isCare");
                        // Besides setting the icon, each load replaces the listener on
                        // showTherrShouchangText to match the flag: "false" sends addCollect and
                        // "true" sends getCancel. Any other value leaves the previous listener in
                        // place.
                        if (isCare.equals("false")) {
                            showTherrZanImg.setBackgroundResource(R.mipmap.icon_wuxing);
                            showTherrShouchangText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addCollect("http://darenxiu.example//app/userCare/add");//收藏
                                }
                            });
                        } else if(isCare.equals("true")){
                            showTherrZanImg.setBackgroundResource(R.mipmap.quxiaodianzan);
                            showTherrShouchangText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getCancel();//取消收藏
                                }
                            });
                        }
                        // reviewStatus drives showTherrShouchangImg and the listener on
                        // showTherrZanText, matching the show_therr_shouchang branch of onClick:
                        // "false" calls setReview and "true" calls setCancelReview.
                        reviewStatus = object.optString("reviewStatus");
                        if (reviewStatus.equals("false")) {
                            showTherrShouchangImg.setBackgroundResource(R.mipmap.icon_like_40);
                            showTherrZanText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setReview(); //点赞
                                }
                            });
                        } else if(reviewStatus.equals("true")){
                            showTherrShouchangImg.setBackgroundResource(R.mipmap.quxiaoshouchang);
                            showTherrZanText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setCancelReview(); //取消点赞
                                }
                            });
                        }
                        String goodReview = object.optString("goodReview");//点赞数量
                        String careNum = object.optString("careNum");//收藏

                        // The counts are shown as the raw strings, which are "" when a key is
                        // missing.
                        showTherrZanText.setText(goodReview);
                        showTherrShouchangText.setText(careNum);
                        // optJSONArray returns null when imgList is missing or is not an array, so
                        // the loop below needs the key present.
                        JSONArray array = object.optJSONArray("imgList");//达人图片集合
                        List<ShowInfo> chiId_list = new ArrayList();//存放达人秀单个数据
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String imagePath = jsonObject.optString("imagePath");
                            Log.e("tupian",imagePath );
                            String notes = jsonObject.optString("notes");//照片描述
                            String imageHeight = jsonObject.optString("imageHeight");//图片高度
                            String imageWidth = jsonObject.optString("imageWidth");//图片宽带
                            // A missing dimension defaults to 600. With both missing the ratio is
                            // 1, so the item becomes square at UrlTool.WIDTH.
                            if (imageHeight.equals("")){
                                imageHeight = "600";
                            }
                            if (imageWidth.equals("")){
                                imageWidth = "600";
                            }
                            Double gao = Double.valueOf(imageHeight);
                            Double bili = Double.valueOf(imageWidth)/gao;
                            int newwidth = UrlTool.WIDTH;
                            // The height is scaled so the image keeps its aspect ratio at the
                            // display width. For width 800, height 400 and UrlTool.WIDTH 1080,
                            // bili is 2.0 and height is 540. A height of "0" makes bili infinite
                            // and the result 0. Both values must parse as numbers.
                            int height = (int) (newwidth/bili);
                            ShowInfo info = new ShowInfo();
                            info.setImg(imagePath);
                            info.setImageHeight(height);
                            info.setText(notes);
                            chiId_list.add(info);
                        }
                        // Items are built into a local list and swapped in only after the loop, so
                        // a JSONException partway through the array leaves the shown list
                        // unchanged.
                        showList.clear();
                        showList.addAll(chiId_list);
                        showAdpater.notifyDataSetChanged();
                        //发布者信息
                        String user = object.optString("user");
                        // user is a nested object. optString returns its JSON text, which is
                        // parsed again here; an absent user makes this throw JSONException, which
                        // skips the avatar and comment updates.
                        JSONObject userob = new JSONObject(user);

                            String userName = userob.optString("userName");
                            String photoPath= userob.optString("photoPath");
                            showTherrName.setText(userName);
                            // An empty photoPath shows the bundled default avatar; otherwise
                            // Universal Image Loader loads the URL into the view asynchronously.
                            if (photoPath.equals("")){
                                showTherrTouxiang.setImageResource(R.mipmap.morentouxiang);
                            }else{
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage(photoPath,showTherrTouxiang);
                            }
                        //评论解析
                        JSONArray array1 = object.optJSONArray("showMessageList");//获取达人秀留言
                        // With no messages, only the hint tishixiaoxi is shown and UserList is
                        // left as it was.
                        if (array1.length()>0){
                            tishixiaoxi.setVisibility(View.GONE);
                            List<UserCommentInfo> chi_Id_list =  new ArrayList<UserCommentInfo>();
                            for (int i = 0; i < array1.length(); i++) {
                                JSONObject jsonObject = array1.optJSONObject(i);
                                String username = jsonObject.optString("userName");//获取留言用户姓名
                                String content = jsonObject.optString("content");//获取留言用户留言内容
                                String leaveDate = jsonObject.optString("leaveDate");//留言时间
                                // The current time is formatted with a trailing space; only its
                                // first 10 characters, the yyyy-MM-dd part, are used below.
                                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss ");
                                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                String str = formatter.format(curDate);

                                //按日期(天数)相减得到留言距今天数
                                String leaveDay = leaveDate.substring(0, 10);
                                // leaveDate must start with a yyyy-MM-dd date.
                                // java.sql.Date.valueOf gives local midnight, and dividing by
                                // 86400000 and rounding turns it into a whole day count; the
                                // rounding absorbs the time-zone offset, so both dates become
                                // comparable integers.
                                int leaveDayNum = (int) Math.round(java.sql.Date.valueOf(leaveDay).getTime() / 86400000.0);
                                Log.i("单个约详情","结束时间" + leaveDayNum);
                                String today = str.substring(0, 10);
                                int todayNum = (int) Math.round(java.sql.Date.valueOf(today).getTime() / 86400000.0);
                                Log.i("单个约详情","当前时间" +todayNum);


                                    // daysAgo is the difference in whole days between today and
                                    // the leave date.
                                    int daysAgo = todayNum - leaveDayNum;
                                UserCommentInfo info = new UserCommentInfo();
                                info.setName(username);
                                info.setCom(content);
                                // A difference of 3 shows "3天前". A difference of 0 (today) or a
                                // negative one (a leave date after today) shows the plain date
                                // instead.
                                if(daysAgo<=0){
                                    info.setTime(leaveDay);
                                }else{
                                    info.setTime(String.valueOf(daysAgo) + "天前");
                                }
                                chi_Id_list.add(info);
                            }
                            // The same swap-after-parse pattern as showList, so a partial parse
                            // never reaches the adapter.
                            UserList.clear();
                            UserList.addAll(chi_Id_list);//用户评论
                            userAdpater.notifyDataSetChanged();

                        }else {
                            tishixiaoxi.setVisibility(View.VISIBLE);
                        }

                    }else{
                        zanwuqingqiushuju.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e1) {
                    // A response that fails to parse is only logged, and the screen keeps its
                    // previous content.
                    e1.printStackTrace();
                }

            }
            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("达人秀详情", "达人秀详情失败" + s);
            }
        });
    }

    /**
     * 点赞
     */
    public void setReview() {
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        utils.configCookieStore(MyCookieStore.cookieStore);
        utils.send(HttpRequest.HttpMethod.GET, "http://darenxiu.example//app/talentShow/goodReview;jsessionid=" + sessionid + "?showId=" + id + "&sessionid=" + sessionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情", "点赞成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String msg = object.optString("msg");
                    String code = object.optString("code");
                    // Codes "3" and "1" both reload the details so the flag and count update; only
                    // "1" also shows the server's msg. Other codes change nothing visible, and a
                    // failed request is ignored.
                    if (code.equals("3")) {
                        setTalentShow();
                    }else if(code.equals("1")){
                        setTalentShow();
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    //物理按键点击backe
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity. Every key event is still passed to the superclass,
        // and its result is returned.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 取消点赞
     */
    public void setCancelReview() {
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        utils.configCookieStore(MyCookieStore.cookieStore);
        // This url is only logged; the request below goes to the talentShow path and carries no
        // sessionid query parameter.
        String url = "http://darenxiu.example//app/talentCall/cancelGoodReview";

        Log.e("达人秀详情"," Url" + url);
        Log.e("达人秀详情", " showId" + id);
        utils.send(HttpRequest.HttpMethod.GET, "http://darenxiu.example//app/talentShow/cancelGoodReview;jsessionid=" + sessionid + "?showId="+id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情", "取消点赞成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    // Only code "1" reloads the details, but every parsed response shows msg in a
                    // toast, and msg is "" if absent.
                    if(code.equals("1")){
                        setTalentShow();//取消点赞成功
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("取消点赞", "失败" + s);
            }
        });
    }

    /**
     * The view injector binds this method to five views. The collect and like branches act only on
     * a known flag, so before the first successful load a tap does nothing.
     */
    @OnClick({R.id.show_therr_zan, R.id.show_therr_shouchang, R.id.show_therr_pinglun, R.id.talenyuethree_brak, R.id.show_therr_fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.talenyuethree_brak:
                finish();
                break;
            // show_therr_zan acts on isCare (addCollect or getCancel), and show_therr_shouchang
            // below acts on reviewStatus. When UrlTool.ISCon is false, both open LogActivity
            // instead.
            case R.id.show_therr_zan:
                if(!UrlTool.ISCon){
                    Intent intent = new Intent(DatenlShowTherrLevelActivity.this,LogActivity.class);
                    startActivity(intent);
                }else{
                    if(isCare.equals("false")){
                        addCollect("http://darenxiu.example//app/userCare/add");//收藏
                    }else if(isCare.equals("true")){
                        getCancel();//取消收藏
                    }
                }
                break;
            case R.id.show_therr_shouchang://点赞
                if(!UrlTool.ISCon){
                    Intent intent = new Intent(DatenlShowTherrLevelActivity.this,LogActivity.class);
                    startActivity(intent);

                }else {
                    if(reviewStatus.equals("false")){
                        setReview(); //点赞
                    }else if(reviewStatus.equals("true")){
                        setCancelReview(); //取消点赞
                    }
                }
                break;
            case R.id.show_therr_pinglun:
                // Each tap builds a new dialog from R.layout.pinglun with the style
                // R.style.dialog; when UrlTool.ISCon is false, LogActivity opens instead.
                if (UrlTool.ISCon){
                    dialog = new Dialog(DatenlShowTherrLevelActivity.this, R.style.dialog);
                    LayoutInflater inflater = LayoutInflater.from(DatenlShowTherrLevelActivity.this);
                    View sortView = inflater.inflate(R.layout.pinglun, null);
                    dialog.setContentView(sortView);
                    pinglun_ed = (EditText) sortView.findViewById(R.id.pinglun_ed);
                    TextView fasong_pinglun = (TextView) sortView.findViewById(R.id.fasong_pinglun);//发送
                    if (pinglun_ed.getText().toString() == ""){
                        fasong_pinglun.setBackgroundResource(R.mipmap.bunengdasong);
                    }else{
                        // The send listener reads pinglun_ed at tap time, so whatever was typed
                        // after the dialog opened is what gets posted.
                        fasong_pinglun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postShowMessage("http://darenxiu.example//app/talentShowMessage/add");
                            }
                        });
                    }

                    dialog.show();//显示对话框
                    //让对话框占满屏幕宽度
                    WindowManager windowManager = DatenlShowTherrLevelActivity.this.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The width is set from the display after show(), so the dialog spans the full
                    // screen width.
                    lp.width = display.getWidth(); //设置宽度
                    dialog.getWindow().setAttributes(lp);
                }else {
                    Intent intent = new Intent(DatenlShowTherrLevelActivity.this,LogActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.show_therr_fenxiang: //分享
                showPop();
                break;
        }
    }
    /**
     * 收藏请求 成功 失败
     *
     * @param url
     */
    public void addCollect(String url) {
        // The fixed type "2" is sent in the form body along with contentId and the session id.
        String type = "2";
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId", id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("jsessionid", sessionid);
        Log.e("收藏",id);
        Log.e("收藏",type);
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        utils.configCookieStore(MyCookieStore.cookieStore);
        // POSTs to the caller's url. Both branches reload and show a toast, so any parsed response
        // refreshes the screen whatever its code.
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情", "收藏成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    shouchangCode = object.optString("code");
                    String msg = object.optString("msg");
                    if (shouchangCode.equals("1")) {
                        setTalentShow();
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    } else {
                        setTalentShow();
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("收藏", "失败" + s);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void getCancel() {
        // This is logged before the request is sent, so the log does not mean success.
        Log.e("达人秀详情", "取消收藏成功" + id);
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        utils.configCookieStore(MyCookieStore.cookieStore);
        // contentId goes in the query; the session travels in the ;jsessionid path parameter and
        // through the shared cookie store.
        utils.send(HttpRequest.HttpMethod.GET, "http://darenxiu.example//app/userCare/cancel;jsessionid=" + sessionid + "?contentId=" + id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情", "取消收藏成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    // Only code "1" reloads; any other parsed code just shows msg.
                    if(code.equals("1")){
                        setTalentShow();//取消收藏
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("取消收藏", "失败" + s);
            }
        });
    }
    /**
     * 发布达人秀留言
     *
     * @param url
     */
    public void postShowMessage(String url) {
        // The text is taken from the dialog's EditText, so this must run while pinglun_ed refers
        // to the field of the open dialog.
        String content = pinglun_ed.getText().toString();
        // leaveDate is sent in this format, which ends with two trailing spaces.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss  ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        Log.i("达人秀留言","当前时间"+str);
        Log.i("达人秀留言", "内容" + content);
        Log.i("达人秀留言", "id" +id);
        // Unlike the other requests, this one uses a 10000 ms connection timeout and a 5000 ms
        // cache expiry.
        HttpUtils utils = new HttpUtils(10000);
        utils.configCurrentHttpCacheExpiry(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("showId", id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("leaveDate", str);
        utils.configCookieStore(MyCookieStore.cookieStore);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("达人秀留言", "成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = object.optString("code");
                    // getString throws when msg is missing, so such a response goes to the catch
                    // block and the dialog stays open.
                    String msg = object.getString("msg");
                    // Code "1" reloads, closes the dialog and shows msg. Code "2" shows a fixed
                    // empty-comment toast and keeps the dialog open for another try. Other codes
                    // are ignored.
                    if (code.equals("1")) {
                        setTalentShow();
                        dialog.dismiss();
                        Toast.makeText(DatenlShowTherrLevelActivity.this,msg,Toast.LENGTH_SHORT).show();
                    } else if(code.equals("2")){
                        Toast.makeText(DatenlShowTherrLevelActivity.this,"评论不能为空",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("达人秀留言", "失败" + s);

            }
        });
    }

    private void showPop() {
        // A transparent BitmapDrawable background together with focusable and outside-touchable
        // lets a tap outside the popup, or the back key, dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_share, null);
        pop_linear = (LinearLayout) view.findViewById(R.id.pop_linear);
        pop_linear.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        //窗口宽
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //窗口高
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点
        pop.setFocusable(true);
        //设置点击外部可以收回
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // The popup is anchored to darenshow_relatLayou's window at the top with a 10 px vertical
        // offset and is MATCH_PARENT in both directions.
        pop.showAtLocation(darenshow_relatLayou, Gravity.TOP, 0, 10);
        View pop_list_return = view.findViewById(R.id.pop_over);
        pop_qq = (TextView) view.findViewById(R.id.pop_qq_fenxiang);
        pop_pyq = (TextView) view.findViewById(R.id.pop_pyq);
        pop_py = (TextView) view.findViewById(R.id.pop_py);
        pop_over2 = (TextView) view.findViewById(R.id.pop_over2);
        //返回键
        pop_list_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                pop_linear.clearAnimation();
            }
        });
        // Both close buttons dismiss the popup and clear pop_linear's slide-in animation.
        pop_over2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                pop_linear.clearAnimation();
            }
        });
        //分享到QQ朋友
        pop_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share listeners do not dismiss the popup; the SDKs take over from here.
                onClickShare();
            }
        });
        //分享到朋友圈
        pop_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Timeline and friend sharing both go through wechatShare; only the scene flag
                // differs.
                wechatShare(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        //分享到微信好友
        pop_py.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(SendMessageToWX.Req.WXSceneSession);
            }
        });
    }
    /**
     * QQ分享
     */
    private void onClickShare() {
        //分享类型
        final Bundle params = new Bundle();
        // The default QQ share type sends a link card with a title, summary and image. The summary
        // is the poster name from the last load, or null before any response.
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", "达人有约");
        params.putString("summary", name);
        params.putString("targetUrl", "http://"+"e.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3433e1c33acec8a136327cc3a.jpg");
        params.putString("imageUrl", "http://"+"e.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3433e1c33acec8a136327cc3a.jpg");
        params.putString("appName", "达人有约");
        // Results come back through BaseUiListener, which depends on onActivityResult below
        // forwarding the SDK's result.
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    //QQ 分享
    private class BaseUiListener implements IUiListener{
        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject and passed to doComplete, which does nothing;
            // errors and cancels are ignored too.
            doComplete((JSONObject) response);

        }

        protected void doComplete(JSONObject values) {

        }
        @Override
        public void onError(UiError uiError) {

        }
        @Override
        public void onCancel() {

        }
    }
    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the Tencent instance so the QQ share listener receives its
        // callbacks.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }
    //微信分享
    private void wechatShare(int flag){
        Log.i("shadowX",""+flag);

        // Builds a webpage message with a fixed page URL, the app name as title, the poster name
        // plus a fixed slogan as description, and the lico icon as thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        //网页
       webpage.webpageUrl = "http://darenxiu.example/website/tallentShow";


        //创建WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        //2 设好标题 参数 ：分享的标题
        msg.title = getString(R.string.app_name);

        //3 设好描述
        msg.description = name + "          一起进行美食、美景、美人的约会吧";

        //4 设置图标
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.lico);
        msg.setThumbImage(thumb);

        //5　创建请求对象并赋值
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //事务id
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than WXSceneSession is sent to the timeline. The transaction is the
        // current time in ms, so each request gets its own id.
        req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        //6 向微信发送请求对象

        iwxapi.sendReq(req);
    }


}
