/*
 * Shows the user's collected talent-call entries. It requests viewCallList with the stored session
 * id, maps each "pager" entry into a Waterfall_Info with a month-day date, and lists the entries
 * in a vertical XRecyclerView. WaterfallData starts the request and then builds the adapter over
 * waterfall_infoList, which onSuccess later refills and refreshes with notifyDataSetChanged. An
 * empty result reveals the yue_zanwushouchang label instead. Clicking a row puts the entry's id in
 * UrlTool.ID and opens DatenlYueTherrLevelActivity.
 */
package ZenroRo;

import Info.Waterfall_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.MyCollect_Show_Adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.darenxiu.DatenlYueTherrLevelActivity;
import com.example.administrator.darenxiu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏 - 约人
 */

public class MyCollect_DatrnlYue_fargment extends BaseFragment {

    /**
     * Empty-state label, made visible when the server returns no entries. Nothing in this class
     * hides it again.
     */
    private TextView yue_zanwushouchang;
    private XRecyclerView hotRecyclerView;
    private MyCollect_Show_Adpater mAdpater;
    /**
     * A single list instance shared by the adapter and the click handler. It is cleared and
     * refilled, never reassigned, so notifyDataSetChanged picks up the new rows.
     */
    private List<Waterfall_Info> waterfall_infoList = new ArrayList<>();

    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mycollect_yue_fargment;
    }

    @Override
    protected void initView(View contentView) {
        hotRecyclerView = (XRecyclerView) contentView.findViewById(R.id.my_collect_yue_recyclerView);
        yue_zanwushouchang = (TextView) contentView.findViewById(R.id.yue_zanwushouchang);
    }

    @Override
    protected void initData() {
        WaterfallData();
    }


    public void WaterfallData() {
        // This only starts the asynchronous request. The adapter created below is the one
        // onSuccess later refreshes, so mAdpater must wrap this same waterfall_infoList.
        getCollectYue("http://api.example//app/userCare/viewCallList");
        hotRecyclerView.setRefreshing(false);
        mAdpater = new MyCollect_Show_Adpater(context, waterfall_infoList);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        hotRecyclerView.setAdapter(mAdpater);
        mAdpater.setMeItemClickListener(new MyCollect_Show_Adpater.MyCollectItemClickListener() {
            @Override
            public void itemClick(View v, int position) {

                // The click position is one past the list index, so position 1 reads
                // waterfall_infoList.get(0).
                Waterfall_Info info = waterfall_infoList.get(position -1);
                final String id = info.getID();
                final String img = info.getItem();
                final String tx = info.getTouxiang();
                final String name = info.getName();

                Log.e("tupian", "id"+id);
                Log.e("tupian", "头像"+tx);
                Log.e("tupian", "图片"+img);
                Log.e("tupian", "名字"+name);


                Intent intent = new Intent();
                // Only the id is passed on, through the static UrlTool.ID set before
                // startActivity; the other values are logged.
                UrlTool.ID = id;
                intent.setClass(getActivity(), DatenlYueTherrLevelActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected boolean iscache() {
        return true;
    }


    public void getCollectYue(String url) {
        // Reads the saved session id from the "test" preferences. When absent, getString returns
        // null and the URL below carries the text "null".
        String sessionid = context.getSharedPreferences("test", Context.MODE_PRIVATE).getString("sessionid", null);
        // A default HttpUtils with no cache expiry or cookie store configured for this call.
        HttpUtils utils = new HttpUtils();
        // The session id is sent twice: as a ;jsessionid= path parameter and as a sessionid query
        // parameter. pageSize Integer.MAX_VALUE requests everything on page 1.
        utils.send(HttpRequest.HttpMethod.GET, (url + ";jsessionid=" + sessionid)+"?pageNumber=1&pageSize=2147483647&sessionid="+sessionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("我的收藏", "成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    JSONArray array = object.getJSONArray("pager");
                    // With no entries only the empty label is shown. The list is not cleared, so
                    // rows from an earlier load, if any, remain.
                    if (array.length() < 1) {
                        yue_zanwushouchang.setVisibility(View.VISIBLE);

                    } else {
                        List<Waterfall_Info> chiId_List = new ArrayList<Waterfall_Info>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String imgUrl = jsonObject.optString("imgUrl");
                            String user = jsonObject.optString("user");
                            String createDate = jsonObject.optString("createDate");
                            String goodReview = jsonObject.optString("goodReview");
                            // The nested user text supplies the avatar and name. If it is invalid,
                            // JSONException stops the loop before the list is touched.
                            JSONObject userObject = new JSONObject(user);
                            String username = userObject.optString("userName");
                            String photoPath = userObject.optString("photoPath");
                            Log.i("我的收藏秀--", "---------" + photoPath);
                            Log.i("我的收藏秀--", "---------" + username);
                            Log.i("我的收藏秀--", "---------" + user.toString());
                            Log.i("我的收藏秀--", "---------" + imgUrl);
                            // Takes characters 5 to 9 of createDate, the "MM-dd" part of a
                            // "yyyy-MM-dd..." value. A value shorter than ten characters makes
                            // substring throw StringIndexOutOfBoundsException.
                            String monthDay = createDate.substring(5, 10);
                            Waterfall_Info info = new Waterfall_Info();
                            info.setID(id);
                            info.setCom(name);
                            info.setItem(imgUrl);
                            info.setTouxiang(photoPath);
                            info.setName(username);
                            info.setDianzan(goodReview);
                            info.setShijian(monthDay);
                            chiId_List.add(info);
                        }
                        waterfall_infoList.clear();
                        waterfall_infoList.addAll(chiId_List);
                        // The adapter was built over this same list in WaterfallData, so notifying
                        // it is enough to show the new rows.
                        mAdpater.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a log entry is written; the list and empty label stay unchanged.
                Log.i("我的收藏", "失败" + s);
            }
        });
    }


}
