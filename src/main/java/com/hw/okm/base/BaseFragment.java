/*
 * Base fragment that builds its root view once and reuses it afterwards. It defers a single
 * onVisible call until the view is created and setUserVisibleHint has marked the fragment visible.
 * Its handler forwards every message to the abstract dispatchMessage. It also provides keyboard
 * and toast helpers, native ad loaders that replace nativeExpressAd, and a last-visit time kept in
 * preferences.
 */
package com.hw.okm.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hw.okm.OkmApplication;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.DateUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * Cached across onCreateView calls, so createView, initView, bindViews and initData run only
     * for the first view.
     */
    private View rootView;

    protected Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            BaseFragment.this.dispatchMessage(msg);
        }
    };

    // 软键盘管理类
    private InputMethodManager inputMethodManager;

    protected int position;
    protected String pageTitle;

    // 数据加载标识，true-第一次加载页面
    private boolean visibleToUser;
    /**
     * Both flags return to false after onVisible runs, so another load needs a new onViewCreated
     * and a new visible hint; a hint that arrives before the view exists waits, and onViewCreated
     * then triggers the load.
     */
    private boolean viewCreated;

    protected NativeExpressAD nativeExpressAd;
    protected NativeExpressADView nativeAdView;
    protected List<NativeExpressADView> nativeAdViews;

    /**
     * Called first; initView runs before bindViews gets the root, and initData runs last.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void dispatchMessage(Message msg);

    public abstract void bindViews(View view);

    /**
     * 初始化InputMethodManager
     */
    private void initInputMethodManager() {
        if (inputMethodManager == null) {
            // Uses getActivity() unchecked, so callers must be attached.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 加载待加载数据
     */
    private void tryLoadData() {
        // Example: hint true then view created calls onVisible once and clears both flags; a
        // second hint alone then loads nothing.
        if (viewCreated && visibleToUser) {
            onVisible();
            viewCreated = false;
            visibleToUser = false;
        }
    }

    /**
     * 获取上次访问时间
     */
    protected String getStoredValue(String key) {
        // Formats the time saved under the same key by saveLastVisitTime as relative text through
        // DateUtils.
        return DateUtils.formatRelativeUpdate(OkmApplication.getPreferences().getLong(key));
    }

    /**
     * 强制隐藏软键盘
     */
    public void hideSoftKeyboard() {
        initInputMethodManager();
        // Hides only while attached and some view in the activity holds focus, since the window
        // token comes from that view.
        if (inputMethodManager != null && inputMethodManager.isActive()
                && getActivity() != null && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On later calls the cached view keeps its state; it is detached from its old parent
        // before being returned.
        if (rootView == null) {
            rootView = createView(inflater, container);
            initView();
            bindViews(rootView);
            initData();
        } else {
            // 缓存的rootView需要先从原parent中移除，否则再次被加入时会出错
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 页面创建完毕回调函数，与可见状态一起决定是否进行数据加载
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 防止数据加载被执行两次，使用标识值进行判断
        viewCreated = true;
        // Tries to load here in case the visible hint came before the view existed.
        tryLoadData();
    }

    /**
     * 加载视频原生模板广告，请求1条
     */
    protected void loadVideoFeedAd(NativeExpressAD.NativeExpressADListener listener) {
        // Each loader replaces nativeExpressAd with a new full-width, auto-height ad; the video
        // ones autoplay muted and only on Wi-Fi. The number passed to loadAD is how many ads are
        // requested.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(getActivity(), adSize, "YOUR_VIDEO_NATIVE_POS_ID", listener);
        nativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());

        nativeExpressAd.loadAD(1);
    }

    /**
     * 加载视频原生模板广告，请求2条
     */
    protected void loadVideoFeedAdPolicy(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(getActivity(), adSize, "YOUR_VIDEO_NATIVE_POS_ID_2", listener);
        nativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());

        nativeExpressAd.loadAD(2);
    }

    /**
     * 加载原生模板广告，请求1条
     */
    protected void loadFeedAdType1(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(getActivity(), adSize, "YOUR_NATIVE_POS_ID", listener);

        nativeExpressAd.loadAD(1);
    }

    /**
     * 加载原生模板广告，请求2条
     */
    protected void loadFeedAdType2(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(getActivity(), adSize, "YOUR_NATIVE_POS_ID", listener);

        nativeExpressAd.loadAD(2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint sets the flag and tries a load; false clears it, so a view created
        // while hidden waits.
        if (isVisibleToUser) {
            this.visibleToUser = true;
            tryLoadData();
        } else {
            this.visibleToUser = false;
        }
    }

    /**
     * 加载列表原生模板广告，请求2条
     */
    protected void loadFeedAdType3(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(getActivity(), adSize, "YOUR_FEED_NATIVE_POS_ID", listener);

        nativeExpressAd.loadAD(2);
    }

    /**
     * 保存最后访问时间
     */
    protected void saveLastVisitTime(String key) {
        // Stores wall-clock milliseconds, which getStoredValue later formats.
        OkmApplication.getPreferences().putLong(key, System.currentTimeMillis());
    }

    /**
     * 单独显示软键盘
     */
    public void showKeyboard() {
        initInputMethodManager();
        // Toggles the keyboard rather than forcing it open, so a shown keyboard may be hidden.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showToastRes(int resId) {
        TipDialog.make(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        // The same "CORS" filter as the activity; toasts are skipped while detached.
        if (msg != null && msg.contains("CORS")) return;
        if (getActivity() != null) {
            TipDialog.make(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hook run once each time both the view-created and visible flags are set.
     */
    protected void onVisible() {
    }
}
