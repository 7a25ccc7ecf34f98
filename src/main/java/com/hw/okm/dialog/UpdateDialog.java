/*
 * Non-cancelable app update prompt that lists release notes and either starts an in-app download
 * or hands the APK URL to another app. With a forced update, the later button and its divider are
 * hidden, leaving update as the only way out. When storage permission is granted, update swaps the
 * action row for a download row and starts DownloadService with the URL; setDownloadProgress then
 * drives the progress bar. The background button closes the dialog while the download continues.
 * Each button also reports an analytics event.
 */
package com.hw.okm.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hw.okm.R;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.service.DownloadService;
import com.hw.view.view.CustomizedProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UpdateDialog extends Dialog {

    private LinearLayout actionLayout, downloadLayout;
    private TextView contentView, laterButton, updateButton;
    private ImageView backgroundButton;
    private CustomizedProgressBar downloadProgressBar;
    private View divider;

    public UpdateDialog(@NonNull Context context, List<String> messageList, String apkUrl, boolean isFroceUpdate) {
        super(context, R.style.ShareDialogTheme);

        setContentView(R.layout.dialog_update);

        actionLayout = (LinearLayout) findViewById(R.id.layout_action);
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        laterButton = (TextView) findViewById(R.id.tv_later);
        divider = findViewById(R.id.divider);
        updateButton = (TextView) findViewById(R.id.tv_update);
        downloadLayout = (LinearLayout) findViewById(R.id.layout_download);
        downloadProgressBar = (CustomizedProgressBar) findViewById(R.id.file_download_progressbar);
        backgroundButton = (ImageView) findViewById(R.id.ib_background_update);

        // With a forced update, only the update button remains in the action row.
        if (isFroceUpdate) {
            laterButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Applies in both modes: back presses and outside touches never close the dialog, only its
        // buttons do.
        setCancelable(false);

        StringBuilder contentBuilder = new StringBuilder();
        if (messageList != null && messageList.size() > 0) {
            for (String message : messageList) {
                contentBuilder.append(message + "\n");
            }
            // The loop adds a newline after every message, so the last one is removed: ["a", "b"]
            // becomes "a\nb\n" and then "a\nb". A null or empty list leaves the text empty.
            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
        }
        contentView.setText(contentBuilder.toString());

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                MobclickAgent.onEvent(context, "A0501");
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // without storage permission the download is handed to the browser
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    dismiss();
                    Uri uri = Uri.parse(apkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is needed because context may not be an Activity, and starting an
                    // activity from a non-activity context without it throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // The dialog stays open here and switches to the download view; progress after
                    // this point comes only through setDownloadProgress.
                    actionLayout.setVisibility(View.GONE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    backgroundButton.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(context, DownloadService.class);
                    // The URL is passed to the service under the extra key "downloadUrl".
                    intent.putExtra("downloadUrl", apkUrl);
                    context.startService(intent);
                }

                // The event code depends on whether the dialog was opened from SetActivity, and it
                // is sent after either branch of the permission check.
                if (context instanceof SetActivity) {
                    MobclickAgent.onEvent(context, "A0201");
                } else {
                    MobclickAgent.onEvent(context, "A0101");
                }
            }
        });
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                TipDialog.make(context, "后台更新中，请稍后", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setDownloadProgress(int progress) {

        // Does nothing when the layout has no such bar; otherwise the value is passed through
        // unchanged.
        if (downloadProgressBar != null) {
            downloadProgressBar.setProgress(progress);
        }
    }
}
