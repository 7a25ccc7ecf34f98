/*
 * Supplies a base for fragment activities in which onCreate runs a fixed sequence: setLayout,
 * status bar setup, initData, optional edge swipe-to-close, initView, then initListener.
 * Subclasses can therefore rely on the layout already being set in the later hooks. It also
 * provides shared helpers for the soft keyboard, a reused loading dialog, tip toasts and a
 * standard title bar. Messages posted to its handler are forwarded to the subclass's
 * handleMessage2. Every resource lookup follows a stored large-text preference, and resume and
 * pause start and stop the children-mode timer.
 */
package com.hw.okm.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.demo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.CustomProgress;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.ActivityTypeUtils;
import com.oubowu.slideback.ActivityHelper;
import com.oubowu.slideback.SlideConfig;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.thjhsoft.protocal.ChildrenModeManager;

public abstract class BaseFragmentActivity extends FragmentActivity {

    protected CustomProgress progressDialog;
    protected LinearLayout titleLeftLayout, titleRightLayout;
    protected ImageView leftIcon, rightIcon;
    protected TextView titleView, rightText;
    /**
     * Subclasses that assign an ad view get it destroyed in onDestroy.
     */
    protected NativeExpressADView adView;

    private InputMethodManager inputMethodManager;
    /**
     * The service is looked up once and cached for the lifetime of the activity.
     */
    private void initInputMethodManager() {
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 关闭输入法
     */
    public void hideSoftInput() {
        initInputMethodManager();

        // With no focused view there is no window token to hide against, so nothing is done.
        if(inputMethodManager != null
                && inputMethodManager.isActive() && getCurrentFocus() != null){
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭 Loading 对话框
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化标题栏
     * @param type
     *        0      无需初始化右侧控件
     *        1      右侧为文字
     *        2      右侧为图标
     */
    protected void initTitleBar(int type) {
        // The left and title views are always bound. The right-side views stay null unless type is
        // 1 (text) or 2 (icon), so subclasses may only touch rightText or titleRightLayout and
        // rightIcon for the type they passed.
        titleLeftLayout = findViewById(R.id.rl_title_left);
        leftIcon = findViewById(R.id.iv_left);
        findViewById(R.id.tv_left);
        titleView = findViewById(R.id.tv_title);

        if (type == 1) {
            rightText = findViewById(R.id.tv_right);
            rightText.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            titleRightLayout = findViewById(R.id.rl_title_right);
            rightIcon = findViewById(R.id.iv_right);
            titleRightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换输入法，在不显示的时候显示，在显示的时候隐藏
     */
    public void toggleSoftInput() {
        initInputMethodManager();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示带提示消息的 Loading 对话框
     *
     * @param messageRes    提示消息
     */
    protected void showProgress(int messageRes) {
        // One dialog is created and reused, so calling this again while it is showing only changes
        // the message.
        if (progressDialog == null) {
            progressDialog = new CustomProgress(this);
        }
        progressDialog.setMessage(getString(messageRes));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示带提示消息的 Toast
     *
     * @param res   提示消息
     */
    protected void showToast(int res) {
        TipDialog dialog = TipDialog.make(this, res, 0);
        dialog.show();
    }

    protected void showToast(String str) {
        // Any message containing "CORS" is silently dropped and no tip appears.
        if(str != null && str.contains("CORS")){
            return;
        }
        TipDialog dialog = TipDialog.make(this, str, 0);
        dialog.show();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        // Runs on every resource lookup, so the scale always matches the current preference: 1.4
        // when large text is on, 1.0 otherwise.
        if(OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)){
            configuration.fontScale = 1.4f; // 这里修改字体的放大倍数，值越大字体越大
        }else{
            configuration.fontScale = 1.0f;
        }

        // Applies the changed configuration to the same Resources object that is then returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        // Photo activities get a transparent black status bar, and all others get a white one.
        // Dark mode detection picks the icon colour.
        if (ActivityTypeUtils.isPhotoActivity(this)) {
            ImmersionBar.with(this).statusBarColor(R.color.black_transparent).autoDarkModeEnable(true).fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
        }

        // initData runs before initView and initListener. Data set up here is therefore ready when
        // views and listeners are configured.
        initData();

        // Read only here, so a subclass must change slideBackEnabled before calling
        // super.onCreate, for example in its constructor.
        if (slideBackEnabled) {
            ActivityHelper slideBackParam = OkmApplication.getSlideBackHelper();
            SlideConfig.Builder builder = new SlideConfig.Builder();
            builder.rotateScreen(false);
            // The swipe must start at the screen edge (edge band 0.1) and closes the activity once
            // dragged past 0.3. Screen rotation is off and the gesture is not locked.
            builder.edgeOnly(true);
            builder.lock(false);
            builder.edgePercent(0.1f);
            builder.slideOutPercent(0.3f);
            com.oubowu.slideback.SlideBackHelper.
                    attach(this, slideBackParam, builder.create(), null);
        }
        initView();
        initListener();

    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置视图布局
     */
    public abstract void setLayout();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before dropping the reference keeps the dialog window from staying attached
        // to the destroyed activity.
        dismissProgress();
        progressDialog = null;
        if (adView != null) {
            adView.destroy();
        }
    }

    public abstract void handleMessage2(Message msg);

    /**
     * 处理消息
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMessage2(msg);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the children-mode timer, and onResume restarts it with the monotonic
        // elapsedRealtime clock.
        ChildrenModeManager.getInstance().stopTiming();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChildrenModeManager.getInstance().startTiming(SystemClock.elapsedRealtime());
    }

    protected boolean slideBackEnabled = true;



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down that no child view consumed reaches here, so tapping blank space
        // closes the keyboard. The event is still passed on to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    hideSoftInput();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * No-op by default. BaseListFragment calls it when the reload label in its empty state is
     * tapped.
     */
    public void onEmptyClick() {

    }
}
