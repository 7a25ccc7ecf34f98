/*
 * Shows a list of location names, one per row, with a divider under every row except the last. It
 * has no click handling of its own. Rows are recycled through a holder kept in the view tag, and
 * only the name text and the divider's visibility are bound again for each position.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.LocationData;

import java.util.List;

public class LocationAdapter2 extends BaseAdapter {
    private Context context;
    private List<LocationData> locationList;

    public LocationAdapter2(Context context, List<LocationData> locationList) {
        this.context = context;
        this.locationList = locationList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        if (locationList == null) {
            return 0;
        }
        return locationList.size();
    }

    @Override
    public Object getItem(int i) {
        return locationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LocationHolder holder;

        if (convertView == null) {
            holder = new LocationHolder();
            convertView = LayoutInflater.from(context).inflate(2131558595, null);
            holder.nameText = (TextView) convertView.findViewById(2131364954);
            holder.divider = convertView.findViewById(R.id.v_location_divider);
            convertView.setTag(holder);
        } else {
            holder = (LocationHolder) convertView.getTag();
        }

        holder.nameText.setText(locationList.get(i).getName());

        // With three locations, only position 2 hides the divider. The else branch turns the
        // divider back on when a recycled last row is reused higher up.
        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class LocationHolder {
        TextView nameText;
        View divider;
    }
}
