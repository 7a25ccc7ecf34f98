// Stand-in for the Aliyun short-video SDK's AliyunSnapVideoParam (crop settings).
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AliyunSnapVideoParam {

    private int mResolutionMode;
    private int mRatioMode;

    public int getResolutionMode() {
        return mResolutionMode;
    }

    public int getRatioMode() {
        return mRatioMode;
    }

    public static class Builder {

        private final AliyunSnapVideoParam mParam = new AliyunSnapVideoParam();

        public Builder setResolutionMode(int resolutionMode) {
            mParam.mResolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            mParam.mRatioMode = ratioMode;
            return this;
        }

        /**
         * In this stub, each setter from here to setSortMode returns the builder and drops its
         * argument, so only resolution mode and ratio mode reach the built param; the SDK's
         * builder records these settings.
         */
        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setFilterList(String[] filterList) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            return this;
        }

        public Builder setCropMode(VideoDisplayMode cropMode) {
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            return this;
        }

        public Builder setSortMode(int sortMode) {
            return this;
        }

        public AliyunSnapVideoParam build() {
            return mParam;
        }
    }
}
