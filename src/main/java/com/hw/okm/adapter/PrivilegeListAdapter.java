/*
 * Binds CreationPrivilegeData into rows that use the same layout and view IDs as
 * PrivilegeGridAdapter, each showing an icon loaded through GlideImageUtils and a title. Unlike
 * the grid adapter, this adapter attaches no click handling to its rows.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.CreationPrivilegeData;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class PrivilegeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the privilege items despite its name. It is set only in the constructor, so changes
     * have to go into that same list, followed by notifyDataSetChanged.
     */
    private List<CreationPrivilegeData> users;

    public PrivilegeListAdapter(Context context, List<CreationPrivilegeData> items) {
        this.context = context;
        this.users = items;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (users == null) {
            return 0;
        }
        return users.size();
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
        View view;
        PrivilegeListViewHolder viewHolder;
        // New rows are inflated and their views stored in a PrivilegeListViewHolder tag, while
        // recycled rows reuse that holder. Both paths then overwrite the icon and title, so
        // nothing from an earlier item remains.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_privilege, null);
            viewHolder = new PrivilegeListViewHolder();
            viewHolder.iconView = (ImageView) view.findViewById(R.id.grid_item_privilege_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.grid_item_privilege_title);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PrivilegeListViewHolder) convertView.getTag();
        }
        CreationPrivilegeData item = users.get(position);
        GlideImageUtils.loadUrlImageWithFlag(context, item.getIcon(), viewHolder.iconView, false);
        viewHolder.titleView.setText(item.getTitle());
        return view;
    }

    class PrivilegeListViewHolder {
        ImageView iconView;

        TextView titleView;
    }
}
