/*
 * Confirm handler for the change-vote dialog: it closes the dialog, sets the spot's vote animation
 * flag, and posts message 214 with the new option in arg1 and the feed position in arg2, the same
 * message VoteDialogCallback sends for a first vote.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

class ChangeVoteClickListener implements View.OnClickListener {
    final int option;
    final CustomDialog dialog;
    final VoteDialogCallback callback;

    ChangeVoteClickListener(int option, CustomDialog dialog, VoteDialogCallback callback) {
        this.option = option;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.spot.getVote().setAnim(true);
        Message msg = new Message();
        msg.arg1 = option;
        msg.arg2 = callback.position;
        msg.what = 214;
        callback.adapter.handler.sendMessage(msg);
    }
}
