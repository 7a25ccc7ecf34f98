// Stand-in for the Volcengine BD video uploader. start() reports on the main thread through the
// listener: onNotify(0, size, info) when the file at the path exists and the access keys are set (a
// new video id, the file's size/duration read with MediaMetadataRetriever, 0 when unreadable), else
// onNotify(2, error, info). Nothing is sent anywhere; close() drops any pending report.
package com.ss.bduploader;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

public class BDVideoUploader {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BDVideoUploaderListener mListener;
    private String mPathName;
    private String mAccessKey;
    private String mSecretKey;
    private String mSessionToken;
    private String mSpaceName;
    private String mFileName;
    private boolean mLogCallBack;

    public void setEnableLogCallBack(boolean enable) {
        mLogCallBack = enable;
    }

    public void setListener(BDVideoUploaderListener listener) {
        mListener = listener;
    }

    public void setPathName(String pathName) {
        mPathName = pathName;
    }

    public void setTopAccessKey(String accessKey) {
        mAccessKey = accessKey;
    }

    public void setTopSecretKey(String secretKey) {
        mSecretKey = secretKey;
    }

    public void setTopSessionToken(String sessionToken) {
        mSessionToken = sessionToken;
    }

    public void setSpaceName(String spaceName) {
        mSpaceName = spaceName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * Unlike the real uploader, this stub never reports progress or upload stages through the
     * listener, and the session token, space name and file name set above play no part.
     */
    public void start() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDVideoUploaderListener listener = mListener;
                if (listener == null) {
                    return;
                }
                File file = mPathName == null ? null : new File(mPathName);
                BDVideoInfo info = new BDVideoInfo();
                if (file == null || !file.isFile() || TextUtils.isEmpty(mAccessKey) || TextUtils.isEmpty(mSecretKey)) {
                    if (mLogCallBack) {
                        listener.onLog(2, -1, "upload failed: " + mPathName);
                    }
                    listener.onNotify(2, -1, info);
                    return;
                }
                info.mVideoId = "v" + UUID.randomUUID().toString().replace("-", "");
                info.mVideoMediaInfo = mediaInfo(file);
                listener.onNotify(0, file.length(), info);
            }
        });
    }

    private static String mediaInfo(File file) {
        int width = 0;
        int height = 0;
        double seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            seconds = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        try {
            JSONObject meta = new JSONObject().put("Width", width).put("Height", height)
                    .put("Duration", seconds);
            return new JSONObject().put("VideoStreamMeta", meta).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void close() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
