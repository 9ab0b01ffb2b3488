/*
 * RecyclerView adapter for a single-choice list of FieldBean labels; the selection flag lives on
 * each bean, not in the adapter. Rows show the label in a highlight colour when selected and in
 * grey otherwise. A click only reports the row position to the onItem listener. The selection
 * changes only when the caller passes that position to setSelection, which toggles the flags and
 * rebinds every row. getSelection and getSelectionPosition then read the result back.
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

public class FieldListAdapter extends RecyclerView.Adapter<FieldListAdapter.Holder> implements View.OnClickListener {

    private List<FieldBean> data;

    private int selected = -1;

    public FieldListAdapter(List<FieldBean> data) {
        this.data = data;
    }

    /**
     * Tapping the selected row clears it; tapping any other row clears all flags first, so after a
     * new pick exactly one bean is selected. Example: with row 1 selected, setSelection(3) leaves
     * only row 3 set.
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
     * The beans keep their own select flags, so a list that arrives with a flag set shows that row
     * as selected.
     */
    public void setNewList(List<FieldBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the label id of the first selected bean, or null when none is selected.
     */
    public String getSelection(){
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()){
                return data.get(i).getLabelId();
            }
        }
        return null;
    }

    /**
     * The position is 1-based so that 0 can mean no selection; with row 2 selected this returns 3.
     */
    public int getSelectionPosition(){
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()){
                return i+1;
            }
        }
        return 0;
    }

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

        // The tag carries the bound position so the shared onClick can tell rows apart. It is
        // reset on every bind because views are recycled.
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
