/*
 * Holds one row view of the photo list and passes a tap anywhere on the row to the adapter's click
 * listener, along with the tapped view and the row's adapter position.
 */
package adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class photoViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView img;
    EditText item_photo_text;
    PhotoAdpater.photoItemClickListener mPhotoItemClickListener;
    public  photoViewHoder(View itemView, PhotoAdpater.photoItemClickListener listener) {
        super(itemView);
        this.mPhotoItemClickListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes taps on the row do nothing.
        if(mPhotoItemClickListener!=null){
                mPhotoItemClickListener.itemClick(v,getPosition());
        }
    }
}
