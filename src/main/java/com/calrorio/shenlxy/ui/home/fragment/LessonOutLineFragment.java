/*
 * Shows a course's outline entries, recommended teachers and recommended courses in one list, or
 * an empty placeholder when there is nothing to show. The five values come in through the
 * constructor and are only read later, by the lifecycle hooks. initView creates the adapter and
 * registers this fragment as its click listener, and initData then fills that adapter, so initView
 * has to run first. A tap on a free outline entry opens the trial-watch dialog on the host
 * activity; any other entry shows a toast asking the user to buy the course.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.adapter.DIYLessonOutlineAdapter;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendCourseListBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendTeacherListBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程- 目录
 */
public class LessonOutLineFragment extends BaseFragment implements DIYLessonOutlineAdapter.onItem {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created in initView and filled in initData; it is null until initView has run.
     */
    private DIYLessonOutlineAdapter diYLessonOutlineAdapter;

    private LessonDetailInfoBean lessonDetailInfoBean;
    private List<LessonListBean> lessonList;
    private List<OutLineBean> outLineBeans;
    private List<RecommendTeacherListBean> recommendTeacherList;
    private List<RecommendCourseListBean> recommendCourseList;

    /**
     * Leaves every list null, so initData takes its first branch and shows the empty placeholder.
     */
    public LessonOutLineFragment() {
    }

    public LessonOutLineFragment(LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> lessonList, List<OutLineBean> outLineBeans, List<RecommendTeacherListBean> recommendTeacherList,
                                 List<RecommendCourseListBean> recommendCourseList) {
        this.lessonDetailInfoBean = lessonDetailInfoBean;
        this.lessonList = lessonList;
        this.outLineBeans = outLineBeans;
        this.recommendTeacherList = recommendTeacherList;
        this.recommendCourseList = recommendCourseList;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLinearLayoutManager);

        diYLessonOutlineAdapter = new DIYLessonOutlineAdapter(getActivity());
        rvList.setAdapter(diYLessonOutlineAdapter);
        diYLessonOutlineAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        // The placeholder replaces the list when all three lists are null or all three are empty;
        // otherwise all three go to the adapter together in one setNewData call.
        if (outLineBeans == null && recommendTeacherList == null && recommendCourseList == null) {
            rvList.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else if (outLineBeans.size() == 0 && recommendTeacherList.size() == 0 && recommendCourseList.size() == 0) {
            rvList.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            diYLessonOutlineAdapter.setNewData(outLineBeans, recommendTeacherList, recommendCourseList);
        }
    }

    @Override
    public void setOnItem(View view, OutLineBean outLineBean) {
        //isFree==1为试看
        if (outLineBean.getIsFree().equals("1")) {
            // The dialog takes a list, so the single tapped entry is wrapped in a one-element
            // list.
            List<OutLineBean> list = new ArrayList<>();
            list.add(outLineBean);
            // The cast assumes the host activity matches the device: the pad detail activity on a
            // tablet, the phone one otherwise. Any other host throws a ClassCastException here.
            if (ScreenUtils.isPad(getActivity())) {
                ((HomeLessonDIYPadDetailActivity) getActivity()).showTryWatchDialog(list);
            } else {
                ((HomeLessonDIYPhoneDetailActivity) getActivity()).showTryWatchDialog(list);
            }
        } else {
            // Every entry whose isFree is not "1" ends here, so tapping it only shows a hint and
            // never starts playback.
            ToastsUtils.centerToast(getActivity(), "请先购买课程");
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_outline;
    }
}
