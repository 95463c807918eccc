/*
 * Binds Waterfall_Info entries to the rows of a collection list: four text fields, a main image
 * that Fresco loads from a parsed URI, and a round image loaded through Universal Image Loader.
 * Each MyCollectShowViewHoder finds its own views, so onCreateViewHolder only inflates
 * mycollect_show and passes on the click listener current at that moment.
 */
package adpater;

import Info.Waterfall_Info;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.administrator.darenxiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCollect_Show_Adpater extends RecyclerView.Adapter<MyCollectShowViewHoder>{

    //获取Fragment中传递来的数据
    private List<Waterfall_Info> list;
    private Context mContext;

    //声明这个接口对象
    private MyCollectItemClickListener collectItemClickListener;
    /**
     * Unlike the other adapters here, the context comes first; the list is kept by reference, not
     * copied.
     */
    public MyCollect_Show_Adpater(Context mContext, List<Waterfall_Info> list) {
        this.mContext=mContext;
        this.list=list;

    }
    //定义一个接口
    public interface MyCollectItemClickListener{
        void itemClick(View view,int position);
    }

    public void setMeItemClickListener(MyCollect_Show_Adpater.MyCollectItemClickListener meItemClickListener) {
        this.collectItemClickListener = meItemClickListener;
    }

    @Override
    public MyCollectShowViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取mycollect_show布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.mycollect_show,parent,false);

        return new MyCollectShowViewHoder(view,collectItemClickListener);//注册监听器
    }

    @Override
    public void onBindViewHolder(MyCollectShowViewHoder holder, int position) {

        //获取图片控件属性
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        //获取获取到的数组
        Waterfall_Info info = list.get(position);

        Log.i("高度",info.getHeight() + "");
        //完成头像和用户名的数据绑定
        holder.talen_name.setText(info.getName());
        holder.talen_com.setText(info.getCom());
        holder.talen_dianzhan.setText(info.getDianzan());
        holder.collect_show_shijian.setText(info.getShijian());
        // ImageLoader is a process-wide singleton and must already be initialized with a
        // configuration, or displayImage throws.
        ImageLoader imageLoader=ImageLoader.getInstance();

        //获取图片文件
        Uri uri = Uri.parse(info.getItem());
        //绑定数据
        holder.img.setImageURI(uri);
        holder.img.setLayoutParams(layoutParams);
        // The round view gets its image from the getTouxiang() string, loaded asynchronously by
        // ImageLoader, while the main image goes through Fresco.
        imageLoader.displayImage(info.getTouxiang(),holder.talen_touxiang);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
