/*
 * Lists field labels as selectable chips, where entry 0 stands for all fields and up to three of
 * the other labels can be picked. The caller hands over a list through setNewList. The selection
 * lives in each FieldBean's select flag, so the caller's own beans change in place and
 * getSelection reads them back. Taps reach the holder, which reads the position stored on the
 * label at bind time, updates the flags and redraws the whole list. setSelection, cancelSelection
 * and cancelSelectStatus read data without a null check, so setNewList must be called first.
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
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class FieldBigListAdapter extends RecyclerView.Adapter<FieldBigListAdapter.Holder>{
    private Context context;
    private List<FieldBean> data;
    private List<FieldBean> mSelectData;

    public FieldBigListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Makes position the only selected entry; a position outside 0..size-1 leaves every entry
     * unselected.
     */
    public void setSelection(int position){
        for (int i = 0; i < data.size(); i++) {
            if (i == position){
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    public void setNewList(List<FieldBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * Clears every picked label and returns to the default state, where only entry 0, the
     * all-fields entry, is selected.
     */
    public void cancelSelection(){
        for (int i = 0; i < data.size(); i++) {
            //设置默认选中第一个
            if (i == 0){
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Deselects every selected bean whose labelId matches, and falls back to entry 0 when nothing
     * else stays selected. count ends as the number of selected beans left: with labels a and b
     * selected, removing a gives 2 - 1 = 1 and entry 0 stays off; with only a selected it gives 1
     * - 1 = 0 and entry 0 is selected. Selected beans need a non-null labelId, and an empty list
     * throws at data.get(0).
     */
    public void cancelSelectStatus(String labelId){
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            FieldBean bean = data.get(i);
            if (bean.isSelect()){
                count++;
                if (bean.getLabelId().equals(labelId)){
                    bean.setSelect(false);
                    count--;
                }
            }
        }
        if (count <= 0){
            data.get(0).setSelect(true);
        }
        notifyDataSetChanged();
    }
    /**
     * Builds a fresh list of every selected bean, entry 0 included when set; a null list gives an
     * empty result. The click handler also uses its size for the three-label limit.
     */
    public List<FieldBean> getSelection(){
        mSelectData = new ArrayList<>();
        if (data == null){
            return mSelectData;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()){
                mSelectData.add(data.get(i));
            }
        }
        return mSelectData;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_filter, null);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FieldBean fieldBean = data.get(position);
        // Entry 0 always shows the fixed all text, whatever its bean's own label is.
        if (position == 0){
            holder.tv_label.setText("全部");
        } else {
            holder.tv_label.setText(fieldBean.getLabel());
        }
        //设置选中
        if (fieldBean.isSelect()){
            holder.tv_label.setSelected(true);
            holder.tv_label.setTextColor(Color.parseColor("#0091FF"));
        } else {
            holder.tv_label.setSelected(false);
            holder.tv_label.setTextColor(Color.parseColor("#9C9C9C"));
        }
        // The position is stored on the label itself, so onClick, which listens on that same view,
        // knows which entry was tapped.
        holder.tv_label.setTag(position);
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    /**
     * Holds the label view and handles taps on it; the listener is set once per holder, while the
     * tag is refreshed on every bind.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private TextView tv_label;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (data == null){
                return;
            }
            if (data.size() == 0){
                return;
            }
            // Tapping entry 0 selects it alone; tapping any other entry first clears entry 0, then
            // toggles the tapped entry.
            int position = (int) v.getTag();
            if (position == 0){
                data.get(0).setSelect(true);
                for (int i = 1; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
            } else {
                //取消第一个筛选
                if (data.get(0).isSelect()){
                    data.get(0).setSelect(false);
                }
                if (data.get(position).isSelect()){
                    data.get(position).setSelect(false);
                } else {
                    //限制最多选中数
                    if (getSelection().size() >= 3){
                        ToastsUtils.centerToast(context, "最多选择3个领域标签");
                        return;
                    }
                    data.get(position).setSelect(true);
                }
            }
            notifyDataSetChanged();
        }

    }
}
