/*
 * Displays share targets as rows of an icon and a title, and forwards taps to a registered
 * callback. The adapter is the click listener on every row and identifies the row by the position
 * stored as the item view's tag during binding. Taps are dropped when
 * NoFastClickUtils.isFastClick() returns true or when no callback is set.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

/**
 * 分享
 */

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> implements View.OnClickListener {
    private onItem onItem;
    private Context context;
    /**
     * Stored by reference; while it is null the list shows no rows.
     */
    private List<ShareBean> courses;

    public ShareAdapter(Context context, List<ShareBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_layout, viewGroup, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        ShareBean bean = courses.get(i);
        holder.tv_title.setText(bean.getTitle());
        // getSelectImage supplies a drawable resource id, which is set on the view directly rather
        // than loaded through Glide.
        holder.iv_image.setImageResource(bean.getSelectImage());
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
            // Only the view and the position are passed, not the ShareBean, so the callback must
            // map the index back to its own data.
            onItem.setOnShareItem(v, (int) v.getTag());
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        public void setOnShareItem(View view, int i);
    }
}
