/*
 * Shows one activity's details and its list of user comments, and lets the user post a new
 * comment. On creation it binds the views, reads the session id saved in preferences and sends a
 * GET for the activity whose id is in UrlTool.ID. The response fills the name, end date and type
 * labels and replaces the comment list shown by the RecyclerView. Posting a comment sends a POST.
 * When the server answers with code "1", the same GET runs again so the new comment shows up.
 * Tapping send while UrlTool.ISCon is false opens the login screen instead.
 */
package com.example.administrator.darenxiu;

import Info.UserCommentInfo;

import Tool.FullyLinearLayoutManager;
import Tool.MyCookieStore;
import Tool.UrlTool;

import adpater.UserCommerAdpater;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserComment extends Activity implements View.OnClickListener {
    private ImageView usercomment_brak;//返回键
    private TextView usercomment_activity_name;//活动的名称
    private TextView usercomment_endDate;
    private TextView usercomment_typ;//活动的类型
    private RecyclerView usercomment_recycler;//用户评论
    private EditText usercomment_ed;
    private TextView usercomment_fasong;
    /**
     * Read from the "test" preferences in initView. It is null when no session was ever saved, and
     * it is then concatenated into the query URL as is.
     */
    private String sessionid;
    /**
     * The id of the activity being viewed. It is sent as callId by both the GET and the POST.
     */
    private String Id;
    /**
     * The adapter holds this same list instance. Refreshes therefore clear and refill it in place
     * and never replace it, and then call notifyDataSetChanged.
     */
    private List<UserCommentInfo> userCommentList = new ArrayList<>();
    private UserCommerAdpater userCommerAdpater;
    private ImageView usercomment_zhanwu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercomment_activity);
        // Id must be set before getPartiCulars runs, because the request URL is built from it.
        Id = UrlTool.ID;
        initView();
        //获取活动的详情
        getPartiCulars("http://server.example//app/talentCall/viewOne");
        setOnclick();

    }

    /**
     * 控件实例化
     */
    public void initView() {
        usercomment_brak = (ImageView) findViewById(R.id.usercomment_brak);
        usercomment_activity_name = (TextView) findViewById(R.id.usercomment_activity_name);
        usercomment_endDate = (TextView) findViewById(R.id.usercomment_endDate);
        usercomment_typ = (TextView) findViewById(R.id.usercomment_typ);
        usercomment_recycler = (RecyclerView) findViewById(R.id.usercomment_recycler);
        usercomment_ed = (EditText) findViewById(R.id.usercomment_ed);
        usercomment_fasong = (TextView) findViewById(R.id.usercomment_fasong);
        usercomment_zhanwu = (ImageView) findViewById(R.id.usercomment_zhanwu);
        SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
        sessionid = sp.getString("sessionid", null);
        userCommerAdpater = new UserCommerAdpater(this, userCommentList);
        usercomment_recycler.setAdapter(userCommerAdpater);
        // FullyLinearLayoutManager is a project class. It is built vertical and set vertical again
        // before being attached.
        FullyLinearLayoutManager fullyLinearLayou = new FullyLinearLayoutManager(this, LinearLayout.VERTICAL);
        fullyLinearLayou.setOrientation(LinearLayout.VERTICAL);
        usercomment_recycler.setLayoutManager(fullyLinearLayou);

    }

    /**
     * 用户评论
     */
    public void getPartiCulars(String URL) {
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        // The session id is sent twice: as a ";jsessionid=" path suffix and as a sessionid query
        // parameter, together with callId. The shared static cookie store is also attached.
        httpUtils.send(HttpRequest.HttpMethod.GET, URL + ";jsessionid=" + sessionid + "?callId=" + Id + "&sessionid=" + sessionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("用户评论", "成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String name = jsonObject.optString("name");
                    // Unlike the optString calls, getString throws JSONException when "type" is
                    // absent. The catch below then skips everything after this line, so the labels
                    // and the list keep their old content.
                    String type = jsonObject.getString("type");
                    String endDate = jsonObject.optString("endDate");
                    // "1" maps to the beauty label and "2" to the food label. Any other value,
                    // including an empty one, falls through to the scenery label.
                    if (type.equals("1")) {
                        usercomment_typ.setText("美人活动");
                    } else if (type.equals("2")) {
                        usercomment_typ.setText("美食活动");
                    } else {
                        usercomment_typ.setText("美景活动");
                    }
                    usercomment_activity_name.setText(name);
                    usercomment_endDate.setText(endDate);
                    // getJSONArray throws when the key is missing, and the list update is then
                    // skipped as well.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("callMessageList");
                    Log.i("用户评论", "array1" + jsonArray1);
                    // An empty array only shows the placeholder image. userCommentList is not
                    // cleared in this branch, so it keeps whatever entries it already had.
                    if (jsonArray1.length() == 0) {
                        usercomment_zhanwu.setVisibility(View.VISIBLE);
                    } else {
                        usercomment_zhanwu.setVisibility(View.GONE);
                        List<UserCommentInfo> chi_list = new ArrayList<>();
                        for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                            JSONObject jsonObject2 = jsonArray1.optJSONObject(i1);
                            String content = jsonObject2.optString("content");
                            String leaveDate = jsonObject2.optString("leaveDate");
                            String userName = jsonObject2.optString("userName");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String str = formatter.format(curDate);
                            // The first 10 characters must be a date in the yyyy-MM-dd form that
                            // java.sql.Date.valueOf accepts. A shorter string throws
                            // StringIndexOutOfBoundsException, and a malformed one throws
                            // IllegalArgumentException. Neither is caught by the JSONException
                            // handler.
                            String leaveDay = leaveDate.substring(0, 10);
                            // Midnight in local time divided by the milliseconds in a day, then
                            // rounded, gives a day index. Today's date goes through the same
                            // steps, so the difference counts calendar days. Example: if todayNum
                            // − leaveDayNum is 3, the label becomes "3天前".
                            int leaveDayNum = (int) Math.round(java.sql.Date.valueOf(leaveDay).getTime() / 86400000.0);
                            Log.i("单个约详情", "结束时间" + leaveDayNum);
                            String today = str.substring(0, 10);
                            int todayNum = (int) Math.round(java.sql.Date.valueOf(today).getTime() / 86400000.0);
                            int daysAgo = todayNum - leaveDayNum;
                            UserCommentInfo info = new UserCommentInfo();
                            info.setCom(content);
                            info.setName(userName);
                            // Comments from today, or dated after today, show their plain
                            // yyyy-MM-dd date. Older ones show the day count followed by "天前".
                            if (daysAgo<=0){
                                info.setTime(leaveDay);
                            }else {
                                info.setTime(String.valueOf(daysAgo) + "天前");
                            }
                            chi_list.add(info);
                        }
                        // The list is replaced only after every item has been parsed. A parse
                        // exception partway through therefore leaves the old list on screen.
                        userCommentList.clear();
                        userCommentList.addAll(chi_list);
                        userCommerAdpater.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("hot", "失败" + msg);
            }
        });


    }

    /**
     * 达人约添加留言
     */
    public void postShowMessage(String URL) {
        String content = usercomment_ed.getText().toString();
        // The date is formatted from the device clock, with two trailing spaces, and sent as
        // leaveDate. The server does not generate this value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss  ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams();
        params.addBodyParameter("callId", Id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("leaveDate", str);
        Log.i("达人约留言", "content" + usercomment_ed.getText().toString());
        Log.i("达人约留言", "callId" + Id);
        Log.i("达人约留言", "leaveDate" + str);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        // No sessionid parameter is added here. The session travels only through the shared cookie
        // store.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("达人约留言", "成功" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.optString("code");
                    // getString throws when "msg" is missing. The reload and both toasts are then
                    // skipped, even when code is "1".
                    String msg = jsonObject.getString("msg");
                    // A success reloads the comments by calling the same GET again. Code "2" only
                    // shows the "comment cannot be empty" toast. Any other code does nothing
                    // visible.
                    if (code.equals("1")) {
                        getPartiCulars("http://server.example//app/talentCall/viewOne");
                        Toast.makeText(UserComment.this, msg, Toast.LENGTH_SHORT).show();

                    } else if (code.equals("2")) {
                        Toast.makeText(UserComment.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("达人约留言", "失败" + msg);
            }
        });


    }

    /**
     * 点击事件
     */
    public void setOnclick() {
        usercomment_fasong.setOnClickListener(this);
        usercomment_brak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.usercomment_brak:
                finish();
                break;
            case R.id.usercomment_fasong:
                // When UrlTool.ISCon is false, this screen is finished after the login screen
                // opens. Returning from login does not come back here.
                if (!UrlTool.ISCon) {
                    Intent intent = new Intent(this, LogActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //添加达人约留言
                    postShowMessage("http://server.example//app/talentCallMessage/add");
                }
                break;
        }
    }
}
