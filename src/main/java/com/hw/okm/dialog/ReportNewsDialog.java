/*
 * Bottom-anchored, screen-wide sheet with four report reasons and a cancel row, built in the
 * constructor and wired to one onClick. Any reason tap dismisses the sheet and posts message code
 * 807 to the supplied Handler with the tapped row's text as the payload, while cancel only
 * dismisses. It keeps no selection state, so an instance can be shown again without resetting.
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

public class ReportNewsDialog extends Dialog implements View.OnClickListener {

    private TextView reasonViewOne;
    private TextView reasonViewTwo;
    private TextView reasonViewThree;
    private TextView reasonViewFour;
    private TextView cancelView;

    private Handler handler;

    public ReportNewsDialog(Context context, Handler handler) {
        super(context, R.style.base_dialog);
        this.handler = handler;
        setContentView(R.layout.dialog_report_news);

        // The window attributes are read, widened to the screen width and written back with
        // setAttributes, since changing the returned object alone is not applied to the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(layoutParams);

        reasonViewOne = findViewById(R.id.report_item_one);
        reasonViewTwo = findViewById(R.id.report_item_two);
        reasonViewThree = findViewById(R.id.report_item_three);
        reasonViewFour = findViewById(R.id.report_item_four);
        cancelView = findViewById(R.id.cancel_view);

        bindClickListeners();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottom_in_out);
    }

    private void bindClickListeners() {
        reasonViewOne.setOnClickListener(this);
        reasonViewTwo.setOnClickListener(this);
        reasonViewThree.setOnClickListener(this);
        reasonViewFour.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_item_one:
            case R.id.report_item_two:
            case R.id.report_item_three:
            case R.id.report_item_four:
                dismiss();
                Message message = handler.obtainMessage();
                message.what = 807;
                // All four reasons share code 807, so the label text is the only thing telling the
                // receiver which one was chosen.
                message.obj = ((TextView) view).getText().toString();
                handler.sendMessage(message);
                break;
            case R.id.cancel_view:
                dismiss();
                break;
        }
    }
}
