/*
 * Builds a two-level picker on the dialog layout. Top-level QuestionList4Bean items appear as tags
 * in a TagFlowLayout, and checking a tag shows that item's children in a wrapping flexbox list
 * served by a SelectFieldStep4Adapter. Only one child list is shown at a time: the one for the
 * most recently checked tag. getChoice walks every selected tag and reads each child's own
 * isSelect flag, so child selection comes from the beans, not from this view. setContent must run
 * before any tag is checked or getChoice is called.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.home.view.labelview.FlowLayout;
import com.calrorio.shenlxy.ui.home.view.labelview.TagAdapter;
import com.calrorio.shenlxy.ui.home.view.labelview.TagFlowLayout;
import com.calrorio.shenlxy.ui.mine.adapter.SelectFieldStep4Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectFiledStep4DialogView extends LinearLayout implements TagFlowLayout.OnTagCheckListener {

    private Context context;
    private View view;
    private TagFlowLayout afl_label;
    private RecyclerView rv_label_child;
    private TextView tv_child;
    private SelectFieldStep4Adapter adapter;
    private List<QuestionList4Bean> choice;

    public SelectFiledStep4DialogView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelectFiledStep4DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public List<String> getChoice() {
        List<String> ids = new ArrayList<>();
        Set<Integer> selectedList = afl_label.getSelectedList();
        for (Integer item : selectedList) {
            // Output order is each selected tag's id followed by its selected children's ids. For
            // example, tag 0 with child c1 flagged and c2 not, plus childless tag 2, gives [id0,
            // c1, id2]. Flagged children under an unselected tag are skipped.
            QuestionList4Bean tagBean = choice.get(item);
            ids.add(tagBean.getId());
            List<QuestionList4Bean.QuestionBeanChild> itemlist = tagBean.getChild();
            for (int i = 0; i < itemlist.size(); i++) {
                QuestionList4Bean.QuestionBeanChild child = itemlist.get(i);
                if (child.isSelect()) {
                    ids.add(child.getId());
                }

            }
        }
        return ids;
    }

    private void initView() {

        view = LayoutInflater.from(context).inflate(R.layout.layout_select_filed_step4_dialog, this);
        afl_label = view.findViewById(R.id.afl_label);
        rv_label_child = view.findViewById(R.id.rv_label_child);

        tv_child = view.findViewById(R.id.tv_child);
        // Vertical scrolling is switched off, so the child list never scrolls by itself; children
        // flow in rows and wrap.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        rv_label_child.setLayoutManager(layoutManager1);
        adapter = new SelectFieldStep4Adapter(context);
        rv_label_child.setAdapter(adapter);

        afl_label.setOnTagCheckListener(this);
    }

    public void setContent(List<QuestionList4Bean> data) {
        choice = data;
        TagAdapter adapter = new TagAdapter<QuestionList4Bean>(data) {

            @Override
            public View getView(FlowLayout parent, int position, QuestionList4Bean o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_interest_label_list, null).findViewById(R.id.tv_label);
                tv.setText(o.getName());
                return tv;
            }

        };

        afl_label.setAdapter(adapter);


    }


    @Override
    public void onChecked(int position) {
        // A tag with no children hides the header and the list. The empty list is still passed to
        // the adapter below as its new data.
        if (choice.get(position).getChild().size() == 0) {
            tv_child.setVisibility(GONE);
            rv_label_child.setVisibility(GONE);
        } else {
            tv_child.setVisibility(VISIBLE);
            rv_label_child.setVisibility(VISIBLE);
        }
        List<QuestionList4Bean.QuestionBeanChild> child = choice.get(position).getChild();
        adapter.setNewData(child);

    }

    @Override
    public void onUnChecked(int position) {
        // Any uncheck hides the child area, and it reappears only on the next check.
        tv_child.setVisibility(GONE);
        rv_label_child.setVisibility(GONE);
    }
}
