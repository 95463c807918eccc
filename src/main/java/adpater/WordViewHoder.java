/*
 * Row holder whose tap is forwarded to an Information_Adpater.WordItemClickListener with the row's
 * position. Its name, text, time and round image fields are package-visible so the adapter that
 * creates it can fill them.
 */
package adpater;

import Tool.RoundImageView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class WordViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView information_name;
    TextView information_com;
    TextView information_time;
    RoundImageView information_img;
    Information_Adpater.WordItemClickListener mWordItemClickListener;

    public WordViewHoder(View itemView,Information_Adpater.WordItemClickListener WordItemClickListener ) {
        super(itemView);
        this.mWordItemClickListener=WordItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked because the listener may be null when none was set before this holder was
        // created; taps are then ignored.
        if (mWordItemClickListener!=null){
            mWordItemClickListener.itemClick(v,getPosition());
        }
    }
}
