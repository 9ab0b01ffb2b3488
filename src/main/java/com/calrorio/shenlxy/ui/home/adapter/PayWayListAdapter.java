/*
 * Lists payment methods as a single-choice RecyclerView. The selected index lives in the adapter,
 * not in the beans. setSelection stores it and rebinds every row, so only the row at that position
 * draws its select icon as selected. Each row carries its position as a tag, and the adapter
 * itself is the one click listener for all rows, passing the view and that position to the
 * onDialogItem callback.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.PayWayBean;

import java.util.List;

public class PayWayListAdapter extends RecyclerView.Adapter<PayWayListAdapter.Holder> implements View.OnClickListener {
    List<PayWayBean> mList;//数据源
    /**
     * Defaults to 0, so the first method appears selected until setSelection is called; an index
     * outside the list selects no row.
     */
    private int selected;
    private onDialogItem onDialogItem;

    public PayWayListAdapter(List<PayWayBean> mList) {
        this.mList = mList;
    }

    public void setSelection(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_pay_way_list, parent, false);
        //实例化viewholder
        Holder viewHolder = new Holder(view);
        // One listener instance serves all rows; rows are told apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //绑定数据
        PayWayBean entity = mList.get(position);
        holder.tv_payName.setText(entity.getPayName());
        // getPayIcon is used directly as a drawable resource id.
        holder.iv_payIcon.setImageResource(entity.getPayIcon());

        //设置选中状态
        if (selected == position) {
            // Both states are set explicitly so a recycled row does not keep an old selection.
            holder.iv_paySelect.setSelected(true);
        } else {
            holder.iv_paySelect.setSelected(false);
        }
        // Rewritten on every bind so a recycled row reports its current position when tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    //Holder内部类
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_payIcon, iv_paySelect;
        private TextView tv_payName;

        public Holder(View v) {
            super(v);
            iv_payIcon = v.findViewById(R.id.iv_payIcon);
            tv_payName = v.findViewById(R.id.tv_payName);
            iv_paySelect = v.findViewById(R.id.iv_paySelect);
        }
    }

    /**
     * 接口回调：点击事件
     */
    public interface onDialogItem {
        void setOnDialogItem(View v, int type);
    }

    //设置监听方法
    public void setOnItemClick(onDialogItem listener) {
        this.onDialogItem = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped position as type; the adapter does not change the selection itself.
        onDialogItem.setOnDialogItem(v, (int) v.getTag());
    }


}
