/*
 * Builds waterfall cards from Waterfall_Info entries. Each card has a Fresco image whose height
 * comes from the entry, name, comment and like texts, and an avatar. Each MeViewHoder is built
 * from the inflated layout and the click listener held at that moment. The avatar is a bundled
 * default when the entry's address is empty and is otherwise loaded through Universal Image
 * Loader.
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
import android.widget.LinearLayout;

import com.example.administrator.darenxiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WaterfallAdpater extends RecyclerView.Adapter<MeViewHoder>{

    /**
     * Given to each holder at creation, so set it before the list shows rows.
     */
    private MeItemClickListener myItemClickListener;
    private List<Waterfall_Info> list;
    private Context mContext;



    //定义一个点击事件回调接口
    public interface MeItemClickListener{
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view,int postion);
    }
    //写构造方法，将传入的数据进行保存，数据源---Adapter，上下文Context
    public WaterfallAdpater(Context mContext, List<Waterfall_Info> list){
        this.mContext=mContext;
        this.list=list;
    }

    //将点击事件接口暴露给使用者
    public void setMeItemClickListener(MeItemClickListener myItemClickListener){
        this.myItemClickListener=myItemClickListener;
    }

    //创建view，
    @Override
    public MeViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.waterfalladpater,parent,false);
        return new MeViewHoder(view,myItemClickListener);
    }

    @Override
    public void onBindViewHolder(MeViewHoder holder, final int position) {
        // The cast requires the image's parent in waterfalladpater to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder.img.getLayoutParams();
        Waterfall_Info info=list.get(position);
        // Stored heights vary by entry, which gives the staggered look; the params are applied
        // again at the setLayoutParams call below.
        layoutParams.height=info.getHeight();
        Log.i("高度",""+info.getHeight());
        holder.talen_name.setText(info.getName());
        holder.talen_com.setText(info.getCom());
        holder.talen_dianzhan.setText(info.getDianzan());
        ImageLoader imageLoader=ImageLoader.getInstance();
        // The picture address is parsed into a Uri and loaded by Fresco, while the avatar uses the
        // separate ImageLoader.
        Uri uri=Uri.parse(info.getItem());
        holder.img.setImageURI(uri);
        holder.img.setLayoutParams(layoutParams);
        // An empty avatar address selects the bundled morentouxiang image; a null address would
        // throw on equals.
        if (info.getTouxiang().equals("")){
            holder.talen_touxiang.setImageResource(R.mipmap.morentouxiang);
        }else{
            imageLoader.displayImage(info.getTouxiang(), holder.talen_touxiang);
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
