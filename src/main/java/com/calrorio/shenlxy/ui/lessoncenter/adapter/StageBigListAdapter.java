/*
 * Shows a single-choice list of FieldBean labels whose first row always reads "全部" instead of its
 * own label. selectPosition marks one row in blue and the rest in grey. It starts at 0 and changes
 * only through setSelection and cancelSelection, each of which redraws all rows. A click does not
 * change the selection here; the holder reports the view and position to the listener, which
 * decides whether to call setSelection.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FieldBean;

import java.util.List;

public class StageBigListAdapter extends RecyclerView.Adapter<StageBigListAdapter.Holder> {
    private Context context;
    private List<FieldBean> data;
    private int selectPosition = 0;

    public StageBigListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the item at the selected position, or null before any list has been set.
     */
    public FieldBean getSelection() {
        return data == null ? null : data.get(selectPosition);
    }

    public void setSelection(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the selection to row 0, the row labelled "全部".
     */
    public void cancelSelection() {
        selectPosition = 0;
        notifyDataSetChanged();
    }

    public void setNewList(List<FieldBean> result) {
        data = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_filter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FieldBean item = data.get(position);

        // Row 0 reads "全部" whatever label item 0 carries.
        if (position == 0) {
            holder.tv_label.setText("全部");
        } else {
            holder.tv_label.setText(item.getLabel());
        }

        // Selected state and text colour are both set on every bind, so a recycled row drops any
        // earlier highlight.
        if (selectPosition == position) {
            holder.tv_label.setSelected(true);
            holder.tv_label.setTextColor(Color.parseColor("#0091FF"));
        } else {
            holder.tv_label.setSelected(false);
            holder.tv_label.setTextColor(Color.parseColor("#9C9C9C"));
        }

        // Tags the label, not the row, because the label is the view that receives clicks.
        holder.tv_label.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_label;

        public Holder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                // The position comes from the tag set in onBindViewHolder and is passed on with
                // the clicked view.
                onItem.setOnItem(v, (int) v.getTag());
            }
        }
    }

    /**
     * Null until setOnItemClick is called; clicks are ignored while it stays null.
     */
    private onItem onItem;

    public interface onItem {
        void setOnItem(View view, int position);
    }

    public void setOnItemClick(onItem onItemClick) {
        this.onItem = onItemClick;
    }
}
