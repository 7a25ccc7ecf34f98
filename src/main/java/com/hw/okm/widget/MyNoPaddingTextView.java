/*
 * Sizes and draws a text view to the tight pixel bounds of its current text. onMeasure asks the
 * paint for the text's bounding box and makes that width and height the view's size, and onDraw
 * draws the text shifted so that box starts at the view's top-left corner. Padding, font spacing
 * and the usual TextView layout are skipped, and onMeasure must run before onDraw because it
 * creates textBounds.
 */
package com.hw.okm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyNoPaddingTextView extends AppCompatTextView
{
    private Rect textBounds;

    public MyNoPaddingTextView(Context context)
    {
        super(context);
    }

    public MyNoPaddingTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyNoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        String text = getText().toString();

        // -textBounds.left,-textBounds.top是文字相对于自身起点的距离
        int x = -textBounds.left;
        // Bounds are relative to the baseline, so top is negative for glyphs above it. For
        // example, top = -30 puts the baseline at y = 30, so the tallest glyph touches the top
        // edge.
        int y = -textBounds.top;
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Draws one line of the raw string, with no gravity, wrapping or compound drawables.
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null == textBounds)
        {
            textBounds = new Rect();
        }
        Paint paint = getPaint();
        paint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);// 按照paint来取得文本的总框
        // Replaces the size from super, so padding and any width or height constraint from the
        // parent are ignored.
        setMeasuredDimension(textBounds.width(), textBounds.height());
    }
}
