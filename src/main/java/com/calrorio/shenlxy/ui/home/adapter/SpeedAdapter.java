/*
 * Lists playback speed options, marks one selected index, and reports taps to a callback. The
 * adapter is the click listener on every row. A tap passes the row's position tag to
 * onItem.setOnSpeedItem, unless NoFastClickUtils.isFastClick() returns true or no callback is set.
 * The highlight moves only when the caller calls setSelectPosition.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

/**
 * 倍速选择
 */

public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.Holder> implements View.OnClickListener {
    private onItem onItem;
    private Context context;
    private List<ShareBean> courses;
    /**
     * Defaults to index 3, the fourth entry; with fewer than four options no row starts
     * highlighted.
     */
    private int selectPosition = 3;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public SpeedAdapter(Context context, List<ShareBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_speed_layout, viewGroup, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        ShareBean bean = courses.get(i);
        // The selected state is reset on every bind so a recycled row never keeps a stale mark.
        if(i==selectPosition){
            holder.tv_speed.setSelected(true);
        }else {
            holder.tv_speed.setSelected(false);
        }
        // The label comes from ShareBean.getSpeed; the bean's title and image fields are not used
        // here.
        holder.tv_speed.setText(bean.getSpeed());
        holder.itemView.setTag(i);

    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (onItem != null) {
            onItem.setOnSpeedItem(v, (int) v.getTag());
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_speed;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_speed = itemView.findViewById(R.id.tv_speed);


        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        public void setOnSpeedItem(View view, int i);
    }
}
