// Stand-in for the Aliyun short-video SDK's AliyunVodCompose. compose() copies the project's source
// video (see com.aliyun.svideo.base.ProjectActivity) to the output path; uploadVideoWithVod() succeeds
// only for an existing file. Callbacks come later on the main thread, as from the SDK's worker.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.svideo.base.ProjectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AliyunVodCompose implements AliyunIVodCompose {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AliyunComposeState mState = AliyunComposeState.STATE_IDLE;
    private boolean mReleased;

    @Override
    public void init(Context context) {
        mReleased = false;
    }

    @Override
    public int compose(String projectJsonPath, final String outputPath, final AliyunIComposeCallBack callBack) {
        final String source = projectJsonPath == null ? null : ProjectActivity.videoPathOf(projectJsonPath);
        if (source == null || outputPath == null) {
            return -1;
        }
        mState = AliyunComposeState.STATE_COMPOSING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                mState = AliyunComposeState.STATE_IDLE;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(outputPath)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    callBack.onComposeError(-1);
                    return;
                }
                callBack.onComposeProgress(100);
                callBack.onComposeCompleted();
            }
        });
        return 0;
    }

    public int uploadVideoWithVod(final String videoPath, String uploadAddress, String uploadAuth,
                                  final AliyunIVodUploadCallBack callBack) {
        if (videoPath == null || uploadAddress == null || uploadAuth == null) {
            return -1;
        }
        mState = AliyunComposeState.STATE_VIDEO_UPLOADING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                File file = new File(videoPath);
                if (!file.isFile()) {
                    callBack.onUploadFailed("FileNotExist", "file not found: " + videoPath);
                    return;
                }
                // Nothing is sent over the network. Progress jumps straight to the full file size
                // before success.
                callBack.onUploadProgress(file.length(), file.length());
                callBack.onUploadSucceed();
            }
        });
        return 0;
    }

    /**
     * Only checks for null here, whereas the SDK renews the upload credential of a running upload.
     */
    public int refreshWithUploadAuth(String uploadAuth) {
        return uploadAuth == null ? -1 : 0;
    }

    public AliyunComposeState getState() {
        return mState;
    }

    @Override
    public void release() {
        mReleased = true;
        mState = AliyunComposeState.STATE_IDLE;
        mHandler.removeCallbacksAndMessages(null);
    }
}
