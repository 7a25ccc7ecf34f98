/*
 * A full-width bottom sheet with edit, top, delete and cancel entries for a post. Which entries
 * appear comes from setOptions and is applied in show(), so setOptions must be called before show.
 * Edit and top send 811 and 812 to the Handler. Delete opens a confirm dialog that sends 813 only
 * on confirmation.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.UserSession;

public class MyReleaseDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Handler handler;

    private TextView textEdit;
    private TextView textTop;
    private View viewDivider;
    private TextView textDelete;
    private TextView textCancel;

    /**
     * All three flags start false. A show() without setOptions therefore hides edit, top and the
     * divider.
     */
    private boolean showEditActions;
    private boolean showTopActions;
    private boolean isTopped;

    private CustomDialog confirmDialog;

    public MyReleaseDialog(Context context, Handler handler) {
        super(context, 2131952437);
        setContentView(2131558894);
        setCanceledOnTouchOutside(true);

        this.context = context;
        this.handler = handler;

        findViews();
        bindClickListeners();

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        this.getWindow().setAttributes(lp);

        this.getWindow().setGravity(Gravity.BOTTOM);// 在底部显示
        this.getWindow().setWindowAnimations(2131952436);// 添加动画
    }

    private void findViews() {
        textEdit = findViewById(2131365025);
        textTop = findViewById(2131365026);
        // The edit divider is looked up but not kept. Only the top divider's visibility changes in
        // show().
        findViewById(R.id.v_my_release_edit);
        viewDivider = findViewById(R.id.v_my_release_top);
        textDelete = findViewById(2131365024);
        textCancel = findViewById(2131365022);

        // A user whose vip value is 0 gets the edit label recolored with a resource color. This
        // runs once at construction, so later changes to the user data are not reflected.
        if (UserSession.getUserData().getVip() == 0) {
            textEdit.setTextColor(context.getResources().getColor(2131100059));
        }
    }

    private void bindClickListeners() {
        textEdit.setOnClickListener(this);
        textTop.setOnClickListener(this);
        textDelete.setOnClickListener(this);
        textCancel.setOnClickListener(this);
    }

    /**
     * The confirm dialog is built on first use and reused afterwards. Its left button only
     * dismisses, and its right button dismisses and then sends 813.
     */
    private void showDeleteConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(context);
            confirmDialog.setTitle("确认删除此内容?");
            confirmDialog.setLeftButton("取消", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setRightButton("确认删除", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    handler.sendEmptyMessage(813);
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Only stores the flags. They take effect at the next show().
     */
    public void setOptions(boolean showEditActions, boolean showTopActions,
                           boolean isTopped) {
        this.showEditActions = showEditActions;
        this.showTopActions = showTopActions;
        this.isTopped = isTopped;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131365025:
                this.dismiss();
                handler.sendEmptyMessage(811);
                break;
            case 2131365026:
                this.dismiss();
                handler.sendEmptyMessage(812);
                break;
            case 2131365024:
                // The sheet closes first, then the separate confirm dialog opens, so delete is
                // never sent straight from the sheet.
                this.dismiss();
                showDeleteConfirm();
                break;
            case 2131365022:
                this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // The first block sets textTop from showEditActions, but the second block then overrides
        // it. textTop ends up visible exactly when showTopActions is true. For example,
        // showEditActions false with showTopActions true shows only top and the divider.
        if (showEditActions) {
            textEdit.setVisibility(View.VISIBLE);
            textTop.setVisibility(View.VISIBLE);
        } else {
            textEdit.setVisibility(View.GONE);
            textTop.setVisibility(View.GONE);
        }

        if (showTopActions) {
            textTop.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);

            // The top label follows isTopped: "取消置顶" when true, "置顶" when false.
            if (isTopped) {
                textTop.setText("取消置顶");
            } else {
                textTop.setText("置顶");
            }
        } else {
            textTop.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }
}
