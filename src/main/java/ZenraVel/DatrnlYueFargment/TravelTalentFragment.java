/*
 * Loads talent shows of type 1 in one GET and shows them in a two-column staggered grid in the
 * XRecyclerView that initView finds. For each item, the callback derives a display height from the
 * image's aspect ratio and a column width based on UrlTool.WIDTH. Tapping an item puts its id in
 * UrlTool.ID and opens DatenlShowTherrLevelActivity. The callback relies on hotRecyclerView having
 * been set by initView.
 */
package ZenraVel.DatrnlYueFargment;

import Info.Waterfall_Info;

import Tool.BaseFragment;
import Tool.UrlTool;

import adpater.WaterfallAdpater;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class TravelTalentFragment extends BaseFragment {
    private WaterfallAdpater mAdpater;
    private XRecyclerView hotRecyclerView;
    /**
     * This is the list handed to the adapter. The click listener reads items back from it by
     * position.
     */
    private List<Waterfall_Info> waterfall_infoList = new ArrayList<>();
    /**
     * Held as a field but only used within a single loop pass.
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
    protected void initView(View contentView) {
        hotRecyclerView = (XRecyclerView) contentView.findViewById(R.id.hot_fragment_RecyclerView);
    }

    @Override
    public void initData() {
        getDatenShow();

    }

    public void getDatenShow() {
        HttpUtils http = new HttpUtils(0);
        http.configCurrentHttpCacheExpiry(0);
        // pageNumber=1 with pageSize set to Integer.MAX_VALUE asks for the whole list in one page.
        http.send(HttpRequest.HttpMethod.GET,
                "http://api.example//app/talentShow/viewList?pageNumber=1&pageSize=2147483647&type=1", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("SSS", "旅游" + responseInfo.result);
                        try {
                            JSONObject obg = new JSONObject(responseInfo.result);
                            // getJSONArray throws JSONException when "pager" is missing or not an
                            // array. The handler below catches it, leaving the grid as it was.
                            JSONArray result = obg.getJSONArray("pager");
                            List<Waterfall_Info> chiId_List = new ArrayList<>();
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObj = result.getJSONObject(i);
                                String id = jsonObj.optString("id");
                                String name = jsonObj.optString("name");
                                String imgUrl = jsonObj.optString("imgUrl");
                                imgHeight = jsonObj.optString("imgHeight");
                                String goodReview = jsonObj.optString("goodReview");
                                String user = jsonObj.optString("user");
                                // A missing "user" gives an empty string, and new JSONObject("")
                                // throws JSONException, which ends the loop. Items from earlier
                                // passes stay on screen because the adapter was already set for
                                // them.
                                JSONObject user1 = new JSONObject(user);
                                String username = user1.optString("userName");
                                String photoPath = user1.optString("photoPath");
                                String imgWidth = jsonObj.optString("imgWidth");
                                // An empty height or width falls back to 400.
                                if (imgHeight.equals("")) {
                                    imgHeight = "400";
                                }
                                if (imgWidth.equals("")) {
                                    imgWidth = "400";
                                }
                                // Example: width 400 and height 600 give a ratio of 0.667. With
                                // UrlTool.WIDTH 1080 the column width is 520, so height =
                                // (int)(520 / 0.667) = 780. A height of "0" makes the ratio
                                // infinite and the result 0. Non-numeric text throws
                                // NumberFormatException, which is not caught.
                                Double gao = Double.valueOf(imgHeight);
                                Double bili = Double.valueOf(imgWidth) / gao;
                                int newwidth = UrlTool.WIDTH / 2 - 20;

                                int height = (int) (newwidth / bili);
                                Waterfall_Info waterfallInfo = new Waterfall_Info();
                                waterfallInfo.setID(id);
                                waterfallInfo.setCom(name);
                                waterfallInfo.setItem(imgUrl);
                                waterfallInfo.setTouxiang(photoPath);
                                waterfallInfo.setName(username);
                                waterfallInfo.setDianzan(goodReview);
                                waterfallInfo.setHeight(height);
                                chiId_List.add(waterfallInfo);
                                // This block runs inside the loop, once per item. After the last
                                // pass the list holds every parsed item, and each pass replaces
                                // the layout manager, the adapter and its listener.
                                waterfall_infoList.clear();
                                waterfall_infoList.addAll(chiId_List);
                                hotRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                mAdpater = new WaterfallAdpater(getActivity(), waterfall_infoList);
                                hotRecyclerView.setAdapter(mAdpater);
                                mAdpater.setMeItemClickListener(new WaterfallAdpater.MeItemClickListener() {
                                    @Override
                                    public void itemClick(View view, int position) {
                                        // The reported position is one more than the list index,
                                        // so position 1 reads item 0.
                                        Waterfall_Info info = waterfall_infoList.get(position - 1);
                                        String id = info.getID();
                                        // The detail activity gets the id only through the static
                                        // UrlTool.ID, not as an Intent extra.
                                        UrlTool.ID = id;
                                        Intent intent = new Intent(getActivity(), DatenlShowTherrLevelActivity.class);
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
                        // Failure is only logged, and the grid stays empty or unchanged.
                        Log.e("SSS", "达人秀失败" + error.toString() + msg);
                    }
                });

    }

    @Override
    protected boolean iscache() {
        return true;
    }

}
