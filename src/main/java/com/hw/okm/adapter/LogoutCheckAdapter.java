/*
 * Shows each logout check item as two text views, one for its tags and one for its content. Rows
 * come straight from the list given to the constructor, and a null list gives no rows.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.bean.LogoutCheckData;

import java.util.List;

public class LogoutCheckAdapter extends BaseAdapter {
    private Context context;
    private List<LogoutCheckData> items;

    public LogoutCheckAdapter(Context context, List<LogoutCheckData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if(null == items) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogoutHolder holder;
        // Inflate and look up the views once per new row, then reuse them through the tag.
        if(null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2131558599, null);
            holder = new LogoutHolder();
            holder.tagView =(TextView) convertView.findViewById(2131364968);
            holder.contentView =(TextView) convertView.findViewById(2131364967);
            convertView.setTag(holder);
        } else {
            holder = (LogoutHolder) convertView.getTag();
        }

        // Both text views are set on every call, so recycled rows never keep old text.
        LogoutCheckData item = items.get(position);
        holder.tagView.setText(item.getTags());
        holder.contentView.setText(item.getContent());

        return convertView;
    }
    
    class LogoutHolder {
        TextView tagView;
        TextView contentView;
    }
}
