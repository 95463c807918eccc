/*
 * Row holder for UserCommerAdpater: it keeps the three text views the adapter looks up and turns a
 * tap on the row into an itemClick callback with the row's position.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class UserViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView user_commer_name;
    TextView user_commer_com;
    TextView user_commer_item;
    UserCommerAdpater.UserItemClickListener mUserItemClickListener;

    public UserViewHoder(View itemView, UserCommerAdpater.UserItemClickListener userItemClickListener) {
        super(itemView);
        this.mUserItemClickListener = userItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Null when the adapter had no listener at creation time; taps then do nothing.
        if (mUserItemClickListener != null) {
            mUserItemClickListener.itemClick(v, getPosition());
        }
    }
}
