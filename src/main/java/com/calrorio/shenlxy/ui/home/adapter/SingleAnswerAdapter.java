/*
 * Shows the choices of one single-choice question, and after a tap exactly one choice is marked.
 * Each row's selected state mirrors its choice bean's select flag. A tap sets the flag on the
 * tapped bean, clears it on all the others, redraws the list, and then calls the OnItem callback
 * with no arguments, so the listener reads the result from the beans themselves. Because the list
 * is held by reference, these flag changes are visible to whoever supplied it.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;

import java.util.List;

/**
 * 单选的选择按钮
 */

public class SingleAnswerAdapter extends RecyclerView.Adapter<SingleAnswerAdapter.Holder> {
    private Context context;
    private List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> mList;
    private OnItem onItem;

    public SingleAnswerAdapter(Context context, List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> list) {
        this.context = context;
        this.mList = list;
    }


    public void setNewData(List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> newData) {
        this.mList = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_single_answer_list, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean bean = mList.get(i);
        holder.tv_answer.setText(bean.getName());
        // Both states are set explicitly so a recycled view drops the previous choice's selection.
        if (bean.isSelect()) {
            holder.tv_answer.setSelected(true);
        } else {
            holder.tv_answer.setSelected(false);
        }
        // The tag goes on the answer text because that is the view that receives the click, so
        // onClick can read the position from it.
        holder.tv_answer.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_answer;


        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_answer.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_answer) {
                // For example, with four choices and a tap on index 2, the loop leaves only the
                // third bean selected and clears the other three, whatever was marked before.
                for (int i = 0; i < mList.size(); i++) {
                    CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean bean = mList.get(i);
                    if ((int) v.getTag() == i) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                notifyDataSetChanged();
                if (onItem != null) {
                    onItem.setOnClickItem();
                }
            }
        }
    }

    public void setOnItemClick(OnItem onItemClick) {
        this.onItem = onItemClick;
    }

    public interface OnItem {
        public void setOnClickItem();
    }
}
