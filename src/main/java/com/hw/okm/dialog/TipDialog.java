/*
 * Shows a short tip made of an optional icon, a line of text and an optional button, and closes it
 * after a short delay unless it has a button. The constructor is private, so the make overloads
 * are the only way to build one; each overload chooses which parts to fill in. A zero icon or
 * button resource means that part is left out. show() decides how the tip appears: outside an
 * Activity it shows a Toast with the same text. Inside an Activity it shows the dialog and, when
 * there is no button, posts a delayed dismiss.
 */
package com.hw.okm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.okm.R;

/**
 * 操作提示：图标加一行文字，显示一段时间后自动关闭。带按钮文字的提示不自动关闭，点按钮关闭。
 * duration 取 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG。
 */
public class TipDialog extends Dialog {
    private Context context;
    private ImageView iconView;
    private TextView textView;
    private TextView buttonView;
    /**
     * Used twice: it is passed straight to Toast.makeText in the fallback, and it picks the
     * auto-close delay. LENGTH_LONG gives 3500 ms; any other value gives 2000 ms.
     */
    private int duration;
    /**
     * True only when a nonzero button resource was given. show() checks it to skip the timed
     * close, so a tip with a button stays open until the button is tapped.
     */
    private boolean hasButton;

    private TipDialog(Context context, int iconRes, CharSequence text, int buttonRes, int duration) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.duration = duration;
        setContentView(R.layout.dialog_tip);
        iconView = findViewById(R.id.iv_tip_icon);
        textView = findViewById(R.id.tv_tip_text);
        buttonView = findViewById(R.id.tv_tip_button);

        // A zero icon resource hides the icon with GONE, so it takes no space next to the text.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        textView.setText(text);
        if (buttonRes != 0) {
            hasButton = true;
            buttonView.setText(buttonRes);
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public static TipDialog make(Context context, int textRes, int duration) {
        return new TipDialog(context, 0, context.getString(textRes), 0, duration);
    }

    public static TipDialog make(Context context, String text, int duration) {
        return new TipDialog(context, 0, text, 0, duration);
    }

    public static TipDialog make(Context context, int iconRes, int textRes, int duration) {
        return new TipDialog(context, iconRes, context.getString(textRes), 0, duration);
    }

    public static TipDialog make(Context context, int iconRes, String text, int duration) {
        return new TipDialog(context, iconRes, text, 0, duration);
    }

    /**
     * 带按钮的提示，message 为内容，buttonRes 为按钮文字。
     */
    public static TipDialog make(Context context, String message, int iconRes, int buttonRes, int duration) {
        return new TipDialog(context, iconRes, message, buttonRes, duration);
    }

    @Override
    public void show() {
        // 不在界面上（如服务中）时改用 Toast
        if (!(context instanceof Activity)) {
            // The Toast reads its text back from textView, so the text set in the constructor is
            // still used even though the dialog never appears. The icon and the button are dropped
            // in this path.
            Toast.makeText(context, textView.getText(), duration).show();
            return;
        }
        super.show();
        if (!hasButton) {
            // A Handler built without a Looper binds to the calling thread's Looper, so show()
            // must run on a thread that has one, normally the main thread. The isShowing check
            // skips dismiss when the tip was already closed before the delay ran out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, duration == Toast.LENGTH_LONG ? 3500 : 2000);
        }
    }
}
