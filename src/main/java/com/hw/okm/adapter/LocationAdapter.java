/*
 * Lists location search results, colours the current keyword inside each name, and returns the
 * tapped location to the calling screen. A tap saves the location through LocationUtils, puts the
 * code and the last word of the name into a result Intent, and finishes the screen with RESULT_OK.
 * The context must be an Activity, because the click handler casts it. setKeyword affects only
 * rows drawn after it is called.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.bean.LocationData;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.TextHelper;

import java.util.List;

public class LocationAdapter extends BaseAdapter{
    private Context context;
    /**
     * A blank keyword turns off highlighting.
     */
    private String keyword;
    private List<LocationData> locations;

    public LocationAdapter(Context context, String keyword, List<LocationData> locations) {
        this.context = context;
        this.keyword = keyword;
        this.locations = locations;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        if(null == locations) {
            return 0;
        }
        return locations.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LocationHolder holder;
        // Inflate once per new row; recycled rows reuse the holder stored in the tag.
        if(null == convertView) {
            holder = new LocationHolder();
            convertView = LayoutInflater.from(context).inflate(2131558595, null);
            holder.nameView = (TextView) convertView.findViewById(2131364954);
            convertView.setTag(holder);
        } else {
            holder = (LocationHolder) convertView.getTag();
        }

        String name = locations.get(position).getName();
        // Without a keyword the name is shown as plain text.
        if(TextHelper.isBlank(keyword)) {
            holder.nameView.setText(name);
        } else {
            // highlight the keyword inside the location name
            int index = name.indexOf(keyword);
            // Example: for the name "Beijing Haidian" and the keyword "Hai", index is 8 and end is
            // 11, so characters 8 to 10 are coloured.
            int end = index + keyword.length();
            if(index != -1) {
                int length = name.length();
                // Clamps end so the span never runs past the name.
                if(end > length) {
                    end = length;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100314));
                // Only the first match is coloured, because indexOf finds just one.
                builder.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.nameView.setText(builder);
            } else {
                holder.nameView.setText(name);
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationData location = locations.get(position);
                String code = location.getCode();
                String district = location.getName();
                // The name is split on single spaces and its last part is kept. For example,
                // "Guangdong Shenzhen Nanshan" gives "Nanshan", and a name without spaces is kept
                // whole.
                String[] product = district.split(" ");
                String productName = product[product.length - 1];

                // The code, the last part and the full name are saved, but only the code and the
                // last part go back in the result.
                LocationUtils.saveLocation(context, code, productName, district);

                Intent intent = new Intent();
                intent.putExtra("LocationCode", code);
                intent.putExtra("LocationDistrict", productName);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });

        return convertView;
    }
    
    class LocationHolder {
        TextView nameView;
    }
}
