/*
 * Adapter for a grid of channel names, built in code as plain TextViews. It supports a move
 * animation between grids with two ways of hiding cells. setVisible(false) hides the last cell,
 * which is where addItem puts a new channel, until setVisible(true) shows it. setRemovePosition
 * hides one cell, which stays in the list until removeItem deletes it. Hidden cells use INVISIBLE,
 * so the grid keeps their slot.
 */
package com.hw.okm.drag;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.bean.ChannelData;

import java.util.List;

/**
 * 频道管理中“更多频道”的格子。移动频道时：先 addItem 并 setVisible(false) 把新格子藏起来，
 * 飞行动画结束后 setVisible(true) 显示；被移走的格子用 setRemovePosition 先隐藏，removeItem 时真正删除。
 */
public class OtherChannelAdapter extends BaseAdapter {
    protected Context context;
    protected List<ChannelData> channels;
    /**
     * False hides the last cell, the one just added and still flying in.
     */
    private boolean visible = true;
    /**
     * -1 means no cell is waiting to be removed.
     */
    private int removePosition = -1;

    public OtherChannelAdapter(Context context, List<ChannelData> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelData getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            nameText = new TextView(context);
            nameText.setId(R.id.channel_item_name_txt);
            nameText.setGravity(Gravity.CENTER);
            nameText.setSingleLine(true);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nameText.setTextColor(0xFF333333);
            nameText.setBackgroundColor(0xFFF5F5F5);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
            nameText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            convertView = nameText;
        } else {
            nameText = (TextView) convertView;
        }
        nameText.setText(getItem(position).getName());
        // Example: with 5 channels, visible false and removePosition 2, cells 2 and 4 are
        // invisible and cells 0, 1 and 3 are shown.
        boolean hidden = position == removePosition || (!visible && position == getCount() - 1);
        nameText.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public void setVisible(boolean visible) {
        // Unlike the other setters this does not call notifyDataSetChanged, so the change shows
        // only on the grid's next redraw.
        this.visible = visible;
    }

    public void addItem(ChannelData channel) {
        // Appending puts the new channel in the last cell, the one that setVisible(false) hides.
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setRemovePosition(int removePosition) {
        this.removePosition = removePosition;
        notifyDataSetChanged();
    }

    public void removeItem() {
        // A removePosition outside the list, including -1, deletes nothing, but it is still reset
        // to -1 so no cell stays hidden.
        if (removePosition >= 0 && removePosition < channels.size()) {
            channels.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }
}
