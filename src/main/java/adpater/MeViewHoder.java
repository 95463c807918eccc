/*
 * Holds one row's views for a list driven by WaterfallAdpater and forwards taps on the whole row
 * to its MeItemClickListener. The constructor looks up five of its view fields itself, so the
 * inflated item layout must contain item_imageView and the item_hot_* ids; jiabian and
 * relative_layout are not looked up here.
 */
package adpater;

import Tool.RoundImageView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.facebook.drawee.view.SimpleDraweeView;

//实现这个点击事件的接口View.OnClickListener


class MeViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{


    //定义布局组件

    SimpleDraweeView img;
    ImageView jiabian;
    RoundImageView talen_touxiang;
    TextView talen_name,talen_com,talen_dianzhan;
    LinearLayout relative_layout;

    //声明itemclick接口
    WaterfallAdpater.MeItemClickListener meItemClickListener;

    public MeViewHoder(View itemView,WaterfallAdpater.MeItemClickListener meItemClickListener) {
        super(itemView);

        img = (SimpleDraweeView) itemView.findViewById(R.id.item_imageView);
        talen_touxiang = (RoundImageView) itemView.findViewById(R.id.item_hot_touxiang);
        talen_com = (TextView) itemView.findViewById(R.id.item_hot_con);
        talen_name = (TextView) itemView.findViewById(R.id.item_hot_name);
        talen_dianzhan = (TextView) itemView.findViewById(R.id.item_hot_dianzhan);

        this.meItemClickListener=meItemClickListener;

        //绑定点击事件
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // A null listener leaves row taps without effect; otherwise the tapped view and the
        // holder's current position are reported.
        if (meItemClickListener != null) {
            meItemClickListener.itemClick(v,getPosition());
        }
    }

}
