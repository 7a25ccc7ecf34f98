/*
 * Bottom-anchored, screen-wide action sheet that reports which row was tapped by posting a message
 * to the Handler given to its constructor. The constructor inflates the layout, binds each row to
 * the shared onClick and pins the window to the bottom edge. Callers configure it with
 * setReportHidden and setTopState before show. Every row tap dismisses first, then posts a message
 * code that depends on the row, so the Handler owner decides what each choice does.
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

public class ReportDialog extends Dialog implements View.OnClickListener {

    private TextView topView;
    private View topDivider;
    private TextView reportView;
    private TextView reasonViewOne;
    private TextView reasonViewTwo;
    private TextView reasonViewThree;
    private TextView cancelView;

    private boolean canTop;
    private boolean isTopped;

    private Handler handler;

    public ReportDialog(Context context, Handler handler) {
        super(context, R.style.base_dialog);
        this.handler = handler;
        setContentView(R.layout.dialog_report);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(layoutParams);

        topView = findViewById(R.id.top_view);
        topDivider = findViewById(R.id.top_divider);
        // reportView is bound to report_item_one and the three reason fields to ids two to four;
        // onClick switches on these ids, not on the field names.
        reportView = findViewById(R.id.report_item_one);
        reasonViewOne = findViewById(R.id.report_item_two);
        reasonViewTwo = findViewById(R.id.report_item_three);
        reasonViewThree = findViewById(R.id.report_item_four);
        cancelView = findViewById(R.id.cancel_view);

        bindClickListeners();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottom_in_out);

    }

    private void bindClickListeners() {
        topView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        reasonViewOne.setOnClickListener(this);
        reasonViewTwo.setOnClickListener(this);
        reasonViewThree.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Takes effect at once, unlike setTopState; GONE also frees the row's space in the layout.
     */
    public void setReportHidden(boolean hidden) {
        if (hidden) {
            reportView.setVisibility(View.GONE);
        } else {
            reportView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only records the flags; the top row is rebuilt in show, so calling this while the sheet is
     * already visible changes nothing until the next show.
     */
    public void setTopState(boolean canTop, boolean isTopped) {
        this.canTop = canTop;
        this.isTopped = isTopped;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_view:
                dismiss();
                handler.sendEmptyMessage(814);
                break;
            case R.id.report_item_one:
                dismiss();
                // The report row posts code 805 with no payload; the sheet carries no other data
                // about the item.
                Message message = handler.obtainMessage();
                message.what = 805;
                handler.sendMessage(message);
                break;
            case R.id.report_item_two:
            case R.id.report_item_three:
            case R.id.report_item_four:
                dismiss();
                message = handler.obtainMessage();
                message.what = 803;
                // The three reason rows share code 803, so the row's displayed text is the only
                // way the receiver can tell them apart; editing a label in the layout changes the
                // value sent.
                message.obj = ((TextView) view).getText().toString();
                handler.sendMessage(message);
                break;
            case R.id.cancel_view:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Recomputed on every show from the stored flags: with canTop false the row and its
        // divider are GONE and isTopped is ignored, otherwise isTopped picks which of the two
        // labels the row shows.
        if (canTop) {
            topView.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            if (isTopped) {
                topView.setText("取消置顶");
            } else {
                topView.setText("置顶");
            }
        } else {
            topView.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        }
    }
}
