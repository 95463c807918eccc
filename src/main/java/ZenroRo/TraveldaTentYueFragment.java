/*
 * Fetches all type-1 talent-call entries in one request and shows them as a full-width vertical
 * list. initView must have found the RecyclerView before initData's request completes. The
 * response handler parses the whole pager array into Main_Info items, sizing each image to the
 * screen width, and only then swaps them into list and installs a new adapter and layout manager.
 * A tap copies the item's id, image, avatar and user name into UrlTool's static fields and opens
 * DatenlYueTherrLevelActivity.
 */
package ZenroRo;

import Info.Main_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.hotFragmentAdpayer;

import android.content.Intent;
import android.util.Log;
import android.view.View;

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

public class TraveldaTentYueFragment extends BaseFragment {
    private XRecyclerView hotRecyclerView;
    private hotFragmentAdpayer mAdpater;
    /**
     * Read by the adapter and by the click handler. It is refilled in place after each successful
     * response.
     */
    private List<Main_Info> list = new ArrayList<>();

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.hottalentfragment;
    }

    @Override
    protected void initView(View contentView) {
        hotRecyclerView= (XRecyclerView) contentView.findViewById(R.id.hot_fragment_RecyclerView);
    }

    @Override
    public void initData() {
        getDatenlYue();
    }

    @Override
    protected boolean iscache() {
        return true;
    }

    public void getDatenlYue(){
        // Cache expiry 0 makes every call go to the server for fresh data.
        HttpUtils http = new HttpUtils(0);
        http.configCurrentHttpCacheExpiry(0);
        // Queries the talentCall endpoint with type=1. pageSize Integer.MAX_VALUE fetches the full
        // list in one page.
        http.send(HttpRequest.HttpMethod.GET, "http://app-server.example//app/talentCall/viewList?pageNumber=1&pageSize=2147483647&type=1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("hot","旅游"+ responseInfo.result);
                try {
                    JSONObject jsonObject =new JSONObject(responseInfo.result);
                    JSONArray array =jsonObject.getJSONArray("pager");
                    List<Main_Info> chiId_List =new ArrayList<>();
                    for (int i  = 0  ;   i  < array. length();  i ++){
                        JSONObject object =array.getJSONObject(i);
                        String canJoinedNum =object.optString("canJoinedNum");
                        Log.e("数据",canJoinedNum);
                        String endDate =object.optString("endDate");
                        String imgUrl =object.optString("imgUrl");
                        String id = object.optString("id");
                        String name = object.optString("name");
                        String imageHeight = object.optString("imgHeight");
                        String imageWidth  =object.optString("imgWidth");
                        // Missing sizes default to 600, so an item with neither size gets height
                        // equal to the screen width.
                        if (imageHeight.equals("")){
                            imageHeight ="600";
                        }
                        if (imageWidth.equals("")){
                            imageWidth ="600";
                        }
                        Double gao =Double.valueOf(imageHeight);
                        Double bili = (Double.valueOf(imageWidth)) / (gao);
                        int newwidth =UrlTool.WIDTH;
                        // The full screen width is used, not a column. Example: UrlTool.WIDTH 1080
                        // with a 1200×600 image gives bili 2.0 and height 540. Non-numeric sizes
                        // make Double.valueOf throw NumberFormatException, which is not caught
                        // here.
                        int height = (int) (newwidth/bili);
                        String user =object.optString("user");
                        // The nested user JSON text is parsed again. A missing user throws
                        // JSONException before list is touched, so the screen keeps its previous
                        // contents.
                        JSONObject object1 =new JSONObject(user);
                        String username =object1.optString("userName");
                        String touxiang =object1.optString("photoPath");
                        Main_Info main_info =new Main_Info();
                        main_info.setTouxiang(touxiang);
                        main_info.setImgHeight(height);
                        main_info.setId(id);
                        main_info.setMinge(canJoinedNum);
                        main_info.setShijian(endDate);
                        main_info.setCom(name);
                        main_info.setItem(imgUrl);
                        main_info.setName(username);
                        chiId_List.add(main_info);
                    }
                    // Runs once, after every entry parsed, so the adapter only ever sees a
                    // complete list.
                    list.clear();
                    list.addAll(chiId_List);
                    // A new layout manager and adapter are installed on each successful response,
                    // replacing any earlier ones along with their click listener.
                    MyLinearLayoutManager linearLayoutManager =new MyLinearLayoutManager(getActivity(), MyLinearLayoutManager.VERTICAL,false);
                    mAdpater = new hotFragmentAdpayer(list, getActivity());
                    hotRecyclerView.setAdapter(mAdpater);
                    hotRecyclerView.setLayoutManager(linearLayoutManager);
                    mAdpater.setMyItemClickListener(new hotFragmentAdpayer.HotItemClickListener() {
                        @Override
                        public void itemClick(View v, int postion) {
                            // Positions from the listener are one past the list index, so position
                            // 1 maps to list.get(0).
                            Main_Info info = list.get(postion - 1);
                            String id = info.getId();
                            String img = info.getItem();
                            String tx = info.getTouxiang();
                            String name = info.getName();
                            Log.e("tupian","id"+id);
                            Log.e("tupian","头像"+tx);
                            Log.e("tupian","图片"+img);
                            Log.e("tupian","名字"+name);
                            Intent intent =new Intent();
                            // The detail activity receives its data only through these statics, so
                            // they are set before startActivity.
                            UrlTool.ID = id;
                            UrlTool.IMG = img;
                            UrlTool.TX =tx;
                            UrlTool.NAME = name;
                            intent.setClass(getActivity(),DatenlYueTherrLevelActivity.class);
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("SSS", "失败"+error.toString()+msg);
            }
        });

    }
}
