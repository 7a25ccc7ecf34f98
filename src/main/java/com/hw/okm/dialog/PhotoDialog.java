/*
 * A full-width bottom sheet with two choices and cancel. Cancel dismisses it, and the caller
 * supplies the two choice actions.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;

public class PhotoDialog extends Dialog {

    private TextView textSecond;
    private TextView textFirst;
    private TextView textCancel;

    public PhotoDialog(Context context) {
        super(context, 2131952437);
        setContentView(2131558898);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        // The field names cross over. textSecond is tv_photo_take and textFirst is
        // tv_photo_choose, so setFirstListener binds the choose row and setSecondListener binds
        // the take row.
        textSecond = findViewById(R.id.tv_photo_take);
        textFirst = findViewById(R.id.tv_photo_choose);
        textCancel = findViewById(R.id.tv_photo_cancel);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDialog.this.dismiss();
            }
        });

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    /**
     * A given listener does not dismiss the sheet by itself. A row with no listener set does
     * nothing when tapped.
     */
    public void setFirstListener(View.OnClickListener listener) {
        textFirst.setOnClickListener(listener);
    }

    public void setSecondListener(View.OnClickListener listener) {
        textSecond.setOnClickListener(listener);
    }
}
