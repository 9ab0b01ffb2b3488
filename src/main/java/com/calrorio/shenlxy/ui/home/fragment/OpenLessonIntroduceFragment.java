/*
 * Shows a lesson's introduction text by passing it, unchanged, to a list adapter inside a vertical
 * RecyclerView.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.adapter.OpenLessonIntroduceAdapter;

/**
 * 公开课 - 简介
 */
public class OpenLessonIntroduceFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private String lessonIntroduce;

    /**
     * Leaves lessonIntroduce null, and initView hands that null to the adapter as it is.
     */
    public OpenLessonIntroduceFragment() {
    }

    public OpenLessonIntroduceFragment(String lessonIntroduce) {
        this.lessonIntroduce = lessonIntroduce;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLinearLayoutManager);

        // The text is passed once when the adapter is built, and nothing updates it afterwards.
        OpenLessonIntroduceAdapter openLessonIntroduceAdapter = new OpenLessonIntroduceAdapter(getActivity(), lessonIntroduce);
        rvList.setAdapter(openLessonIntroduceAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_open_lesson_introduce;
    }
}
