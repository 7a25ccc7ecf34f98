/*
 * Binds one group's icon URLs into grid cells, loading each image through GlideImageUtils and
 * giving a cell a highlight background when its check flag is true.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.demo.R;
import com.hw.okm.utils.GlideImageUtils;

import java.util.List;

public class HeadIconAdapter extends BaseAdapter {
    private Context context;
    private List<String> icons;
    /**
     * Selection flags, index-aligned with icons; HeadAdapter replaces them on each tap.
     */
    private List<Boolean> checks;

    public HeadIconAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are kept by reference; checks must have at least as many entries as icons,
     * because getCount follows icons and getView reads checks at the same index.
     */
    public void setData(List<String> icons, List<Boolean> checks) {
        this.icons = icons;
        this.checks = checks;
    }

    @Override
    public int getCount() {
        if (icons == null) {
            return 0;
        }
        return icons.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_head_icon, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.headIconIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        GlideImageUtils.loadUrlImageWithOptions(context, icons.get(position), holder.icon);
        if (checks.get(position)) {
            holder.icon.setBackgroundResource(R.drawable.tag_bg4);
        } else {
            // The background is cleared because a recycled cell may still carry the highlight from
            // another icon.
            holder.icon.setBackground(null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
    }
}
