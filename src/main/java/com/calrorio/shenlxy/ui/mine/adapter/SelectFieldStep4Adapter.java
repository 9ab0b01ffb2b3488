/*
 * Shows a set of tags as text labels that can each be switched on and off independently. The
 * selected flag lives on each QuestionBeanChild item rather than in the adapter, so the list
 * passed to setNewData itself records the choices. Callers can read those choices from the same
 * objects. A tap reads the position kept in the label's tag, flips that item's flag through
 * setSelect and redraws the list.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;

import java.util.List;

/**
 * @Type 标签
 */
public class SelectFieldStep4Adapter extends RecyclerView.Adapter<SelectFieldStep4Adapter.Holder> {



    private Context context;
    private List<QuestionList4Bean.QuestionBeanChild> choice;

    public SelectFieldStep4Adapter(Context context){
        this.context = context;
    }

    public void setNewData(List<QuestionList4Bean.QuestionBeanChild> list){
        choice = list;
        notifyDataSetChanged();
    }

    /**
     * 选择标签
     */
    public void setSelect(int position){
        // Toggles rather than sets: tapping a selected tag again leaves it unselected, and other
        // tags keep their state.
        QuestionList4Bean.QuestionBeanChild bean = choice.get(position);
        if (bean.isSelect()){
            bean.setSelect(false);
        }else {
            bean.setSelect(true);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_label_list_child, null);
        return new Holder(inflate);
    }



    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestionList4Bean.QuestionBeanChild bean = choice.get(position);
        holder.tv_label.setText(bean.getName());

        // Both branches set the state explicitly because a recycled view may still carry the
        // selected look of an earlier row.
        if (bean.isSelect()){
            holder.tv_label.setSelected(true);
        }else {
            holder.tv_label.setSelected(false);
        }

        // Read back in onClick to find which bean to toggle.
        holder.tv_label.setTag(position);
    }

    @Override
    public int getItemCount() {
        return choice == null ? 0 : choice.size();
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv_label;


        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
           setSelect(position);
        }
    }
}
