/*
 * Community tab host with four pages in this order: follow feed, hot posts, topic square and
 * clubs. createTitles must keep the same order as createFragments because the index is shared.
 * Reselecting a tab scrolls its page to the top when that page is a list fragment.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseTabVpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 社区标签：0 关注动态、1 热门、2 话题、3 圈子
 */
public class SpotFragment extends BaseTabVpFragment {

    @Override
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        MyFollowFragment followFragment = new MyFollowFragment();
        Bundle bundle = new Bundle();
        // The follow page gets its display name through the name argument, while the hot page gets
        // it through its factory.
        bundle.putString("name", "关注");
        followFragment.setArguments(bundle);
        fragments.add(followFragment);
        fragments.add(SpotNewFragment.newInstanceNamed(0, "热门"));
        fragments.add(new TopicSquareFragment());
        fragments.add(new ClubFragment());
        return fragments;
    }

    @Override
    public List<String> createTitles() {
        return Arrays.asList("关注", "热门", "话题", "圈子");
    }

    public void selectTab(int position) {
        // Positions follow the order of createFragments, from 0 (follow) to 3 (clubs).
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
        Fragment fragment = fragments.get(position);
        // Pages that are not a BaseListFragment ignore a reselect.
        if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
