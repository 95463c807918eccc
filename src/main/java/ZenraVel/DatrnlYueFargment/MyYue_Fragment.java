/*
 * Lists the talent calls the logged-in user published, fetched with the session id kept in the
 * "test" preferences. initData reads that id into a field, starts MyIssuesYue, and then builds the
 * adapter, layout manager and click listener on mList. The request finishes later, so the adapter
 * is in place when its success callback refills mList and notifies it. An empty result shows the
 * issuse_show_zhanwushuju text instead. A tap stores the entry id in UrlTool.ID and opens
 * DatenlYueTherrLevelActivity.
 */
package ZenraVel.DatrnlYueFargment;

import Info.Waterfall_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.MyCollect_Show_Adpater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.darenxiu.DatenlYueTherrLevelActivity;
import com.example.administrator.darenxiu.R;
import com.jcodecraeer.xrecyclerview.MyRecycler.MyLinearLayoutManager;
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

public class MyYue_Fragment extends BaseFragment {
    private XRecyclerView xRecyclerView;
    private List<Waterfall_Info> mList = new ArrayList<>();
    private MyCollect_Show_Adpater myCollectShowAdpater;//适配器
    /**
     * Set in initData before MyIssuesYue runs, because the request URL is built from it.
     */
    private String sessionid;
    private int ii;
    private TextView issuse_show_zhanwushuju;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.my_issuse_yue_fragment;
    }

    @Override
    protected void initView(View contentView) {
        xRecyclerView = (XRecyclerView) contentView.findViewById(R.id.issuse_yue_RecyclerView);
        issuse_show_zhanwushuju = (TextView) contentView.findViewById(R.id.issuse_show_zhanwushuju);
    }

    @Override
    protected void initData() {
        SharedPreferences sp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // This is null when no session id was saved, and the URL then carries it as the text null.
        sessionid = sp.getString("sessionid", null);
        MyIssuesYue();
        myCollectShowAdpater = new MyCollect_Show_Adpater(context, mList);
        xRecyclerView.setAdapter(myCollectShowAdpater);
        xRecyclerView.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myCollectShowAdpater.setMeItemClickListener(new MyCollect_Show_Adpater
                .MyCollectItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // The index is shifted by one for the XRecyclerView header row, so the first data
                // row, at position 1, reads mList.get(0).
                Waterfall_Info info = mList.get(position - 1);//header 的位置;
                String id = info.getID();//得到id
                Log.i("我发布的约 ID", id);
                Intent intent = new Intent();
                UrlTool.ID = id;
                intent.setClass(context, DatenlYueTherrLevelActivity.class);
                startActivity(intent);

            }
        });
    }

    public void MyIssuesYue() {
        HttpUtils utils = new HttpUtils(0);
        // A zero cache expiry keeps a cached GET result from being reused, so each call fetches
        // fresh data from the server.
        utils.configCurrentHttpCacheExpiry(0);
        // A pageSize of Integer.MAX_VALUE asks for all items on one page. The session id is sent
        // both as a ;jsessionid path parameter and as a sessionid query parameter.
        utils.send(HttpRequest.HttpMethod.GET, "http://server.example//app/talentCall/viewMyList;jsessionid=" + sessionid + "?pageNumber=1&pageSize=2147483647&sessionid=" + sessionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Log.i("我发布的约", "成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    JSONArray array = object.getJSONArray("pager");
                    if (array.length() == 0) {
                        issuse_show_zhanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        List<Waterfall_Info> chiId_List = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String imgUrl = jsonObject.optString("imgUrl");//图片地址
                            String endDate = jsonObject.optString("endDate");//时间
                            String id = jsonObject.optString("id");
                            // For an endDate starting yyyy-MM-dd, characters 5 to 9 give MM-dd; a
                            // shorter endDate throws StringIndexOutOfBoundsException, which the
                            // JSONException catch does not cover.
                            String monthDay = endDate.substring(5, 10);

                            String name = jsonObject.optString("name");
                            String user = jsonObject.optString("user");
                            // A missing user yields an empty string from optString, and parsing it
                            // throws JSONException, so nothing from this response is shown.
                            JSONObject userObject = new JSONObject(user);
                            String username = userObject.optString("userName");
                            String photoPath = userObject.optString("photoPath");

                            Waterfall_Info info = new Waterfall_Info();
                            info.setItem(imgUrl);
                            info.setCom(name);
                            info.setTouxiang(photoPath);
                            info.setID(id);
                            info.setName(username);//名字
                            info.setShijian(monthDay);
                            chiId_List.add(info);

                        }
                        // Replacing the contents of the same list instance, rather than the
                        // reference, keeps the adapter's view of the data current.
                        mList.clear();
                        mList.addAll(chiId_List);
                        myCollectShowAdpater.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("我发布的秀", "成功" + s);
            }
        });

    }

    @Override
    protected boolean iscache() {
        return true;
    }
}
