// Stand-in for Android-PickerView's OptionsPickerBuilder under its shrunk name com.bigkoo.pickerview.b.a.
// d(layoutRes, listener) = setLayoutRes, a() = build; b(int), c(int), e(float) are look settings
// (text size, visible items, line spacing) this plain picker leaves at its defaults.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.f.b;

public class a {
    public final Context context;
    public final d selectListener;
    public int layoutRes;
    public com.bigkoo.pickerview.d.a customListener;

    public a(Context context, d listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public a d(int res, com.bigkoo.pickerview.d.a listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public a b(int size) {
        return this;
    }

    public a c(int count) {
        return this;
    }

    public a e(float lineSpacingMultiplier) {
        return this;
    }

    public <T> b<T> a() {
        return new b<>(this);
    }
}
