/*
 * Provides a tab strip over a ViewPager of child fragments that subclasses supply through
 * createTitles and createFragments. initView must run before bindViews, because bindViews builds
 * the BaseVpAdapter from those lists and links the tabs to the pager. initData then wires clicks
 * and tab selection and marks the first tab selected.
 */
package com.hw.okm.base;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.adapter.BaseVpAdapter;

import java.util.List;

public abstract class BaseTabVpFragment extends BaseFragment implements View.OnClickListener,
        OnTabSelectListener {
    protected ImageView leftButton;
    protected ImageView rightButton;

    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    protected List<String> titles;
    protected List<Fragment> fragments;

    /**
     * Subclasses supply the pages and their tab titles, one per page, in matching order.
     */
    public abstract List<Fragment> createFragments();

    public abstract List<String> createTitles();

    protected BaseVpAdapter pagerAdapter;

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Both side buttons are shown only when a subclass calls these helpers.
     */
    protected void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
    }

    protected void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);
        // Marks tab 0 as selected when the fragment starts.
        tabLayout.onPageSelected(0);
    }

    @Override
    public void initView() {
        titles = createTitles();
        fragments = createFragments();
    }

    @Override
    public void bindViews(View view) {
        leftButton = (ImageView) view.findViewById(R.id.iv_left);
        rightButton = (ImageView) view.findViewById(R.id.iv_right);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tl_tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_vertical_tab);
        // The adapter uses the child fragment manager, since the pages are nested inside this
        // fragment.
        pagerAdapter = new BaseVpAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_base_tap_vp, container, false);
    }

    @Override
    public void dispatchMessage(Message message) {

    }
}
