// Stand-in for SlideBack's OnSlideListenerAdapter under its shrunk name com.oubowu.slideback.d.c:
// a(fraction) = onSlide, told how far (0..1) the page has been dragged.
package com.oubowu.slideback.d;

public class c {
    public void a(float fraction) {
    }
}
