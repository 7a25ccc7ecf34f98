/*
 * Lists popular entries with the province and the city side by side, an optional coloured label
 * and a divider between rows. A row tap starts the area picker for a result with request code 0
 * from the hosting Activity. It passes the province name without a code and the city with its
 * code. Unlike the hot-city list, no row cap is applied, so getCount reports every item.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.LocationAreaActivity;
import com.hw.okm.bean.LocationData;
import com.hw.okm.bean.LocationHotData;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class LocationHotProvinceAdapter extends BaseAdapter {
    private List<LocationHotData> items;
    private Context context;

    public LocationHotProvinceAdapter(Context context, List<LocationHotData> items) {
        this.context = context;
        this.items = items;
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
    public View getView(final int index, View view, ViewGroup viewGroup) {

        LocationHotProvinceViewHolder holder;
        if(view == null) {
            holder = new LocationHotProvinceViewHolder();
            view = LayoutInflater.from(context).inflate(2131558597, null);
            holder.provinceText = view.findViewById(R.id.tv_province);
            holder.cityText = view.findViewById(R.id.tv_city);
            holder.labelText = view.findViewById(R.id.tv_label);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (LocationHotProvinceViewHolder)view.getTag();
        }
        LocationHotData data = items.get(index);
        holder.provinceText.setText(data.getProvince());
        holder.cityText.setText(data.getCity());

        // 标签
        if(TextHelper.isBlank(data.getLabel())) {
            holder.labelText.setVisibility(View.GONE);
        } else {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(data.getLabel());
            // The colour string must be a form Color.parseColor accepts, such as "#RRGGBB";
            // otherwise binding this row throws.
            holder.labelText.setBackground(ImageUtils.createRoundedDrawable(context, Color.parseColor(data.getColor()), 50));
        }

        // Hides the divider under the final row. The else branch restores it on recycled views
        // that were last bound as the final row.
        if(index == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A fresh listener is set on every bind, so a recycled view opens the entry it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province is passed with a null code, and only the city carries its code.
                LocationHotData data = items.get(index);
                ((Activity)context).startActivityForResult(LocationAreaActivity.createIntent(
                        context,
                        new LocationData(null, data.getProvince()),
                        new LocationData(data.getCityCode(), data.getCity())
                ), 0);
            }
        });

        return view;
    }

    /**
     * ViewHolder
     */
    class LocationHotProvinceViewHolder {
        TextView provinceText;
        TextView cityText;
        TextView labelText;
        View divider;
    }
}
