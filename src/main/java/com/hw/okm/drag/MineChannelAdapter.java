/*
 * Channel grid adapter for the user's own channels. It adds an edit-mode flag, read by DragGrid to
 * allow drag reordering, a swap used during the drag, and a way to report a chosen channel through
 * a Handler as message 105 with the position in arg1.
 */
package com.hw.okm.drag;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hw.okm.bean.ChannelData;

import java.util.Collections;
import java.util.List;

/**
 * 频道管理中“我的频道”的格子。编辑模式下可拖拽排序、点击移出；否则点击切换到该频道
 * （向 handler 发 105，arg1 为频道位置）。
 */
public class MineChannelAdapter extends OtherChannelAdapter {
    private Handler handler;
    /**
     * Changing it redraws the grid, and DragGrid.isDraggable reads it to decide whether long
     * presses may start a drag.
     */
    private boolean editMode;

    public MineChannelAdapter(Context context, List<ChannelData> channels, Handler handler) {
        super(context, channels);
        this.handler = handler;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void selectChannel(int position) {
        // What message 105 does is decided by whoever owns the handler; this adapter only sends
        // the position.
        Message msg = handler.obtainMessage(105);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * 拖拽排序时交换两个频道
     */
    void exchange(int from, int to) {
        // Swaps in the inherited channels list, which is the list given to the constructor, so the
        // caller sees the new order.
        Collections.swap(channels, from, to);
        notifyDataSetChanged();
    }
}
