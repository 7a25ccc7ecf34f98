/*
 * A full-width bottom sheet with take-photo, take-video, choose and cancel rows. Cancel dismisses
 * by default, and the caller supplies each row's action through a setter.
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

public class PhotoVideoDialog extends Dialog {

    private TextView textFirst;
    private TextView textSecond;
    private TextView textThird;
    private TextView textCancel;

    public PhotoVideoDialog(Context context) {
        super(context, 2131952437);
        setContentView(2131558899);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        // textFirst is the take-photo row, textSecond the take-video row and textThird the choose
        // row.
        textFirst = findViewById(R.id.tv_photo_video_take_photo);
        textSecond = findViewById(R.id.tv_photo_video_take_video);
        textThird = findViewById(R.id.tv_photo_video_choose);
        textCancel = findViewById(R.id.tv_photo_video_cancel);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoVideoDialog.this.dismiss();
            }
        });

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    /**
     * A view keeps only one click listener, so this replaces the default dismiss. The given
     * listener must close the sheet itself if that is still wanted.
     */
    public void setCancelListener(View.OnClickListener listener) {
        textCancel.setOnClickListener(listener);
    }

    /**
     * None of the three choice listeners dismisses the sheet. A row tapped before its setter runs
     * does nothing.
     */
    public void setThirdListener(View.OnClickListener listener) {
        textThird.setOnClickListener(listener);
    }

    public void setFirstListener(View.OnClickListener listener) {
        textFirst.setOnClickListener(listener);
    }

    public void setSecondListener(View.OnClickListener listener) {
        textSecond.setOnClickListener(listener);
    }
}
