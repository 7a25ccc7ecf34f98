// Stand-in for the danmaku library's DimensionUtil under its shrunk name com.anbetter.danmuku.b.e.a:
// a(Context, dp) = dp to px, b(Context, sp) = sp to px.
package com.anbetter.danmuku.b.e;

import android.content.Context;
import android.util.TypedValue;

public class a {
    public static int a(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float b(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
