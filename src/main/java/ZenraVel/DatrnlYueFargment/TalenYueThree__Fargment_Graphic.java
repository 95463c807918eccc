/*
 * Fetches one item's details from the server using the id in UrlTool.ID. From the response it
 * fills an image-and-text list and a comment list, sets the like and collect counts and icons, and
 * lets the user like, collect, comment on or share the item. initView reads the stored session id,
 * binds the views, starts the detail request, sets up the comment list and registers with WeChat;
 * initData sets up the image list, and onResume fetches again. A like or collect request that
 * returns code "1" calls getPartiCulars again, so the counts, icons and the reviewStatus and
 * isCare strings that onClick branches on are refreshed from the server rather than flipped
 * locally. Sharing goes through a popup whose buttons call the QQ or WeChat SDK, and QQ results
 * come back through onActivityResult.
 */
package ZenraVel.DatrnlYueFargment;

import Info.ImgTextInfo;
import Info.UserCommentInfo;

import Tool.BaseFragment;
import Tool.FullyLinearLayoutManager;
import Tool.MyCookieStore;
import Tool.UrlTool;

import adpater.ImgTextAdpater;
import adpater.UserCommerAdpater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.darenxiu.LogActivity;
import com.example.administrator.darenxiu.R;
import com.example.administrator.darenxiu.UserComment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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

public class TalenYueThree__Fargment_Graphic extends BaseFragment {
    private RecyclerView imgtextRecyclerView;
    private RecyclerView usercommentRecyclerView;

    /**
     * Backing lists for the two adapters. The detail callback clears and refills them in place
     * rather than replacing them, then notifies the adapter.
     */
    private List<ImgTextInfo> imgTextList = new ArrayList<>();
    private List<UserCommentInfo> userCommentList = new ArrayList<>();

    private UserCommerAdpater userCommerAdpater;

    /**
     * Copied from UrlTool.ID in initView and sent as callId or contentId in every request this
     * class makes.
     */
    private String Id;

    private boolean isPrepared;
    private ImgTextAdpater imgAdpater;
    /**
     * Replaced by a new PopupWindow on each showPop call. The close listeners read this field, so
     * they dismiss the most recent popup.
     */
    private PopupWindow pop = null;
    @InjectView(R.id.yue_therr_zan)
        RelativeLayout yue_therr_zan;
    @InjectView(R.id.yue_therr_pinglun)
    RelativeLayout yue_therr_pinglun;
    @InjectView(R.id.show_therr_fenxiang)
    RelativeLayout show_therr_fenxiang;
    @InjectView(R.id.yue_therr_shouchang)
    RelativeLayout yue_therr_shouchang;
    @InjectView(R.id.darensyue_relatLayou)
    LinearLayout darensyue_relatLayou;

    /*评论模块*/
    private EditText pinglun_ed;
    private Dialog dialog;
    private TextView pop_over2;
    private LinearLayout pop_linear;
    private TextView pop_qq;
    private TextView pop_pyq;
    private TextView pop_py;
    /*用户信息*/
    private String reviewStatus = ""; // "" until the details arrive, so a tap before then does nothing
    /**
     * Collect state taken from the detail response. "false" makes a tap add a collect, "true"
     * cancels it, and any other value, including the initial empty string, makes a tap do nothing.
     */
    private String isCare = "";
    /**
     * Read from the "test" preferences. It is null when none is stored, in which case the detail
     * URL carries the text "null".
     */
    private String sessionid;
    @InjectView(R.id.zanwupinglun)
    TextView zanwupinglun;

    @InjectView(R.id.yue_therr_zan_text)
    TextView yue_therr_zan_text;
    @InjectView(R.id.yue_therr_shouchang_text)
    TextView yue_therr_shouchang_text;
    @InjectView(R.id.yue_therr_zan_img)
    TextView yue_therr_zan_img;
    @InjectView(R.id.yue_therr_shouchang_img)
    TextView yue_therr_shouchang_img;

