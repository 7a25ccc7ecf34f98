/*
 * Displays strings where the selected row shows an indicator and darker text, while the other rows
 * hide the indicator and use a second colour. Selection is an index set from outside.
 * setSelectedIndex does not notify observers, so a change shows only once rows are rebound.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 1, so the second row is marked until another index is set. With fewer than two
     * items, no row is marked.
     */
    private int selectedIndex = 1;

    public SelectableTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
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
    public View getView(int index, View view, ViewGroup viewGroup) {
        SelectableTextViewHolder holder;

        if(view == null) {
            view = LayoutInflater.from(context).inflate(2131558561, null);
            holder = new SelectableTextViewHolder();
            holder.indicator = view.findViewById(R.id.indicator);
            holder.textView = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (SelectableTextViewHolder)view.getTag();
        }
        holder.textView.setText(items.get(index));
        // Both branches set visibility and colour, so recycled rows never keep a stale selected
        // look.
        if(selectedIndex == index) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so text lines up the same
            // way in selected and unselected rows.
            holder.indicator.setVisibility(View.INVISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(2131099876));
        }

        return view;
    }


    class SelectableTextViewHolder {
        View indicator;
        TextView textView;
    }
}
