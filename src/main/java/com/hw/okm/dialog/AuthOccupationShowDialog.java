/*
 * Shows a bottom sheet with two mutually exclusive options tracked by mode: 0 marks the company
 * option, and any other value marks the position option. Tapping an option closes the sheet, flips
 * the check marks and mode, and sends the matching hint text to AuthOccupationWriteActivity; the
 * caller reads the result back through getMode.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.activity.AuthOccupationWriteActivity;
import com.hw.okm.utils.DensityUtils;

public class AuthOccupationShowDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Set by the caller. initViews tests only for 0, so mode 2, for example, shows the position
     * check, and tapping position still switches to 1 and sends the hint, because 2 is not 1.
     */
    private int mode;
    private LinearLayout companyLayout;
    private ImageView companyCheck;
    private LinearLayout positionLayout;
    private ImageView positionCheck;
    private TextView hintText;

    public AuthOccupationShowDialog(Context context, int mode) {
        super(context, 2131952437);
        this.context = context;
        this.mode = mode;

        // 加载自定义布局
        setContentView(2131558895);
        // 设置dialog的宽为屏幕的宽
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is forced; the height stays as the layout measures it.
        params.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(params);

        initViews();
        bindListeners();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);

    }

    private void bindListeners() {

        companyLayout.setOnClickListener(AuthOccupationShowDialog.this);
        positionLayout.setOnClickListener(AuthOccupationShowDialog.this);
        hintText.setOnClickListener(AuthOccupationShowDialog.this);

    }

    private void initViews() {

        companyLayout = findViewById(R.id.company_layout);
        companyCheck = findViewById(R.id.company_check);
        positionLayout = findViewById(R.id.position_layout);
        positionCheck = findViewById(R.id.position_check);
        hintText = findViewById(R.id.hint);

        // init ui
        if (mode == 0) {
            companyCheck.setVisibility(View.VISIBLE);
            positionCheck.setVisibility(View.GONE);
        } else {
            companyCheck.setVisibility(View.GONE);
            positionCheck.setVisibility(View.VISIBLE);
        }

    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the switch, so every tap closes the sheet, including a tap on the hint
        // text, which has no case and does nothing else.
        dismiss();

        int id = v.getId();
        switch (id) {
            case R.id.company_layout:
                // Choosing the option that is already active returns without calling the activity.
                if (mode == 0) {
                    return;
                }

                this.positionCheck.setVisibility(View.GONE);
                mode = 0;
                this.companyCheck.setVisibility(View.VISIBLE);

                // 提示
                ((AuthOccupationWriteActivity)context).setOccupationHint("单位/组织+职位/称号");
                break;
            case R.id.position_layout:
                if (mode == 1) {
                    return;
                }

                this.companyCheck.setVisibility(View.GONE);
                mode = 1;
                this.positionCheck.setVisibility(View.VISIBLE);

                // 提示
                ((AuthOccupationWriteActivity)context).setOccupationHint("职位/称号");

                break;
        }

    }

}
