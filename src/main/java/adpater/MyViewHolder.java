package adpater;

import Tool.MyImageView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TalentShowAdpater's row: the picture, the type icon and the text. A tap on the row goes to the
 * adapter's listener, if one was set.
 */
class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    MyImageView img;
    ImageView item_typ;
    TextView item_com;
    TalentShowAdpater.MyItemClickListener myItemClickListener;

    public MyViewHolder(View itemView, TalentShowAdpater.MyItemClickListener myItemClickListener) {
        super(itemView);
        this.myItemClickListener = myItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (myItemClickListener != null) {
            myItemClickListener.itemClick(v, getPosition());
        }
    }
}
