/*
 * Lists the user's orders in a vertical RecyclerView and flags each order whose end date is before
 * today. initData sends the order request and then builds the adapter over the shared mList. The
 * request callback parses every entry into an OrderInfo, then replaces mList's contents and
 * notifies the adapter. Because the adapter holds mList itself, the list is always refilled in
 * place rather than reassigned. Both the back arrow and the back key close the screen.
 */
package com.example.administrator.darenxiu;

import Info.OrderInfo;

import adpater.MyOrderAdpater;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */

public class MyOrderFormActivity extends Activity implements View.OnClickListener{

    //返回按钮
    private ImageView my_order_bark;
    //list
    private   List<OrderInfo>  mList=new ArrayList<>();
    /**
     * Created in initData right after the request is sent; onSuccess calls notifyDataSetChanged on
     * it, so it must be set before the callback runs.
     */
    private  MyOrderAdpater mAdpayer;
    private RecyclerView my_order_RecyclerView;
    /**
     * Overwritten for every order in the loop; it holds "过期" or null for the order currently being
     * built.
     */
    private  String guoqu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorderformactivity);
        initView();
        initData();
        setOnClick();
    }
    //适配器
    public  void  initData(){
        //订单
        setMyOrder();
        // The adapter is attached over the still-empty mList; rows appear only once the callback
        // refills it.
        my_order_RecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdpayer=new MyOrderAdpater(mList,this);
        my_order_RecyclerView.setAdapter(mAdpayer);
    }
    //初始化控件
    private void  initView(){
        my_order_bark= (ImageView) findViewById(R.id.my_order_bark);
         my_order_RecyclerView= (RecyclerView) findViewById(R.id.my_order_RecyclerView);
    }
    //添加监听时间
    public  void setOnClick(){
         my_order_bark.setOnClickListener(this);
    }
    /**
     * 点击监听时间
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case  R.id.my_order_bark:
                    finish();
                    break;
            }
    }

    //我的订单
    public  void setMyOrder(){
        HttpUtils  http=new HttpUtils(0);
        //设置缓存数据过期时间
        http.configCurrentHttpCacheExpiry(0);
        SharedPreferences  setting = getSharedPreferences("test", MODE_PRIVATE);
        String  sessionid = setting.getString("sessionid", null);
        Log.e("order","sessionid"+sessionid);
        // pageSize is Integer.MAX_VALUE, so the server is asked for every order on one page.
        http.send(HttpRequest.HttpMethod.GET, "http://api.example//app/order/myList;jsessionid="+sessionid+"?pageNumber=1&pageSize=2147483647&sessionid="+sessionid,   new RequestCallBack<String>(){

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                   try {
                       Log.i("订单详情",responseInfo.result);
                       JSONObject  object=new JSONObject(responseInfo.result);
                        // getString on name, orderStatus, totalMoney and orderId throws when a key
                        // is absent, so a single incomplete entry sends the whole response to the
                        // catch, and mList keeps its old rows.
                        JSONArray  array=object.getJSONArray("pager");
                       List<OrderInfo>  orders=new ArrayList<OrderInfo>();
                       for (int  i=0;i<array.length();i++){
                           JSONObject   object1=array.getJSONObject(i);
                           //解析数据
                           //标题
                            String  name=object1.getString("name");
                           //订单号
                            String  sn=object1.optString("sn");
                           //费用
                         String  cost=object1.optString("cost");
                           //付款状态
                           String   payStatus=object1.optString("payStatus");
                           //到期时间
                           String   endDate=object1.optString("endDate");
                          //订单状态
                           String   orderStatus=object1.getString("orderStatus");
                           //总钱数
                          String    totalMoney=object1.getString("totalMoney");
                           //订单ID
                         String   orderId=object1.getString("orderId");
                           //实例化当前日期
                           SimpleDateFormat     formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss ");
                           //取出当前时间
                           Date  curDate=new  Date(System.currentTimeMillis());
                            //将当前时间转化为标准统一时间
                           String  now_str=formatter.format(curDate);
                           //结束时间（没有或不全时按今天算，不算过期）
                           String   end_str=endDate.length() < 10 ? now_str.substring(0,10) : endDate.substring(0,10);
                           //将结束时间去掉“-” 不然提示有非法字符
                           String   q_end_str=end_str.replaceAll("-","");
                           //将string  类型转换为int
                           int   endDay=Integer.valueOf(q_end_str);
                           // endDay is the date's digits read as one number, so a later calendar
                           // day always gives a larger value; only the sign of the difference is
                           // used, not its size.
                           Log.i("订单时间","结束时间"+endDay);
                            //当前时间
                           String   nowDay=now_str.substring(0,10);
                           //去“-”
                           String   q_now_str=nowDay.replaceAll("-","");
                           int      nowDay_num=Integer.valueOf(q_now_str);
                           Log.i("订单时间","当前时间"+nowDay_num);
                           //将他们做差
                          int    dateDiff=endDay-nowDay_num;
                           // dateDiff example: an end day one calendar day before today gives a
                           // negative value and is marked "过期"; an end date shorter than 10
                           // characters is replaced by today, so it gives 0 and is not marked.
                           OrderInfo  info=new OrderInfo();
                           info.setName(name);
                           info.setCost(cost);
                           info.setOrderId(orderId);
                           info.setEndDate(endDate);
                           //结束日期早于今天即过期
                           guoqu = dateDiff < 0 ? "过期" : null;
                           info.setOrderStatus(orderStatus);
                           info.setSn(sn);
                           info.setGuoqi(guoqu);
                           info.setPayStatus(payStatus);
                           info.setTotalMoney(totalMoney);
                           orders.add(info);
                       }
                       // Orders are collected in a local list first, so mList is cleared only
                       // after every entry has parsed.
                       mList.clear();
                       mList.addAll(orders);
                       mAdpayer.notifyDataSetChanged();
                   } catch (JSONException e) {
                       e.printStackTrace();
                       // The toast appears only for JSON errors; a network failure is only logged
                       // in onFailure.
                       Toast.makeText(MyOrderFormActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                   }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("订单界面","失败"+s);
            }
        });
    }
    //监听手机返回
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity is finished, but the key event still falls through to the default
            // handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
