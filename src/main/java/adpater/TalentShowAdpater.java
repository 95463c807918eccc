/*
 * Shows Main_Info entries as tiles with a MyImageView picture loaded by address, a type badge and
 * a text line. Each MyViewHolder is created with the click listener held at that moment and its
 * three views already found. onBindViewHolder picks the badge from the entry's type string. The
 * data list is kept by reference, so changes to it appear only after the owner calls a notify
 * method.
 */
package adpater;

import Info.Main_Info;

import Tool.MyImageView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TalentShowAdpater extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * Read only when a holder is created, so set it before the first layout for every row to
     * report clicks.
     */
    private MyItemClickListener myItemClickListener;
    private List<Main_Info> list;
    private Context mContext;


    //定义一个点击事件回调接口
    public interface MyItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }

    //写构造方法，将传入的数据进行保存，数据源---Adapter，上下文Context
    public TalentShowAdpater(Context context, List<Main_Info> list) {
        mContext = context;
        this.list = list;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    //创建view，
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.talentshowadpater_item, parent, false);
        // The listener is handed over here; after that the adapter fills the holder's picture,
        // badge and text fields.
        MyViewHolder holde = new MyViewHolder(view, myItemClickListener);
        holde.img = (MyImageView) view.findViewById(R.id.text_item);
        holde.item_typ= (ImageView) view.findViewById(R.id.item_typ);
        holde.item_com= (TextView) view.findViewById(R.id.item_com);
        return holde;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(layoutParams);
        Main_Info info=list.get(position);

        ImageLoader imageLoader=ImageLoader.getInstance();
        // The shared ImageLoader singleton loads the entry's picture address into the tile's
        // MyImageView.
        imageLoader.displayImage(info.getItem(),holder.img);
        // Only the exact strings "1" and "2" get their own icons; anything else, such as "3" or
        // "01", gets zhuye_meinv, and a null type would throw on equals.
        String type = info.getTyp();
        if (type.equals("1")){
            holder.item_typ.setImageResource(R.mipmap.zhuye_meijing);
        }else if (type.equals("2")){
            holder.item_typ.setImageResource(R.mipmap.zhuye_meishi);
        }else {
            holder.item_typ.setImageResource(R.mipmap.zhuye_meinv);
        }
        // The comment text goes under the picture on every bind, so a recycled row never keeps an
        // old entry's text.
        holder.item_com.setText(info.getCom());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
