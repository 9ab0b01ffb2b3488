/*
 * RecyclerView adapter for a single-choice list of FieldBean labels, laid out and coloured the
 * same way as FieldListAdapter. The selected state is kept in each bean's select flag. A click
 * only reports the position to the onItem listener, and the selection changes when the caller
 * passes that position to setSelection, which rebinds all rows. getSelection returns the chosen
 * label id.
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

import java.util.List;

public class OrientationListAdapter extends RecyclerView.Adapter<OrientationListAdapter.Holder> implements View.OnClickListener {

    private List<FieldBean> data;

    public OrientationListAdapter(List<FieldBean> data) {
        this.data = data;
    }

    public void setNewList(List<FieldBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Tapping the chosen row again leaves nothing selected. Picking a new row clears every flag
     * first, so it ends up the only one set; for example, moving from row 0 to row 2 clears row 0.
     */
    public void setSelection(int position){
        if (data.get(position).isSelect()){
            data.get(position).setSelect(false);
        }else{
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(false);
            }
            data.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string rather than null when nothing is selected, so the result is never
     * null.
     */
    public String getSelection(){
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()){
                return data.get(i).getLabelId();
            }
        }
        return "";
    }

    /**
     * Clears the flags on the beans themselves, so any other holder of this list sees the reset
     * too.
     */
    public void cancelSelection(){
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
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

        // Stores the bound position for onClick and resets it on each bind, since recycled views
        // move between positions.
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
