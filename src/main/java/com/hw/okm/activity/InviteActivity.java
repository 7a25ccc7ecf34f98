/*
 * Shows the signed-in user's invite page: avatar, name, a QR bitmap drawn from the session's
 * qrcode string, and the uid as invite code. Title-bar buttons open the wallet or, once CAMERA
 * permission is granted under request 126, a scanner. Its result is either opened as a login page
 * or sent to scanQrCode. The copy button puts the uid on the clipboard. Each of these taps also
 * logs an analytics event through MobclickAgent, and every displayed value is read from
 * UserSession.
 */
package com.hw.okm.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.mpaas.aar.demo.custom.ScanHelper;
import com.umeng.analytics.MobclickAgent;

public class InviteActivity extends BaseShareActivity implements View.OnClickListener {

    private TextView nameText, inviteCodeText;
    private ImageView avatarView, qrCodeView;
    private ImageView walletButton, cameraButton, copyButton;

    private void copyToClipboard(String inviteCode) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the code on the clipboard as plain text; a tip dialog then confirms the copy.
        cmb.setText(inviteCode);
        TipDialog.make(this, 2131887334, 0).show();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @Override
    public void initContentView() {
        setContentView(2131558473);
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("邀请好友");
        rightText.setText("活动说明");
        avatarView = (ImageView) findViewById(R.id.iv_invite_avatar);
        nameText = (TextView) findViewById(R.id.tv_invite_name);
        walletButton = (ImageView) findViewById(R.id.action_bar_right_img1); //我的钱包
        cameraButton = (ImageView) findViewById(R.id.action_bar_right_img2); //扫一扫
        qrCodeView = (ImageView) findViewById(R.id.iv_invite_qr_code);
        inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
        copyButton = (ImageView) findViewById(R.id.iv_invite_copy);

        // Values are read from UserSession once, while the views are built; nothing refreshes them
        // while the screen stays open.
        GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(), avatarView);
        nameText.setText(UserSession.getUserInfo().getData().getName());
        // The QR image is generated locally at 400 by 400 pixels, with null passed as the last
        // argument.
        Bitmap qrBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(UserSession.getUserData().getQrcode(), 400, 400, null);
        qrCodeView.setImageBitmap(qrBitmap);
        // The displayed code is the uid, the same value the copy button puts on the clipboard.
        inviteCodeText.setText("我的邀请码：" + UserSession.getUserInfo().getUid());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // All taps go to onClick; ids with no case there do nothing.
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ll_titlebar_left).setOnClickListener(this);
        rightText.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_right_img1:
                startActivity(new Intent(this, MyWalletActivity.class));
                MobclickAgent.onEvent(this, "A1301");
                break;

            case R.id.action_bar_right_img2:
                // Scanning is not started here: it begins in permissionCallback once the request
                // with code 126 reports back.
                PermissionUtils.requestPermission(this, "android.permission.CAMERA", 126, permissionCallback);
                MobclickAgent.onEvent(this, "A1302");
                break;

            case R.id.ll_titlebar_left:
                finish();
                break;

            case R.id.iv_invite_copy:
                copyToClipboard(String.valueOf(UserSession.getUserInfo().getUid()));
                MobclickAgent.onEvent(this, "A1304");
                break;

            case R.id.tv_right:
                startActivity(WebActivity.getUrlIntent(this, " https://www.app.example/invite_activity_explain.html"));
                MobclickAgent.onEvent(this, "A1303");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Shared by the request in onClick and by onRequestPermissionsResult; only code 126 is acted
     * on.
     */
    public PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {

        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 126) {
                ScanHelper.getInstance().startScan(InviteActivity.this, new ScanHelper.ScanCallback() {
                    @Override
                    public void onScanResult(boolean isSuccess, Intent intent) {
                        // An unsuccessful scan returns with no feedback, while a success with no
                        // data URI shows a retry toast.
                        if (!isSuccess) {
                            return;
                        }
                        if (intent != null && intent.getData() != null) {
                            String uri = intent.getData().toString();
                            // indexOf > 0 requires the marker to appear after the first character.
                            // Matching URIs on the app's own host are login codes and need a
                            // signed-in user; any other text is sent to scanQrCode.
                            if (!TextHelper.isBlank(uri) && uri.indexOf("kilos_check_qrcode.json") > 0 && ApiConfig.isOwnUrl(uri)) {
                                if (!UserSession.isLoggedIn()) {
                                    UserSession.startLogin(InviteActivity.this);
                                    return;
                                }
                                // Opens the login page and also fetches the same URI, with replies
                                // going to messageHandler, which handleAppMessage passes to the
                                // base class.
                                startActivity(LoginWebActivity.newIntent(InviteActivity.this, uri));
                                OkmApplication.getApiRequester().fetchDirect(uri, messageHandler);
                            } else {
                                // Any other scanned text goes to the server with the session
                                // cookie.
                                OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), uri, messageHandler);
                            }
                        } else {
                            Toast.makeText(InviteActivity.this, "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };
}
