/*
 * Lists five runtime permissions (calendar, storage, camera, microphone and fine location) with
 * their grant state, and sends the user to the system's app settings to change any of them.
 * initBehavior finds the rows and status labels, initData wires the clicks, and onResume rewrites
 * every label from PermissionUtils.hasPermission. Since the user changes permissions outside the
 * app, the labels are refreshed on each resume rather than once.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.PermissionUtils;

/**
 * 隐私权限页面。
 */
public class PrivacyPermissionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row pairs with the status label after it; the label reads "已开启" when the permission is
     * granted and "去设置" otherwise.
     */
    private LinearLayout calendarRow;
    private TextView calendarStatus;
    private LinearLayout storageRow;
    private TextView storageStatus;
    private LinearLayout cameraRow;
    private TextView cameraStatus;
    private LinearLayout audioRow;
    private TextView audioStatus;
    private LinearLayout locationRow;
    private TextView locationStatus;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_permission);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人信息收集设置");
        calendarRow = (LinearLayout) findViewById(R.id.ll_calendar);
        calendarStatus = (TextView) findViewById(R.id.tv_calendar);
        storageRow = (LinearLayout) findViewById(R.id.ll_storage);
        storageStatus = (TextView) findViewById(R.id.tv_storage);
        cameraRow = (LinearLayout) findViewById(R.id.ll_camera);
        cameraStatus = (TextView) findViewById(R.id.tv_camera);
        audioRow = (LinearLayout) findViewById(R.id.ll_audio);
        audioStatus = (TextView) findViewById(R.id.tv_audio);
        locationRow = (LinearLayout) findViewById(R.id.ll_permission_location);
        locationStatus = (TextView) findViewById(R.id.tv_location);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleAppMessage(Message msg) {
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        calendarRow.setOnClickListener(this);
        storageRow.setOnClickListener(this);
        cameraRow.setOnClickListener(this);
        audioRow.setOnClickListener(this);
        locationRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;
            // All five rows share one target: the system details page for this app, where any of
            // the permissions can be changed.
            case R.id.ll_calendar:
            case R.id.ll_storage:
            case R.id.ll_camera:
            case R.id.ll_audio:
            case R.id.ll_permission_location:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                // The "package" scheme with this app's package name selects which app's details
                // page opens.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs again when the user comes back from the settings page, so a grant or revoke made
        // there shows at once.
        super.onResume();

        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_CALENDAR)) {
            calendarStatus.setText("已开启");
        } else {
            calendarStatus.setText("去设置");
        }

        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageStatus.setText("已开启");
        } else {
            storageStatus.setText("去设置");
        }
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            cameraStatus.setText("已开启");
        } else {
            cameraStatus.setText("去设置");
        }
        if (PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            audioStatus.setText("已开启");
        } else {
            audioStatus.setText("去设置");
        }
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationStatus.setText("已开启");
        } else {
            locationStatus.setText("去设置");
        }
    }
}
