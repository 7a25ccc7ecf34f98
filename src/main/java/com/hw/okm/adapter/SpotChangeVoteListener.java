/*
 * Confirm action of the change-vote dialog for a vote feed item. It dismisses the dialog and turns
 * on the vote's animation flag. It then sends what 214, the same code a first vote sends, with the
 * new option in arg1 and the row position in arg2.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

class SpotChangeVoteListener implements View.OnClickListener
{
	final SpotVoteListener			listener;
	final CustomDialog				dialog;
	final int						position;

	SpotChangeVoteListener(SpotVoteListener listener, CustomDialog dialog, int position)
	{
		this.listener = listener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		listener.spot.getVote().setAnim(true);
		Message msg = new Message();
		msg.arg1 = position;
		msg.arg2 = listener.position;
		msg.what = 214;
		listener.adapter.handler.sendMessage(msg);
	}
}
