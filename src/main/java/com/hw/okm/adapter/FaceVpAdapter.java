/*
 * Pages a list of ready-made views, adding the view for a position to the container when the pager
 * asks for it and removing it when the pager destroys it.
 */
package com.hw.okm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of ready views, one per list entry (emoji pages, guide pages).
 */
public class FaceVpAdapter extends PagerAdapter {
    private List<View> views;

    public FaceVpAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its view, so a view matches only itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
