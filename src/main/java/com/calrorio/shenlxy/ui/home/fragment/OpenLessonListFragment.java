/*
 * Lists recommended courses in a pull-to-refresh list, with an inflated placeholder that the list
 * shows when there are no courses. The courses come through the constructor and go straight to the
 * adapter in initView. Tapping a course asks LoginUtil for an Intent, records "other" as the
 * source and the course's default course id through LoginUtil, then starts that Intent.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.adapter.OpenLessonListAdapter;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课 - 课程列表
 */
public class OpenLessonListFragment extends BaseFragment implements OpenLessonListAdapter.OnItem{
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;

    private List<RecommendedCoursesBean> recommendCourses;

    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;

    /**
     * Starts with an empty list rather than null, so a re-created fragment builds its adapter with
     * no courses and shows the placeholder.
     */
    public OpenLessonListFragment() {
        this.recommendCourses = new ArrayList<>();
    }

    public OpenLessonListFragment(List<RecommendedCoursesBean> recommendCourses) {
        this.recommendCourses = recommendCourses;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLinearLayoutManager);

        //设置没有数据的时候显示view
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_open_lesson_empty, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("暂无相关课程视频");
        //添加空页面
        rvList.setEmptyView(emptyLayout);

        OpenLessonListAdapter openLessonListAdapter = new OpenLessonListAdapter(recommendCourses,getActivity());
        rvList.setAdapter(openLessonListAdapter);

        openLessonListAdapter.setOnItemClick(this);
    }

    /**
     * Empty because the courses are already in the adapter from initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_open_lesson_list;
    }

    @Override
    public void setOnItem(RecommendedCoursesBean item) {
        // The Intent is obtained first, then the source and course id are stored through
        // LoginUtil, and only then is the activity started.
        Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
        LoginUtil.setSource(getActivity(),"other");
        LoginUtil.setCourseId(getActivity(),item.getDefaultCourseId());
        startActivity(intent);
    }
}
