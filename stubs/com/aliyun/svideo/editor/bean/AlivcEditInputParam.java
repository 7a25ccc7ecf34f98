// Stand-in for the Aliyun short-video demo's AlivcEditInputParam (import/edit settings).
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AlivcEditInputParam {

    private int mResolutionMode;
    private int mRatio;

    public int getResolutionMode() {
        return mResolutionMode;
    }

    public int getRatio() {
        return mRatio;
    }

    public static class Builder {

        private final AlivcEditInputParam mParam = new AlivcEditInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            mParam.mResolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatio(int ratio) {
            mParam.mRatio = ratio;
            return this;
        }

        /**
         * In this stub, this setter and the five after it (through setVideoCodec) return the
         * builder without storing their argument, so the built param carries only the resolution
         * mode and ratio; the SDK's builder keeps each value on the param it builds.
         */
        public Builder setScaleMode(VideoDisplayMode scaleMode) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            return this;
        }

        public Builder setHasTailAnimation(boolean hasTailAnimation) {
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            return this;
        }

        public AlivcEditInputParam build() {
            return mParam;
        }
    }
}
