/*
 * Loads the hot talent-call list from viewHotList in one GET request. Each "pager" entry becomes a
 * Main_Info whose row height is scaled from the image's size to UrlTool.WIDTH, and the rows are
 * shown in a vertical XRecyclerView. initData runs WaterfallData, which simply calls getDatenlYue.
 * The success callback refills the shared list, builds a new adapter and sets a click handler. A
 * click copies the entry's id, image, avatar and name into static UrlTool fields and opens
 * DatenlYueTherrLevelActivity.
 */
package ZenroRo;

import Info.Main_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.hotFragmentAdpayer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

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
 * 热门
 */

public class HotdaTentYueFragment extends BaseFragment {
    private XRecyclerView hotRecyclerView;
    private hotFragmentAdpayer mAdpater;
    /**
     * Shared by the adapter and the click handler; it is refilled in place, never reassigned, so
     * the positions the handler receives index into the current rows.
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
        hotRecyclerView = (XRecyclerView) contentView.findViewById(R.id.hot_fragment_RecyclerView);

    }

    @Override
    public void initData() {

        WaterfallData();

    }

    @Override
    protected boolean iscache() {
        return true;
    }

    /**
     * Delegates straight to getDatenlYue with no setup of its own.
     */
    public void WaterfallData() {
        getDatenlYue();
    }

    public void getDatenlYue() {
        HttpUtils utils = new HttpUtils(0);
        // A cache expiry of 0 for this request keeps the xUtils HTTP cache from serving an earlier
        // response.
        utils.configCurrentHttpCacheExpiry(0);
        // This endpoint takes no type parameter. pageSize is Integer.MAX_VALUE, so page 1 is asked
        // for every item at once.
        utils.send(HttpRequest.HttpMethod.GET, "http://api.example//app/talentCall/viewHotList?pageNumber=1&pageSize=2147483647", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("hot", "热门" + responseInfo.result);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    JSONArray array = object.getJSONArray("pager");
                    List<Main_Info> chiId_List = new ArrayList<Main_Info>();
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject jsonObject = array.getJSONObject(i);
                        String canJoinedNum = jsonObject.optString("canJoinedNum");
                        Log.e("数据", canJoinedNum);
                        String endDate = jsonObject.optString("endDate");
                        String imgUrl = jsonObject.optString("imgUrl");
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String user = jsonObject.optString("user");
                        String imageHeight = jsonObject.optString("imgHeight");
                        String imageWidth = jsonObject.optString("imgWidth");

                        // Missing sizes come back from optString as empty strings and default to
                        // 600 each, which gives a square ratio. A non-numeric value makes
                        // Double.valueOf throw NumberFormatException.
                        if (imageHeight.equals(""))
                        {
                            imageHeight = "600";
                        }
                        if (imageWidth.equals(""))
                        {
                            imageWidth = "600";
                        }

                        // The row height keeps the image's shape at full width: WIDTH * h / w. For
                        // example, w 800, h 400 and WIDTH 1080 give a bili of 2 and a height of
                        // 540.
                        Double gao = Double.valueOf(imageHeight);
                        Double bili = Double.valueOf(imageWidth) / gao;
                        int newwidth = UrlTool.WIDTH;
                        int height = (int) (newwidth / bili);

                        // The nested user object supplies the avatar and display name. Invalid
                        // user text throws JSONException and abandons the entire load.
                        JSONObject userObject = new JSONObject(user);
                        String username = userObject.optString("userName");
                        String photoPath = userObject.optString("photoPath");
                        Main_Info info = new Main_Info();
                        info.setTouxiang(photoPath);
                        info.setId(id);
                        info.setMinge(canJoinedNum);
                        info.setShijian(endDate);
                        info.setImgHeight(height);
                        info.setCom(name);
                        info.setItem(imgUrl);
                        info.setName(username);
                        chiId_List.add(info);
                    }
                    // The list is replaced only after every entry parsed, so a failure partway
                    // through leaves the old rows intact.
                    list.clear();
                    list.addAll(chiId_List);
                    // Uses the platform LinearLayoutManager, vertical and not reversed.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                    mAdpater = new hotFragmentAdpayer(list, getActivity());
                    hotRecyclerView.setAdapter(mAdpater);
                    hotRecyclerView.setLayoutManager(linearLayoutManager);
                    hotRecyclerView.setRefreshing(false);


                    mAdpater.setMyItemClickListener(new hotFragmentAdpayer.HotItemClickListener() {
                        @Override
                        public void itemClick(View v, int position) {

                            // The position runs one ahead of the list index; position 1 is the
                            // first entry.
                            Main_Info info = list.get(position -1);
                            final String id = info.getId();
                            final String img = info.getItem();
                            final String tx = info.getTouxiang();
                            final String name = info.getName();

                            Intent intent = new Intent();
                            // All four values go to the next screen through static UrlTool fields,
                            // set before startActivity, rather than through Intent extras.
                            UrlTool.ID = id;
                            UrlTool.IMG = img;
                            UrlTool.TX = tx;
                            UrlTool.NAME = name;

                            // The explicit intent is built from the context field inherited from
                            // BaseFragment.
                            intent.setClass(context, DatenlYueTherrLevelActivity.class);
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request only logs; the list and adapter stay as they were.
                Log.e("SSS", "失败" + e.toString() + s);
            }
        });
    }
}
