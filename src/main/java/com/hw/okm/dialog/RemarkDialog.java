/*
 * A dialog with a text field. Submit dismisses it and sends the entered text to the Handler as
 * message 809 with a String obj, and cancel only dismisses.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.hw.okm.R;

public class RemarkDialog extends Dialog {

    private EditText editRemark;
    private TextView textCancel;
    private TextView textSubmit;

    public RemarkDialog(@NonNull Context context, Handler handler) {
        super(context, 2131951862);
        setContentView(2131558905);

        editRemark = findViewById(2131362395);
        textCancel = findViewById(R.id.tv_remark_left);
        textSubmit = findViewById(R.id.tv_remark_right);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog.this.dismiss();
            }
        });

        textSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog.this.dismiss();
                // The text is read after dismiss, which works because the EditText survives
                // dismissal. An empty field is still sent, as "".
                String remark = editRemark.getText().toString();
                Message message = new Message();
                message.what = 809;
                message.obj = remark;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void show() {
        // The field is cleared after super.show, so each showing of a reused instance starts empty
        // instead of keeping the last remark.
        super.show();
        editRemark.setText(null);
    }
}
