/*
 * Supplies a ViewPager with fragments and tab titles taken by index from two parallel lists; the
 * page count comes from the fragment list, so the title list needs at least as many entries, or
 * getPageTitle throws for the extra positions.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTabTitle;
    private List<Fragment> mViewPager;

    public TabPagerAdapter(FragmentManager fm, List<String> mTabTitle, List<Fragment> mViewPager) {
        super(fm);
        this.mTabTitle = mTabTitle;
        this.mViewPager = mViewPager;
    }

    @Override
    public Fragment getItem(int i) {

        return mViewPager.get(i);
    }

    @Override
    public int getCount() {
        return mViewPager.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle.get(position);
    }
}
