// Stand-in for the danmaku library's DanMuModel under its shrunk name com.anbetter.danmuku.b.a:
// one scrolling item. Fields as the app sets them: a item height, c/d avatar width/height,
// b avatar, n text size, o text colour, p gap after the avatar, m text, q background,
// r/s/t/u background padding left/top/bottom/right; u(int) = setDisplayType, x(int) = setPriority.
package com.anbetter.danmuku.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

public class a {
    public int a;
    public Bitmap b;
    public int c;
    public int d;
    public SpannableString m;
    public float n;
    public int o;
    public int p;
    public Drawable q;
    public int r;
    public int s;
    public int t;
    public int u;
    public int displayType;
    public int priority;

    public void u(int type) {
        displayType = type;
    }

    public void x(int priority) {
        this.priority = priority;
    }
}
