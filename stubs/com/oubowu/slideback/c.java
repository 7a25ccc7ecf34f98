// Stand-in for SlideBack's SlideConfig under its shrunk name com.oubowu.slideback.c, with its
// Builder c.a: k = rotateScreen, h = edgeOnly, j = lock, i = edgePercent, l = slideOutPercent,
// g() = create.
package com.oubowu.slideback;

public class c {
    boolean edgeOnly;
    boolean lock;
    float edgePercent = 0.1f;
    float slideOutPercent = 0.4f;

    public static class a {
        private final c config = new c();

        public a k(boolean rotateScreen) {
            return this;
        }

        public a h(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public a j(boolean lock) {
            config.lock = lock;
            return this;
        }

        public a i(float edgePercent) {
            config.edgePercent = edgePercent;
            return this;
        }

        public a l(float slideOutPercent) {
            config.slideOutPercent = slideOutPercent;
            return this;
        }

        public c g() {
            return config;
        }
    }
}
