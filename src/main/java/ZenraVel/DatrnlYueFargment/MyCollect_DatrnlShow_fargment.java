/*
 * Shows the current user's collected talent-show entries as a vertical list. initData calls
 * WaterfallData, which starts the request and then creates the adapter and click listener on the
 * shared waterfall_infoList. getCollectShow reads the session id from the "test" preferences,
 * fetches every entry in one GET and, on success, replaces the list contents and notifies the
 * adapter. An empty result only reveals the yue_zanwushouchang text. Tapping an item copies its
 * id, image, avatar and name into UrlTool's static fields before opening
 * DatenlShowTherrLevelActivity.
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

import com.example.administrator.darenxiu.DatenlShowTherrLevelActivity;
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

public class MyCollect_DatrnlShow_fargment extends BaseFragment {


    private MyCollect_Show_Adpater mAdpater;//瀑布流的适配器
    private XRecyclerView hotRecyclerView;
    /**
     * Shared by the adapter and the success callback; the callback clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<Waterfall_Info> waterfall_infoList = new ArrayList<>();
    private TextView yue_zanwushouchang;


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
        yue_zanwushouchang= (TextView) contentView.findViewById(R.id.yue_zanwushouchang);
    }

    @Override
    protected void initData() {
        WaterfallData();
    }

    /**
     * 瀑布流加载数据处理
     */
    public void WaterfallData() {

        // The request is asynchronous, so the adapter built a few lines below already exists when
        // the success callback calls notifyDataSetChanged.
        getCollectShow("http://server.example//app/userCare/viewShowList");
        hotRecyclerView.setRefreshing(false);
        mAdpater = new MyCollect_Show_Adpater(context, waterfall_infoList);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        hotRecyclerView.setAdapter(mAdpater);
        mAdpater.setMeItemClickListener(new MyCollect_Show_Adpater
                .MyCollectItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // The position includes the XRecyclerView header, so the first data row arrives as
                // 1 and maps to index 0.
                Waterfall_Info info = waterfall_infoList.get(position - 1);//header 的位置;
                String id = info.getID();//得到id
                String img = info.getItem();
                String tx = info.getTouxiang();
                String name = info.getName();

                Log.e("tupian", "id" + id);
                Log.e("tupian", "头像" + tx);
                Log.e("tupian", "图片" + img);
                Log.e("tupian", "名字" + name);

                //消息传值
                Intent intent = new Intent();
                // These static fields are how DatenlShowTherrLevelActivity receives the selection;
                // the intent itself carries only the target class.
                UrlTool.ID = id;
                UrlTool.IMG = img;
                UrlTool.TX = tx;
                UrlTool.NAME = name;

                intent.setClass(context, DatenlShowTherrLevelActivity.class);
                startActivity(intent);

            }
        });


    }


    @Override
    protected boolean iscache() {
        return true;
    }


    public void getCollectShow(final String url) {
        SharedPreferences sp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // Without a stored session id this is null, and string concatenation then puts the text
        // "null" into the URL.
        final String sessionid = sp.getString("sessionid", null);

        HttpUtils utils = new HttpUtils();
        // The session id goes both into a ;jsessionid path parameter and into a sessionid query
        // parameter. A pageSize of Integer.MAX_VALUE asks for every collected entry on one page.
        utils.send(HttpRequest.HttpMethod.GET, url+";jsessionid="+sessionid+"?pageNumber=1&pageSize=2147483647&sessionid=" +sessionid , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("我的收藏", "成功" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    JSONArray array = object.getJSONArray("pager");
                    // On an empty pager the list and adapter are left unchanged and only the
                    // placeholder text is made visible.
                    if (array.length()<1){
                        yue_zanwushouchang.setVisibility(View.VISIBLE);
                    }else {

                        List<Waterfall_Info> chiId_List = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String id = jsonObject.optString("id");//id
                            String name = jsonObject.optString("name");
                            String imgUrl = jsonObject.optString("imgUrl");
                            String user = jsonObject.optString("user");
                            String imgHeight = jsonObject.optString("imgHeight");
                            String imgWidth = jsonObject.optString("imgWidth");
                            String createDate =  jsonObject.optString("createDate");
                            String goodReview = jsonObject.optString("goodReview");//点赞

                            // optString gives an empty string when user is missing, and parsing
                            // that throws JSONException, which abandons the whole response before
                            // the list is replaced.
                            JSONObject userObject = new JSONObject(user);
                            String username = userObject.optString("userName"); //姓名
                            String photoPath = userObject.optString("photoPath");//头像
                            Log.i("我的收藏秀--", "---------" + photoPath);
                            Log.i("我的收藏秀--", "---------" + username);
                            Log.i("我的收藏秀--", "---------" + user.toString());
                            Log.i("我的收藏秀--", "---------" + imgUrl);

                            // Takes characters 5 to 9, which for a date written as yyyy-MM-dd is
                            // the MM-dd part; a createDate shorter than 10 characters throws
                            // StringIndexOutOfBoundsException, which the JSONException catch does
                            // not handle.
                            String monthDay = createDate.substring(5, 10);

                            Waterfall_Info info = new Waterfall_Info();
                            info.setID(id);
                            info.setCom(name);//名字
                            info.setItem(imgUrl);//图片内容
                            info.setTouxiang(photoPath);//头像
                            info.setName(username);//名字
                            info.setDianzan(goodReview);//点赞
                            info.setShijian(monthDay);//时间
                            chiId_List.add(info);
                        }

                        // Entries are first collected in a local list, so the shared list is
                        // replaced only after every entry has parsed.
                        waterfall_infoList.clear();
                        waterfall_infoList.addAll(chiId_List);
                        mAdpater.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("我的收藏", "失败" + s);
            }
        });

    }
}