    /**
     * 第三方登陆
     */
    public static QQAuth mQQAuth;//qq认证需要的字段
    private Tencent mTencent;//qq SDk
    private IWXAPI iwxapi;//微信类
    /**
     * null until the first detail response sets it. It is used as the QQ share summary and as the
     * start of the WeChat description.
     */
    public String name;//用户名字
    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.talenyuethree__fargment_graphic;
    }

    @Override
    protected void initView(View contentView) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext()); //初始化QQ
        sessionid = getActivity().getSharedPreferences("test",Context.MODE_PRIVATE).getString("sessionid",null);
        imgtextRecyclerView = ((RecyclerView) contentView.findViewById(R.id.talenyuethree_imgtext_imgtextRecyclerView));
        usercommentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.talenyuethree_imgtext_usercommentRecyclerView));

        Id = UrlTool.ID;
        isPrepared = true;
        // Must run before getPartiCulars, because that request's callback writes to the injected
        // views. The two recycler views are looked up by hand above because they have no
        // @InjectView.
        ButterKnife.inject(this, contentView);
        // onResume fetches again, so a fragment that is created and then resumed sends this
        // request twice. Each response overwrites the lists and states.
        getPartiCulars("http://api.example//app/talentCall/viewOne");
        UserData();//评论用户信息

        regToWX();//微信注册

    }

    @Override
    public void initData() {


        // imgAdpater is created here, but the detail callback started in initView calls
        // imgAdpater.notifyDataSetChanged. That callback therefore relies on initData having run
        // before the response arrives.
        imgAdpater = new ImgTextAdpater(imgTextList, getActivity());
        imgtextRecyclerView.setAdapter(imgAdpater);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imgtextRecyclerView.setLayoutManager(layoutManager);



    }

    @Override
    protected boolean iscache() {
        return false;
    }

    /**
     * Attaches the comment adapter to userCommentList. It is called from initView right after the
     * detail request starts, so userCommerAdpater exists before the callback notifies it.
     */
    public void UserData() {
        userCommerAdpater = new UserCommerAdpater(getActivity(), userCommentList);
        usercommentRecyclerView.setAdapter(userCommerAdpater);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        usercommentRecyclerView.setLayoutManager(layoutManager);


    }
    /**
     * Handles taps sent by the injector. Like and collect first require UrlTool.ISCon and open
     * LogActivity when it is false. The current reviewStatus or isCare string then decides between
     * adding and cancelling, so the server call matches the state last shown. Comment opens
     * UserComment, and share opens the popup.
     */
    @OnClick({R.id.show_therr_fenxiang, R.id.yue_therr_zan, R.id.yue_therr_shouchang, R.id.yue_therr_pinglun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yue_therr_zan:
                /**
                 * 点赞
                 */
                if (!UrlTool.ISCon) {
                    Intent intent = new Intent(context,LogActivity.class);
                    startActivity(intent);
                } else {//已经登陆
                    // Any value other than "false" or "true", such as the empty string before
                    // details arrive, leaves the tap with no effect.
                    if (reviewStatus.equals("false")) {
                        addZan();
                    } else if (reviewStatus.equals("true")) {
                        cancelZan();
                    }
                }
                break;
            case R.id.yue_therr_pinglun:
                Intent intenta = new Intent(context, UserComment.class);
                context.startActivity(intenta);
                break;
            case R.id.show_therr_fenxiang:
                showPop();
                break;
            case R.id.yue_therr_shouchang:
                if (!UrlTool.ISCon) {
                    Intent intent = new Intent(context,LogActivity.class);
                    startActivity(intent);
                } else {//已经登陆
                    if (isCare.equals("false")) {
                        addCollect("http://api.example//app/userCare/add");
                    } else if (isCare.equals("true")) {
                        cancelCollect();
                    }
                }
                break;
        }

    }

    //获取达人约详情数据
    public void getPartiCulars(String url) {
        // A cache expiry of 0 keeps repeated detail calls from being answered with a stored
        // response. The shared cookie store sends the same cookies as the like and collect
        // requests, so the server can tell whose state to return.
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        // The session id goes in both as a ;jsessionid path parameter and as a query parameter.
        // For example, with url U, sessionid S and Id 7, the request is
        // U;jsessionid=S?callId=7&sessionid=S.
        httpUtils.send(HttpRequest.HttpMethod.GET, url +";jsessionid="+sessionid +"?callId=" + Id +"&sessionid="+sessionid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        Log.e("达人约详情成功数据", "成功" + responseInfo.result);
                        if (yue_therr_zan_img == null) return; // the view is gone: ButterKnife.reset in onDestroyView
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            name = jsonObject.optString("name");//得到实名
                            // optString returns an empty string when the key is missing. In that
                            // case neither branch below runs, and the icon and listener keep their
                            // previous state.
                            isCare = jsonObject.optString("isCare");

                            if (isCare.equals("false")) {

                                yue_therr_zan_img.setBackgroundResource(R.mipmap.icon_wuxing);
                                // Replaces the debounced listener the injector set on this view.
                                // After a response, taps go straight to addCollect or
                                // cancelCollect without the UrlTool.ISCon check in onClick.
                                yue_therr_shouchang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addCollect("http://api.example//app/userCare/add");

                                    }
                                });

                            }else if (isCare.equals("true")){
                                yue_therr_zan_img.setBackgroundResource(R.mipmap.quxiaodianzan);
                                yue_therr_shouchang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cancelCollect();
                                    }
                                });


                            }
                            reviewStatus = jsonObject.optString("reviewStatus");//点赞状态
                            if (reviewStatus.equals("false")) {
                                yue_therr_shouchang_img.setBackgroundResource(R.mipmap.icon_like_40);
                                // Replaces the injected listener on the like button in the same
                                // way, so later taps call addZan or cancelZan directly without the
                                // login check.
                                yue_therr_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addZan();
                                    }
                                });

                            }else if (reviewStatus.equals("true")){
                                yue_therr_shouchang_img.setBackgroundResource(R.mipmap.quxiaoshouchang);
                                yue_therr_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cancelZan();
                                    }
                                });

                            }

                            // Unlike optString, getString throws JSONException when careNum is
                            // missing. That abandons the rest of the update, including both counts
                            // and both lists.
                            String careNum = jsonObject.getString("careNum");
                            Log.i("达人约详情收藏数",careNum);
                            String goodReview = jsonObject.optString("goodReview");

                            yue_therr_zan_text.setText(goodReview);
                            yue_therr_shouchang_text.setText(careNum);


                            // getJSONArray throws when callMessageList is absent. An empty array
                            // shows the zanwupinglun text and leaves userCommentList as it was.
                            JSONArray array = jsonObject.getJSONArray("callMessageList");

                            if (array.length()==0){
                                zanwupinglun.setVisibility(View.VISIBLE);
                            }else{

                                zanwupinglun.setVisibility(View.GONE);
                                List<UserCommentInfo> chi_list = new ArrayList<UserCommentInfo>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject messageObject = array.optJSONObject(i);
                                    String content = messageObject.optString("content");
                                    String leaveDate = messageObject.optString("leaveDate");
                                    String userName = messageObject.optString("userName");
                                    //得到系统时间
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
                                    Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
                                    String str = formatter.format(curDate);

                                    // Requires leaveDate to start with a yyyy-MM-dd day of ten
                                    // characters. A shorter string makes substring throw
                                    // StringIndexOutOfBoundsException, and a malformed day makes
                                    // valueOf throw IllegalArgumentException; the JSONException
                                    // handler catches neither.
                                    String leaveDay = leaveDate.substring(0, 10);//留言日期
                                    // Divides the local-midnight timestamp by one day in
                                    // milliseconds and rounds it to get a whole day number.
                                    // Rounding absorbs time-zone and daylight-saving offsets under
                                    // half a day, so the difference of two such numbers counts
                                    // calendar days.
                                    int leaveDayNum = (int) Math.round(java.sql.Date.valueOf(leaveDay).getTime() / 86400000.0);//日期转换整数
                                    Log.i("单个约详情", "结束时间" + leaveDayNum);

                                    // Formats the current time and keeps its first ten characters,
                                    // so today goes through the same valueOf and rounding as the
                                    // comment's day.
                                    String today = str.substring(0, 10);
                                    int todayNum = (int) Math.round(java.sql.Date.valueOf(today).getTime() / 86400000.0);
                                    // For example, todayNum 100 and leaveDayNum 97 give daysAgo 3,
                                    // and the time reads 3天前. A comment from today or a later day
                                    // gives 0 or less and shows its yyyy-MM-dd day instead.
                                    int daysAgo = todayNum - leaveDayNum;

                                    UserCommentInfo info = new UserCommentInfo();
                                    info.setCom(content);
                                    info.setName(userName);
                                    if (daysAgo <= 0) {
                                        info.setTime(leaveDay);
                                    } else {
                                        info.setTime(String.valueOf(daysAgo) + "天前");
                                    }
                                    chi_list.add(info);
                                }
                                // Entries are collected in chi_list and swapped in only after the
                                // loop. An exception partway through therefore leaves the
                                // displayed comments untouched.
                                userCommentList.clear();
                                userCommentList.addAll(chi_list);
                                userCommerAdpater.notifyDataSetChanged();
                            }
                            // getJSONArray throws when imgList is absent, and getJSONObject(0)
                            // below throws when it is empty. Both end in the catch with the image
                            // list unchanged.
                            JSONArray imgArray = jsonObject.getJSONArray("imgList");
                            List<ImgTextInfo> chiId_list1 = new ArrayList<>();
                            // This single pass over index 0 is shown straight away. chiId_list
                            // below starts from a copy of it and appends entries 1 onwards, and
                            // the adapter is notified a second time at the end.
                            for (int i = 0; i < 1; i++) {
                                JSONObject obj = imgArray.getJSONObject(i);
                                String notes = obj.optString("notes");
                                ImgTextInfo info1 = new ImgTextInfo();

                                info1.setText(notes);
                                info1.setImg(""); // the first entry is the note alone, without its picture
                                chiId_list1.add(info1);
                            }
                            imgTextList.clear();
                            imgTextList.addAll(chiId_list1);
                            imgAdpater.notifyDataSetChanged();


                            List<ImgTextInfo> chiId_list = new ArrayList<>(chiId_list1);
                            for (int i = 1; i < imgArray.length(); i++) {
                                JSONObject obj = imgArray.getJSONObject(i);
                                String notes = obj.optString("notes");
                                String img = obj.optString("imagePath");
                                String imgHeight = obj.optString("imageHeight");
                                String imgWidth = obj.optString("imageWidth");
                                // A missing dimension defaults to 600, so an image with neither
                                // value gets a 1:1 ratio and is shown square. A non-numeric value
                                // makes Double.valueOf throw NumberFormatException, which the
                                // JSONException handler does not catch.
                                if (imgHeight.equals("")) {
                                    imgHeight = "600";
                                }
                                if (imgWidth.equals("")) {
                                    imgWidth = "600";
                                }
                                Double gao = Double.valueOf(imgHeight);//图片的高
                                Double kuan = Double.valueOf(imgWidth);
                                // bili is width over height, so newhight works out to
                                // UrlTool.WIDTH times height divided by width. For example,
                                // imageWidth 1200, imageHeight 800 and UrlTool.WIDTH 1080 give
                                // bili 1.5 and newhight 720; the int cast drops any fraction.
                                Double bili = kuan / gao;
                                int newwidth = UrlTool.WIDTH;
                                // 按宽度等比计算高度
                                int newhight = (int) (newwidth / bili);

                                Log.e("tuwen", img.toString());
                                ImgTextInfo info = new ImgTextInfo();
                                info.setText(notes);
                                info.setImg(img);
                                info.setHeight(newhight);
                                chiId_list.add(info);
                            }
                            imgTextList.clear();
                            imgTextList.addAll(chiId_list);
                            imgAdpater.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.e("hot", "失败" + s);
                    }
                }

        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected fields are null until the next inject. Detail responses that
        // arrive afterwards, including the refreshes started by like or collect callbacks, stop at
        // the null check.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from the UserComment screen
        // opened by the comment button.
        getPartiCulars("http://api.example//app/talentCall/viewOne");
    }

    //达人约点赞
    public void addZan() {
        // Sends the like as a GET with callId and the shared cookies. Code "1" refetches the
        // details, which updates reviewStatus, the icon and the count from the server, and toasts
        // msg. Code "3" opens LogActivity, and any other code or a failure changes nothing.
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example//app/talentCall/goodReview" + "?callId=" + Id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("达人约详情", "达人约点赞成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("1")) {
                        getPartiCulars("http://api.example//app/talentCall/viewOne");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }else if (code.equals("3")){
                        Intent intent = new Intent(context,LogActivity.class);
                        context.startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("dianzan ", "失败" + s);
            }

        });
    }

    //取消点赞
    public void cancelZan() {
        Log.e("达人约详情", "取消点赞成功" + "callId" + Id);

        Log.e("达人约详情", "取消点赞成功" + "sessionid" + Id);
        Log.e("达人约详情", "取消点赞成功" + "URL" + "http://api.example//app/talentCall/cancelGoodReview" + "?callId=" + Id);

        // Works like addZan but calls cancelGoodReview, with the same handling of codes "1" and
        // "3". Its toast uses getActivity() rather than context.
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example//app/talentCall/cancelGoodReview" + "?callId=" + Id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人约详情", "取消点赞成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");

                    if (code.equals("1")) {
                        getPartiCulars("http://api.example//app/talentCall/viewOne");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }else if (code.equals("3")){
                        Intent intent = new Intent(context,LogActivity.class);
                        context.startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("dianzan", "取消点赞成功" + s);
            }

        });
    }
    //达人约收藏
    public void addCollect(String url) {

        // Posts contentId and type "1" as form body parameters to the given url. Responses are
        // handled as in addZan. Every call site in this class passes the userCare/add address.
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId", Id);
        params.addBodyParameter("type", "1");

        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人约详情", "收藏成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String shouchangCode = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (shouchangCode.equals("1")) {
                        getPartiCulars("http://api.example//app/talentCall/viewOne");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }else if (shouchangCode.equals("3")){
                        Intent intent = new Intent(context,LogActivity.class);
                        context.startActivity(intent);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("收藏", "失败" + s);
            }

        });
    }

    //达人约取消收藏
    public void cancelCollect() {
        Log.e("达人秀详情", "取消收藏成功" + Id);
        // Cancels with a GET that carries only contentId, with no type parameter. Responses are
        // handled the same way as in addCollect.
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example//app/userCare/cancel" + "?contentId=" + Id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("达人秀详情", "取消收藏成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("1")) {
                        getPartiCulars("http://api.example//app/talentCall/viewOne");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }else if (code.equals("3")){
                    Intent intent = new Intent(context,LogActivity.class);
                    context.startActivity(intent);
                }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("取消收藏", "失败" + s);
            }

        });
    }

    /**
     * 分享弹窗
     */
    private void showPop() {
        // Each call builds a new popup from pop_share and overwrites pop and the pop_* view
        // fields.
        pop = new PopupWindow(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_share, null);
        pop_linear = ((LinearLayout) view.findViewById(R.id.pop_linear));
        pop_linear.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());// 响应返回的监听事件
        pop.setFocusable(true);// 获取焦点，让点击事件有效
        pop.setOutsideTouchable(true);//点哪没哟点击到区域点击有效
        pop.setContentView(view);
        // With MATCH_PARENT width and height and Gravity.TOP, the popup covers the window, shifted
        // 10 pixels down. darensyue_relatLayou only supplies the window to attach to.
        pop.showAtLocation(darensyue_relatLayou, Gravity.TOP, 0, 10);


        View pop_list_return = view.findViewById(R.id.pop_over);
        pop_qq = ((TextView) view.findViewById(R.id.pop_qq_fenxiang));
        pop_pyq = ((TextView) view.findViewById(R.id.pop_pyq));
        pop_py = ((TextView) view.findViewById(R.id.pop_py));
        pop_over2 = ((TextView) view.findViewById(R.id.pop_over2));

        // Both close controls do the same thing: dismiss the popup and clear the slide-in
        // animation set on pop_linear.
        pop_list_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();// 取消弹出物窗口
                pop_linear.clearAnimation();
            }
        });
        pop_over2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();// 取消弹出物窗口
                pop_linear.clearAnimation();
            }
        });


        /**
         * 第三方分享
         */
        pop_qq.setOnClickListener(new View.OnClickListener() {//QQ分享

            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });
        // pop_pyq shares to the WeChat timeline and pop_py to a chat session, both through
        // wechatShare.
        pop_pyq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wechatShare(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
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
    private void onClickShare() {//点击分享
        // Builds a QQ share of the default type with a fixed title and app name and the poster's
        // name as summary. The summary is null if no detail response has arrived yet.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "达人有约");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, name);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://e.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3433e1c33acec8a136327cc3a.jpg");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://e.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3433e1c33acec8a136327cc3a.jpg");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "达人有约");
        mTencent.shareToQQ(getActivity(), params, new BaseUiListener());
    }

    /**
     * Receives QQ share results. Cancel and error are ignored, and onComplete casts the response
     * to JSONObject and passes it to an empty doComplete, so a share outcome changes nothing in
     * this fragment.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            doComplete(json);

        }

        @Override
        public void onError(UiError e) {

        }

        protected void doComplete(JSONObject values) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//QQ需要的东西


        // Forwarding the result lets the QQ SDK deliver the outcome to the BaseUiListener passed
        // to shareToQQ.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *微信分享
     */
    private void regToWX() {
        //IWXAPI 是第三方app和微信通信的openapi接口
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        //将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信分享
     */
    private void wechatShare(int flag) {
        Log.i("shadowX", "" + flag);
        // Builds a webpage message with the app name as title, name plus a fixed sentence as
        // description, and the lico icon as thumbnail. Before any detail response, name is null
        // and the description starts with the text "null".
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://api.example/website/index";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = name+"          一起进行美食、美景、美人的约会吧";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.lico);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only WXSceneSession keeps its value. Any other flag is sent as the timeline scene.
        req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;//flag为0代表分享给朋友为1代表朋友圈
        iwxapi.sendReq(req);//调用api接口，发送数据到微信

    }

}
