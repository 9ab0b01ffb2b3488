/*
 * State-saving pager adapter over a fragment list only, with no page titles; that list is the sole
 * source for both the pages and their count.
 */
package com.calrorio.shenlxy.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseRadioGroupPagerStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mViewPager;

    /**
     * The list is kept by reference, so page order follows it.
     */
    public BaseRadioGroupPagerStateAdapter(FragmentManager fm, List<Fragment> viewPager) {
        super(fm);
        this.mViewPager = viewPager;
    }

    public BaseRadioGroupPagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mViewPager.get(position);
    }

    @Override
    public int getCount() {
        return mViewPager.size();
    }

}
