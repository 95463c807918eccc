/*
 * Fills cards from Main_Info entries with a Fresco picture, an avatar, a name, a comment, a minge
 * text and a time. onCreateViewHolder builds a YueViewHoder with the listener held at that moment
 * and looks up its views. onBindViewHolder reads the entry at the position and sets each view, and
 * it uses a default avatar when the address is empty. The list is kept by reference.
 */
package adpater;

import Info.Main_Info;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class collect_datrnyue_fragment extends RecyclerView.Adapter<YueViewHoder> {

    /**
     * Read only in onCreateViewHolder, so holders created before setMyItemClickListener keep the
     * earlier value.
     */
    private YueItemClickListener mYueItemClickListener;
    private List<Main_Info> list;
    private Context mContext;


    //定义一个点击事件回调接口
    public interface YueItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }

    //写构造方法，将传入的数据进行保存，数据源---Adapter，上下文Context
    public collect_datrnyue_fragment(List<Main_Info> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(YueItemClickListener yueItemClickListener) {
        this.mYueItemClickListener = yueItemClickListener;
    }

    //创建view，
    @Override
    public YueViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collectyuetalenrfragment, parent, false);
        // The listener goes to the holder here; the six view fields are then filled from
        // item_collectyuetalenrfragment.
        YueViewHoder hodle = new YueViewHoder(view, mYueItemClickListener);
        hodle.img = (SimpleDraweeView) view.findViewById(R.id.collect_show_item_imageView);
        hodle.talen_touxiang= (ImageView) view.findViewById(R.id.yue_talen_touxiang_fragment);
        hodle.talen_com = (TextView) view.findViewById(R.id.yue_talen_com_fragment);
        hodle.talen_shengyuminge = (TextView) view.findViewById(R.id.yue_talen_shengyuminge_fragment);
        hodle.talen_name = (TextView) view.findViewById(R.id.yue_talen_name_fragment);
        hodle.item_shijian = (TextView) view.findViewById(R.id.item_shijian);
        return hodle;
    }

    @Override
    public void onBindViewHolder(YueViewHoder holder, final int position) {
        // The cast requires the picture's parent in the row layout to be a RelativeLayout, or
        // binding throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        Main_Info info = list.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // An empty avatar address shows the bundled morentouxiang image; otherwise the shared
        // ImageLoader fetches it, and a null address would throw on equals.
        if (info.getTouxiang().equals("")){
            holder.talen_touxiang.setImageResource(R.mipmap.morentouxiang);
        }else{
            imageLoader.displayImage(info.getTouxiang(), holder.talen_touxiang);
        }
        // The picture address is parsed into a Uri and handed to Fresco's SimpleDraweeView.
        Uri uri=Uri.parse(info.getItem());
        holder.img.setImageURI(uri);
        holder.img.setLayoutParams(layoutParams);
        holder.talen_name.setText(info.getName());
        holder.talen_com.setText(info.getCom());
        // getMinge() and getShijian() fill the minge text and the time line on every bind, so a
        // recycled card shows no stale values.
        holder.talen_shengyuminge.setText(info.getMinge());
        holder.item_shijian.setText(info.getShijian());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
