/*
 * Backs a list of sub-category titles and highlights the row at an externally set selected index.
 * The caller supplies the list and the index through the setters. Neither setter notifies
 * observers, so a change shows only once rows are rebound. Each row reuses its inflated view
 * through a holder stored in the view tag.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.AuthAssortSubData;

import java.util.List;

public class AuthAssortAdapter extends BaseAdapter {
    /**
     * Stays null until setItems is called, and getCount then reports zero, so getView is never
     * asked for a row.
     */
    private List<AuthAssortSubData> items;
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until another index is set. An index outside
     * the list range highlights no row.
     */
    private int selectedIndex;

    public AuthAssortAdapter(Context context) {
        this.context = context;
    }

    public List<AuthAssortSubData> getItems() {
        return items;
    }

    public void setItems(List<AuthAssortSubData> items) {
        this.items = items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        } else {
            return items.size();
        }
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
        AuthAssortViewHolder holder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(2131558579, null);
            holder = new AuthAssortViewHolder();
            holder.titleText = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (AuthAssortViewHolder)view.getTag();
        }
        AuthAssortSubData assort = items.get(index);
        holder.titleText.setText(assort.getSubTitle());

        // Both branches set a colour, so a recycled view that was highlighted before is reset to
        // black when it is rebound as an unselected row.
        if(selectedIndex == index) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.master));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }

        return view;
    }


    class AuthAssortViewHolder {
        TextView titleText;
    }
}
