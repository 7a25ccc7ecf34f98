/*
 * Filter popup that is inflated once, so its radio groups keep their checked state between
 * showings. Pressing OK dismisses it and sends empty message 101, and the handler then reads the
 * choices through getSortType and getTimeRange. Closing it any other way sends nothing.
 */
package com.hw.okm.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.hw.okm.R;

/**
 * 搜索筛选：范围（全国 1 / 本地 0）和时间（天数，0 为不限）。点“确定”向 handler 发 101。
 */
public class SortFilterPopup extends PopupWindow {
    private RadioGroup sortGroup;
    private RadioGroup timeGroup;

    public SortFilterPopup(Context context, final Handler handler) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_sort_filter, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);

        sortGroup = view.findViewById(R.id.rg_sort);
        timeGroup = view.findViewById(R.id.rg_time);
        view.findViewById(R.id.tv_filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                handler.sendEmptyMessage(101);
            }
        });
    }

    public int getSortType() {
        // Only the local button gives 0. The nationwide button, or no checked button (id -1),
        // gives 1.
        return sortGroup.getCheckedRadioButtonId() == R.id.rb_sort_local ? 0 : 1;
    }

    public int getTimeRange() {
        int id = timeGroup.getCheckedRadioButtonId();
        if (id == R.id.rb_time_all) {
            return 0;
        } else if (id == R.id.rb_time_day) {
            return 1;
        } else if (id == R.id.rb_time_week) {
            return 7;
        } else if (id == R.id.rb_time_month) {
            return 30;
        }
        // Any id not matched above gives 180, including -1 when nothing is checked.
        return 180;
    }
}
