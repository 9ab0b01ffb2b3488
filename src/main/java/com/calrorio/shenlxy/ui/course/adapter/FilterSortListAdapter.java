/*
 * Shows sort options as a single-choice list and highlights one of them by index. setNewList and
 * setSelection move the highlight and rebind all rows. A tap only forwards the view and its
 * position to the registered onItem callback, so the highlight changes only when a caller then
 * calls setSelection.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;

import java.util.List;

public class FilterSortListAdapter extends RecyclerView.Adapter<FilterSortListAdapter.Holder> implements View.OnClickListener {
    private Context context;

    public void setSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Index into data of the highlighted option. It starts at 0, and getSelection returns the item
     * at this index.
     */
    private int selectedPosition = 0;

    /** 需要更新的列表数据集合 */
    private List<MyBigLessonBean.DataBean.SortBean> data;
    private onItem onItem;

    public FilterSortListAdapter(Context context) {
        this.context = context;
    }

    public void setNewList(List<MyBigLessonBean.DataBean.SortBean> data,String selectSortCode) {
        this.data = data;
        // The loop does not stop at a match, so the last matching code wins: codes a, b, a with a
        // selected give index 2. With no match, the previous index is kept.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCode().equals(selectSortCode)){
                selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    public MyBigLessonBean.DataBean.SortBean getSelection() {
        return data.get(selectedPosition);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view_contact = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_sort_list, viewGroup, false);
        Holder holder = new Holder(view_contact);
        view_contact.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyBigLessonBean.DataBean.SortBean sortBean = data.get(position);
        holder.tv_sort.setText(sortBean.getName());

        // The selected state is set in both cases, so recycled rows drop an old highlight.
        if (selectedPosition == position){
            holder.tv_sort.setSelected(true);
        }else{
            holder.tv_sort.setSelected(false);
        }

        //绑定数据
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_sort;


        public Holder(View itemView) {
            super(itemView);
            tv_sort = itemView.findViewById(R.id.tv_sort);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a registered callback, taps are ignored.
        if (this.onItem != null) {
            this.onItem.setOnItem(v, (Integer) v.getTag());
        }
    }
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(View view, int position);
    }
}
