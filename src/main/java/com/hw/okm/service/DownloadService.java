/*
 * Runs one download per start request on its own thread. The thread streams the APK into the cache
 * directory and broadcasts whole-percent progress. It then sends 100 either way: on success it
 * opens the system installer, and on failure it shows a toast on the main thread. Each run stops
 * the service with its own start id.
 */
package com.hw.okm.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hw.okm.api.HttpUtil;
import com.hw.okm.utils.LogUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 下载新版本安装包（intent 的 "downloadUrl"），下载进度（0-100）以本地广播
 * "com.hw.okm.fragment.NewsFragment" 的 "progress" 发给更新弹窗，下完后打开安装界面。
 */
public class DownloadService extends Service {
    /**
     * Receivers must register for this exact action string to get the progress extra.
     */
    private static final String ACTION_PROGRESS = "com.hw.okm.fragment.NewsFragment";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gives a null url; HttpGet then throws, and download reports that as a
        // failure.
        final String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is fixed, so each download overwrites the APK from the previous
                // one.
                File apk = new File(getCacheDir(), "okm-update.apk");
                if (download(url, apk)) {
                    // download never sends 100 itself, so this is the only completion signal on
                    // success.
                    sendProgress(100);
                    install(apk);
                } else {
                    // 100 closes the progress dialog; the toast tells why.
                    sendProgress(100);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // stopSelf with this start id only stops the service when no later start request
                // has arrived.
                stopSelf(startId);
            }
        }, "apkDownload").start();
        // If the process is killed, the service is not recreated and the download is not retried.
        return START_NOT_STICKY;
    }

    /**
     * Progress goes out each time the whole percentage changes, below 100.
     */
    private boolean download(String url, File apk) {
        try {
            HttpResponse response = HttpUtil.createHttpClient().execute(new HttpGet(url));
            // On a non-200 status the file is never opened or written.
            if (response.getStatusLine().getStatusCode() != 200) {
                return false;
            }
            HttpEntity entity = response.getEntity();
            // When the length is unknown (0 or negative), no progress goes out until the final
            // 100.
            long total = entity.getContentLength();
            try (InputStream in = entity.getContent(); FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Worked example: 4096 bytes done of 8192 total gives 50; a percentage
                        // goes out only when it differs from the last one sent.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            sendProgress(percent);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.logError("DownloadService", e.toString());
            return false;
        }
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void install(File apk) {
        // getUriForFile throws unless a FileProvider with this authority covers the cache
        // directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context, and the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
