/*
 * Offers multiple selection over third-question choices, shown as tags in a TagFlowLayout, plus a
 * separate other toggle that shows a free-text field. setContent must run before getChoice,
 * because selected tag positions are used as indexes into the stored choice list. getChoice
 * returns the values of the selected tags, followed by the trimmed text when the toggle is
 * selected.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.home.view.labelview.FlowLayout;
import com.calrorio.shenlxy.ui.home.view.labelview.TagAdapter;
import com.calrorio.shenlxy.ui.home.view.labelview.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectFiledStep3View extends LinearLayout implements View.OnClickListener, TextWatcher, TagFlowLayout.onItem {

    private Context context;
    private View view;
    private TagFlowLayout afl_label;
    private EditText et_other;
    private TextView tv_other;
    private List<QuestionListBean.DataBean.Question3Bean.ChoiceBean> choice;

    /**
     * Returns the raw text, untrimmed, whether or not the other toggle is selected.
     */
    public String getInputContent() {
        return et_other.getText().toString();
    }

    public SelectFiledStep3View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelectFiledStep3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public List<String> getChoice() {
        List<String> ids=new ArrayList<>();
        Set<Integer> selectedList = afl_label.getSelectedList();
        // Each position indexes choice directly; for example, position 1 of [A, B] adds B.
        for (Integer item : selectedList) {
            ids.add(choice.get(item).getValue());

        }
        // The toggle's selected state decides inclusion, not the field's visibility or content, so
        // an empty field adds an empty string.
        if (tv_other.isSelected()) {
            ids.add(et_other.getText().toString().trim());
        }
        return ids;
    }

    private void initView() {

        view = LayoutInflater.from(context).inflate(R.layout.layout_select_filed_step3, this);
        afl_label = view.findViewById(R.id.afl_label);
        et_other = view.findViewById(R.id.et_other);
        tv_other = view.findViewById(R.id.tv_label_other);
        tv_other.setOnClickListener(this);
        afl_label.setOnItemClick(this);
        et_other.addTextChangedListener(this);
    }

    public void setContent(List<QuestionListBean.DataBean.Question3Bean.ChoiceBean> data) {
        // choice and data are the same list, so the removal below also shortens choice and keeps
        // tag positions aligned with its indexes. The caller's list is changed too. With [A, B,
        // 其他], the tags show only A and B.
        choice = data;
        // "其他" has its own input field, so drop it from the tag list
        if (!data.isEmpty() && data.get(data.size() - 1).getValue().equals("其他")) {
            data.remove(data.size() - 1);
        }
        TagAdapter adapter = new TagAdapter<QuestionListBean.DataBean.Question3Bean.ChoiceBean>(data) {

            @Override
            public View getView(FlowLayout parent, int position, QuestionListBean.DataBean.Question3Bean.ChoiceBean o) {
                // Inflated without a parent; only the inner tv_label TextView is returned as the
                // tag view.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_interest_label_list, null).findViewById(R.id.tv_label);
                tv.setText(o.getValue());
                return tv;
            }

        };

        afl_label.setAdapter(adapter);


    }

    @Override
    public void setOnItem(int position, int id) {

    }

    @Override
    public void onClick(View v) {
        // Selecting the other option shows the input field and deselecting it hides the field;
        // setVisibility leaves the typed text in place.
        if (tv_other.isSelected()) {
            tv_other.setSelected(false);
            et_other.setVisibility(GONE);

        } else {
            tv_other.setSelected(true);
            et_other.setVisibility(VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's selected state follows whether it holds text; getChoice does not read it.
        if (s.length() > 0) {
            et_other.setSelected(true);
        } else {
            et_other.setSelected(false);

        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
