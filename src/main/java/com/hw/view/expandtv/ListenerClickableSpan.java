/*
 * A clickable text span that forwards taps to a View.OnClickListener and draws its text in a color
 * resource without an underline. A null listener makes clicks do nothing.
 */
package com.hw.view.expandtv;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ListenerClickableSpan extends ClickableSpan {
    View.OnClickListener listener;
    private Context context;
    private int colorRes;

    public ListenerClickableSpan(Context context, View.OnClickListener listener, int colorRes) {
        super();
        this.context = context;
        this.listener = listener;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link color is replaced by colorRes on every draw.
        ds.setColor(context.getResources().getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
