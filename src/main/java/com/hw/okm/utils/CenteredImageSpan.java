/*
 * An ImageSpan that vertically centres its drawable on the midpoint between the paint's ascent and
 * descent. getSize reports the advance as bounds.right and, when fm is given, rewrites the line
 * metrics around that midpoint. draw translates the canvas so the drawable's centre sits on the
 * same midpoint. getCachedDrawable keeps the drawable behind a WeakReference and fetches it again
 * through getDrawable once it has been cleared.
 */
package com.hw.okm.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Weakly held so the drawable can be collected between draws; getSize does not use this cache
     * and calls getDrawable directly.
     */
    private WeakReference<Drawable> iconRef;

    public CenteredImageSpan( Drawable b, int verticalAlignment ) {
        super(b, verticalAlignment);
    }

    /**
     * 获取描绘Drawable对象
     */
    private Drawable getCachedDrawable() {
        Drawable iconCopy = iconRef != null ? iconRef.get() : null;
        if (iconCopy == null) {
            iconCopy = getDrawable();
            iconRef = new WeakReference<Drawable>(iconCopy);
        }
        return iconCopy;
    }

    /**
     * Example: ascent -30 and descent 8 give lineHeight 38, and a 20 px tall drawable gives
     * imageOffsetY 10. The translate is y + 8 - 19 - 10 = y - 21, so the drawable spans
     * baseline-21..baseline-1 and its centre is baseline-11, the text midpoint (-30 + 8) / 2.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable imageDrawable = getCachedDrawable();

        // save pairs with restore below so the translation does not carry over into later drawing
        // on the same canvas.
        canvas.save();

        //获取画笔的FontMetricsInt对象
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //计算出下行
        int lineOffsetY = fontMetricsInt.descent;
        //计算出下行和上行的差值
        int lineHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        //计算出Drawable的上下两边的偏移值
        int imageOffsetY = (imageDrawable.getBounds().bottom - imageDrawable.getBounds().top) / 2;

        //画布平移
        canvas.translate(x, y + lineOffsetY - lineHeight / 2 - imageOffsetY);

        //绘画出相应的Drawable对象
        imageDrawable.draw(canvas);

        //还原画布状态
        canvas.restore();
    }

    /**
     * Example: ascent -30 and descent 8 give a centre of -11, and a drawable 20 px tall gives a
     * half of 10, so top/ascent become -21 and descent/bottom become -1. The metrics come from the
     * drawable's height alone.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            //获取画笔的FontMetricsInt对象
            Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
            //计算出下行
            int lineOffsetY = paintFm.descent;
            //计算出上行
            int lineTopOffsetY = paintFm.ascent;
            //计算出Drawable的高度
            int drawableHeight = bounds.bottom - bounds.top;
            //计算出Drawable中间值
            int drawableCenterOffsetY = lineTopOffsetY + (lineOffsetY - lineTopOffsetY) / 2;
            //计算给定高度的一半
            int drawableOffsetY = drawableHeight  / 2 ;
            //计算最终的偏移值
            fm.top = fm.ascent = drawableCenterOffsetY - drawableOffsetY;
            //计算最终的偏移值
            fm.descent = fm.bottom = drawableCenterOffsetY + drawableOffsetY;
        }
        // The advance width is taken as bounds.right, which equals the drawable width when its
        // bounds start at 0.
        return bounds.right;
    }

}
