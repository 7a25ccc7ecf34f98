// Stand-in for SlideBack's SlideConfig, with its Builder (rotateScreen, edgeOnly, lock, edgePercent,
// slideOutPercent, create).
package com.oubowu.slideback;

public class SlideConfig {
    boolean edgeOnly;
    boolean lock;
    float edgePercent = 0.1f;
    float slideOutPercent = 0.4f;

    public static class Builder {
        private final SlideConfig config = new SlideConfig();

        public Builder rotateScreen(boolean rotateScreen) {
            // This stub drops rotateScreen, so passing true changes nothing, unlike SlideBack,
            // which acts on it while sliding.
            return this;
        }

        public Builder edgeOnly(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder lock(boolean lock) {
            config.lock = lock;
            return this;
        }

        public Builder edgePercent(float edgePercent) {
            config.edgePercent = edgePercent;
            return this;
        }

        public Builder slideOutPercent(float slideOutPercent) {
            config.slideOutPercent = slideOutPercent;
            return this;
        }

        public SlideConfig create() {
            return config;
        }
    }
}
