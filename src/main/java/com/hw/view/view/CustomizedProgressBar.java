/*
 * Draws a horizontal progress bar as two rounded rectangles centred vertically in the view: a
 * full-width track in the unreached colour, and over it a filled part whose width is progress/max
 * of the padded width, painted with a horizontal gradient. Styled attributes set the starting max,
 * progress, colours, affixes, bar height and text visibility once, in the constructor. setProgress
 * and setMax store the value and call invalidate. Each onDraw recomputes both rectangles from the
 * current size and then draws the percentage text just inside the end of the filled part.
 */
package com.hw.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hw.view.R;

import java.text.DecimalFormat;

public class CustomizedProgressBar extends View {
    private final int defaultColor;

    private RectF unreachedRect;//设置absbar路径
    private RectF reachedRect;//进度条路径

    private float barHeight;//进度条高度
    private int unreachedBarColor;//未到达部分 颜色

    private int textColor; //进度text 颜色
    private String suffix;//进度text 后缀
    private String prefix;//进度text 前缀
    private float max = 100;//最大进度值（总进度）
    private float progress = 0;//当前进度
    private boolean textVisible;//是否绘制text

    private Paint paint;

    public void setMax(int max) {
        this.max = max;
        invalidate();//强制重绘
    }

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    // 设置路径
    private void updateRects() {
        reachedRect.left = getPaddingLeft();
        reachedRect.top = getHeight() / 2f - barHeight / 2f;
        // Filled width is the content width scaled by progress/max, then shifted by the left
        // padding; e.g. width 300, padding 10 on each side, max 100 and progress 50 give right =
        // 280 / 100 * 50 + 10 = 150.
        reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        reachedRect.bottom = getHeight() / 2f + barHeight / 2f;

        unreachedRect.left = getPaddingLeft();
        unreachedRect.top = getHeight() / 2f + (-barHeight / 2f);
        unreachedRect.right = getWidth() - getPaddingRight();
        unreachedRect.bottom = getHeight() / 2f + barHeight / 2f;
    }

    /**
     * Keeps a value within 0..max, using the max current at call time, so setProgress(150) with
     * max 100 stores 100.
     */
    private float clamp(float value) {
        if (value < 0) {
            return 0;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2dp at density 2.75 gives
        // 5.5 + 0.5 = 6.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.UpdataAPPProgressBar);
        max = attributes.getInteger(R.styleable.UpdataAPPProgressBar_updataAPPMax, (int) max);
        progress = attributes.getInteger(R.styleable.UpdataAPPProgressBar_updataAPPProgress, (int) progress);
        unreachedBarColor = attributes.getColor(R.styleable.UpdataAPPProgressBar_updataAPPUnreachedBarColor, defaultColor);
        textColor = attributes.getColor(R.styleable.UpdataAPPProgressBar_updataAPPTextColor, defaultColor);

        // An empty or absent suffix or prefix attribute keeps the default set in the constructor,
        // which is why those defaults must be assigned before this method runs.
        suffix = TextUtils.isEmpty(attributes.getString(R.styleable.UpdataAPPProgressBar_updataAPPSuffix)) ? suffix : attributes.getString(R.styleable.UpdataAPPProgressBar_updataAPPSuffix);
        prefix = TextUtils.isEmpty(attributes.getString(R.styleable.UpdataAPPProgressBar_updataAPPPrefix)) ? prefix : attributes.getString(R.styleable.UpdataAPPProgressBar_updataAPPPrefix);

        // Dimension attributes arrive in pixels; without one the bar is 2dp high.
        barHeight = attributes.getDimension(R.styleable.UpdataAPPProgressBar_updataAPPBarHeight, dpToPx(2));

        textVisible = attributes.getBoolean(R.styleable.UpdataAPPProgressBar_updataAPPTextVisibility, true);
        attributes.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getMax() {
        return max;
    }

    public CustomizedProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources().getColor(R.color.mpaint_color);
        defaultColor = getResources().getColor(R.color.white);
        suffix = "%";
        prefix = "";
        unreachedRect = new RectF(0, 0, 0, 0);
        reachedRect = new RectF(0, 0, 0, 0);
        initAttributes(context, attrs);
        initPaint();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRects();
        /**
         * absbar
         */
        paint.setColor(unreachedBarColor);
        canvas.drawRoundRect(unreachedRect,barHeight /2,barHeight /2,paint);

        int mpaint_color = ContextCompat.getColor(getContext(), R.color.color_63befe);
        int mpaint_colors = ContextCompat.getColor(getContext(), R.color.mpaint_color);
        /**
         * progress
         */
        LinearGradient mShader = new LinearGradient(0, 0, 600, 0, mpaint_color, mpaint_colors, Shader.TileMode.CLAMP);
        paint.setShader(mShader);

        canvas.drawRoundRect(reachedRect, barHeight / 2, barHeight / 2, paint);
        /**
         * text
         */
        paint.reset();
        paint.setColor(textColor);
        paint.setTextSize(barHeight * 0.6f);
        // Shows progress as a whole-number percentage of max, e.g. progress 50 with max 200 gives
        // "25", then "25%" with the default affixes.
        String progressStr = new DecimalFormat("#").format(getProgress() * 100 / getMax());
        String textStr = prefix + progressStr + suffix;
        float lineStart = barHeight * 0.4f;
        float lineEnd = paint.measureText(textStr);
        // Text is skipped at zero progress, and also when the filled part is narrower than the
        // text. Its right edge sits 0.4 bar heights before the end of the fill, and offsetting the
        // baseline by half of descent plus ascent centres the glyphs vertically.
        if (textVisible && getProgress() > 0) {

            if (reachedRect.right > lineEnd) {//防止数值不够用了
                canvas.drawText(textStr,
                        reachedRect.right - lineEnd - lineStart,
                        (int) (getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f),
                        paint
                );
            }
        }
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }
}
