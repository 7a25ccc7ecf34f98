/*
 * Shows up to twelve popular cities, each with an optional coloured label, and opens the area
 * picker for the tapped city. The tap starts that screen for a result with request code 0 from the
 * hosting Activity. The context must therefore be an Activity, and the result arrives in its
 * onActivityResult. The province is passed without a code and the city with its code.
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

public class LocationHotCityAdapter extends BaseAdapter {
    private List<LocationHotData> items;
    private Context context;

    public LocationHotCityAdapter(Context context, List<LocationHotData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        } else if(items.size() > 12) {
            return 12;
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
    public View getView(final int index, View view, ViewGroup viewGroup) {

        LocationHotCityViewHolder holder;
        if(view == null) {
            holder = new LocationHotCityViewHolder();
            view = LayoutInflater.from(context).inflate(2131558598, null);
            holder.cityText = view.findViewById(R.id.tv_city);
            holder.labelText = view.findViewById(R.id.tv_label);
            view.setTag(holder);
        } else {
            holder = (LocationHotCityViewHolder)view.getTag();
        }
        LocationHotData data = items.get(index);
        holder.cityText.setText(data.getCity());

        // 标签
        if(TextHelper.isBlank(data.getLabel())) {
            holder.labelText.setVisibility(View.GONE);
        } else {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(data.getLabel());
            holder.labelText.setBackground(ImageUtils.createRoundedDrawable(context, Color.parseColor(data.getColor()), 50));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up again by the captured position when the tap happens.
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


    class LocationHotCityViewHolder {
        TextView cityText;
        TextView labelText;
    }
}
