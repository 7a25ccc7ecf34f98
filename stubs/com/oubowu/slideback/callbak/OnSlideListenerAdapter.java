// Stand-in for SlideBack's OnSlideListenerAdapter: onSlide(fraction) is told how far (0..1) the
// page has been dragged.
package com.oubowu.slideback.callbak;

public class OnSlideListenerAdapter {
    public void onSlide(float fraction) {
    }
}
