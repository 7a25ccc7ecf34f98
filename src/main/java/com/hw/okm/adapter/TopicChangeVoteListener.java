/*
 * Runs when the change-vote dialog for a topic is confirmed. It dismisses the dialog, sets the
 * topic vote's animation flag, and sends what 210 with the new option in arg1 and the row position
 * in arg2. That is the same code a first topic vote uses.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

/**
 * 更换投票
 */
class TopicChangeVoteListener implements View.OnClickListener
{
	final TopicVoteListener			listener;
	final CustomDialog				dialog;
	final int						position;

	TopicChangeVoteListener( TopicVoteListener listener, CustomDialog dialog, int position)
	{
		this.listener = listener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		listener.topic.getVote().setAnim(true);
		Message msg = new Message();
		msg.arg1 = position;
		msg.arg2 = listener.position;
		msg.what = 210;
		listener.adapter.handler.sendMessage(msg);
	}
}
