// Stand-in for MarqueeView's IMarqueeItem under its shrunk name com.sunfusheng.marqueeview.a.
package com.sunfusheng.marqueeview;

public interface a {
    CharSequence marqueeMessage();
}
