/*
 * Binds a list of CreationPrivilegeData into grid cells, each showing an icon loaded through
 * GlideImageUtils and a title. Cells are recycled through a PrivilegeViewHolder kept in the view's
 * tag. A tap opens MyNewsActivity with the cell's position and the counts array given to
 * setCounts. For positions 0 to 9 the tap also logs one analytics event.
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
import com.hw.okm.activity.MyNewsActivity;
import com.hw.okm.bean.CreationPrivilegeData;
import com.hw.okm.utils.GlideImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PrivilegeGridAdapter extends BaseAdapter {

    private Context context;
    private List<CreationPrivilegeData> items;

    /**
     * Passed unchanged to MyNewsActivity on every tap, and null until setCounts is called. The
     * click listener reads this field at tap time, not at bind time, so a later setCounts also
     * reaches cells already on screen.
     */
    private int[] counts;

    public PrivilegeGridAdapter(Context context, List<CreationPrivilegeData> items) {
        this.context = context;
        this.items = items;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        if (items == null) {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        PrivilegeViewHolder viewHolder;
        // Inflation and view lookups run only for a new cell; a recycled cell brings its holder in
        // the tag, so each cell does the lookups once.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_privilege, null);
            viewHolder = new PrivilegeViewHolder();

            viewHolder.iconView = (ImageView) view.findViewById(R.id.grid_item_privilege_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.grid_item_privilege_title);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PrivilegeViewHolder) convertView.getTag();
        }
        CreationPrivilegeData item = items.get(position);

        GlideImageUtils.loadUrlImageWithFlag(context, item.getIcon(), viewHolder.iconView, false);
        viewHolder.titleView.setText(item.getTitle());
        // The listener is replaced on every bind so that a recycled cell always captures its
        // current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(MyNewsActivity.newIntent(context, position, counts));
                // Each of positions 0 to 9 logs its own event ID through MobclickAgent, and any
                // higher position opens the screen without logging. Example: the fourth cell,
                // position 3, sends A0712.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(context, "A0709");
                        break;
                    case 1:
                        MobclickAgent.onEvent(context, "A0710");
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "A0711");
                        break;
                    case 3:
                        MobclickAgent.onEvent(context, "A0712");
                        break;
                    case 4:
                        MobclickAgent.onEvent(context, "A0713");
                        break;
                    case 5:
                        MobclickAgent.onEvent(context, "A0714");
                        break;
                    case 6:
                        MobclickAgent.onEvent(context, "A0715");
                        break;
                    case 7:
                        MobclickAgent.onEvent(context, "A0716");
                        break;
                    case 8:
                        MobclickAgent.onEvent(context, "A0717");
                        break;
                    case 9:
                        MobclickAgent.onEvent(context, "A0718");
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    class PrivilegeViewHolder {
        ImageView iconView;

        TextView titleView;
    }
}
