// Stand-in for the Aliyun short-video SDK's AliyunIVodCompose (compose a project, upload to VOD).
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {

    void init(Context context);

    int compose(String projectJsonPath, String outputPath, AliyunIComposeCallBack callBack);

    void release();

    enum AliyunComposeState {
        STATE_IDLE, STATE_COMPOSING, STATE_IMAGE_UPLOADING, STATE_VIDEO_UPLOADING
    }

    interface AliyunIVodUploadCallBack {

        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadTokenExpired();
    }
}
