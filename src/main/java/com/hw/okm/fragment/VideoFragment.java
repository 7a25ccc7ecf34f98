/*
 * Video tab host with three pages in this order: the vertical short-video page, video posts and
 * video news. Titles must stay in the same order as the pages. Reselecting a tab scrolls its page
 * to the top when that page is a list fragment.
 */
package com.hw.okm.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseTabVpFragment;
import com.hw.okm.video.qiniu.VideoDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频标签：0 竖屏短视频、1 动态视频、2 视频新闻
 */
public class VideoFragment extends BaseTabVpFragment {

    /** 短视频页以列表方式显示 */
    private boolean listMode;
    /** 短视频页隐藏弹出的封面 */
    private boolean popHidden;

    @Override
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 is the short-video page, index 1 the video posts page and index 2 the news page;
        // selectTab uses the same indexes.
        fragments.add(VideoDetailFragment.newInstance("推荐"));
        fragments.add(VideoSpotFragment.newInstance(0));
        fragments.add(VideoNewsFragment.newInstance(2, null));
        return fragments;
    }

    @Override
    public List<String> createTitles() {
        return Arrays.asList("推荐", "动态", "新闻");
    }

    public void selectTab(int position) {
        viewPager.setCurrentItem(position);
    }

    public boolean isListMode() {
        return listMode;
    }

    public boolean isPopHidden() {
        return popHidden;
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
        // Pages that are not a BaseListFragment ignore a reselect.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
