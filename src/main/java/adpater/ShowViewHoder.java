/*
 * Row holder for ShowTherr_Item_Adpater: the adapter fills its image and caption fields, and a tap
 * anywhere on the row is passed on with the row's position.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ShowViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ShowTherr_Item_Adpater.ShowItemClickListener mShowItemClickListener;
    SimpleDraweeView img;
    TextView text;

    public ShowViewHoder(View itemView, ShowTherr_Item_Adpater.ShowItemClickListener showItemClickListener) {
        super(itemView);
        this.mShowItemClickListener = showItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener given at creation, taps are ignored.
        if (mShowItemClickListener != null) {
            mShowItemClickListener.itemClick(v, getPosition());
        }
    }
}
