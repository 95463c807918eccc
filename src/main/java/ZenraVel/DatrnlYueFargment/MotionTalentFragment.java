/*
 * Loads one talent-show category from the server and shows it as a two-column staggered grid.
 * initView binds the recycler, then initData calls getDatenShow, which sends one GET for the whole
 * list and parses it inside the xUtils success callback. Each JSON entry becomes a Waterfall_Info
 * whose display height is scaled to half the screen width. Tapping an item stores its id in
 * UrlTool.ID and opens DatenlShowTherrLevelActivity.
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

public class MotionTalentFragment extends BaseFragment {


    private WaterfallAdpater mAdpater;//瀑布流的适配器
    private XRecyclerView hotRecyclerView;
    private List<Waterfall_Info> waterfall_infoList = new ArrayList<>();
    /**
     * Holds the imgHeight string of the entry being parsed; each loop pass overwrites it, so after
     * parsing it keeps the last entry's value.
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
        getDatenShow();//约模吧的达人秀

    }

    /**
     * 得到约模吧中达人秀中运动和才艺的信息
     */

    public void getDatenShow() {

        HttpUtils utils = new HttpUtils(0);
        // A cache expiry of zero keeps a GET result from being reused out of the xUtils cache, so
        // each call to getDatenShow goes to the server.
        utils.configCurrentHttpCacheExpiry(0 * 1000);

        // pageSize is Integer.MAX_VALUE, so the first page is asked to hold every item and no
        // later pages are requested. The callback runs after the request completes, not during
        // this call.
        utils.send(HttpRequest.HttpMethod.GET, "http://server.example//app/talentShow/viewList?pageNumber=1&pageSize=2147483647&type=" + 3, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("SSS", "运动" + responseInfo.result);

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // getJSONArray throws if pager is absent, and new JSONObject(user) below
                    // throws when user is missing, because optString then gives an empty string;
                    // either case jumps to the catch and stops parsing the remaining entries.
                    JSONArray array = object.getJSONArray("pager");
                    List<Waterfall_Info> chiId_List = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String imgUrl = jsonObject.optString("imgUrl");
                        imgHeight = jsonObject.optString("imgHeight");
                        String imgWidth = jsonObject.optString("imgWidth");
                        String goodReview = jsonObject.optString("goodReview");
                        String user = jsonObject.optString("user");
                        JSONObject userObject = new JSONObject(user);
                        String username = userObject.optString("userName");
                        String photoPath = userObject.optString("photoPath");
                        // Missing sizes fall back to 400, so an entry with neither dimension is
                        // shown square; Double.valueOf on non-numeric text throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        if (imgHeight.equals("")) {
                            imgHeight = "400";
                        }
                        if (imgWidth.equals("")) {
                            imgWidth = "400";
                        }
                        Double gao = Double.valueOf(imgHeight);//接口返回的高  浮点型
                        Double bili = Double.valueOf(imgWidth) / gao;//宽高比
                        // The height keeps the image's aspect ratio at a column width of half the
                        // screen minus 20. Example: WIDTH 1080 gives newwidth 520, and an image
                        // 400 wide and 800 high gives bili 0.5 and height (int)(520 / 0.5) = 1040.
                        int newwidth = UrlTool.WIDTH / 2 - 20;

                        int height = (int) (newwidth / bili);
                        Waterfall_Info info = new Waterfall_Info();
                        info.setID(id);
                        info.setCom(name);//名字
                        info.setItem(imgUrl);//图片内容
                        info.setTouxiang(photoPath);//头像
                        info.setName(username);//名字
                        info.setDianzan(goodReview);//点赞
                        info.setHeight(height);
                        chiId_List.add(info);
                        waterfall_infoList.clear();
                        waterfall_infoList.addAll(chiId_List);



                        hotRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2, MyStaggeredGridLayoutManager.VERTICAL));
                        mAdpater = new WaterfallAdpater(context, waterfall_infoList);
                        hotRecyclerView.setAdapter(mAdpater);
                        mAdpater.setMeItemClickListener(new WaterfallAdpater
                                .MeItemClickListener() {
                            @Override
                            public void itemClick(View v, int position) {
                                // The position counts the XRecyclerView header row, so position 1
                                // maps to list index 0.
                                Waterfall_Info info = waterfall_infoList.get(position - 1);//header 的位置;
                                String id = info.getID();//得到id
                                // The detail screen has to read the chosen id from this static
                                // field, because the intent carries no extras.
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
            public void onFailure(HttpException e, String s) {
                Log.e("SSS", "达人秀失败" + e.toString() + s);

            }
        });


    }


    @Override
    protected boolean iscache() {
        return true;
    }

}
