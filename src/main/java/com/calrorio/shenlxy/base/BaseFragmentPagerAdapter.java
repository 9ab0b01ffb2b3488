/*
 * Pager adapter serving fragments and tab titles from two caller-supplied lists at the same
 * position. The page count comes from the fragment list alone, so the title list needs at least as
 * many entries.
 */
package com.calrorio.shenlxy.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTabTitle;

    private List<Fragment> mViewPager;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> tabTitle, List<Fragment> viewPager) {
        super(fm);
        // Both lists are kept by reference, so later caller changes show once the pager is
        // notified.
        this.mTabTitle = tabTitle;
        this.mViewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        return mViewPager.get(position);
    }

    @Override
    public int getCount() {
        return mViewPager.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle.get(position);
    }

}
