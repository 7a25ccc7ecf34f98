/*
 * Pages a list of BaseFragment instances with titles, giving positions 4 and 5 identity-based item
 * IDs.
 */
package com.hw.okm.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hw.okm.base.BaseFragment;

import java.util.List;

public class HomeVpAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseFragment> fragments;

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter reuses an added fragment found under this ID. At positions 4 and 5, a
     * different fragment object gets a new ID and so is added instead of reused.
     */
    @Override
    public long getItemId(int position) {
        if (position == 4 || position == 5) {
            return fragments.get(position).hashCode();
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected HomeVpAdapter() {
        super(null);
    }
}
