// Stand-in for the danmaku library's DanMuModel: one scrolling item, with the fields the app sets
// and setDisplayType, setPriority. The stand-in draws marginLeft as the item's least height,
// textMarginLeft as the gap after the avatar and the textBackground margin and paddings as the
// background's padding left/top/bottom/right.
package com.anbetter.danmuku.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

public class DanMuModel {
    public int marginLeft;
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;
    public SpannableString text;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;
    public int displayType;
    public int priority;

    public void setDisplayType(int type) {
        displayType = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
