// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): collects the builder calls and on
// init() sets the status-bar colour, light/dark icons, hiding and padding on the activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private final View root;
    private int color = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean autoDarkMode;
    private boolean fits;
    private boolean translucent;
    private int statusBarViewId;
    private BarHide barHide;

    private ImmersionBar(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity(), fragment.getView());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        color = Color.TRANSPARENT;
        translucent = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar autoDarkModeEnable(boolean enable) {
        autoDarkMode = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        fits = fitsSystemWindows;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        boolean light = darkFont || (autoDarkMode && Color.alpha(color) > 0 && Color.luminance(color) > 0.5f);
        int flags = window.getDecorView().getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (translucent || statusBarViewId != 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // Only FLAG_HIDE_BAR exists in this stub's BarHide and is acted on; ImmersionBar's BarHide
        // also has values for hiding just one bar or showing the bars.
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (fits) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (statusBarViewId != 0) {
            View view = root != null ? root.findViewById(statusBarViewId) : null;
            if (view == null) {
                view = activity.findViewById(statusBarViewId);
            }
            if (view != null) {
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && id != 0) {
                    params.height = activity.getResources().getDimensionPixelSize(id);
                    view.setLayoutParams(params);
                }
                view.setBackgroundColor(color);
            }
        }
    }
}
