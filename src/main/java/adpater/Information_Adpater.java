/*
 * Binds a list of InformationInfo entries to RecyclerView rows showing a round image, a name line,
 * a description and a time. onCreateViewHolder inflates item_information_adpater and fills a
 * WordViewHoder's fields, and onBindViewHolder copies the entry's text into them. The click
 * listener is handed to each holder when it is created, so a listener set after rows exist does
 * not reach those rows.
 */
package adpater;

import Info.InformationInfo;

import Tool.RoundImageView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;

import java.util.List;

public class Information_Adpater extends RecyclerView.Adapter<WordViewHoder> {


    //获取Fragment中传递来的数据
    private List<InformationInfo> list;
    private Context mContext;

    //声明这个接口对象
    private WordItemClickListener mWordItemClickListener;

    //将fragment数据传递过来
    public Information_Adpater(List<InformationInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    //定义一个接口
    public interface WordItemClickListener {
        void itemClick(View view, int position);
    }

    public void setMyItemClickListener(WordItemClickListener myItemClickListener) {
        this.mWordItemClickListener = myItemClickListener;
    }

    //ViewHold  布局文件生成的Views对象存储到ViewHolder,ViewHolder常用来缓存Views对象
    @Override
    public WordViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        //获取adpater布局文件

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_adpater, parent, false);

        WordViewHoder hodle = new WordViewHoder(view, mWordItemClickListener);


        hodle.information_img = (RoundImageView) view.findViewById(R.id.information_img);

        hodle.information_name = (TextView) view.findViewById(R.id.information_name);
        hodle.information_com = (TextView) view.findViewById(R.id.information_com);
        hodle.information_time = (TextView) view.findViewById(R.id.information_time);


        return hodle;
    }


    //将数据和控件绑定
    @Override
    public void onBindViewHolder(WordViewHoder holder, int position) {

        //获取获取到的数组
        InformationInfo info = list.get(position);

        // Every row shows the same bundled item_activity image; nothing in the entry selects the
        // picture.
        holder.information_img.setImageResource(R.mipmap.item_activity);

        // The name view shows the entry's getActivity() value.
        holder.information_name.setText(info.getActivity());
        holder.information_com.setText(info.getCom());
        holder.information_time.setText(info.getTime());

    }

    @Override
    public int getItemCount() {

        // The row count follows the shared list, which the adapter does not copy.
        return list.size();

    }

}
