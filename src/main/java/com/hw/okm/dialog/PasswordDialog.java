/*
 * A two-button dialog showing a message chosen by the caller. Cancel dismisses it, and the caller
 * supplies the confirm action.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.hw.okm.R;

public class PasswordDialog extends Dialog {

    private TextView textMessage;
    private TextView textCancel;
    private TextView textConfirm;

    public PasswordDialog(Context context) {
        super(context, 2131951862);
        setContentView(2131558896);

        textMessage = findViewById(R.id.tv_password_message);
        textCancel = findViewById(R.id.tv_password_cancel);
        textConfirm = findViewById(R.id.tv_password_submit);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordDialog.this.dismiss();
            }
        });
    }

    public void setMessage(String message) {
        textMessage.setText(message);
    }

    /**
     * Confirm has no listener until this is called. The dialog does not close on confirm, so the
     * listener must dismiss it if needed.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        textConfirm.setOnClickListener(listener);
    }
}
