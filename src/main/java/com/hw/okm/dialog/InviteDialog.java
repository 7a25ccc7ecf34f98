/*
 * A dialog showing an invite code and link that setInviteInfo fills in, with two image buttons.
 * The first case falls through into the second, so both image buttons only dismiss the dialog, and
 * nothing is shared or copied here.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.hw.okm.R;

public class InviteDialog extends Dialog implements View.OnClickListener {
    private TextView inviteCodeText;
    private TextView inviteLinkText;

    private ImageView wechatShareButton;
    private ImageView copyShareButton;

    public InviteDialog(Context context) {
        super(context, 2131951862);
        setContentView(2131558883);

        inviteCodeText = findViewById(2131364915);
        inviteLinkText = findViewById(2131364917);
        wechatShareButton = findViewById(R.id.iv_invite_btn);
        copyShareButton = findViewById(R.id.iv_invite_close);

        wechatShareButton.setOnClickListener(this);
        copyShareButton.setOnClickListener(this);
    }

    /**
     * Sets text only, so it works whether it is called before or after show().
     */
    public void setInviteInfo(String inviteCode, String inviteLink) {
        inviteCodeText.setText(inviteCode);
        inviteLinkText.setText(inviteLink);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_btn:

            case R.id.iv_invite_close:

                dismiss();
                break;

            default:break;
        }
    }
}
