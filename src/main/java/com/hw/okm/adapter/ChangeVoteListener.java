/*
 * Confirms a vote change. It dismisses the dialog, turns on the vote animation flag on the shared
 * spot data, and sends the newly chosen option index and the spot index to the adapter's handler.
 * The parent listener's flag picks between two message codes.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

/**
 * 确认更改投票
 */
class ChangeVoteListener implements View.OnClickListener {
    final CustomDialog dialog;
    final VoteClickListener parent;
    final int index;

     ChangeVoteListener(VoteClickListener parent, CustomDialog dialog, int index) {
        this.parent = parent;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // 确定，处理
        dialog.dismiss();
        // 投票动画显示出来
        parent.spot.getVote().setAnim(true);
        Message mes = new Message();
        mes.arg1 = index;
        mes.arg2 = parent.spotIndex;
        if (parent.flag) {
            mes.what = 216;
        } else {
            mes.what = 214;
        }
        parent.adapter.handler.sendMessage(mes);
    }
}
