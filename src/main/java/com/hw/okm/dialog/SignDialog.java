/*
 * Sign-in result dialog that shows a message, an optional native express ad and two buttons. The
 * caller supplies a Handler at construction. Pressing confirm dismisses the dialog and sends that
 * handler message 817, while the close icon only dismisses. showAd and setSignMessage are called
 * after construction to fill the ad slot and the text.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hw.okm.R;
import com.hw.okm.utils.TextHelper;
import com.qq.e.ads.nativ.NativeExpressADView;

public class SignDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private LinearLayout adContainer;
    private TextView signText;
    private Button confirmButton;
    private Handler resultHandler;
    private ImageView closeIcon;

    public SignDialog(@NonNull Context context, Handler handler) {
        super(context, R.style.ShareDialogTheme);

        this.context = context;
        this.resultHandler = handler;
        setContentView(R.layout.dialog_sign);

        signText = (TextView) findViewById(R.id.tv_sign_text);
        adContainer = (LinearLayout) findViewById(R.id.ib_ad_container);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        closeIcon = (ImageView) findViewById(R.id.ib_close);

        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    public void showAd(NativeExpressADView adView) {

        // Clearing the container first keeps at most one ad shown when showAd is called again.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        if (adView != null) {
            // A View can have only one parent, and addView throws if the ad is still attached
            // elsewhere, for example to an earlier dialog's container.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        adContainer.addView(adView);
        adView.render();
    }

    public void setSignMessage(String message) {
        // A message that TextHelper.isBlank reports blank shows the first-sign-in text; otherwise
        // the message fills the sign_tip format string.
        if (TextHelper.isBlank(message)) {
            signText.setText(R.string.first_sign_in);
        } else {
            signText.setText(String.format(context.getString(R.string.sign_tip), message));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                dismiss();
                // Only the code 817 is sent, with no arguments or payload.
                resultHandler.sendEmptyMessage(817);
                break;
            case R.id.ib_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
