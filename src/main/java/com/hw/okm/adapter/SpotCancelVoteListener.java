/*
 * Confirm action of the cancel-vote dialog for a vote feed item. It dismisses the dialog and
 * updates the holder's VoteView for the tapped option. It then sends what 215, with the option in
 * arg1 and the row position in arg2, to the feed adapter's handler.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.dialog.CustomDialog;

class SpotCancelVoteListener implements View.OnClickListener
{
	final SpotVoteListener			listener;
	final CustomDialog				dialog;
	final View						view;
	final int						position;
	
	SpotCancelVoteListener(SpotVoteListener listener, CustomDialog dialog, View view, int position)
	{
		this.listener = listener;
		this.dialog = dialog;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		listener.holder.voteView.e();
		listener.holder.voteView.notifyUpdateChildren(view, false, true);
		Message msg = new Message();
		msg.arg1 = position;
		msg.arg2 = listener.position;
		msg.what = 215;
		listener.adapter.handler.sendMessage(msg);
	}
}
