/*
 * Holds one row of the collection list built by MyCollect_Show_Adpater and forwards taps on the
 * whole row to that adapter's MyCollectItemClickListener. The constructor finds all six view
 * fields itself from the collect_show_* ids, so the adapter only inflates the layout and binds
 * data.
 */
package adpater;

import Tool.RoundImageView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.facebook.drawee.view.SimpleDraweeView;

class MyCollectShowViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

    //定义布局组件

    SimpleDraweeView img;
    RoundImageView talen_touxiang;
    TextView talen_name,talen_com,talen_dianzhan,collect_show_shijian;

    //声明itemclick接口
    MyCollect_Show_Adpater.MyCollectItemClickListener collectItemClickListener;

    /**
     * The listener comes from the adapter at creation time; one set on the adapter afterwards does
     * not reach this holder.
     */
    public MyCollectShowViewHoder(View itemView,MyCollect_Show_Adpater.MyCollectItemClickListener meItemClickListener) {
        super(itemView);

        img = (SimpleDraweeView) itemView.findViewById(R.id.collect_show_item_imageView);
        talen_touxiang = (RoundImageView) itemView.findViewById(R.id.collect_show_item_hot_touxiang);
        talen_com = (TextView) itemView.findViewById(R.id.collect_show_item_hot_con);
        talen_name = (TextView) itemView.findViewById(R.id.collect_show_item_hot_name);
        collect_show_shijian = (TextView) itemView.findViewById(R.id.collect_show_shijian);
        talen_dianzhan = (TextView) itemView.findViewById(R.id.collect_show_item_hot_dianzhan);

        this.collectItemClickListener=meItemClickListener;

        //绑定点击事件
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // Taps are dropped when no listener was present at creation.
        if (collectItemClickListener != null) {
            collectItemClickListener.itemClick(v,getPosition());
        }
    }
}
