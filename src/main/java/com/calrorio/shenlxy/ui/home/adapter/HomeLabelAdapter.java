/*
 * Shows a list of home-screen labels, each with a title and an icon, and passes taps on them to a
 * registered listener. setList swaps in a new list and refreshes everything. onBindViewHolder
 * fills a row and stores its position as the tag of the clickable layout. The holder's click
 * handler reads that tag back to fetch the same entry from labelData. The listener is optional,
 * and fast repeated clicks are dropped before it is called.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class HomeLabelAdapter extends RecyclerView.Adapter<HomeLabelAdapter.Holder> {
    private Context context;
    /**
     * Stays null until setList is called; getItemCount treats null as an empty list, so no row is
     * bound before then.
     */
    List<HomeBean.DataBean.FieldsInfoBean> labelData;

    public HomeLabelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference instead of copying it, and redraws every row with no
     * diffing.
     */
    public void setList(List<HomeBean.DataBean.FieldsInfoBean> list) {
        this.labelData = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label, parent,
            false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position is also written as the row's tag, so a later click resolves to this same
        // index in labelData.
        HomeBean.DataBean.FieldsInfoBean info = labelData.get(position);
        // 标题
        holder.tv_label_title.setText(info.getName());
        // 图片
        Glide.with(context).load(info.getIcon()).apply(
            new RequestOptions().placeholder(R.mipmap.image_place_label).fallback(R.mipmap.image_place_label).error(R.mipmap.image_place_label))
            .into(holder.iv_label_image);
        // 其他设置
        holder.ll_label.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs against a missing list.
        return labelData == null ? 0 : labelData.size();
    }

    /**
     * Optional click callback; taps are ignored while it is unset.
     */
    private onItem onItem;

    public void setOnItemClick(onItem clickListener) {
        this.onItem = clickListener;
    }

    public interface onItem {
        /**
         * Receives the bound position together with the entry at that position.
         */
        void setOnLabelItem(int position, HomeBean.DataBean.FieldsInfoBean info);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_label_image;
        private TextView tv_label_title;
        private LinearLayout ll_label;

        public Holder(View itemView) {
            super(itemView);
            iv_label_image = itemView.findViewById(R.id.iv_label_image);
            tv_label_title = itemView.findViewById(R.id.tv_label_title);
            ll_label = itemView.findViewById(R.id.ll_label);
            // The listener is attached once per holder; the item it acts on comes from the tag
            // refreshed on every bind.
            ll_label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops repeated taps that NoFastClickUtils reports as too fast, before the listener
            // is reached.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem != null) {
                // The tag holds the position from the last bind, e.g. tag 3 sends position 3 and
                // labelData.get(3).
                onItem.setOnLabelItem((int) v.getTag(),
                    labelData.get((int) v.getTag()));
            }
        }
    }
}
