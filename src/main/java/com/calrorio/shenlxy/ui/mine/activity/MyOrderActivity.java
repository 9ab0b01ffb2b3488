/*
 * Shows the user's orders in two pager tabs, unpaid and paid. The tabs are built as parallel title
 * and fragment lists matched by index, and the tab strip follows the pager. The header's back
 * button closes the screen, and the bill text opens MyBillActivity.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import com.calrorio.shenlxy.ui.mine.fragment.NonPayFragment;
import com.calrorio.shenlxy.ui.mine.fragment.PayFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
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
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTopTitle.setText("我的订单");

        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();

        mTabTitle.add("待付款");
        mTabTitle.add("已付款");

        mFragment.add(new NonPayFragment());
        mFragment.add(new PayFragment());

        // Index 0 pairs the unpaid title with NonPayFragment and index 1 pairs the paid title with
        // PayFragment; reordering one list without the other mislabels the tabs.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        tlTabTitle.setupWithViewPager(vpViewPager);
        // Turns on setCanClick for the tab strip, as MyBillActivity does with the same tab layout
        // class.
        tlTabTitle.setCanClick(true);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();

                break;
            case R.id.tv_bill:
                // Opens the invoice screen on top of this one, so pressing back there returns to
                // the order list.
                startActivity(new Intent(this, MyBillActivity.class));
                break;
        }
    }
}
