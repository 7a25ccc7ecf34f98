/*
 * Shows recent locations with a delete button on each row, and a row tap picks that location as
 * the hosting activity's result. Both actions edit the shared list in place and write it back to
 * the cache under the same key, so the cache follows the on-screen order. Deleting the final entry
 * sends a message to the owner's handler. Picking an entry moves it to the front, stores it as the
 * last code and district, and finishes the activity. The context must be an Activity, because the
 * row click casts it.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.bean.LocationSearchData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;

import java.util.List;

public class LocationHistoryAdapter extends BaseAdapter {
    /**
     * The adapter edits this list directly, so the caller's reference to the list sees every
     * delete and reorder.
     */
    private List<LocationSearchData> locations;
    private Context context;
    private Handler handler;


    public LocationHistoryAdapter(Context context, List<LocationSearchData> locations, Handler handler) {
        this.context = context;
        this.locations = locations;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if(locations == null) {
            return 0;
        }
        return locations.size();
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        LocationViewHolder holder;
        if(view == null) {
            holder = new LocationViewHolder();
            view = LayoutInflater.from(context).inflate(2131558596, null);
            holder.descText = view.findViewById(R.id.text);
            holder.deleteButton = view.findViewById(R.id.btn_delete);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (LocationViewHolder)view.getTag();
        }
        // 绑定数据
        holder.descText.setText(locations.get(index).getDesc());

        // 最后一条不显示分割线
        if(index == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // 点击删除
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is the position captured when this row was last bound.
                // notifyDataSetChanged rebinds the rows, so they pick up the shifted positions.
                locations.remove(index);
                CacheManager.getInstance(context).put("cache_location_common_new", locations, true, true, -1);
                notifyDataSetChanged();
                // The message is sent only when the list has just become empty.
                if(locations.size() == 0) {
                    handler.sendEmptyMessage(100);
                }
            }
        });
        // 点击选中
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加入第一条
                locations.add(0, locations.get(index));
                locations.remove(index + 1);
                CacheManager.getInstance(context).put("cache_location_common_new", locations, true, true, -1);

                Intent intent = new Intent();
                // Reads position 0, which now holds the chosen entry.
                intent.putExtra("LocationCode", locations.get(0).getCode());
                intent.putExtra("LocationDistrict", locations.get(0).getName());

                CacheManager.getInstance(context).put("cache_location_code_last", locations.get(0).getCode(), true, true, -1);
                CacheManager.getInstance(context).put("cache_location_district_last", locations.get(0).getName(), true, true, -1);

                // Also saved to the preferences as the current location code, alongside the two
                // cache entries above.
                OkmApplication.getPreferences().putString(PrefKeys.locationCodeCurrent, locations.get(0).getCode());

                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }
        });

        return view;
    }

    class LocationViewHolder {
        TextView descText;
        ImageView deleteButton;
        View divider;
    }
}
