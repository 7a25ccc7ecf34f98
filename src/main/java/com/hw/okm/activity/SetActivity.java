/*
 * Settings screen that loads toggle states from app preferences and the child-mode manager, then
 * saves each change back and logs an analytics event. An update check runs through the activity
 * handler. Message 103 starts the request, and the request reports back on the same handler as
 * 16385 with a result or 16386 on failure; both go to handleUpdateResult. A local broadcast
 * receiver passes download progress to the update dialog while the screen is alive. onDestroy
 * unregisters that receiver and records whether the large-font setting changed during the visit.
 */
package com.hw.okm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hw.okm.CropEvent;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.bean.UpdateBean;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.BigCharacterSetDialog;
import com.hw.okm.dialog.UpdateDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.TextHelper;
import com.thjhsoft.protocal.ChildrenModeCloseDialog;
import com.thjhsoft.protocal.ChildrenModeDialog;
import com.thjhsoft.protocal.ChildrenModeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ToggleButton bigCharacterToggle;
    private ToggleButton pushToggle;
    private ToggleButton noticeToggle;

    private ToggleButton childModeToggle;
    private RelativeLayout clearCacheLayout;
    private TextView cacheSizeText;
    private RelativeLayout checkUpdateLayout;
    private View updateDot;
    private RelativeLayout helpLayout;
    private RelativeLayout rateLayout;
    private RelativeLayout suggestLayout;
    private Button logoutButton;
    private TextView versionText;
    private UpdateDialog updateDialog;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Receives download progress broadcasts while the update dialog is open. It is registered in
     * initListener and unregistered in onDestroy.
     */
    private BroadcastReceiver progressReceiver;
    /**
     * 设置字体放大对话框
     */
    private BigCharacterSetDialog bigCharacterDialog;

    /**
     * Large-font state when the screen opened, compared in onDestroy to detect a change.
     */
    private boolean initialBigCharacterState;
    /**
     * One-shot flag set just before the child-mode dialogs change the toggle from code. The
     * toggle's change listener then lets that single change through instead of undoing it.
     */
    private boolean suppressChildModeToggle;

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 103:
                // Saves the time of this check before sending the request. The result comes back
                // on the same handler.
                OkmApplication.getPreferences().putLong(PrefKeys.updateVersion, System.currentTimeMillis());
                OkmApplication.getApiRequester().checkVersion(1, handler);
                break;
            case 16385:
                handleUpdateResult((UpdateBean) msg.obj);
                break;
            case 16386:
                // The request failed, so null is passed and handleUpdateResult shows the
                // no-network toast.
                handleUpdateResult(null);
                break;
        }
    }

    private void handleUpdateResult(UpdateBean updateBean) {
        // The progress shown when the check began is dismissed first, whatever the outcome.
        dismissProgress();
        if (updateBean != null && updateBean.getData() != null) {
            // "A00000" is treated as the success code. Any other code is turned into a message by
            // ErrorMessages, using the server's own message.
            if ("A00000".equals(updateBean.getError())) {
                // An update is offered only when the server's version code is strictly greater
                // than the installed one. For example, installed 10 and server 12 shows the
                // dialog, while 12 and 12 shows the up-to-date toast.
                if (AppUtils.getVersionCode(this)
                        < updateBean.getData().getVersionCode()) {
                    showUpdateDialog(updateBean.getData().getUpdateContent(),
                            updateBean.getData().getUrl(),
                            updateBean.getData().isForce());
                } else {
                    showToast(2131887451);
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(updateBean.getError(), updateBean.getMsg()));
            }
        } else {
            showToast("当前无网络，请稍后再试");
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar(0);
        titleView.setText("设置");
        bigCharacterToggle = (ToggleButton) findViewById(2131364516);
        pushToggle = (ToggleButton) findViewById(2131364518);
        noticeToggle = (ToggleButton) findViewById(2131364517);
        childModeToggle = (ToggleButton) findViewById(2131364519);
        clearCacheLayout = (RelativeLayout) findViewById(2131364229);
        cacheSizeText = (TextView) findViewById(R.id.tv_set_cache);
        checkUpdateLayout = (RelativeLayout) findViewById(2131364233);
        updateDot = findViewById(R.id.v_set_unread);
        helpLayout = (RelativeLayout) findViewById(2131364231);
        rateLayout = (RelativeLayout) findViewById(2131364230);
        suggestLayout = (RelativeLayout) findViewById(2131364232);
        logoutButton = (Button) findViewById(R.id.btn_set_logout);
        versionText = (TextView) findViewById(R.id.tv_set_version);

        // Large font defaults to the preference getter's default, but push and location notices
        // default to on when never set.
        initialBigCharacterState = OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter);
        bigCharacterToggle.setChecked(initialBigCharacterState);
        pushToggle.setChecked(OkmApplication.getPreferences().getBoolean(PrefKeys.setPush, true));
        noticeToggle.setChecked(OkmApplication.getPreferences().getBoolean(PrefKeys.setLocation, true));
        childModeToggle.setChecked(ChildrenModeManager.getInstance().isEnabled());

        // The red dot appears only when a positive unread-update count is stored. Tapping check
        // update resets the count to 0.
        if (OkmApplication.getPreferences().getInt(PrefKeys.unreadUpdate) > 0) {
            updateDot.setVisibility(View.VISIBLE);
        }

        if (!UserSession.isLoggedIn()) {
            logoutButton.setVisibility(View.GONE);
        }

        versionText.setText("v" + AppUtils.getVersionName(this));
    }

    @Override
    public void initListener() {
        bigCharacterToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on only opens the dialog. The preference and the 1.5 font
                // scale are written only when the dialog is confirmed. Turning it off applies
                // scale 1.0 straight away.
                if (b) {
                    showBigCharacterDialog();
                } else {
                    OkmApplication.getPreferences().putBoolean(PrefKeys.setBigCharacter, false);
                    TextHelper.applyFontScale(SetActivity.this, 1.0f);
                }
                // This event fires on every change, including ones made from code by the dialog's
                // close and dismiss listeners.
                MobclickAgent.onEvent(SetActivity.this, "A1005");
            }
        });
        pushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The push channel is switched before the preference is stored. Both calls
                    // pass a null callback.
                    PushServiceFactory.getCloudPushService().turnOnPushChannel(null);
                } else {
                    PushServiceFactory.getCloudPushService().turnOffPushChannel(null);
                }
                OkmApplication.getPreferences().putBoolean(PrefKeys.setPush, b);
                MobclickAgent.onEvent(SetActivity.this, "A1001");
            }
        });
        noticeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                OkmApplication.getPreferences().putBoolean(PrefKeys.setLocation, b);
                MobclickAgent.onEvent(SetActivity.this, "A1002");
            }
        });

        childModeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made from the confirm callbacks is let through once, and the flag is
                // cleared so the next change is checked again.
                if (suppressChildModeToggle) {
                    suppressChildModeToggle = false;
                    return;
                }
                // 阻止ToggleButton点击后改变状态
                childModeToggle.setChecked(!childModeToggle.isChecked());
            }
        });

        childModeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChildrenModeManager.getInstance().isEnabled()) {
                    // 关闭儿童模式
                    ChildrenModeCloseDialog dialog = ChildrenModeCloseDialog.newInstance();
                    dialog.setCallback(new ChildrenModeCloseDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            suppressChildModeToggle = true;
                            childModeToggle.setChecked(false);
                            // Turning child mode off sends "0" to the server in place of a
                            // password.
                            OkmApplication.getApiRequester().changeTeenagerMode(UserSession.getUserInfo().getUserCookie(), "0", handler);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "childrenModeCloseDialog");
                } else {
                    // 开启儿童模式
                    ChildrenModeDialog dialog = ChildrenModeDialog.newInstance(null);
                    dialog.setCallback(new ChildrenModeDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            suppressChildModeToggle = true;
                            childModeToggle.setChecked(true);
                            // The password is read from the "ChildMode" preferences. It is null if
                            // no "password" entry exists.
                            String password = Objects.requireNonNull(getSharedPreferences("ChildMode", MODE_PRIVATE))
                                    .getString("password", null);
                            OkmApplication.getApiRequester().changeTeenagerMode(UserSession.getUserInfo().getUserCookie(), password, handler);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "childrenModeDialog");
                }
            }
        });

        titleLeftLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // A failure to measure the cache size is only printed, and the size text stays unchanged.
        try {
            String sizeStr = AppUtils.getCacheSize(this);
            cacheSizeText.setText(sizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);//获取实例
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action used by whoever broadcasts download progress, or the dialog never
        // updates.
        intentFilter.addAction("com.hw.okm.fragment.NewsFragment");
        //定义一个广播
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // A missing extra counts as 0 progress. Any value of 100 or more dismisses the
                // dialog, and values below 100 update it only while it is showing.
                int progress = intent.getIntExtra("progress", 0);
                if (updateDialog != null) {
                    if (progress < 100) {
                        if (updateDialog.isShowing()) {
                            updateDialog.setDownloadProgress(progress);
                        }
                    } else {
                        updateDialog.dismiss();
                    }
                }
            }
        };
        //注册广播
        localBroadcastManager.registerReceiver(progressReceiver, intentFilter);
    }

    @Override
    public void setLayout() {
        setContentView(2131558526);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131363412:
                finish();
                break;
            case 2131364229://清空缓存
                AppUtils.clearCache(this);
                // The label is set to zero straight away instead of measuring the cache again
                // after clearing.
                cacheSizeText.setText("0.00KB");
                MobclickAgent.onEvent(this, "A1006");
                break;
            case 2131364233://检查更新
                showProgress(2131887052);
                // The progress is shown before the handler runs the check, and message 103 starts
                // it. The result later dismisses the progress.
                handler.sendEmptyMessage(103);
                updateDot.setVisibility(View.GONE);
                OkmApplication.getPreferences().putInt(PrefKeys.unreadUpdate, 0);
                MobclickAgent.onEvent(this, "A1003");
                break;
            case 2131364231://帮助中心
                startActivity(WebActivity.getUrlIntent(this, "https://www.app.example/help/"));
                MobclickAgent.onEvent(this, "A0625");
                break;
            case 2131364230://应用市场
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                MobclickAgent.onEvent(this, "A1007");
                break;
            case 2131364232://意见反馈
                startActivity(SuggestActivity.createIntent(this, 0));
                MobclickAgent.onEvent(this, "A1004");
                break;
            case R.id.btn_set_logout://退出登录
                // The push alias is removed using the uid while the session still holds user info,
                // before logout clears it.
                PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);
                //清除用户信息
                UserSession.logout();
                CropEvent event = new CropEvent();
                // Result code -1 is the event posted after logout.
                event.setResultCode(-1);
                EventBus.getDefault().post(event);
                finish();
                break;

        }
    }

    private void showUpdateDialog(List<String> updateContent, String apkUrl, boolean exitApp) {
        // The dialog is created once and reused. Later calls show it with the content, URL and
        // force flag from the first call.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, updateContent, apkUrl, exitApp);
        }
        updateDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags a large-font change only if the final state differs from the opening state.
        // Switching on and then off again sets no flag.
        if (initialBigCharacterState != bigCharacterToggle.isChecked()) {
            OkmApplication.getPreferences().putBoolean(PrefKeys.bigCharacterChange, true);
        }
        if (localBroadcastManager != null) {
            //取消广播注册
            localBroadcastManager.unregisterReceiver(progressReceiver);
        }
    }

    /**
     * 显示大字号对话框
     */
    private void showBigCharacterDialog() {
        // The dialog and its listeners are built on first use and reused afterwards.
        if (bigCharacterDialog == null) {
            bigCharacterDialog = new BigCharacterSetDialog(this);
            bigCharacterDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkmApplication.getPreferences().putBoolean(PrefKeys.setBigCharacter, true);
                    TextHelper.applyFontScale(SetActivity.this, 1.5f);
                }
            });
            bigCharacterDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bigCharacterDialog.dismiss();
                    bigCharacterToggle.setChecked(false);
                }
            });
            bigCharacterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the dialog in any way without confirming leaves the preference
                    // false, so the switch is turned back off. That fires the off branch, which
                    // resets the font scale to 1.0.
                    if (!OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
                        bigCharacterToggle.setChecked(false);
                    }
                }
            });
        }
        bigCharacterDialog.show();
    }
}
