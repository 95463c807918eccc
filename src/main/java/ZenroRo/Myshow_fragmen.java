/*
 * Shows the signed-in user's own talent-show posts as a vertical list. initView reads the session
 * id saved under "sessionid" in the "test" preferences and finds the views. initData starts the
 * request, then builds the adapter over mList and attaches the click listener. When the response
 * arrives it refills mList and notifies the adapter, or reveals issuse_show_textView when there
 * are no posts. Tapping a row stores that post's id in UrlTool.ID and opens
 * DatenlShowTherrLevelActivity.
 */
package ZenroRo;

import Info.Waterfall_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.MyCollect_Show_Adpater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.darenxiu.DatenlShowTherrLevelActivity;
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

public class Myshow_fragmen extends BaseFragment {
    private XRecyclerView mRecyclerView;
    /**
     * Shared between the adapter and the response handler. The handler refills this same list
     * instead of replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<Waterfall_Info> mList = new ArrayList<>();
    private String sessionid;
    private MyCollect_Show_Adpater myCollect_show_adpater;
    private TextView issuse_show_textView;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.mycollect_show_fargment;
    }

    @Override
    protected void initView(View contentView) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("test", context.MODE_PRIVATE);
        // Null when nothing was saved; string concatenation then puts the text "null" into the
        // request URL.
        sessionid = sharedPreferences.getString("sessionid",null);
        mRecyclerView= (XRecyclerView) contentView.findViewById(R.id.show_recyclerView);
        issuse_show_textView= (TextView) contentView.findViewById(R.id.issuse_show_textView);
    }

    @Override
    protected void initData() {
        // send only starts the request. onSuccess later calls notifyDataSetChanged on the adapter
        // assigned on the next line, so that assignment has to happen in this method.
        MyIssuesShow();
        myCollect_show_adpater = new MyCollect_Show_Adpater(context, mList);
        MyLinearLayoutManager linearLayoutManager =new MyLinearLayoutManager(getActivity(), MyLinearLayoutManager.VERTICAL,false);
        mRecyclerView.setAdapter(myCollect_show_adpater);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myCollect_show_adpater.setMeItemClickListener(new MyCollect_Show_Adpater.MyCollectItemClickListener(){
            @Override
            public void itemClick(View v, int postion) {
                // The listener's position is one ahead of the mList index, so position 1 opens the
                // first post.
                Waterfall_Info info =mList.get(postion-1);
                String id =info.getID();
                UrlTool.ID =id;
                Intent intent1 =new Intent();
                intent1.setClass(context,DatenlShowTherrLevelActivity.class);
                startActivity(intent1);
            }
        });
    }

    public void MyIssuesShow(){
        HttpUtils utils = new HttpUtils(0);
        utils.configCurrentHttpCacheExpiry(0);
        // The session id is sent twice, as a ;jsessionid path parameter and as a sessionid query
        // parameter. pageSize Integer.MAX_VALUE returns all posts in one page.
        utils.send(HttpRequest.HttpMethod.GET,
                "http://app-server.example//app/talentShow/viewMyList;jsessionid="+sessionid+"?pageNumber=1&pageSize=2147483647&sessionid="+sessionid,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        Log.i("我发布的秀", "成功"+responseInfo.result);
                        try {
                            JSONObject object = new JSONObject(responseInfo.result);
                            JSONArray array = object.getJSONArray("pager");
                            // An empty pager shows the empty-state text and leaves mList and the
                            // adapter as they were.
                            if (array.length()==0){
                                issuse_show_textView.setVisibility(View.VISIBLE);
                            }else {
                                // Items gather in a local list first, so a JSONException partway
                                // through leaves mList unchanged.
                                List<Waterfall_Info> chiId_List =new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1= array.optJSONObject(i);
                                    String createDate = object1.optString("createDate");
                                    String goodReview = object1.optString("goodReview");
                                    String name = object1.optString("name");
                                    String imgUrl = object1.optString("imgUrl");
                                    String id= object1.optString("id");
                                    // Takes characters 5 to 9 of createDate, which is the MM-dd
                                    // part of a yyyy-MM-dd… value. A value shorter than 10
                                    // characters throws StringIndexOutOfBoundsException, which the
                                    // JSONException handler does not catch.
                                    String monthDay =createDate.substring(5,10);
                                    String user = object1.optString("user");
                                    // user comes back as JSON text from optString and is parsed
                                    // again. An empty user throws JSONException and drops the
                                    // whole response.
                                    JSONObject object2 =new JSONObject(user);
                                    String username= object2.optString("userName");
                                    String photoPath =object2.optString("photoPath");
                                    Waterfall_Info info= new Waterfall_Info();
                                    info.setItem(imgUrl);
                                    info.setCom(name);
                                    info.setTouxiang(photoPath);
                                    info.setName(username);
                                    info.setID(id);
                                    info.setShijian(monthDay);
                                    info.setDianzan(goodReview);
                                    chiId_List.add(info);
                                }
                                // Clearing and refilling, rather than assigning a new list, keeps
                                // the adapter bound to the same object.
                                mList.clear();
                                mList.addAll(chiId_List);
                                myCollect_show_adpater.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.i("我发布的秀", "成功"+msg);
                    }
                });
    }
    @Override
    protected boolean iscache() {
        return true;
    }
}
