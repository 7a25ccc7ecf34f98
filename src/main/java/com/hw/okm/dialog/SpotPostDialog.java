/*
 * Full-width bottom sheet of four action buttons whose click listeners the caller supplies through
 * the four setters, plus a cancel button that only dismisses. The setters attach listeners
 * directly to the buttons and do not dismiss the dialog themselves, so a listener that should
 * close the sheet must call dismiss. Each setter replaces any listener set before it.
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

public class SpotPostDialog extends Dialog {

    private TextView primaryButton, secondaryButton, tertiaryButton, quaternaryButton;

    public SpotPostDialog(Context context) {
        super(context, R.style.DialogTheme);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_spot_post);

        // The width set here, together with the bottom gravity set at the end, gives a sheet along
        // the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);

        primaryButton = (TextView) findViewById(R.id.tv_published);
        secondaryButton = (TextView) findViewById(R.id.tv_send_to_my_group);
        tertiaryButton = (TextView) findViewById(R.id.tv_send_to_other_group);
        quaternaryButton = (TextView) findViewById(R.id.tv_save_draft);

        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.DialogAnimationLeave);
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void setTertiaryClickListener(View.OnClickListener listener) {
        tertiaryButton.setOnClickListener(listener);
    }

    public void setQuaternaryClickListener(View.OnClickListener listener) {
        quaternaryButton.setOnClickListener(listener);
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }
}
