/*
 * Shows the invoice screen as two ViewPager tabs: applying for an invoice and invoice history.
 * initData builds the tab titles and the fragments as parallel lists, and the tab layout follows
 * the pager through setupWithViewPager. toSelectPosition lets code holding this activity switch
 * tabs programmatically.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import com.calrorio.shenlxy.ui.mine.fragment.ApplyBillFragment;
import com.calrorio.shenlxy.ui.mine.fragment.BillHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tl_tabTitle)
    CommonTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    private List<String> mTabTitle;
    private List<Fragment> mFragment;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("我的发票");
    }

    @Override
    protected void initData() {
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("申请发票");
        mTabTitle.add("开票历史");
        mFragment.add(new ApplyBillFragment());
        mFragment.add(new BillHistoryFragment());
        // Titles and fragments are matched by index, so both lists must be kept in the same order
        // and be the same length.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        tlTabTitle.setupWithViewPager(vpViewPager);
        tlTabTitle.setCanClick(true);
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Updates the tab strip and the pager together so they stay in step. Position 0 is the apply
     * tab and 1 is the history tab.
     */
    public void toSelectPosition(int position) {
        tlTabTitle.onPageSelected(position);
        vpViewPager.setCurrentItem(position);
    }
}
