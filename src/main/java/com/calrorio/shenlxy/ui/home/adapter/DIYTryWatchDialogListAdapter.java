/*
 * Shows outline entries (title and length) as rows with one highlighted row, and reports the entry
 * the user taps. setNewData replaces the list and moves the highlight back to the first row.
 * onBindViewHolder marks the row equal to selectPosition and tags each row with its position.
 * Holder.onClick reads that tag back, moves the highlight, redraws the list and hands the tapped
 * entry to the OnWatchItem listener, if one is set.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class DIYTryWatchDialogListAdapter extends RecyclerView.Adapter<DIYTryWatchDialogListAdapter.Holder> {

    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap; with an empty list no row matches.
     */
    private int selectPosition = 0;
    List<OutLineBean> data;

    public DIYTryWatchDialogListAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setNewData(List<OutLineBean> outLineBeans) {
        this.data = outLineBeans;
        // A replaced list always opens with its first row highlighted, whatever was chosen in the
        // previous list.
        selectPosition = 0;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_try_watch_list, parent, false);
        Holder mHolder = new Holder(itemView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OutLineBean teacherBean = data.get(position);
        if (selectPosition == position) {
            holder.tv_title.setSelected(true);
        } else {
            holder.tv_title.setSelected(false);
        }
        holder.tv_title.setText(teacherBean.getTitle());
        holder.tv_time.setText(teacherBean.getLength());
        // onClick reads this tag to find the tapped entry. Rebinding refreshes the tag when a row
        // view is recycled for another position.
        holder.ll_list_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_title, tv_time;
        private LinearLayout ll_list_item;

        public Holder(View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps that NoFastClickUtils reports as too quick are dropped, so neither the
            // highlight nor the listener changes.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            selectPosition = (int) view.getTag();
            // A full refresh redraws both the previously highlighted row and the new one.
            notifyDataSetChanged();
            if (onItem != null) {
                onItem.setOnWatchItem(data.get(selectPosition));
            }
        }
    }

    /***
     * adapter item
    ***/
    private OnWatchItem onItem;

    public interface OnWatchItem {
        void setOnWatchItem(OutLineBean item);
    }

    public void setOnWatchItemClick(OnWatchItem onClickItem) {
        this.onItem = onClickItem;
    }
}
