/*
 * Shows a four-column grid of page cells in a PopupWindow. Tapping a cell sends its index to the
 * given handler and closes the popup. The cells come from a TrackPageAdapter built from the total
 * track count, and the owner can reach it through getSortAdapter.
 */
package com.hw.okm.xmly.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.hw.okm.xmly.adapter.TrackPageAdapter;

/**
 * 专辑声音分页选择：每 20 集一格，点击后向 handler 发 950，arg1 为页序号（从 0 起）。
 */
public class TrackSortPopup extends PopupWindow {
    private TrackPageAdapter sortAdapter;

    public TrackSortPopup(Context context, int totalCount, final Handler handler) {
        super(context);
        // Converts 12dp to pixels for this screen; the value is used for both spacing and padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setBackgroundColor(0xFFFFFFFF);
        sortAdapter = new TrackPageAdapter(context, totalCount);
        gridView.setAdapter(sortAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends what 950 with arg1 set to the tapped cell index and arg2 set to 0. The
                // handler's owner must treat 950 as a page pick.
                handler.obtainMessage(950, position, 0).sendToTarget();
                dismiss();
            }
        });
        setContentView(gridView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches enabled, touching outside dismisses the popup; the
        // background drawable is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public TrackPageAdapter getSortAdapter() {
        return sortAdapter;
    }
}
