/*
 * Binds Waterfall_Info entries into cards with a main image, a round avatar, a name and two more
 * text fields, and loads both images by address through Universal Image Loader. The list passed in
 * is kept by reference. addAll appends to that list and announces only the new range, so rows
 * already shown are not rebound. Each ViewHoder looks up its child views once in its constructor,
 * and onBindViewHolder only sets content on them.
 */
package adpater;

import Info.Waterfall_Info;

import Tool.RoundImageView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHoder>{
    private List<Waterfall_Info> list;
    private Context context;


    public RecyclerAdapter(List<Waterfall_Info> list,Context context){
        this.list=list;
        this.context=context;
    }

     /**
      * Package-private. positionStart is the old size, so with 10 items and 5 added the notice is
      * notifyItemRangeInserted(10, 5); when addAll reports no change, as with an empty batch,
      * nothing is announced.
      */
     void addAll(ArrayList<Waterfall_Info> list){
        int positionStart =this.list.size();
        if(this.list.addAll(list)){
            notifyItemRangeInserted(positionStart, list.size());
        }
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotfragmen,parent,false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        Waterfall_Info info=list.get(position);
        ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
        // The shared ImageLoader instance loads the main image and the avatar into their views
        // from the entry's addresses.
        ImageLoader imageLoader=ImageLoader.getInstance();
        imageLoader.displayImage(info.getItem(),holder.itemimage);
        imageLoader.displayImage(info.getTouxiang(),holder.item_hot_touxiang);
        holder.item_hot_name.setText(info.getName());
        holder.item_hot_dianzhan.setText(info.getDianzan());
        holder.item_hot_con.setText(info.getCom());
        // The height is written into the params object the item view already holds, which gives
        // each card the stored height from getHeight().
        layoutParams.height=info.getHeight();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds all five child views once when the row is inflated, so binding does no lookups.
     */
    public class ViewHoder extends RecyclerView.ViewHolder{
        private ImageView itemimage;
        private RoundImageView item_hot_touxiang;
        private TextView item_hot_name,item_hot_dianzhan,item_hot_con;

        public ViewHoder(View itemView) {
            super(itemView);
            item_hot_touxiang= (RoundImageView) itemView.findViewById(R.id.item_hot_touxiang);
            itemimage= (ImageView) itemView.findViewById(R.id.item_image);
            item_hot_name= (TextView) itemView.findViewById(R.id.item_hot_name);
            item_hot_con= (TextView) itemView.findViewById(R.id.item_hot_con);
            item_hot_dianzhan= (TextView) itemView.findViewById(R.id.item_hot_dianzhan);
        }
    }
}
