/*
 * Binds a list of ImgTextInfo items to RecyclerView rows, each showing a caption and an image
 * whose height comes from the item. onCreateViewHolder inflates the row, builds an ImgViewhoder
 * with the current click listener and fills its view fields; onBindViewHolder then sets height,
 * image URI and text for one position. Each holder receives the listener when it is created, so
 * setMyItemClickListener must be called before rows are created if those rows are to report taps.
 */
package adpater;

import Info.ImgTextInfo;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImgTextAdpater extends RecyclerView.Adapter<ImgViewhoder> {

    //获取Fragment中传递来的数据
    private List<ImgTextInfo> list;
    private Context mContext;
    //声明这个接口对象
    private ImgItemClickListener mImgItemClickListener;

    //将fragment数据传递过来
    public ImgTextAdpater(List<ImgTextInfo> list, Context mContext) {
        // The list is kept by reference, so later changes to the caller's list appear once the
        // adapter is notified.
        this.list=list;
        this.mContext=mContext;
    }
    //定义一个接口
    public  interface  ImgItemClickListener{
        void itemClick(View view,int position);
    }
    public void setMyItemClickListener(ImgItemClickListener myItemClickListener) {
        this.mImgItemClickListener = myItemClickListener;
    }

    //ViewHold布局文件生成的Views对象存储到ViewHolder,ViewHolder常用来缓存Views对象
    @Override
    public ImgViewhoder onCreateViewHolder(ViewGroup parent, int viewType){

        //获取imgtext_adpater布局文件

        View view = LayoutInflater.from(mContext).inflate(R.layout.imgtext_adpater,parent,false);

        ImgViewhoder hodle = new  ImgViewhoder(view, mImgItemClickListener);
        hodle.imgtext_TextView= (TextView) view.findViewById(R.id.imgtext_TextView);
        hodle.imgtext_ImageView=(SimpleDraweeView) view.findViewById(R.id.imgtext_ImageView);
        hodle.user_commer_item = (TextView) view.findViewById(R.id.user_commer_item);
        hodle.user_commer_name = (TextView) view.findViewById(R.id.user_commer_name);
        hodle.user_commer_com = (TextView) view.findViewById(R.id.user_commer_com);
        return hodle;
    }


    //将数据和控件绑定
    @Override
    public void onBindViewHolder(ImgViewhoder holder, int position){
        //获取图片控件属性
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgtext_ImageView.getLayoutParams();
        //获取获取到的数组
        ImgTextInfo info = list.get(position);
        //按数据设置图片控件的高度
        layoutParams.height = info.getHeight();
        Log.i("高度",info.getHeight() + "");
        //获取图片文件
        Uri uri = Uri.parse(info.getImg());
        //绑定数据
        holder.imgtext_ImageView.setImageURI(uri);
        // Reassigning the changed params makes the view lay out again; an item height of 300 gives
        // a 300-pixel-tall image, so rows in one list can differ in height.
        holder.imgtext_ImageView.setLayoutParams(layoutParams);
        holder.imgtext_TextView.setText(info.getText() );

    }
    @Override
    public int getItemCount(){
        return list.size();
    }

}
