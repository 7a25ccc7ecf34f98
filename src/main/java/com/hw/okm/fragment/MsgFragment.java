/*
 * Hosts two tabs in a pager: received comments first, then praise, titled from a string array
 * resource. Reselecting a tab scrolls its list to the top, and the left button closes the
 * activity.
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

public class MsgFragment extends BaseTabVpFragment {

    @Override
    public List<Fragment> createFragments() {
        List<Fragment> tmpList = new ArrayList<>();
        tmpList.add(MsgCommentFragment.newInstance());
        tmpList.add(MsgPraiseFragment.newInstance());
        return tmpList;
    }

    @Override
    public List<String> createTitles() {
        return Arrays.asList(getResources().getStringArray(2130903055));
    }

    @Override
    public void onTabSelect(int position) {

    }

    /**
     * Position follows createFragments order, so 0 is comments and 1 is praise. Tabs that are not
     * a BaseListFragment ignore a reselect.
     */
    @Override
    public void onTabReselect(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseListFragment){
            ((BaseListFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        showLeftButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            getActivity().finish();
        }
    }
}
