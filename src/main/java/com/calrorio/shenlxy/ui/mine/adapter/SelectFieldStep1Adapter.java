/*
 * Shows answer choices as a single-select list where each row has an image and a value. Tapping a
 * row makes it the selected row. The selection is kept as an index in selectPosition and read back
 * by getChoice. Each change redraws all rows, so at most one shows as selected.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;

import java.util.List;

public class SelectFieldStep1Adapter extends RecyclerView.Adapter<SelectFieldStep1Adapter.Holder> {
    private List<QuestionListBean.DataBean.Question1Bean.ChoiceBean> choice;
    private Context context;
    /**
     * -1 means nothing is chosen; otherwise this is an index into choice, which setNewData leaves
     * unchanged.
     */
    private int selectPosition = -1;

    public SelectFieldStep1Adapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<QuestionListBean.DataBean.Question1Bean.ChoiceBean> choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, so the previous selection is cleared and the new one is marked.
     */
    public void setSelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.sl_item_select_field_step1, null);
        return new Holder(view);
    }

    /**
     * Returns "未选择" while nothing is chosen, otherwise the value of the chosen item. For example,
     * after tapping the third row it returns choice.get(2).getValue().
     */
    public String getChoice() {
        if (selectPosition == -1) {
            return "未选择";
        } else {
            return choice.get(selectPosition).getValue();
        }
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        QuestionListBean.DataBean.Question1Bean.ChoiceBean answerBean = choice.get(position);
        if (selectPosition == position) {
            viewHolder.ll_item.setSelected(true);
        } else {
            viewHolder.ll_item.setSelected(false);
        }
        Glide.with(context).load(answerBean.getImg()).into(viewHolder.iv_head);
        viewHolder.tv_title.setText(answerBean.getValue());
        // The tag carries the bound index for onClick.
        viewHolder.ll_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return choice == null ? 0 : choice.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_item;
        private ImageView iv_head;
        private TextView tv_title;

        public Holder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            ll_item.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Reads the index set during binding and selects it. Tapping the selected row keeps it
            // selected, since there is no deselect.
            int position = (int) view.getTag();
            setSelect(position);
        }
    }
}
