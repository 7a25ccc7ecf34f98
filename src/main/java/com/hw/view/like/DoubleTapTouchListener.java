/*
 * Turns raw touches on a view into single-tap and double-tap callbacks by passing them to a
 * GestureDetector that is built on the first touch. A single tap reaches the listener only through
 * the detector's confirmation, which comes after the double-tap timeout, so a double tap does not
 * also report a single tap.
 */
package com.hw.view.like;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a single tap from a double tap: a single tap is reported only once the double-tap time has
 * passed without a second tap.
 */
public class DoubleTapTouchListener implements View.OnTouchListener {

    public interface OnTapListener {
        void onSingleTap();

        void onDoubleTap();
    }

    private final OnTapListener listener;
    private GestureDetector detector;

    public DoubleTapTouchListener(OnTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            // Built lazily because the detector needs a Context, and here only the touched view
            // supplies one.
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down makes onTouch claim the gesture, so the up and the
                    // second tap still arrive.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    listener.onSingleTap();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    listener.onDoubleTap();
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
