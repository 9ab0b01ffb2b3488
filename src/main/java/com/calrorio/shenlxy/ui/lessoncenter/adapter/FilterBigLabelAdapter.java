/*
 * Shows the current filter as removable chips, built from a chosen stage bean and a list of chosen
 * field beans. setNewList merges the two into the adapter's own list. The labels for all stages,
 * all fields, or both together get no close icon. Tapping a close icon passes that chip's bean to
 * the OnItem listener, if one is set; the adapter does not change its list itself.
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

public class FilterBigLabelAdapter extends RecyclerView.Adapter<FilterBigLabelAdapter.Holder>{
    private Context context;
    private List<FieldBean> data;
    private OnItem onItem;

    public FilterBigLabelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Always builds a new list, so later changes to fieldBigList are not seen. When bean is all
     * stages and the field list is the single all-fields entry, one combined chip replaces both.
     * Otherwise the stage bean goes first. The exception is a specific stage whose only field
     * entry is all fields, which puts the all-fields chip first. bean.getLabel() must be non-null.
     */
    public void setNewList(List<FieldBean> fieldBigList, FieldBean bean) {
        data = new ArrayList<>();
        if (bean.getLabel().equals("全部阶段")){
            if (fieldBigList.size() == 1){
                FieldBean fieldBean = fieldBigList.get(0);
                if (fieldBean.getLabel().equals("全部领域")){
                    data.add(new FieldBean("全部领域与阶段"));
                } else {
                    data.add(bean);
                    data.add(fieldBean);
                }
            } else {
                data.add(bean);
                data.addAll(fieldBigList);
            }
        } else {
            if (fieldBigList.size() == 1){
                FieldBean fieldBean = fieldBigList.get(0);
                if (fieldBean.getLabel().equals("全部领域")){
                    data.add(fieldBean);
                    data.add(bean);
                } else {
                    data.add(bean);
                    data.add(fieldBean);
                }
            } else {
                data.add(bean);
                data.addAll(fieldBigList);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Resets to the single combined all-fields-and-stages chip.
     */
    public void setNewList() {
        data = new ArrayList<>();
        data.add(new FieldBean("全部领域与阶段"));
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
        FieldBean fieldBean = data.get(position);
        // Chips meaning all fields, all stages, or both can't be removed, so their close icon is
        // hidden.
        if (fieldBean.getLabel().equals("全部领域与阶段") ||
                fieldBean.getLabel().equals("全部领域") ||
                fieldBean.getLabel().equals("全部阶段") ){
            holder.iv_close.setVisibility(View.GONE);
        } else {
            holder.iv_close.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(data.get(position).getLabel());
        // The position tag on the close icon tells onClick which bean to report.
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
            // Reads the position tagged at bind time and reports that bean; without a listener the
            // tap does nothing.
            int position = (int) v.getTag();
            if (onItem != null){
                onItem.setOnItem(data.get(position));
            }
        }
    }
    public void setOnItemClick(OnItem onItem){
        this.onItem = onItem;
    }
    /**
     * Callback for a close-icon tap, given the bean of that chip.
     */
    public interface OnItem{
        void setOnItem(FieldBean bean);
    }
}
