/*
 * Lists head (avatar) groups, each as a title over a grid of icons, and keeps at most one icon
 * selected across all groups. Each row builds a fresh HeadIconAdapter over its group's icon and
 * check lists. A tap in any grid first rebuilds every group's check list as all false, then marks
 * the tapped icon and redraws the list so every grid rebinds. It also passes the chosen icon
 * string to the owning dialog when that dialog is a HeadSystemDialog.
 */
package com.hw.okm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.bean.HeadData;
import com.hw.okm.dialog.HeadSystemDialog;
import com.hw.view.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HeadAdapter extends BaseAdapter {
    private Context context;
    private Dialog dialog;
    private List<HeadData> heads;

    public HeadAdapter(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Only stores the list; the caller must call notifyDataSetChanged for the rows to refresh.
     */
    public void setHeads(List<HeadData> heads) {
        this.heads = heads;
    }

    @Override
    public int getCount() {
        if (heads == null) {
            return 0;
        }
        return heads.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_head, null);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.headTitle);
            holder.iconGrid = convertView.findViewById(R.id.headGrid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }



        final HeadData data = heads.get(position);
        holder.titleText.setText(data.getName());
        
        // A new grid adapter on each bind means a recycled row never shows a previous group's
        // icons.
        HeadIconAdapter adapter = new HeadIconAdapter(context);
        holder.iconGrid.setAdapter(adapter);
        adapter.setData(data.getIcon(), data.getChecks());
        adapter.notifyDataSetChanged();

        holder.iconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int iconIndex, long id) {
                // 被选中的清空
                for(HeadData h : heads) {
                    // Fresh lists sized to each group's icon count keep checks index-aligned with
                    // icons, which HeadIconAdapter relies on.
                    List<Boolean> checks = new ArrayList<>();
                    for (String st : h.getIcon()) {
                        checks.add(false);
                    }
                    h.setChecks(checks);
                }
                heads.get(position).getChecks().set(iconIndex, true);
                // Redraws every row, so each grid gets a new adapter over the reset checks.
                notifyDataSetChanged();
                if (dialog instanceof HeadSystemDialog) {
                    ((HeadSystemDialog)dialog).setSelectedHead(heads.get(position).getIcon().get(iconIndex));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        NoScrollGridView iconGrid;
        TextView titleText;
    }
}
