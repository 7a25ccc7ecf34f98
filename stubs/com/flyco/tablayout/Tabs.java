// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tabs shared by CommonTabLayout and
// SlidingTabLayout. Each tab is a FrameLayout holding the title and a badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

class Tabs {
    interface Click {
        void onTab(int position);
    }

    final LinearLayout container;
    private final Click click;
    int selectColor = 0xFF333333;
    int unselectColor = 0xFF999999;
    int current;
    OnTabSelectListener listener;

    Tabs(Context context, Click click) {
        this.click = click;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    void setTitles(List<? extends CharSequence> titles) {
        container.removeAllViews();
        Context context = container.getContext();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout tab = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            tab.addView(title, new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextSize(9);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0xFFF6404F);
            badge.setBackground(bg);
            badge.setVisibility(View.GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onTab(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(-2, -1));
        }
        select(Math.min(current, Math.max(0, titles.size() - 1)));
    }

    TextView title(int position) {
        return (TextView) ((FrameLayout) container.getChildAt(position)).getChildAt(0);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
            title(i).setTextColor(i == position ? selectColor : unselectColor);
        }
    }

    void fire(int position, boolean reselect) {
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }

    /** num > 0 shows the count, num == -1 a dot, anything else hides the badge. */
    void badge(int position, int num) {
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        TextView badge = (TextView) ((FrameLayout) container.getChildAt(position)).getChildAt(1);
        badge.setText(num > 99 ? "99+" : num > 0 ? String.valueOf(num) : "");
        int size = (int) ((num > 0 ? 16 : 6) * container.getResources().getDisplayMetrics().density);
        badge.setMinWidth(size);
        badge.setMinHeight(size);
        badge.setVisibility(num > 0 || num == -1 ? View.VISIBLE : View.GONE);
    }
}
