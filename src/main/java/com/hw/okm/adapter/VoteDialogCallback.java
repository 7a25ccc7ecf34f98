/*
 * Handles a tap on a vote option of a feed item and chooses one of three outcomes. A short tap on
 * the option already chosen opens a cancel-confirmation dialog whose confirm button is
 * CancelVoteClickListener. Any other tap requires the spot's status to be 1. If selectedOption is
 * not -1, that tap opens a change-confirmation dialog handled by ChangeVoteClickListener; if it is
 * -1, message 214 is sent at once.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hw.okm.R;
import com.hw.okm.bean.SpotData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;

class VoteDialogCallback implements com.comjia.library.vote.VoteListener {
    final NewsFeedAdapter adapter;
    final int selectedOption;
    final NewsFeedAdapter.VoteViewHolder holder;
    final int position;
    final SpotData spot;

     VoteDialogCallback(NewsFeedAdapter adapter, int selectedOption, NewsFeedAdapter.VoteViewHolder holder, int position, SpotData spot) {
        this.adapter = adapter;
        this.selectedOption = selectedOption;
        this.holder = holder;
        this.position = position;
        this.spot = spot;
    }

    @Override
    public boolean onItemClick(View view, int option, boolean onLongClick) {

        // A long press on the option already chosen skips this branch and goes down the change
        // path.
        if (!onLongClick && selectedOption == option) {

            final CustomDialog dialog = new CustomDialog(adapter.context);
            dialog.setTitle("是否取消投票？");
            dialog.setLeftButton("取消", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("确定", null, new CancelVoteClickListener(view, option, dialog, this ));
            dialog.show();


        } else {
            // The status check applies only to new or changed votes; cancelling works whatever the
            // status.
            if (spot.getStatus() != 1) {
                TipDialog.make(adapter.context, R.string.video_process_fail, Toast.LENGTH_SHORT).show();
                return true;
            }

            if (selectedOption != -1) {

                final CustomDialog dialog = new CustomDialog(adapter.context);
                dialog.setTitle("是否更改投票？");
                dialog.setLeftButton("取消", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", null, new ChangeVoteClickListener(option, dialog, this));

                dialog.show();

            } else {
                spot.getVote().setAnim(true);
                Message msg = new Message();
                msg.arg1 = option;
                msg.arg2 = position;
                msg.what = 214;
                adapter.handler.sendMessage(msg);
            }
        }
        // Always reports the click as handled, even when only a dialog or a tip is shown.
        return true;
    }
}
