/*
 * A full-width bottom publish menu that shows the current date and a location name above six
 * entries. Four entries start activities directly through their intent factories. The camera entry
 * goes through a camera, audio and storage permission request, and the album entry goes through a
 * storage permission request; both report their outcome to the given PermissionCallback. Every
 * entry records a MobclickAgent event and dismisses the menu.
 */
package com.hw.okm.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TopicSearchActivity;
import com.hw.okm.base.BaseAppCompatActivity;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class ReleaseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Passed to PermissionUtils with request code 100 for the camera entry and 124 for the album
     * entry. The caller learns the outcome only through it.
     */
    private PermissionUtils.PermissionCallback callback;

    ImageView iconClose;
    TextView textDay;
    TextView textWeekday;
    TextView textMonthYear;
    TextView textTopic;

    LinearLayout layoutCamera;
    LinearLayout layoutSpotPost;
    LinearLayout layoutAlbum;
    LinearLayout layoutTopicSearch;
    LinearLayout layoutLong;
    LinearLayout layoutSpotVideo;

    /**
     * The explanation dialog for the camera entry. It is built on first use and reused afterwards.
     */
    private CustomDialog permissionDialog;

    public ReleaseDialog(Context context, Handler handler,
        PermissionUtils.PermissionCallback callback) {
        super(context, 2131952437);
        setContentView(2131558904);
        setCanceledOnTouchOutside(true);

        this.context = context;
        this.callback = callback;

        initViews();
        bindClickListeners();

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    private void initViews() {
        LinearLayout layoutCalendar = findViewById(R.id.ll_release_date);
        textDay = findViewById(R.id.tv_release_date_day);
        textWeekday = findViewById(R.id.tv_release_date_week);
        textMonthYear = findViewById(R.id.tv_release_date_month);
        textTopic = findViewById(R.id.tv_release_date_city);
        iconClose = findViewById(2131363041);
        layoutCamera = findViewById(R.id.ll_release_video);
        layoutSpotPost = findViewById(R.id.ll_release_image);
        layoutAlbum = findViewById(R.id.ll_release_compound);
        layoutTopicSearch = findViewById(R.id.ll_release_topic);
        layoutLong = findViewById(R.id.ll_release_long);
        layoutSpotVideo = findViewById(R.id.ll_release_discount);

        // The date is read once at construction, so a menu instance kept past midnight shows the
        // old day. Calendar.MONTH is zero-based, hence the +1: for March, MONTH is 2 and 3 is
        // shown.
        Calendar calendar = Calendar.getInstance();
        textDay.setText(String.format(context.getString(2131886681),
            calendar.get(Calendar.DAY_OF_MONTH)));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is handed to
        // DateUtils.getWeekdayName as is.
        textWeekday.setText(DateUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
        textMonthYear.setText(String.format(context.getString(2131886682),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));

        // The location name is read once from MainActivity when the menu is built, not each time
        // it is shown.
        textTopic.setText(MainActivity.getLocationName());
    }

    private void bindClickListeners() {
        iconClose.setOnClickListener(this);
        layoutCamera.setOnClickListener(this);
        layoutSpotPost.setOnClickListener(this);
        layoutAlbum.setOnClickListener(this);
        layoutTopicSearch.setOnClickListener(this);
        layoutLong.setOnClickListener(this);
        layoutSpotVideo.setOnClickListener(this);
    }

    private void requestStoragePermission() {
        // Flags the host as import pending before the request. Only a BaseAppCompatActivity host
        // gets the flag.
        if (context instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) context).setImportPending(true);
        }

        // The cast requires the dialog to be built with an Activity, or it throws
        // ClassCastException.
        PermissionUtils.requestPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE,
                124, callback);
    }

    /**
     * When hasAllPermissions returns true, the three permissions are requested directly with code
     * 100. Otherwise the explanation dialog appears first, and only its confirm button makes the
     * same request; cancel drops it.
     */
    public void requestCameraPermissions() {
        // 检查并申请相机和麦克风权限
        if (PermissionUtils.hasAllPermissions(context, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionUtils.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, callback);
        } else {
            if (permissionDialog == null) {
                permissionDialog = new CustomDialog(context);
                permissionDialog.setTitle("权限使用说明\n\n   需申请相机、存储、麦克风权限用于发布视频服务");
                permissionDialog.setLeftButton("取消", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                    }
                });
                permissionDialog.setRightButton("确认", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        PermissionUtils.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, callback);
                    }
                });
            }
            permissionDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131363041:
                dismiss();
                break;
            case R.id.ll_release_video:
                // The request or explanation dialog starts before this menu dismisses. The
                // explanation dialog is a separate window, so it stays up after the menu closes.
                requestCameraPermissions();
                MobclickAgent.onEvent(context, "B0503");
                this.dismiss();
                break;
            case R.id.ll_release_image:
                // Image and discount both open SpotPostActivity.createFeedIntent, with 1 here and
                // 3 below. Neither checks permissions.
                context.startActivity(SpotPostActivity.createFeedIntent(context, 1));
                MobclickAgent.onEvent(context, "B0504");
                this.dismiss();
                break;
            case R.id.ll_release_compound:
                // The album entry goes through requestStoragePermission, so the host is marked
                // import pending before code 124 is requested.
                requestStoragePermission();
                MobclickAgent.onEvent(context, "B0505");
                this.dismiss();
                break;
            case R.id.ll_release_topic:
                context.startActivity(TopicSearchActivity.createIntent(context));
                MobclickAgent.onEvent(context, "B0506");
                this.dismiss();
                break;
            case R.id.ll_release_long:
                context.startActivity(LongActivity.createIntent(context));
                MobclickAgent.onEvent(context, "B0507");
                this.dismiss();
                break;
            case R.id.ll_release_discount:
                context.startActivity(SpotPostActivity.createFeedIntent(context, 3));
                MobclickAgent.onEvent(context, "B0508");
                this.dismiss();
                break;
        }
    }
}
