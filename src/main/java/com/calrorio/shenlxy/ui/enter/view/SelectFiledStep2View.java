/*
 * Inflates a three-column grid of second-question choices, reusing the layout_select_filed_step1
 * layout, and reports the single value its adapter holds as the selection.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.mine.adapter.SelectFieldStep2Adapter;

import java.util.ArrayList;
import java.util.List;

public class SelectFiledStep2View extends LinearLayout {

   private Context context;
   private View view;
   private RecyclerView rv_grade_list;
   private SelectFieldStep2Adapter adapter;
   private List<QuestionListBean.DataBean.Question2Bean.ChoiceBean> choice;
    /**
     * Both constructors call initView, so views built in code or from XML get the same grid and
     * adapter.
     */
    public SelectFiledStep2View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Yields zero or one element: the adapter's string, which is left out when it equals "未选择".
     */
    public List<String> getChoice() {
        List<String> ids=new ArrayList<>();
        if (!adapter.getChoice().equals("未选择")){
            ids.add(adapter.getChoice());
        }
        return ids;
    }


    public SelectFiledStep2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_select_filed_step1, this);
        rv_grade_list = view.findViewById(R.id.rv_grade_list);
        // With three columns, ten choices take four rows, and the last row holds one.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rv_grade_list.setLayoutManager(manager);
        adapter = new SelectFieldStep2Adapter(context);
        rv_grade_list.setAdapter(adapter);
    }

    /**
     * Only the adapter's items drive the grid; getChoice never reads the stored list.
     */
    public void setContent(List<QuestionListBean.DataBean.Question2Bean.ChoiceBean> data ){
        choice = data;

        adapter.setNewData(data);
    }
}
