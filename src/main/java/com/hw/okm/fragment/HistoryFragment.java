/*
 * Hosts two history pages in a tabbed pager, titled from the his_types string array. Reselecting a
 * tab scrolls a list page back to the top, and the left header button closes the activity.
 */
package com.hw.okm.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hw.okm.R;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseTabVpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史fragment
 */
public class HistoryFragment extends BaseTabVpFragment {

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The two pages differ only by type 0 and 1, and their order has to match the title array.
        fragmentList.add(HistoryTypeFragment.newInstance(0));
        fragmentList.add(HistoryTypeFragment.newInstance(1));
        return fragmentList;
    }

    @Override
    public List<String> createTitles() {
        // Titles are paired with the pages by index, so the array must hold at least two entries.
        return Arrays.asList(getResources().getStringArray(R.array.his_types));
    }

    @Override
    public void onTabReselect(int position) {
        // Only pages that are BaseListFragment respond to a reselect, by scrolling to the top.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseListFragment)
            ((BaseListFragment) fragment).scrollToTop();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // A click on iv_left is handled in onClick, which finishes the host activity.
        showLeftButton();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.iv_left:
                getActivity().finish();
                break;
        }
    }
}
