/*
 * Shows interest labels as toggleable chips. Tapping a label flips its bean's selected flag, with
 * at most three labels selected at once. The tap then rebinds all rows and passes the tapped bean
 * to the optional callback. getSelectList rebuilds the list of selected ids, parsed as integers.
 * The three-label limit uses it, and callers can use it to read the final choice.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.view.textview.AutofitTextView;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class IntersetLabelAdapter extends RecyclerView.Adapter<IntersetLabelAdapter.Holder> {

    private List<InterestLabelBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Replaced with a fresh list on each getSelectList call.
     */
    private ArrayList<Integer> labelId;

    public IntersetLabelAdapter(Context context) {
        this.context = context;
    }

    private onItem onItem;

    public void setNewData(List<InterestLabelBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Requires setNewData to have supplied a list, and each selected id must parse as an int or
     * parseInt throws NumberFormatException.
     */
    public ArrayList<Integer> getSelectList() {
        labelId = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            InterestLabelBean.DataBean.ListBean bean = list.get(i);
            if (bean.isIsSelected()) {
                labelId.add(Integer.parseInt(bean.getId()));
            }
        }
        return labelId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_interest_label_list,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InterestLabelBean.DataBean.ListBean bean = list.get(position);
        holder.tv_label.setText(bean.getName());
        holder.tv_label.setSelected(bean.isIsSelected());
        // The position tag lets the holder's click handler find the bean for this label.
        holder.tv_label.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AutofitTextView tv_label;

        public Holder(View view) {
            super(view);
            tv_label = view.findViewById(R.id.tv_label);
            tv_label.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Deselecting is always allowed, while selecting first counts the current selections.
            // With three already selected, tapping a fourth shows the toast and returns without
            // changing anything or calling back. Tapping one of the three deselects it.
            InterestLabelBean.DataBean.ListBean bean = list.get((Integer) view.getTag());
            if (bean.isIsSelected()) {
                //关闭选择
                bean.setIsSelected(false);
            } else {
                //最多选择3个标签
                if (getSelectList().size() >= 3) {
                    ToastsUtils.centerToast(context, "最多仅能选择3个兴趣标签哦~");
                    return;
                }
                bean.setIsSelected(true);
            }
            // Rebinds every row so each label's selected state matches its bean.
            notifyDataSetChanged();
            if (onItem != null) {
                onItem.setOnItem(bean);
            }
        }
    }

    public interface onItem {
        void setOnItem(InterestLabelBean.DataBean.ListBean bean);
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }
}
