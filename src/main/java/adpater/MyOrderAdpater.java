/*
 * Shows the user's orders in a RecyclerView and lets each row cancel an order or go on to payment.
 * onBindViewHolder fills the texts, picks the visible action views from the pay-status string,
 * then attaches fresh click handlers that capture that row's order, position and holder. Both
 * cancel buttons open the same confirm dialog, kept in the shared dialog field; confirming calls
 * getCancel, which on server code "1" dismisses it, marks the order "退款中" and refreshes the list.
 * Continue payment opens Payment_Activity with the orderId extra.
 */
package adpater;

import Info.OrderInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.darenxiu.Payment_Activity;
import com.example.administrator.darenxiu.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderAdpater extends RecyclerView.Adapter<OrderViewHoder> {

    //获取Fragment中传递来的数据
    private List<OrderInfo> list;
    private Context mContext;

    //声明这个接口对象
    private OrderItemClickListener mOrderItemClickListener;

    //将fragment数据传递过来
    public MyOrderAdpater(List<OrderInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    //定义一个接口
    public interface OrderItemClickListener {

        void itemClick(View view, int position);
    }

    /**
     * Holders get the listener when they are created, so set it before the list first lays out its
     * rows.
     */
    public void setMyItemClickListener(OrderItemClickListener orderItemClickListener) {
        this.mOrderItemClickListener = orderItemClickListener;
    }

    //ViewHold布局文件生成的Views对象存储到ViewHolder,ViewHolder常用来缓存Views对象
    @Override
    public OrderViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        //获取adpater布局文件

        View view = LayoutInflater.from(mContext).inflate(R.layout.myorderadpater, parent, false);

        OrderViewHoder hodle = new OrderViewHoder(view, mOrderItemClickListener);
        hodle.me_order_titl = (TextView) view.findViewById(R.id.me_order_titl);

        hodle.my_ordrer_ordernub = (TextView) view.findViewById(R.id.my_ordrer_ordernub);
        hodle.my_ordrer_ordertime = (TextView) view.findViewById(R.id.my_ordrer_ordertime);
        hodle.my_ordrer_orderrmb = (TextView) view.findViewById(R.id.my_ordrer_orderrmb);
        hodle.my_ordrer_ordercancel = (TextView) view.findViewById(R.id.my_ordrer_ordercancel);
        hodle.my_ordrer_feiyong = (TextView) view.findViewById(R.id.my_ordrer_feiyong);
        hodle.my_ordrer_jixuzhifu = (TextView) view.findViewById(R.id.my_ordrer_jixuzhifu);
        hodle.my_ordrer_ordercancelone = (TextView) view.findViewById(R.id.my_ordrer_ordercancelone);
        hodle.my_ordrer_activity = (TextView) view.findViewById(R.id.my_ordrer_activity);

        return hodle;
    }

    /**
     * Holds the most recently opened confirm dialog; getCancel dismisses whichever dialog this
     * refers to when a cancel succeeds.
     */
    private Dialog dialog;

    //将数据和控件绑定
    @Override
    public void onBindViewHolder(final OrderViewHoder holder, final int position) {

        //获取获取到的数组
        final OrderInfo info = list.get(position);

        holder.me_order_titl.setText(info.getName());
        holder.my_ordrer_ordernub.setText(info.getSn());
        holder.my_ordrer_ordertime.setText(info.getEndDate());
        holder.my_ordrer_orderrmb.setText(info.getPayStatus());
        // The total gets the 元 suffix by string concatenation, so a total of 50 reads "50元".
        holder.my_ordrer_feiyong.setText(info.getTotalMoney() + "元");
        // the layout's buttons first, as a reused row may still show another order's
        holder.my_ordrer_ordercancel.setVisibility(View.VISIBLE);
        holder.my_ordrer_jixuzhifu.setVisibility(View.VISIBLE);
        holder.my_ordrer_ordercancelone.setVisibility(View.GONE);
        holder.my_ordrer_activity.setVisibility(View.GONE);
        // getPayStatus() must be non-null, since equals is called on it. "未付款", an empty status
        // and any unlisted status keep the defaults set above: cancel and continue visible.
        if (info.getPayStatus().equals("未付款")) {

        } else if (info.getPayStatus().equals("已付款")) {
            // A paid order can only be cancelled through the second cancel button; continue
            // payment is hidden.
            holder.my_ordrer_ordercancelone.setVisibility(View.VISIBLE);
            holder.my_ordrer_ordercancel.setVisibility(View.GONE);
            holder.my_ordrer_jixuzhifu.setVisibility(View.GONE);
        } else if (info.getPayStatus().equals("退款成功")) {
            // A completed refund hides every action button and shows the activity label reading
            // "活动完成".
            holder.my_ordrer_activity.setVisibility(View.VISIBLE);
            holder.my_ordrer_ordercancel.setVisibility(View.GONE);
            holder.my_ordrer_jixuzhifu.setVisibility(View.GONE);
            holder.my_ordrer_activity.setText("活动完成");
        } else if (info.getPayStatus().equals("退款中")) {
            // This is the state getCancel produces on success, so a rebind after cancelling shows
            // the same views getCancel set by hand.
            holder.my_ordrer_activity.setVisibility(View.VISIBLE);
            holder.my_ordrer_ordercancel.setVisibility(View.GONE);
            holder.my_ordrer_jixuzhifu.setVisibility(View.GONE);
            holder.my_ordrer_activity.setText("退款中");
        } else if (info.getPayStatus().equals("")) {

        }

        //已付款订单的取消按钮
        holder.my_ordrer_ordercancelone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built per tap and stored in the field so that getCancel can
                // close it later.
                dialog = new Dialog(mContext, R.style.dialog);
                View tipView = LayoutInflater.from(mContext).inflate(
                        R.layout.order_tishi, null);
                dialog.setContentView(tipView);
                TextView order_quxiao = (TextView) tipView.findViewById(R.id.order_quxiao);
                TextView order_queding = (TextView) tipView.findViewById(R.id.order_queding);

                order_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                order_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not dismissed here; it stays open until getCancel gets
                        // code "1", so a refused cancel leaves it showing next to the server's
                        // message.
                        getCancel(info.getOrderId(), position, holder);
                    }
                });


                dialog.show();
            }
        });
        //继续支付(跳转到支付页面)
        holder.my_ordrer_jixuzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mContext, Payment_Activity.class);
                intent.putExtra("orderId", info.getOrderId());
                mContext.startActivity(intent);


            }
        });
        //取消订单
        holder.my_ordrer_ordercancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(mContext, R.style.dialog);
                View tipView = LayoutInflater.from(mContext).inflate(
                        R.layout.order_tishi, null);
                dialog.setContentView(tipView);
                TextView order_quxiao = (TextView) tipView.findViewById(R.id.order_quxiao);
                TextView order_queding = (TextView) tipView.findViewById(R.id.order_queding);

                order_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                order_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCancel(info.getOrderId(), position, holder);
                    }
                });


                dialog.show();
            }
        });

    }

    //取消订单
    public void getCancel(final String orderId, final int po, final OrderViewHoder hoder) {
        // Cancels orderId on the server and, on success, updates both the list entry at po and the
        // bound holder directly before notifying the adapter.
        HttpUtils utils = new HttpUtils(0);
        // A zero cache expiry stops xUtils from answering this GET from its response cache.
        utils.configCurrentHttpCacheExpiry(0);

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("test", mContext.MODE_PRIVATE);
        // With no stored session id the default null is concatenated into the request as the text
        // "null".
        final String sessionid = sharedPreferences.getString("sessionid", null);
        // The session id is sent twice, as a ;jsessionid path parameter and as a query parameter,
        // and orderId is appended as it is.
        utils.send(HttpRequest.HttpMethod.GET, "http://api.example//app/order/cancel;jsessionid=" + sessionid + "?orderId=" + orderId + "&sessionid=" + sessionid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("订单取消", "成功" + responseInfo.result);

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // optString gives an empty string for a missing key, so a reply without code
                    // falls to the else branch and shows msg.
                    String code = object.optString("code");
                    String msg = object.optString("msg");

                    if (code.equals("1")) {

                        dialog.dismiss();

                        // Updating the list entry keeps the next rebind consistent, because
                        // onBindViewHolder then takes the "退款中" branch; for example, a "已付款" row
                        // loses its cancel button and shows "退款中".
                        list.get(po).setPayStatus("退款中");
                        hoder.my_ordrer_ordercancel.setVisibility(View.GONE);
                        hoder.my_ordrer_ordercancelone.setVisibility(View.GONE);
                        hoder.my_ordrer_jixuzhifu.setVisibility(View.GONE);
                        hoder.my_ordrer_activity.setVisibility(View.VISIBLE);
                        hoder.my_ordrer_activity.setText("退款中");
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the dialog stays open and no status
                    // changes.
                    e.printStackTrace();
                }
                // Runs after every reply, parsed or not, and rebinds all rows; only a code "1"
                // reply has changed any data.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure only the message is logged; the dialog stays open and no
                // status changes.
                Log.i("订单取消", "成功" + s);
            }
        });
    }


    @Override
    public int getItemCount() {

        return list.size();

    }

}
