/*
 * Shows course preface questions in a RecyclerView and picks a row layout from each question's
 * type string. Single-choice and multiple-choice rows hold nested answer lists. Essay rows hold an
 * EditText that writes back into the question bean's remark, and any other type gets a row with
 * nothing bound. Answer clicks from the nested adapters and essay text edits are relayed through
 * OnItem.setOnClickItem, and the submit button on a last-position essay row calls setOnSubmitItem.
 * setOnItemClick should be called before rows are created, because HolderThree reads onItem in its
 * constructor.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;

import java.util.List;

public class CoursePrefaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SingleAnswerAdapter.OnItem, DoubleAnswerAdapter.OnItem {

    /**
     * Held by reference rather than copied, so essay edits change the caller's beans in place;
     * null counts as an empty list.
     */
    private List<CoursePrefaceBean.DataBean.QuestionsBean> mList ;
    private Context mContext;

    /**
     * These view-type values must match both getItemViewType and the switch in onCreateViewHolder.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;
    public static final int HOLDER_THREE = 3;
    public static final int HOLDER_FOUR = 4;

    public CoursePrefaceAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<CoursePrefaceBean.DataBean.QuestionsBean> data){
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for an unknown viewType, but getItemViewType only returns the four constants.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                view = from.inflate(R.layout.item_preface_one, parent, false);
                holder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                view = from.inflate(R.layout.item_preface_two, parent, false);
                holder = new HolderTwo(view);
                break;
            case HOLDER_THREE:
                view = from.inflate(R.layout.item_preface_three, parent, false);
                holder = new HolderThree(view);
                break;
            case HOLDER_FOUR:
                // This row gets no bound views, and onBindViewHolder sets nothing on it.
                view = from.inflate(R.layout.item_0_height_list, parent, false);
                holder = new HolderFour(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A question whose type is null throws NullPointerException here.
        CoursePrefaceBean.DataBean.QuestionsBean data = mList.get(position);
        // For example, "single_choice" maps to 1, "choice" to 2 and "essay" to 3, while any other
        // string such as "fill" maps to 4.
        if (data.getType().equals("single_choice")){
            return HOLDER_ONE;
        }else if (data.getType().equals("choice")){
            return HOLDER_TWO;
        }else if (data.getType().equals("essay")){
            return HOLDER_THREE;
        }else {
            return HOLDER_FOUR;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoursePrefaceBean.DataBean.QuestionsBean questionsBean = mList.get(position);

        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;
            holderOne.tv_question.setText(questionsBean.getTitle());

            // The inner adapter is built once per holder; later binds of a recycled holder only
            // swap its data through setNewData.
            if (holderOne.singleAnswerAdapter == null) {
                // The inner list cannot scroll by itself, so vertical drags go to the outer list.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holderOne.rv_answer_list.setLayoutManager(manager);
                holderOne.singleAnswerAdapter = new SingleAnswerAdapter(mContext, questionsBean.getChoices());
                holderOne.rv_answer_list.setAdapter(holderOne.singleAnswerAdapter);
            }else {
                holderOne.singleAnswerAdapter.setNewData(questionsBean.getChoices());
            }
            // Reset on every bind. This adapter implements both nested OnItem interfaces and
            // forwards their callbacks to its own listener.
            holderOne.singleAnswerAdapter.setOnItemClick(this);
        }else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;
            holderTwo.tv_question.setText(questionsBean.getTitle());

            if (holderTwo.doubleAnswerAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holderTwo.rv_answer_list.setLayoutManager(manager);
                // DoubleAnswerAdapter receives the question bean itself as well as its choices.
                holderTwo.doubleAnswerAdapter = new DoubleAnswerAdapter(mContext, questionsBean.getChoices(),questionsBean);
                holderTwo.rv_answer_list.setAdapter(holderTwo.doubleAnswerAdapter);
            }else {
                holderTwo.doubleAnswerAdapter.setNewData(questionsBean.getChoices(),questionsBean);
            }

            holderTwo.doubleAnswerAdapter.setOnItemClick(this);
        }else if (holder instanceof HolderThree) {
            HolderThree holderThree = (HolderThree) holder;
            holderThree.tv_question.setText(questionsBean.getTitle());
            // Submit appears only on the final row and only when that row is an essay. With 5
            // questions, position 4 shows it; if question 5 is single-choice, no row shows it.
            if (position == mList.size() - 1) {  //提交按钮
                holderThree.tv_submit.setVisibility(View.VISIBLE);
            } else {
                holderThree.tv_submit.setVisibility(View.GONE);
            }

            // The watcher from the holder's previous bind must come off first. Otherwise setText
            // would fire it and write this question's text into the bean the holder showed before.
            if (holderThree.textWatcher != null) {
                holderThree.et_work.removeTextChangedListener(holderThree.textWatcher);
            }
            // The stored remark is loaded before the new watcher is attached, so showing saved
            // text does not trigger setOnClickItem.
            holderThree.et_work.setText(questionsBean.getRemark());
            holderThree.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit stores the whole current text, not just the change, and then
                    // notifies the listener.
                    String input = s.toString();
                    questionsBean.setRemark(input);
                    if (onItem != null) {
                        onItem.setOnClickItem();
                    }
                }
            };
            holderThree.et_work.addTextChangedListener(holderThree.textWatcher);
        }
    }


    /**
     * Callback from the nested answer adapters, passed on unchanged; it does nothing when no
     * listener is set.
     */
    @Override
    public void setOnClickItem() {
        if (onItem != null) {
            onItem.setOnClickItem();
        }
    }

    public class HolderOne extends RecyclerView.ViewHolder {

        private TextView tv_question;
        private RecyclerView rv_answer_list;
        /**
         * Kept across rebinds so the nested list is not rebuilt each time.
         */
        private SingleAnswerAdapter singleAnswerAdapter;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            rv_answer_list = itemView.findViewById(R.id.rv_answer_list);
        }

    }

    public class HolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_question;
        private RecyclerView rv_answer_list;
        private DoubleAnswerAdapter doubleAnswerAdapter;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            rv_answer_list = itemView.findViewById(R.id.rv_answer_list);
        }

    }

    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_question,tv_submit;
        private EditText et_work;
        /**
         * Kept so the next onBindViewHolder can remove it before loading new text.
         */
        private TextWatcher textWatcher;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            et_work = itemView.findViewById(R.id.et_work);
            tv_submit = itemView.findViewById(R.id.tv_submit);
            // Called once when the holder is created, handing the button to the listener;
            // onBindViewHolder still sets its visibility on every bind.
            if (onItem != null) {
                onItem.submitButton(tv_submit);
            }
            tv_submit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                onItem.setOnSubmitItem();
            }
        }
    }

    public class HolderFour extends RecyclerView.ViewHolder {


        public HolderFour(@NonNull View itemView) {
            super(itemView);

        }

    }

    public interface OnItem {
        void setOnClickItem();

        /**
         * 提交按钮，显示或者隐藏
         */
        void submitButton(TextView tv_submit);

        /**
         * 点击提交
         */
        void setOnSubmitItem();
    }

    /**
     * While null, setOnClickItem, submitButton and setOnSubmitItem are all skipped.
     */
    private OnItem onItem;

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }
}
