// Stand-in for the Aliyun short-video demo's AlivcRecordInputParam (recorder settings).
package com.aliyun.demo.recorder.bean;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AlivcRecordInputParam {

    private int mResolutionMode;
    private int mRatioMode;
    private int mMaxDuration;

    public int getResolutionMode() {
        return mResolutionMode;
    }

    public int getRatioMode() {
        return mRatioMode;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public static class Builder {

        private final AlivcRecordInputParam mParam = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            mParam.mResolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            mParam.mRatioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            mParam.mMaxDuration = maxDuration;
            return this;
        }

        /**
         * setMinDuration, setVideoQuality, setGop and setVideoCodec drop their values here. The
         * demo's class stores them on the param.
         */
        public Builder setMinDuration(int minDuration) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            return this;
        }

        public AlivcRecordInputParam build() {
            return mParam;
        }
    }
}
