// Stand-in for the Aliyun short-video SDK's AliyunIThumbnailFetcher (frames of a project's video).
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {

    int fromConfigJson(String projectJsonPath);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();

    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {

        void onThumbnailReady(Bitmap frame, long time);

        void onError(int errorCode);
    }
}
