/*
 * Handles taps on a spot's vote options and chooses between casting, changing and cancelling a
 * vote. position holds the option already voted for, or -1 when there is none. A first vote posts
 * a message to the adapter's handler at once. A change or a cancel first shows a confirm dialog
 * whose confirm button is a ChangeVoteListener or a CancelVoteListener built from this listener's
 * fields. flag picks between two sets of message codes on every path.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.bean.SpotData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;

/**
 * 投票的动作监听
 */
class VoteClickListener implements com.comjia.library.vote.VoteListener {
    final int position;
    /**
     * These package-private fields are read by the two confirm listeners, which use them to finish
     * the change or the cancel.
     */
    final SpotFeedAdapter.VoteHolder holder;
    final int spotIndex;
    final boolean flag;
    final SpotData spot;
    final SpotFeedAdapter adapter;

    VoteClickListener(SpotFeedAdapter adapter1, int i, SpotFeedAdapter.VoteHolder voteHolder, int spotIndex, boolean flag, SpotData spotData) {
        this.adapter = adapter1;
        this.position = i;
        this.holder = voteHolder;
        this.spotIndex = spotIndex;
        this.flag = flag;
        this.spot = spotData;
    }

    @Override
    public boolean onItemClick(final View view, final int i, boolean flag) {
        // Takes the vote branch when the widget's flag is true or a different option was tapped.
        // Otherwise the tap cancels. For example, with a vote on option 2, tapping 2 with flag
        // false cancels, and tapping 3 asks to change.
        if (flag || this.position != i) {
            // 投票
            // 状态不为1时不允许投票，但可取消投票
            if (spot.getStatus() != 1) {
                TipDialog.make(adapter.context, 2131886618, 0).show();
                return true;
            }
            // A previous vote exists, so the change waits for the user to confirm it in the
            // dialog.
            if (this.position != -1) {
                // 用户已经存在投票，切换是否需要提醒
                final CustomDialog dialog = new CustomDialog(adapter.context);
                dialog.setTitle("是否更改投票？");
                dialog.setLeftButton("取消", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 取消
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", null, new ChangeVoteListener(this, dialog, i));
                dialog.show();
            } else {
                // 未投票情况下为投票，直接回调处理
                Message mes = new Message();
                mes.arg1 = i;
                mes.arg2 = this.flag ? 1 : 0;
                mes.arg2 = spotIndex;
                if (this.flag) {
                    mes.what = 216;
                } else {
                    mes.what = 214;
                }
                adapter.handler.sendMessage(mes);
            }
            return true;
        } else {
            // 取消投票；希望取消之前需要再次提醒
            final CustomDialog dialog = new CustomDialog(adapter.context);
            dialog.setTitle("是否取消投票？");
            dialog.setLeftButton("取消", null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 取消
                    dialog.dismiss();
                }
            });
            // Passes the tapped view so the cancel listener can refresh that option's display.
            dialog.setRightButton("确定", null, new CancelVoteListener(this, dialog, view, i));
            dialog.show();

        }
        // Every path reports the click as handled.
        return true;
    }
}
