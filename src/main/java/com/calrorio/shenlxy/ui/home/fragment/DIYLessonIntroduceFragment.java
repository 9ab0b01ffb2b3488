/*
 * Shows a course introduction from the LessonIntroduceBean given to the constructor, in one of two
 * RecyclerViews sharing a layout. initView creates an outline adapter and a web-view adapter,
 * which initData needs, and initData then fills one of them depending on the summary URL. Adapter
 * callbacks either move the outline selection or are forwarded to the DIY detail activity, the pad
 * or phone variant chosen by ScreenUtils.isPad.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.adapter.IntroduceFatherAdapter;
import com.calrorio.shenlxy.ui.home.adapter.IntroduceWebViewAdapter;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineIntroduceBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情-介绍
 */
public class DIYLessonIntroduceFragment extends BaseFragment implements IntroduceFatherAdapter.onItem, IntroduceWebViewAdapter.onItem {

    @BindView(R.id.rv_list_father)
    RecyclerView rvListFather;
    @BindView(R.id.rv_list_webView)
    RecyclerView rvListWebView;

    /**
     * Still null when initView passes it to the adapter; the filled list reaches the adapter only
     * through setList.
     */
    private List<OutLineIntroduceBean> fatherList;
    private IntroduceFatherAdapter lessonIntroduceAdapter;
    private LessonIntroduceBean lessonIntroduceBean;
    private IntroduceWebViewAdapter introduceWebViewAdapter;

    public DIYLessonIntroduceFragment(LessonIntroduceBean lessonIntroduceBean) {
        this.lessonIntroduceBean = lessonIntroduceBean;
    }

    /**
     * With this constructor lessonIntroduceBean stays null and initData returns at once, leaving
     * both lists empty.
     */
    public DIYLessonIntroduceFragment() {
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvListFather.setLayoutManager(manager);
        lessonIntroduceAdapter = new IntroduceFatherAdapter(fatherList,getActivity());
        rvListFather.setAdapter(lessonIntroduceAdapter);
        lessonIntroduceAdapter.setOnItemClick(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        rvListWebView.setLayoutManager(manager1);
        introduceWebViewAdapter = new IntroduceWebViewAdapter(getActivity());
        rvListWebView.setAdapter(introduceWebViewAdapter);
        introduceWebViewAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        if (null == lessonIntroduceBean) return;
        // Needs a non-null summary URL: an empty string selects the outline list, and any other
        // value is handed to the web-view adapter.
        if (lessonIntroduceBean.getSummary_url().equals("")) { //如果没有这个字段，就显示父item
            rvListFather.setVisibility(View.VISIBLE);
            rvListWebView.setVisibility(View.GONE);
            fatherList = new ArrayList<>();
            List<LessonDetailBean.DataBean.CourseItemsBean> lessonOutline = lessonIntroduceBean.getLessonOutline();
            for (int i = 0; i < lessonOutline.size(); i++) {
                LessonDetailBean.DataBean.CourseItemsBean lesson = lessonOutline.get(i);
                // Only the first outline entry gets true as its last argument; three entries give
                // the flags true, false, false, and an empty outline gives an empty list.
                if (i == 0) {
                    fatherList.add(new OutLineIntroduceBean(lesson.getType(), lesson.getTitle(), lesson.getList(), true));
                } else {
                    fatherList.add(new OutLineIntroduceBean(lesson.getType(), lesson.getTitle(), lesson.getList(), false));
                }
            }
            lessonIntroduceAdapter.setList(fatherList,lessonIntroduceBean.getSummary1(),lessonIntroduceBean.getSummary2());
        } else { //如果有这个字段，就显示web网页
            rvListFather.setVisibility(View.GONE);
            rvListWebView.setVisibility(View.VISIBLE);
            introduceWebViewAdapter.setList(lessonIntroduceBean.getSummary_url());
        }

    }

    @Override
    public void setOnItem(View view, int position) {
        // Outline clicks only move the adapter's selection to the clicked position; nothing is
        // sent to the activity.
        lessonIntroduceAdapter.setSelection(position);
    }

    /**
     * 去课程目录
     */
    @Override
    public void setOnWatchCatalogue() {
        // The cast requires the host to be HomeLessonDIYPadDetailActivity on a pad and
        // HomeLessonDIYPhoneDetailActivity otherwise, or it throws ClassCastException;
        // LessonOtherFragment passes 1, 1 where this passes 1, 2.
        if (ScreenUtils.isPad(getActivity())){
            ((HomeLessonDIYPadDetailActivity) getActivity()).setTabSelectPosition(1,2);
        }else {
            ((HomeLessonDIYPhoneDetailActivity) getActivity()).setTabSelectPosition(1,2);
        }
    }

    /**
     * 去往课程详情页
     */
    @Override
    public void jumpToLessonDetail(String lessonId) {
        // Same pad or phone cast as above; the lesson id is passed through unchanged.
        if (ScreenUtils.isPad(getActivity())){
            (( HomeLessonDIYPadDetailActivity) getActivity()).startLessonDetail(lessonId);
        }else {
            (( HomeLessonDIYPhoneDetailActivity) getActivity()).startLessonDetail(lessonId);
        }
    }

    @Override
    public int getFragmentLayout() {
        // Shared with LessonIntroduceFragment; it must hold both rv_list_father and
        // rv_list_webView for the binding to succeed.
        return R.layout.fragment_lesson_introduce;
    }
}
