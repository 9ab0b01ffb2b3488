/*
 * State-saving pager adapter serving fragments and tab titles from two caller-supplied lists at
 * the same position, with the count taken from the fragment list.
 */
package com.calrorio.shenlxy.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTabTitle;

    private List<Fragment> mViewPager;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<String> tabTitle, List<Fragment> viewPager) {
        super(fm);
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

    /**
     * 这里下面的每次返回POSITION_NONE则表示更新Item
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // No page position is ever kept, so after the lists change, notifyDataSetChanged destroys
        // and recreates every page, including unchanged ones, instead of reusing them.
        return POSITION_NONE;
    }
}
