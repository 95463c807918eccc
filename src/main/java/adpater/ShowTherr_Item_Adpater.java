/*
 * Lays out ShowInfo entries as tiles of a Fresco image and a caption, with each image sized to its
 * entry's stored height. Holders are ShowViewHoder instances. Each one gets the click listener
 * when it is created and reports taps with its position. onBindViewHolder then sets the height,
 * the image address and the text for each row.
 */
package adpater;

import Info.ShowInfo;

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

public class ShowTherr_Item_Adpater extends RecyclerView.Adapter<ShowViewHoder> {

    private List<ShowInfo> list;
    private Context mContext;
    /**
     * Handed to each holder as it is created, so it must be set before rows are first laid out;
     * holders made earlier keep the value they received.
     */
    private ShowItemClickListener mShowItemClickListener;



    //定义一个点击事件回调接口
    public interface ShowItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }



    public ShowTherr_Item_Adpater(List<ShowInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(ShowItemClickListener showItemClickListener) {
        this.mShowItemClickListener = showItemClickListener;
    }

    //创建view，
    @Override
    public ShowViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_showtherrimgtext_adpater, parent, false);
        ShowViewHoder hoder = new ShowViewHoder(view, mShowItemClickListener);
        hoder.img = (SimpleDraweeView) view.findViewById(R.id.showtherr_item_img);
        hoder.text = (TextView) view.findViewById(R.id.showtherr_item_text);
        return hoder;
    }

    @Override
    public void onBindViewHolder(ShowViewHoder holder, final int position) {
        // The cast requires the image's parent in item_showtherrimgtext_adpater to be a
        // RelativeLayout; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)holder.img.getLayoutParams();
        ShowInfo info = list.get(position);
        layoutParams.height = info.getImageHeight();
        Log.i("高度", "" + info.getImageHeight());
        // The image address string is parsed into a Uri for Fresco to load.
        Uri uri=Uri.parse(info.getImg());
        holder.img.setImageURI(uri);
        // Setting the changed params back makes the view lay out again at the per-item height.
        holder.img.setLayoutParams(layoutParams);
        holder.text.setText(info.getText());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
