package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_Big_Fragment;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_Open_Fragment;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_OutLine_Fragment;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心：MainActivity's third tab. Three pages under a tab strip, paired by index: the bought
 * big courses, the open courses, and the expired courses.
 */
public class MyCourse_Fragment extends BaseFragment {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tl_tabTitle)
    TextChangeTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;

    private List<String> mTabTitle;
    private List<Fragment> mFragment;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView(View view) {
        tvTopTitle.setText("学习中心");
    }

    @Override
    protected void initData() {
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("大课");
        mTabTitle.add("公开课");
        mTabTitle.add("已过期");
        mFragment.add(new MyCourse_Big_Fragment());
        mFragment.add(new MyCourse_Open_Fragment());
        mFragment.add(new MyCourse_OutLine_Fragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        // After setAdapter, so the tabs take their titles from the adapter.
        tlTabTitle.setupWithViewPager(vpViewPager);
    }

    /**
     * Selects a page: 0 big courses, 1 open courses, 2 expired courses.
     */
    public void setCurrentPage(int position) {
        if (vpViewPager != null) {
            vpViewPager.setCurrentItem(position);
        }
    }
}
