/*
 * Lists UserCommentInfo entries as rows of three text views showing the time, the name and the
 * comment text. Each UserViewHoder is created with the click listener stored at that moment and
 * with its text views looked up. onBindViewHolder copies the three strings from the entry at the
 * given position.
 */
package adpater;

import Info.UserCommentInfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;

import java.util.List;

public class UserCommerAdpater extends RecyclerView.Adapter<UserViewHoder> {

    /**
     * Passed to holders only at creation, so holders built before a later set call keep the old
     * value.
     */
    private UserItemClickListener mUserItemClickListener;
    private List<UserCommentInfo> list;
    private Context mContext;


    //定义一个点击事件回调接口
    public interface UserItemClickListener {
        //当点击view上发生onClick事件后执行此方法，在Activity中实现此方法，做出相应的点击处理
        void itemClick(View view, int postion);
    }

    //写构造方法，将传入的数据进行保存，数据源---Adapter，上下文Context
    public UserCommerAdpater(Context mContext, List<UserCommentInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    //将点击事件接口暴露给使用者
    public void setMyItemClickListener(UserItemClickListener userItemClickListener) {
        this.mUserItemClickListener =userItemClickListener;
    }

    //创建view，
    @Override
    public UserViewHoder onCreateViewHolder(ViewGroup parent, int vieType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.usercommer_adpater, parent, false);
        // All three text views are found once here and reused on every rebind of this holder.
        UserViewHoder hoder = new UserViewHoder(view, mUserItemClickListener);
        hoder.user_commer_item = (TextView) view.findViewById(R.id.user_commer_item);
        hoder.user_commer_name = (TextView) view.findViewById(R.id.user_commer_name);
        hoder.user_commer_com = (TextView) view.findViewById(R.id.user_commer_com);
        return hoder;
    }

    @Override
    public void onBindViewHolder(UserViewHoder holder, final int position) {
        UserCommentInfo info =list.get(position);
        // user_commer_item shows the time string, not the item itself.
        holder.user_commer_item.setText(info.getTime());
        holder.user_commer_name.setText(info.getName());
        holder.user_commer_com.setText(info.getCom());
    }

    @Override
    public int getItemCount() {
        // Row count is the list's current size, so adding comments needs a notify call to show
        // them.
        return list.size();
    }

}
