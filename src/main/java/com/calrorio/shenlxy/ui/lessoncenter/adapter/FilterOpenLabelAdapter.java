/*
 * Shows the chosen field labels as removable chips, with a single all-fields chip when none is
 * chosen. Both setNewList forms build a fresh internal list, and binding hides the close icon only
 * on the all-fields chip. A tap on a close icon hands that chip's bean to the OnItem listener; the
 * adapter does not change its list itself.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FieldBean;

import java.util.ArrayList;
import java.util.List;

public class FilterOpenLabelAdapter extends RecyclerView.Adapter<FilterOpenLabelAdapter.Holder>{
    private Context context;
    private List<FieldBean> data;
    private OnItem onItem;

    public FilterOpenLabelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Resets to only the all-fields chip.
     */
    public void setNewList() {
        data = new ArrayList<>();
        data.add(new FieldBean("全部领域"));
        notifyDataSetChanged();
    }
    /**
     * Copies the given beans into a new list, so later changes to fieldOpenLabelList are not seen;
     * an empty list becomes the single all-fields chip.
     */
    public void setNewList(List<FieldBean> fieldOpenLabelList) {
        data = new ArrayList<>();
        if (fieldOpenLabelList.size() == 0){
            data.add(new FieldBean("全部领域"));
        }
        data.addAll(fieldOpenLabelList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_filter_field_stage, parent, false);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the all-fields chip lacks a close icon; each label must be non-null.
        if (data.get(position).getLabel().equals("全部领域")){
            holder.iv_close.setVisibility(View.GONE);
        } else {
            holder.iv_close.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(data.get(position).getLabel());
        // Stores the position so the close icon's tap can look up its bean.
        holder.iv_close.setTag(position);
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private TextView tv_title;
        private ImageView iv_close;
        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The bean is looked up at tap time, from the list as it stands then.
            int position = (int) v.getTag();
            if (onItem != null){
                onItem.setOnItem(data.get(position));
            }
        }
    }
    public void setOnItemClick(OnItem onItem){
        this.onItem = onItem;
    }
    public interface OnItem{
        void setOnItem(FieldBean bean);
    }
}
