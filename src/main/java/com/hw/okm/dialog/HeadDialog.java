/*
 * A bottom, full-width sheet with four labels. Every click dismisses the sheet first, and three of
 * the labels then map to Handler messages 818, 819 and 820, leaving the action to the caller.
 * optionFour has no case and only closes the dialog.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.utils.DensityUtils;

public class HeadDialog extends Dialog implements View.OnClickListener {
    private Handler handler;

    private TextView optionOne;
    private TextView optionTwo;
    private TextView optionThree;
    private TextView optionFour;

    public HeadDialog(Context context,Handler handler) {
        super(context, 2131952437);
        this.handler=handler;
        setContentView(2131558879);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);//设置大小
        optionOne = findViewById(2131364905);
        optionTwo = findViewById(2131364903);
        optionThree = findViewById(2131364904);
        optionFour = findViewById(2131364902);
        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        optionThree.setOnClickListener(this);
        optionFour.setOnClickListener(this);

        getWindow().setGravity(Gravity.BOTTOM);//完成底部显示
        getWindow().setWindowAnimations(2131952436);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Because dismiss comes before the switch, every click closes the sheet, including clicks
        // on unmatched ids.
        this.dismiss();
        switch (id){
            // The mapping is optionThree to 820, optionTwo to 819 and optionOne to 818.
            case 2131364904:
                handler.sendEmptyMessage(820);
                break;
            case 2131364903:
                handler.sendEmptyMessage(819);
                break;
            case 2131364905:
                handler.sendEmptyMessage(818);
                break;
            default:break;
        }
    }
}
