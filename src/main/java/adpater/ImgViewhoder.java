/*
 * Caches the views of one image-and-text row and forwards taps on the whole row to the
 * ImgTextAdpater.ImgItemClickListener given at construction; ImgTextAdpater fills the view fields
 * right after creating the holder.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

//实现这个点击事件的接口View.OnClickListener

class ImgViewhoder extends RecyclerView.ViewHolder implements View.OnClickListener{

    //定义布局组件

    SimpleDraweeView imgtext_ImageView;
    TextView imgtext_TextView,user_commer_item,user_commer_name,user_commer_com;


    //声明itemclick接口
    ImgTextAdpater.ImgItemClickListener mImgItemClickListener;

    public ImgViewhoder(View itemView, ImgTextAdpater.ImgItemClickListener mImgItemClickListener) {
        super(itemView);
        this.mImgItemClickListener=mImgItemClickListener;

        //绑定点击事件
        itemView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // With no listener the tap is ignored; otherwise the tapped view and the row's current
        // position are reported.
        if (mImgItemClickListener != null) {
            mImgItemClickListener.itemClick(v,getPosition());
        }
    }

}
