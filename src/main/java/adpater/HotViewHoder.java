/*
 * Holds one row's views for a RecyclerView list and forwards taps on the whole row to a
 * hotFragmentAdpayer.HotItemClickListener, which is fixed when the holder is built.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

//实现这个点击事件的接口View.OnClickListener
class HotViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{



    //定义布局组件

    SimpleDraweeView img;
    /**
     * None of the view fields are looked up in the constructor, so the code that creates the
     * holder must assign them before any binding uses them.
     */
    TextView talen_com,talen_jiezhishijian,talen_dizhi,talen_shengyuminge;
    ImageView talen_touxiang;

    TextView talen_name;
    //声明itemclick接口
    hotFragmentAdpayer.HotItemClickListener hotItemClickListener;

    public HotViewHoder(View itemView,hotFragmentAdpayer.HotItemClickListener hotItemClickListener) {
        super(itemView);
        this.hotItemClickListener=hotItemClickListener;

        //绑定点击事件
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        if (hotItemClickListener != null) {
            hotItemClickListener.itemClick(v,getPosition());
        }
    }

}
