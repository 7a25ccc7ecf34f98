/*
 * Handles the confirm button of the cancel-vote dialog. It closes the dialog, clears the vote
 * widget, refreshes the tapped option's view and posts a message to the feed adapter's handler.
 * The message carries the option index and the spot index, and its code is chosen by the parent
 * listener's flag.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

/**
 * 取消投票
 */
class CancelVoteListener implements View.OnClickListener {
    final CustomDialog dialog;
    final VoteClickListener parent;
    final View view;
    final int index;

    CancelVoteListener(VoteClickListener parent, CustomDialog dialog, View view, int type) {
        this.parent = parent;
        this.dialog = dialog;
        this.view = view;
        this.index = type;
    }

    @Override
    public void onClick(View view) {
        // 确定,处理
        dialog.dismiss();
        // 取消投票
        parent.holder.voteView.e();
        parent.holder.voteView.notifyUpdateChildren(this.view, false, true);
        Message mes = new Message();
        mes.arg1 = index;
        // arg1 carries the option index and arg2 the spot position, so the handler can find both
        // the option and the spot.
        mes.arg2 = parent.spotIndex;
        if (parent.flag) {
            mes.what = 217;
        } else {
            mes.what = 215;
        }
        parent.adapter.handler.sendMessage(mes);
    }
}
