/*
 * Shows interest items as rows of icon, name and checkbox, and writes each checkbox change
 * straight back into that InterestData's use flag, so the caller reads the selection from its own
 * list.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.InterestData;

import java.util.List;

public class InterestAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; checkbox changes mutate these objects in place.
     */
    private List<InterestData> interests;

    public InterestAdapter(Context context, List<InterestData> interests) {
        this.context = context;
        this.interests = interests;
    }

    @Override
    public int getCount() {
        if(interests==null){
            return 0;
        }
        return interests.size();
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
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_interest, null);
            holder.icon = convertView.findViewById(R.id.interestIcon);
            holder.nameText = convertView.findViewById(R.id.interestName);
            holder.checkBox = convertView.findViewById(R.id.interestCheck);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final InterestData data = interests.get(position);
        // The drawable is looked up by name: the interest_icon string is formatted with the item
        // id, and getIdentifier returns 0 when no drawable has that name, which leaves the icon
        // with no background.
        int id = context.getResources().getIdentifier(String.format(context.getString(R.string.interest_icon), data.getId()), "drawable", context.getPackageName());
        holder.icon.setBackgroundResource(id);
        holder.nameText.setText(data.getName());

        // State is set before the new listener is attached, so this call may fire the listener
        // left on a recycled view, which is still bound to a different item.
        holder.checkBox.setChecked(data.isUse());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps pass this check, so programmatic setChecked calls never change
                // another item's flag.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    data.setUse(true);
                } else {
                    data.setUse(false);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        ImageView icon;
        TextView nameText;
        CheckBox checkBox;
    }
}
