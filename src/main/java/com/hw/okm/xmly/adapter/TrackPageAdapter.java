/*
 * Splits totalCount tracks into pages of 20 and labels one grid cell per page with its track
 * range. The labels run ascending when sortOrder is 0 and descending for any other value, and the
 * last page is cut at the real total.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;

/**
 * 声音分页适配器
 */

public class TrackPageAdapter extends BaseAdapter {

    private Context context;
    private int totalCount;
    private int sortOrder;

    /**
     * The total is fixed here, since there is no setter; a new total needs a new adapter.
     */
    public TrackPageAdapter(Context context, int totalCount) {
        this.context = context;
        this.totalCount = totalCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int getCount() {
        // Ceiling division: 45 tracks give 3 pages, 40 give 2 and 0 give none.
        int pageCount = totalCount % 20 == 0 ? totalCount / 20 : totalCount / 20 + 1;
        return pageCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TrackPageViewHolder vh;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_track_page, null);
            vh = new TrackPageViewHolder();

            vh.rangeText = convertView.findViewById(R.id.track_range);
            convertView.setTag(vh);
        } else {
            vh = (TrackPageViewHolder) convertView.getTag();
        }
        if(sortOrder == 0) {
            if(position == getCount() - 1) {
                // The last ascending page stops at the total: with 45 tracks, position 2 shows
                // "41-45".
                vh.rangeText.setText(position * 20 + 1 + "-" + totalCount);
            } else {
                // A full ascending page: position 1 shows "21-40".
                vh.rangeText.setText(position * 20 + 1 + "-" + (position + 1) * 20);
            }
        } else {
            if(position == getCount() - 1) {
                // The last descending page always ends at 1: with 45 tracks, position 2 shows
                // "5-1".
                vh.rangeText.setText((totalCount - position * 20) + "-1");
            } else {
                // A full descending page: with 45 tracks, position 0 shows "45-26" and position 1
                // shows "25-6".
                vh.rangeText.setText((totalCount - position * 20) + "-" + (totalCount - (position + 1) * 20 + 1));
            }
        }
        return convertView;
    }

    class TrackPageViewHolder {
        TextView rangeText;
    }
}
