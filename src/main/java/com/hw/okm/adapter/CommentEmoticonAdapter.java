/*
 * Pages emoticon sets as grids, one page per EmoticonData. Each page gets an ImageGridAdapter
 * built from the set's list, its face resources, the page index and the shared Handler. Pages are
 * created in instantiateItem and removed in destroyItem. The inflated page view serves as the page
 * key, which is why isViewFromObject compares by identity.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.hw.okm.R;
import com.hw.okm.bean.EmoticonData;

import java.util.List;

public class CommentEmoticonAdapter extends PagerAdapter {

    private Context context;
    private List<EmoticonData> emoticons;
    private Handler mHandler;

    public CommentEmoticonAdapter(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    /**
     * Does not notify, so notifyDataSetChanged must follow when the page count changes.
     */
    public void setEmoticons(List<EmoticonData> emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return emoticons == null ? 0 : emoticons.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent; the page is attached to the container explicitly below.
        View pager = LayoutInflater.from(context).inflate(
                R.layout.item_gridview_emoticon, null);
        GridView gv = (GridView) pager.findViewById(R.id.item_gridview);
        gv.setAdapter(new ImageGridAdapter(context, emoticons.get(position).getList(), emoticons.get(position).getFaceRes(), position, mHandler));
        // Page 0 lays its emoticons out in 7 columns; every later page uses 5.
        if (position == 0) {
            gv.setNumColumns(7);
        } else {
            gv.setNumColumns(5);
        }
        container.addView(pager);
        return pager;
    }
}
