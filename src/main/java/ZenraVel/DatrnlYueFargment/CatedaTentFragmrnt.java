/*
 * Fetches every type-2 talent-show entry from the app server in one GET and shows them as a
 * two-column staggered waterfall. initView must run before initData, because the response handler
 * writes to the RecyclerView found there. The handler turns the pager array into Waterfall_Info
 * items, sizing each image slot to half the screen width minus 20. The click listener maps a
 * tapped row back to its item, stores its id in UrlTool.ID and opens DatenlShowTherrLevelActivity.
 */
package ZenraVel.DatrnlYueFargment;

import Info.Waterfall_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.WaterfallAdpater;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.administrator.darenxiu.DatenlShowTherrLevelActivity;
import com.example.administrator.darenxiu.R;
import com.jcodecraeer.xrecyclerview.MyRecycler.MyStaggeredGridLayoutManager;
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

public class CatedaTentFragmrnt extends BaseFragment {
    private XRecyclerView hotRecyclerView;
    private WaterfallAdpater mAdpater;
    private List<Waterfall_Info> waterfall_infoList =new ArrayList<>();
    /**
     * Reassigned for every parsed item, so its value only matters within one loop pass.
     */
    private String imgHeight;
    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.hottalentfragment;
    }

    @Override
    public void initView(View view) {
        hotRecyclerView= (XRecyclerView) view.findViewById(R.id.hot_fragment_RecyclerView);
    }

    @Override
    public void initData() {
        getDatenShow();
    }

    public void getDatenShow(){
        // A cache expiry of 0 keeps xUtils from serving a stored GET response, so each call
        // fetches the list again.
        HttpUtils http =new HttpUtils(0);
        http.configCurrentHttpCacheExpiry(0);
        // pageSize is Integer.MAX_VALUE, so the first page holds the whole list.
        http.send(HttpRequest.HttpMethod.GET, "http://app-server.example//app/talentShow/viewList?pageNumber=1&pageSize=2147483647&type=2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("SSS","美食"+responseInfo.result);
                try {
                    JSONObject jsonObject =new JSONObject(responseInfo.result);
                    JSONArray array =jsonObject.getJSONArray("pager");
                    List<Waterfall_Info> chiId_List =new ArrayList<>();
                    for (int i = 0 ; i < array.length() ; i ++){
                        JSONObject jsonObject1 =array.getJSONObject(i);
                        String id =jsonObject1.optString("id");
                        String name= jsonObject1.optString("name");
                        String imgUrl =jsonObject1.optString("imgUrl");
                        imgHeight =jsonObject1.optString("imgHeight");
                        Log.i("达人秀美食",imgHeight);
                        String goodReview =jsonObject1.optString("goodReview");
                        String user =jsonObject1.optString("user");
                        // user arrives as a nested object, and optString yields its JSON text,
                        // which is parsed again here. A missing user gives an empty string, whose
                        // parse throws JSONException and ends the loop; items handled before it
                        // stay on screen.
                        JSONObject jsonObject2 =new JSONObject(user);
                        String username =jsonObject2.optString("userName");
                        String photoPath =jsonObject2.optString("photoPath");
                        String imgWidth =jsonObject1.optString("imgWidth");
                        // Missing sizes default to 400, so an item lacking both gets a square
                        // slot.
                        if (imgHeight.equals("")){
                            imgHeight="400";
                        }
                        if (imgWidth.equals("")){
                            imgWidth="400";
                        }
                        Double gao =Double.valueOf(imgHeight);
                        // Width-to-height ratio. Double.valueOf throws NumberFormatException on
                        // non-numeric text, and the JSONException handler does not catch it.
                        Double bili = (Double.valueOf(imgWidth)) / (gao);
                        int newwidth = UrlTool.WIDTH / 2  - 20;
                        // The slot keeps the image's aspect at column width. With UrlTool.WIDTH at
                        // 1080, newwidth is 520, and a 400×800 image gives bili 0.5 and height
                        // 1040. A zero width makes bili 0, and the int cast of the infinite result
                        // yields Integer.MAX_VALUE.
                        int height = (int) (newwidth/bili);
                        Waterfall_Info waterfall =new Waterfall_Info();
                        waterfall.setID(id);
                        waterfall.setCom(name);
                        waterfall.setItem(imgUrl);
                        waterfall.setTouxiang(photoPath);
                        waterfall.setName(username);
                        waterfall.setDianzan(goodReview);
                        waterfall.setHeight(height);
                        chiId_List.add(waterfall);
                        // These steps sit inside the loop, so after each item the shown list,
                        // layout manager, adapter and listener are all set anew. Only the last
                        // pass leaves every item in place.
                        waterfall_infoList.clear();
                        waterfall_infoList.addAll(chiId_List);
                        hotRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2,MyStaggeredGridLayoutManager.VERTICAL));
                        mAdpater =new WaterfallAdpater(getActivity(),waterfall_infoList);
                        hotRecyclerView.setAdapter(mAdpater);
                        mAdpater.setMeItemClickListener(new WaterfallAdpater.MeItemClickListener(){
                            @Override
                            public void itemClick(View v, int postion) {
                                // The reported position is one past the list index, so position 1
                                // selects the first item.
                                Waterfall_Info info =waterfall_infoList.get(postion-1);
                                String id =info.getID();
                                // The id reaches the next activity through the static UrlTool.ID,
                                // not through the Intent.
                                UrlTool.ID =id;
                                Intent intent =new Intent(getActivity(), DatenlShowTherrLevelActivity.class);
                                getActivity().startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("SSS","达人秀失败"+error.toString()+msg);
            }
        });
    }
    @Override
    protected boolean iscache() {
        return true;
    }
}
