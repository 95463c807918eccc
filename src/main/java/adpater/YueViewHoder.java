/*
 * Holder for collect_datrnyue_fragment rows. It has package-visible fields for an image, an avatar
 * and several text views, which the adapter fills, and it reports a tap on the row to the
 * adapter's YueItemClickListener with the row's position.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class YueViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{
    SimpleDraweeView img;
    TextView talen_jiezhishijian;
    TextView talen_name;
    TextView talen_shengyuminge;
    TextView item_shijian;
    TextView talen_com;
    ImageView talen_touxiang;
    TextView talen_dizhi;
    /**
     * Given once in the constructor and not changed afterwards.
     */
    collect_datrnyue_fragment.YueItemClickListener yueItemClickListener;
    public YueViewHoder(View itemView,collect_datrnyue_fragment.YueItemClickListener yueItemClickListener) {
        super(itemView);
        this.yueItemClickListener=yueItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes row taps no-ops instead of throwing.
        if (yueItemClickListener!=null){
            yueItemClickListener.itemClick(v,getPosition());
        }
    }

}
