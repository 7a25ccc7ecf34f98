/*
 * A full-width bottom sheet with two report reasons and cancel. Tapping either reason dismisses
 * the sheet and sends message 808 to the Handler, carrying that row's displayed text, and cancel
 * only dismisses.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;

public class ReportAdDialog extends Dialog implements View.OnClickListener {

    private Handler handler;

    private TextView textReason1;
    private TextView textReason2;
    private TextView textCancel;

    public ReportAdDialog(Context context, Handler handler) {
        super(context, 2131952437);
        this.handler = handler;

        setContentView(2131558907);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        textReason1 = findViewById(R.id.tv_report_1);
        // The second reason field is bound to tv_report_3.
        textReason2 = findViewById(R.id.tv_report_3);
        textCancel = findViewById(R.id.tv_report_cancel);

        bindClickListeners();

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    private void bindClickListeners() {
        textReason1.setOnClickListener(this);
        textReason2.setOnClickListener(this);
        textCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report_1:
            // Both reasons share one path, and the tapped view tells them apart. Any other id does
            // nothing.
            case R.id.tv_report_3:
                this.dismiss();
                // obtainMessage takes a pooled Message already targeted at this handler. obj is
                // the label's current text, so the receiver gets the displayed wording rather than
                // a fixed code.
                Message message = handler.obtainMessage();
                message.what = 808;
                message.obj = ((TextView) v).getText().toString();
                handler.sendMessage(message);
                break;
            case R.id.tv_report_cancel:
                this.dismiss();
                break;
        }
    }
}
