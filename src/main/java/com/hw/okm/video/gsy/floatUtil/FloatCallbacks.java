package com.hw.okm.video.gsy.floatUtil;

/**
 * Callbacks of the floating window.
 */
public class FloatCallbacks {

    /**
     * A tap on the floating window (not a drag).
     */
    public interface OnClickCallback {
        void onClick();
    }
}
