/*
 * Shows the current user's message list. onCreate inflates the layout, injects the views, binds an
 * empty list to the RecyclerView's adapter, then requests the messages with the shared cookie
 * store. Each entry of the response's "pager" array becomes an InformationInfo and is added to
 * that same list, and one notify refreshes the rows.
 */
package com.example.administrator.darenxiu;

import Info.InformationInfo;

import Tool.FullyLinearLayoutManager;
import Tool.MyCookieStore;

import adpater.Information_Adpater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class Information_Activity extends Activity {
    @InjectView(R.id.information_recycler)
    RecyclerView informationRecycler;
    @InjectView(R.id.information_brck)
    ImageView informationBrck;
    
    private List<InformationInfo> mList;
    private Information_Adpater mAdpater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_activity);
        // Injection must run before initData, because initData uses informationRecycler.
        ButterKnife.inject(this);
        initData();
        setInformation();
    }
    public  void initData(){
        mList=new ArrayList<>();

        // The adapter holds mList itself, so the items added in the callback appear only after
        // notifyDataSetChanged.
        mAdpater=new Information_Adpater(mList,this);
        informationRecycler.setAdapter(mAdpater);
        FullyLinearLayoutManager manager= new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        informationRecycler.setLayoutManager(manager);
    }
    @OnClick(R.id.information_brck)
    public void onClick() {
        finish();
    }
    public  void  setInformation(){
        String sessionid;
        SharedPreferences sharedPreferences = getSharedPreferences("test",
                Context.MODE_PRIVATE);
        sessionid = sharedPreferences.getString("sessionid", null);
        // Only whether a session ID is stored is logged; the request relies on cookies rather than
        // on this value.
        Log.e("xiaoxi", "成功" + (sessionid != null));
        HttpUtils Utils = new HttpUtils();
        // The request sends whatever cookies MyCookieStore.cookieStore holds, the same store other
        // requests use.
        Utils.configCookieStore(MyCookieStore.cookieStore);
        Utils.send(HttpRequest.HttpMethod.GET, "http://dryy.example//app/personMessage/viewNeedList", new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                Log.e("xiaoxi", "成功" + responseInfo.result);
                try {
                    // The response must be an object with a "pager" array. For each entry,
                    // activity, content and time are copied, and a missing key becomes "".
                    JSONArray array = new JSONObject(responseInfo.result.toString()).getJSONArray("pager");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        InformationInfo mInformationInfo = new InformationInfo();
                        mInformationInfo.setActivity(item.optString("activity"));
                        mInformationInfo.setCom(item.optString("content"));
                        mInformationInfo.setTime(item.optString("time"));
                        mList.add(mInformationInfo);
                    }
                    // The notify runs once, after all items are added. If parsing fails partway,
                    // the items already added stay in mList but are not shown until a later
                    // notify.
                    mAdpater.notifyDataSetChanged();
                } catch (JSONException e) {
                    Log.e("xiaoxi", "解析失败" + e);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure is only logged, so the list stays empty.
                Log.e("xiaoxi", "失败" + s);
            }

        }
        );

    }

    //返回键的重写
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event still reaches super.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
