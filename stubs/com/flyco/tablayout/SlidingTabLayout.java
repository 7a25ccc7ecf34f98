// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout: tabs titled from a ViewPager's
// page titles that follow the pager and switch it on click.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final Tabs tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new Tabs(context, new Tabs.Click() {
            @Override
            public void onTab(int position) {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    tabs.fire(position, false);
                } else {
                    tabs.fire(position, true);
                }
            }
        });
        addView(tabs.container, new LayoutParams(-2, -1));
    }

    /**
     * A pager without an adapter gives no tabs here, unlike FlycoTabLayout, which throws
     * IllegalStateException.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        PagerAdapter adapter = vp.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        tabs.current = vp.getCurrentItem();
        tabs.setTitles(titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabs.listener = listener;
    }

    public void setTextSelectColor(int color) {
        tabs.selectColor = color;
        tabs.select(tabs.current);
    }

    public void setTextUnselectColor(int color) {
        tabs.unselectColor = color;
        tabs.select(tabs.current);
    }

    public void showMsg(int position, int num) {
        tabs.badge(position, num);
    }

    public void showDot(int position) {
        tabs.badge(position, -1);
    }

    public void hideMsg(int position) {
        tabs.badge(position, 0);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.select(position);
        View tab = tabs.container.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
