/*
 * Shows the choices of one question as rows that toggle on and off independently, so several can
 * be selected at once, with a remark box under the last choice. Tapping a row flips that choice's
 * select flag, redraws the list and notifies the OnItem listener. Typing in the remark box stores
 * the trimmed text as the question's remark and notifies the same listener. Both changes are made
 * directly on the choice objects and the question passed in, so the caller reads the results from
 * its own references. setNewData swaps both of them at once.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;

import java.util.List;

public class DoubleAnswerAdapter extends RecyclerView.Adapter<DoubleAnswerAdapter.Holder> {

    private Context context;
    private List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> mList;
    private CoursePrefaceBean.DataBean.QuestionsBean questionsBean;

    public DoubleAnswerAdapter(Context mContext, List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> list, CoursePrefaceBean.DataBean.QuestionsBean mQuestionsBean) {
        this.context = mContext;
        this.mList = list;
        this.questionsBean = mQuestionsBean;
    }

    public void setNewData(List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> list,CoursePrefaceBean.DataBean.QuestionsBean mQuestionsBean) {
        this.mList = list;
        this.questionsBean = mQuestionsBean;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_double_answer_list, parent, false);
        Holder mHolder = new Holder(itemView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean choicesBean = mList.get(position);
        holder.tv_answer.setText(choicesBean.getName());
        if (choicesBean.isSelect()) {
            holder.tv_answer.setSelected(true);
        } else {
            holder.tv_answer.setSelected(false);
        }
        // Only the last choice carries the remark box, and only while that choice is selected.
        // Every other row hides the box, which also clears a box left visible on a recycled view.
        if (position == mList.size() - 1) {
            if (choicesBean.isSelect()) {
                holder.et_gain.setVisibility(View.VISIBLE);
                String remark = questionsBean.getRemark();
                // The box is rewritten only when its trimmed text differs from the remark, with a
                // null remark treated as empty. This keeps each refresh from resetting text the
                // user is typing.
                if (!TextUtils.equals(holder.et_gain.getText().toString().trim(), remark == null ? "" : remark)) {
                    // The flag tells afterTextChanged that this setText comes from binding.
                    // Without it, the text would be written back to the question and the listener
                    // would fire.
                    holder.binding = true;
                    holder.et_gain.setText(remark);
                    holder.binding = false;
                }
            } else {
                holder.et_gain.setVisibility(View.GONE);
            }
        }else {
            holder.et_gain.setVisibility(View.GONE);
        }

        // onClick uses this tag to find this row's choice after views are recycled.
        holder.tv_answer.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {

        private TextView tv_answer;
        private EditText et_gain;
        /**
         * True only while onBindViewHolder is setting the remark text; afterTextChanged returns
         * early while it is set.
         */
        private boolean binding;

        public Holder(View itemView) {
            super(itemView);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            et_gain = itemView.findViewById(R.id.et_gain);
            tv_answer.setOnClickListener(this);
            et_gain.addTextChangedListener(this);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.tv_answer:
                    int tag = (int) view.getTag();
                    CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean choicesBean = mList.get(tag);
                    // A second tap on a selected choice deselects it. Other choices keep their
                    // state, which allows multiple selections.
                    if (choicesBean.isSelect()) {
                        choicesBean.setSelect(false);
                    } else {
                        choicesBean.setSelect(true);
                    }
                    // The full refresh also shows or hides the remark box when the last choice is
                    // toggled.
                    notifyDataSetChanged();
                    if (onItem != null) {
                        onItem.setOnClickItem();
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (binding) {
                return;
            }
            // The text is stored trimmed. For example, typing "  ok " saves "ok"; the next bind
            // compares the trimmed box text "ok" with "ok" and leaves the box untouched.
            String etGainContent = editable.toString().trim();
            questionsBean.setRemark(etGainContent);
            if (onItem != null) {
                onItem.setOnClickItem();
            }

        }
    }

    /***
     * adapter item
    ***/
    private OnItem onItem;

    public interface OnItem {
        void setOnClickItem();
    }

    public void setOnItemClick(OnItem onClickItem) {
        this.onItem = onClickItem;
    }
}
