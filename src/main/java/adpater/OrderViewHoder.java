/*
 * Holds one order row's text views for MyOrderAdpater, which assigns them after construction, and
 * forwards taps on the whole row to the OrderItemClickListener given at creation.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

 class OrderViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

    //定义布局组件

    TextView me_order_titl, my_ordrer_shijian, my_ordrer_ordernub, my_ordrer_ordertime, my_ordrer_orderrmb, my_ordrer_activity, my_ordrer_feiyong, my_ordrer_jixuzhifu, my_ordrer_ordercancel, my_ordrer_ordercancelone;

    //声明itemclick接口
    MyOrderAdpater.OrderItemClickListener mOrderItemClickListener;

    public OrderViewHoder(View itemView, MyOrderAdpater.OrderItemClickListener mOrderItemClickListener) {
        super(itemView);
        this.mOrderItemClickListener=mOrderItemClickListener;

        //绑定点击事件
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // Without a listener row taps are ignored; the row's buttons get their own handlers from
        // MyOrderAdpater.
        if (mOrderItemClickListener != null) {
            mOrderItemClickListener.itemClick(v,getPosition());
        }
    }
}
