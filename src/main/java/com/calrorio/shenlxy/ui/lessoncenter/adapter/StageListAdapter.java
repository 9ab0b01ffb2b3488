/*
 * RecyclerView adapter for a multiple-choice list of FieldBean labels. Each click reports a
 * position to the onItem listener, and the caller passes it to setSelectItem. That method flips
 * only that bean's flag, so any number of rows can be selected. getSelection collects the label
 * ids of all selected beans in list order, and cancelSelection clears them all.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FieldBean;

import java.util.ArrayList;
import java.util.List;

public class StageListAdapter extends RecyclerView.Adapter<StageListAdapter.Holder> implements View.OnClickListener {

    private List<FieldBean> data;

    /**
     * Reused result buffer: getSelection clears and refills it on each call, so a list returned
     * earlier changes on the next call and must be copied if it is kept.
     */
    private ArrayList<String> stageList = new ArrayList<>();

    public StageListAdapter(List<FieldBean> data) {
        this.data = data;
        init();
    }

    /**
     * Clears every flag in the passed beans when the adapter is built, so a new adapter starts
     * with nothing selected.
     */
    public void init(){
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    /**
     * With rows 0 and 2 selected, this returns their two label ids in that order; with none
     * selected it returns an empty list.
     */
    public ArrayList<String> getSelection(){
        stageList.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()){
                stageList.add(data.get(i).getLabelId());
            }
        }
        return stageList;
    }

    /**
     * Flips just this row; unlike in the single-choice adapters, other rows keep their flags.
     */
    public void setSelectItem(int position){
        if (data.get(position).isSelect()){
            data.get(position).setSelect(false);
        }else{
            data.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void cancelSelection(){
        init();
        notifyDataSetChanged();
    }

    /**
     * init is not called here, so a new list keeps whatever flags its beans carry.
     */
    public void setNewList(List<FieldBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_filter, null);
        Holder holder = new Holder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv_label.setText(data.get(position).getLabel());

        if (data.get(position).isSelect()){
            holder.tv_label.setSelected(true);
            holder.tv_label.setTextColor(Color.parseColor("#0091FF"));
        }else{
            holder.tv_label.setSelected(false);
            holder.tv_label.setTextColor(Color.parseColor("#9C9C9C"));
        }

        // The tag holds the current bound position for onClick and is reset on each bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        if (onItem != null) {
            onItem.setOnItem(v, (int) v.getTag());
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_label;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }

    public interface onItem {
        void setOnItem(View view, int positon);
    }

    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }
}
