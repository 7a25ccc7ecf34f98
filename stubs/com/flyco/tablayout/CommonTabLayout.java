// Stand-in for FlycoTabLayout's com.flyco.tablayout.CommonTabLayout: tabs from CustomTabEntity
// titles (and icons), switched on click and by setCurrentTab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {
    private final Tabs tabs;
    private List<CustomTabEntity> entities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new Tabs(context, new Tabs.Click() {
            @Override
            public void onTab(int position) {
                if (tabs.current != position) {
                    setCurrentTab(position);
                    tabs.fire(position, false);
                } else {
                    tabs.fire(position, true);
                }
            }
        });
        addView(tabs.container, new LayoutParams(-1, -1));
    }

    /**
     * An empty list just leaves no tabs here, whereas FlycoTabLayout throws IllegalStateException
     * for an empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        entities = tabEntities;
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        tabs.setTitles(titles);
        for (int i = 0; i < titles.size(); i++) {
            tabs.container.getChildAt(i).setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, -1, 1));
        }
        setCurrentTab(tabs.current);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabs.listener = listener;
    }

    public void setCurrentTab(int position) {
        tabs.select(position);
        for (int i = 0; i < entities.size() && i < tabs.container.getChildCount(); i++) {
            int icon = i == position ? entities.get(i).getTabSelectedIcon() : entities.get(i).getTabUnselectedIcon();
            tabs.title(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
