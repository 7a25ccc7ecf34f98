// Stand-in for the danmaku view (com.anbetter.danmuku.DanMuView): draws each added item (background,
// avatar, text) moving from right to left across a few lanes.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static final int LANES = 3;
    private static final float SPEED_PX_PER_MS = 0.15f;

    private static class Item {
        DanMuModel model;
        int lane;
        long start;
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int added;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        items.clear();
        added = 0;
        invalidate();
    }

    public void add(DanMuModel model) {
        Item item = new Item();
        item.model = model;
        item.lane = added++ % LANES;
        item.start = SystemClock.uptimeMillis();
        items.add(item);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            DanMuModel m = item.model;
            paint.setTextSize(m.textSize > 0 ? m.textSize : 36);
            paint.setColor(m.textColor);
            CharSequence text = m.text != null ? m.text : "";
            int avatarW = m.avatar != null ? m.avatarWidth : 0;
            int width = m.textBackgroundMarginLeft + avatarW + m.textMarginLeft + (int) paint.measureText(text, 0, text.length()) + m.textBackgroundPaddingRight;
            int height = Math.max(m.marginLeft, (int) paint.getTextSize() + m.textBackgroundPaddingTop + m.textBackgroundPaddingBottom);
            int left = getWidth() - (int) ((now - item.start) * SPEED_PX_PER_MS);
            if (left + width < 0) {
                it.remove();
                continue;
            }
            int top = item.lane * (height + m.textBackgroundPaddingTop);
            if (m.textBackground != null) {
                m.textBackground.setBounds(left, top, left + width, top + height);
                m.textBackground.draw(canvas);
            }
            int x = left + m.textBackgroundMarginLeft;
            if (m.avatar != null) {
                int avatarTop = top + (height - m.avatarHeight) / 2;
                canvas.drawBitmap(m.avatar, null, new Rect(x, avatarTop, x + m.avatarWidth, avatarTop + m.avatarHeight), paint);
                x += m.avatarWidth + m.textMarginLeft;
            }
            float baseline = top + height / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, 0, text.length(), x, baseline, paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
