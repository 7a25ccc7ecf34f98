/*
 * Shows a dialog offering larger text, with its message prefixed by an inline icon and partly
 * colored. Later only dismisses; Confirm dismisses, saves true under PrefKeys.setBigCharacter
 * through OkmApplication's preferences, then applies a 1.5 font scale through TextHelper.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.CenteredImageSpan;
import com.hw.okm.utils.TextHelper;

/**
 * 打开大字弹窗
 */
public class BigCharacterDialog extends Dialog {
    private TextView contentText;
    private TextView laterButton;
    private TextView confirmButton;

    public BigCharacterDialog(@NonNull Context context) {
        super(context, 2131951862);
        setContentView(2131558866);
        contentText = findViewById(2131364683);
        laterButton = findViewById(2131364684);
        confirmButton = findViewById(2131364685);
        // The six-character "<icon>" placeholder plus a space occupy offsets 0..6; the image span
        // over 0..6 replaces exactly the placeholder and leaves the space as a gap before the
        // text.
        String html = "<icon> " + context.getString(2131886667);
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        // If no drawable of that name exists, getIdentifier returns 0 and getDrawable then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier("big_character_content_icon", "drawable", context.getPackageName());
        Drawable iconDrawable = context.getResources().getDrawable(resId);
        // ImageSpan draws the drawable within its bounds, so without this call the icon would have
        // zero size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Offsets 28..30 count from the start of the combined text, which is 21..23 within the
        // string resource after the 7-character prefix; if the combined text is shorter than 30
        // characters, setSpan throws.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.master)), 28, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(builder);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The preference is written before the scale is applied, so the choice is already
                // recorded even if applying the scale throws.
                OkmApplication.getPreferences().putBoolean(PrefKeys.setBigCharacter, true);
                TextHelper.applyFontScale(context, 1.5f);
            }
        });
    }
}
