/*
 * Confirm handler for the cancel-vote dialog built by VoteDialogCallback: it closes the dialog,
 * refreshes the vote view's children for the clicked view, and posts message 215 to the adapter's
 * handler with the option in arg1 and the feed position in arg2.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

class CancelVoteClickListener implements View.OnClickListener {
    /**
     * The clicked option's child view, handed back to notifyUpdateChildren.
     */
    final View view;
    final int option;
    final CustomDialog dialog;
    final VoteDialogCallback callback;

    CancelVoteClickListener(View view, int option, CustomDialog dialog, VoteDialogCallback callback) {
        this.view = view;
        this.option = option;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.holder.voteView.e();
        callback.holder.voteView.notifyUpdateChildren(view, false, true);
        Message msg = new Message();
        msg.arg1 = option;
        msg.arg2 = callback.position;
        msg.what = 215;
        callback.adapter.handler.sendMessage(msg);
    }
}
