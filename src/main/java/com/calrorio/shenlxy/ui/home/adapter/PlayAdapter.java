/*
 * Shows a row of options, each a ShareBean with a selected and an unselected image. Position 0
 * always draws its selected image and forwards taps to setOnPlayItem. Every other position draws
 * according to the shared isCanPlay flag. Tapping any of them flips that flag, reports the new
 * value through setOnShareBackPlay and rebinds all rows, and setIsBackPlay sets the flag from
 * outside.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;

import java.util.List;

public class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.Holder> {

    private Context context;
    private onItem onItem;
    private List<ShareBean> courses;//数据源
    /**
     * Shared by every row after the first; it starts false, so those rows start with their
     * unselected image.
     */
    private boolean isCanPlay;

    public PlayAdapter(Context context, List<ShareBean> coursesBeans) {
        this.context = context;
        courses = coursesBeans;
    }

    /**
     * Rebinds all rows so every option past the first redraws with the new flag.
     */
    public void setIsBackPlay(boolean isFinish) {
        isCanPlay = isFinish;
        notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_layout, parent, false);
        //实例化viewholder
        Holder viewHolder = new Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //绑定数据
        ShareBean entity = courses.get(position);
        holder.tv_title.setText(entity.getTitle());
        if (position==0){
            // Item 0 ignores isCanPlay and always shows its selected image.
            holder.iv_image.setImageResource(entity.getSelectImage());
        }else {
            if (isCanPlay){
                holder.iv_image.setImageResource(entity.getSelectImage());
            }else {
                holder.iv_image.setImageResource(entity.getUnSelectImage());
            }
        }
        // onClick reads this tag to tell item 0 from the rest.
        holder.iv_image.setTag(position);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    //Holder内部类
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image;
        private TextView tv_title;

        public Holder(View v) {
            super(v);
            iv_image = v.findViewById(R.id.iv_image);
            tv_title = v.findViewById(R.id.tv_title);

            iv_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ((int) v.getTag()==0){
                //外面播放器操作
                if (onItem != null) {
                    onItem.setOnPlayItem(v);
                }
            }else {
                //控制小窗后台播放
                isCanPlay=!isCanPlay;
                if (onItem != null) {
                    onItem.setOnShareBackPlay(isCanPlay);
                }
                notifyDataSetChanged();
            }
        }
    }

    // 创建一个回调接口
    public interface onItem {
        void setOnPlayItem(View view);
        void setOnShareBackPlay(boolean isBackPlay);
    }

    //设置监听方法
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;

    }

}
