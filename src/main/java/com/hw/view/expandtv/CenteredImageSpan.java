/*
 * Draws an image inside text so that its vertical middle lines up with the middle of the text
 * line, and enlarges the line's font metrics so a tall image is not clipped. getSize grows the
 * reported ascent and descent evenly around the text's center. draw then moves the canvas so the
 * image's midpoint sits at that same center. draw fetches the drawable through a weak reference
 * and reloads it from ImageSpan once the reference is cleared, while getSize always calls
 * getDrawable.
 */
package com.hw.view.expandtv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * An extension of ImageSpan that centers vertically.
 */
public class CenteredImageSpan extends ImageSpan {
    /**
     * Caches the drawable without keeping it alive; getCachedDrawable refills it when it is unset
     * or cleared.
     */
    private WeakReference<Drawable> drawableRef;

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        // save and restore keep the translation from affecting whatever is drawn after this span.
        canvas.save();

        //x is the left border
        //y is the baseline
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int imageHeight = b.getBounds().bottom - b.getBounds().top;
        int fontMetricsDescentLeading = fontMetrics.descent;
        int fontMetricsAscentLeading = fontMetrics.ascent;
        int lineHeight = fontMetricsDescentLeading - fontMetricsAscentLeading;
        // Example: baseline y 100, ascent -28, descent 7 give lineHeight 35. A 20px image gives
        // transY = 100 + 7 - 17 - 10 = 80, so the image spans 80 to 100 and centers on 90, close
        // to the text center at 89.5.
        int transY = y + fontMetricsDescentLeading - lineHeight / 2 - imageHeight / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontMetricsDescentLeading = fontMetrics.descent;
            int fontMetricsAscentLeading = fontMetrics.ascent;
            int lineHeight = fontMetricsDescentLeading - fontMetricsAscentLeading;
            int imageHeight = rect.bottom - rect.top;
            // Metrics are relative to the baseline. Example: ascent -28, descent 7 and a 50px
            // image give ascent 17 - 28 - 25 = -36 and bottom 17 - 28 + 25 = 14, which is 50px
            // centered on the text middle at -11.
            fm.ascent = lineHeight / 2 + fontMetricsAscentLeading - imageHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = lineHeight / 2 + fontMetricsAscentLeading + imageHeight / 2;
            fm.descent = fm.bottom;
        }

        // The advance width is the right edge of the bounds. This equals the image width because
        // ExpandTextView sets bounds starting at left 0.
        return rect.right;
    }
}
