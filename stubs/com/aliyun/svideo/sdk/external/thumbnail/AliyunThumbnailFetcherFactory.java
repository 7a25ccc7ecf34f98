// Stand-in for the Aliyun short-video SDK's AliyunThumbnailFetcherFactory: frames come from
// MediaMetadataRetriever on the project's source video (see com.aliyun.svideo.base.ProjectActivity),
// scaled to the set size; delivered later on the main thread; onError when no frame can be read.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideo.base.ProjectActivity;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public class AliyunThumbnailFetcherFactory {

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static class Fetcher implements AliyunIThumbnailFetcher {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private String mVideoPath;
        private int mWidth;
        private int mHeight;

        @Override
        public int fromConfigJson(String projectJsonPath) {
            mVideoPath = projectJsonPath == null ? null : ProjectActivity.videoPathOf(projectJsonPath);
            return mVideoPath == null ? -1 : 0;
        }

        /**
         * Only width and height are kept. cropMode, displayMode and cacheSize are ignored here,
         * whereas the SDK uses them to crop the frames and to size its frame cache.
         */
        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
            mWidth = width;
            mHeight = height;
            return 0;
        }

        @Override
        public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (long time : times) {
                        Bitmap frame = frameAt(time);
                        if (frame == null) {
                            callback.onError(-1);
                            return;
                        }
                        callback.onThumbnailReady(frame, time);
                    }
                }
            });
            return 0;
        }

        private Bitmap frameAt(long timeMs) {
            if (mVideoPath == null) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mVideoPath);
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000);
                if (frame != null && mWidth > 0 && mHeight > 0) {
                    frame = Bitmap.createScaledBitmap(frame, mWidth, mHeight, true);
                }
                return frame;
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void release() {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
