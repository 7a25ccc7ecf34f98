/*
 * Feeds a ViewPager from two parallel lists, using fragments for the pages and titles for the tab
 * labels, matched index for index. The titles list must be at least as long as the fragments list,
 * or getPageTitle throws for the last pages.
 */
package com.hw.okm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TopicSquqreVpAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TopicSquqreVpAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter names and looks up its stored fragments by this id. Keying it on the
     * fragment's hashCode ties a page to that fragment instance, not to its slot, so a replacement
     * fragment at the same index gets a fresh page.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // always rebuild pages when the data set changes
        return PagerAdapter.POSITION_NONE;
    }


}
