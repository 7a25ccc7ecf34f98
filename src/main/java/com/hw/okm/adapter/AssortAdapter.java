/*
 * Shows one text row per AuthAssortData, with the row at selectedPosition in the master color and
 * every other row in black. The list is handed in later through setAssortList and read on each
 * getView call. Until a list is set, getCount reports zero rows. A new list or selection only
 * shows once the widget asks for its rows again.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.AuthAssortData;

import java.util.List;

public class AssortAdapter extends BaseAdapter {

    /**
     * Holds the row's title view so that a recycled row skips the findViewById lookup.
     */
    class ViewHolder
    {
        TextView title;
    }
    private Context context;
    private List<AuthAssortData> assortList;
    /**
     * An int field starts at 0, so the first row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    public AssortAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public void setAssortList(List<AuthAssortData> assortList) {
        this.assortList = assortList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return assortList == null? 0 : assortList.size();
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
            // Inflated with no parent, so the parent does not apply layout params from the item's
            // root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_authentication_assort, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        AuthAssortData assort = assortList.get(position);
        holder.title.setText(assort.getTitle());
        // Only an exact match with the stored index gets the highlight. A selection of -1 or one
        // past the end highlights nothing.
        if(selectedPosition == position){
            holder.title.setTextColor(context.getResources().getColor(R.color.master));
        }else{
            holder.title.setTextColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
        return convertView;
    }
}
