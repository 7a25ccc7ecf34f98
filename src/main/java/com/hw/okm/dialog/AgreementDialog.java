/*
 * Shows a consent dialog whose text embeds two tappable titles, each opening a web page in
 * WebActivity. Disagreeing finishes the host Activity; agreeing does nothing until the caller
 * supplies a listener through setAgreeListener. Because back presses and outside taps are blocked,
 * the user leaves only through one of the two buttons.
 */
package com.hw.okm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.activity.WebActivity;

/**
 * 隐私弹窗
 */
public class AgreementDialog extends Dialog {
    private TextView agreementText;
    private TextView agreeButton;
    private TextView disagreeButton;

    public AgreementDialog(Context context) {
        super(context, 2131951862);
        setContentView(2131558860);
        // Non-cancelable, so neither the back key nor a tap outside can close the dialog.
        setCancelable(false);
        agreementText = findViewById(R.id.tips);
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎您使用示例通！在使用前，请充分阅读并理解《隐私政策》和《用户协议》，点击同意按钮代表您已知悉并同意前述协议区以下约定：\n" +
                "1.我们可能会申请位置权限，用于为您推荐本地新闻、发表信息时展示位置信息等；\n" +
                "2.我们可能会申请照片权限，用于您保存图片、上传图片或视频等；\n" +
                "3.我们可能会申请相机权限，用于您发表信息时拍摄图片或视频等；\n" +
                "4.我们可能会申请麦克风权限，用于您拍摄视频时录制声音等。\n" +
                "上述权限均不会默认或强制开启，我们会在相关的应用场景中向您申请。");
        // Offsets 22..28 cover the first bracketed title including both brackets, since exactly 22
        // characters precede it; editing the opening sentence shifts this range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(WebActivity.getUrlIntent(context, "https://www.app.example/privacy.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline so only the color span marks the link.
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.master)), 22,28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 29..35 cover the second bracketed title, starting right after the one-character
        // joiner at 28; the click span and the color span must share these offsets.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(WebActivity.getUrlIntent(context, "https://www.app.example/agreement.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.master)),29,35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setBackgroundResource(2131232257);
        // A transparent highlight stops a colored block from flashing over the tapped span.
        agreementText.setHighlightColor(context.getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.transparent));
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);

        agreeButton = findViewById(R.id.agree);
        disagreeButton = findViewById(R.id.disagree);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException on tap.
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
    }

    /**
     * Agree has no listener until this runs; since the dialog is not cancelable, the listener
     * passed here is what has to dismiss it.
     */
    public void setAgreeListener(View.OnClickListener listener) {
        agreeButton.setOnClickListener(listener);
    }
}
