/*
 * Shows Main_Info entries as cards with a Fresco picture sized to the entry's stored image height,
 * an avatar, a name, a comment, a minge text and a jiezhishijian text. Each HotViewHoder is
 * created with the click listener held at that moment, and all six of its views are looked up
 * once. onBindViewHolder sets the height first, then the images and the texts, choosing a bundled
 * avatar when the address is empty. The list is kept by reference.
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

public class hotFragmentAdpayer extends RecyclerView.Adapter<HotViewHoder> {

    /**
     * Handed to holders only when they are created, so it must be set before rows appear for every
     * row to report clicks.
     */
    private HotItemClickListener mHotItemClickListener;
    private List<Main_Info> list;
    private Context mContext;


    //定义一个点击事件回调接口
    public interface HotItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }

    //写构造方法，将传入的数据进行保存，数据源---Adapter，上下文Context
    public hotFragmentAdpayer(List<Main_Info> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(HotItemClickListener hotItemClickListener) {
        this.mHotItemClickListener = hotItemClickListener;
    }

    //创建view，
    @Override
    public HotViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hottalenrfragment, parent, false);
        // The holder takes the listener now; the fields below are filled from
        // item_hottalenrfragment.
        HotViewHoder hodle = new HotViewHoder(view, mHotItemClickListener);
        hodle.img = (SimpleDraweeView) view.findViewById(R.id.text_item_fragment);
        hodle.talen_touxiang= (ImageView) view.findViewById(R.id.talen_touxiang_fragment);
        hodle.talen_com = (TextView) view.findViewById(R.id.talen_com_fragment);
        hodle.talen_shengyuminge = (TextView) view.findViewById(R.id.talen_shengyuminge_fragment);
        hodle.talen_jiezhishijian = (TextView) view.findViewById(R.id.talen_jiezhishijian_fragment);
        hodle.talen_name = (TextView) view.findViewById(R.id.talen_name_fragment);
        return hodle;
    }

    @Override
    public void onBindViewHolder(HotViewHoder holder, final int position) {
        // The cast requires the picture's parent to be a RelativeLayout, or binding throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        Main_Info info = list.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Per-entry height from getImgHeight(), e.g. 300 makes this card's picture 300 pixels tall
        // once the params are set back at the setLayoutParams call.
        layoutParams.height=info.getImgHeight();
        Uri uri=Uri.parse(info.getItem());
        holder.img.setImageURI(uri);
        holder.img.setLayoutParams(layoutParams);
        // An empty avatar address shows morentouxiang; otherwise ImageLoader loads it, and a null
        // address would throw on equals.
        if (info.getTouxiang().equals("")){
            holder.talen_touxiang.setImageResource(R.mipmap.morentouxiang);
        }else{
            imageLoader.displayImage(info.getTouxiang(), holder.talen_touxiang);
        }
        holder.talen_name.setText(info.getName());
        holder.talen_com.setText(info.getCom());
        holder.talen_shengyuminge.setText(info.getMinge());
        // getShijian() feeds the jiezhishijian text, and getMinge() the minge text above it.
        holder.talen_jiezhishijian.setText(info.getShijian());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
