/*
 * Shows a list of Photo objects as rows, each with a bitmap and an editable description, and
 * writes every edit back into the matching Photo. onCreateViewHolder inflates a row and gives it
 * the click listener held at that moment. onBindViewHolder fills the row and attaches a new
 * EditChangedListener. That watcher's afterTextChanged then updates the list entry. The caller's
 * list is kept by reference, so descriptions typed here change the same Photo objects its owner
 * holds.
 */
package adpater;

import Info.Photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.administrator.darenxiu.R;

import java.util.List;

public class PhotoAdpater extends RecyclerView.Adapter<photoViewHoder> {

    private List<Photo> list;
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so a listener set after rows exist reaches only rows
     * created later.
     */
    private photoItemClickListener mPhotoItemClickListener;
    //定义一个点击事件回调接口
    public interface photoItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }

    public PhotoAdpater(List<Photo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(photoItemClickListener photoItemClickListener) {
        this.mPhotoItemClickListener = photoItemClickListener;
    }

    //创建view，
    @Override
    public photoViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_adpater, parent, false);
        // The holder gets the listener now; its img and item_photo_text fields are filled right
        // after from the inflated row.
        photoViewHoder hodle = new photoViewHoder(view, mPhotoItemClickListener);
        hodle.img= (ImageView) view.findViewById(R.id.item_photo_img);
        hodle.item_photo_text= (EditText) view.findViewById(R.id.item_photo_text);
        return hodle;
    }

    @Override
    public void onBindViewHolder(photoViewHoder holder, final int position) {
        Photo info = list.get(position);
        holder.img.setImageBitmap(info.getBitmap());
        // The row's watcher from an earlier bind is taken off first, so it writes no other photo's description.
        holder.item_photo_text.removeTextChangedListener((TextWatcher) holder.item_photo_text.getTag());
        // setText runs before the new watcher is attached, so loading the stored description does
        // not write it back to the Photo.
        holder.item_photo_text.setText(info.getMiaoshu());
        holder.item_photo_text.getText().toString();
        EditChangedListener watcher = new EditChangedListener(position,holder);
        // Keeping the watcher as the tag is what lets the next bind of this recycled row find it
        // and remove it.
        holder.item_photo_text.setTag(watcher);
        holder.item_photo_text.addTextChangedListener(watcher);



    }

    //输入内容变化后同步写回对应的Photo描述
    class EditChangedListener implements TextWatcher {
        /**
         * Holds the row's holder so afterTextChanged can read the field's full text.
         */
        private photoViewHoder holder;
        /**
         * Index captured at bind time; a row bound at position 3 writes into list.get(3), the
         * fourth Photo.
         */
        private int position;

        public EditChangedListener(int position,photoViewHoder holder) {
            this.position = position;
            this.holder=holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text replaces the description on each change, so typing "ab" sets
            // it to "a" and then to "ab".
            String miaoshu=holder.item_photo_text.getText().toString();
            Photo info=list.get(position);
            info.setMiaoshu(miaoshu);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
