/*
 * Decides what a tap on a feed vote option does, given the option already chosen in voteIndex (-1
 * for none). Tapping the chosen option without reVote asks whether to cancel. Otherwise a feed
 * whose status is not 1 shows a tip and stops, a first vote sends what 214 directly, and a
 * different option asks whether to change. The confirm buttons pass control to
 * SpotCancelVoteListener and SpotChangeVoteListener, which read this listener's adapter, holder,
 * position and spot.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.bean.SpotData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;

class SpotVoteListener implements com.comjia.library.vote.VoteListener
{

	final FeedListAdapter			adapter;

	final int						position;
	final FeedListAdapter.VoteHolder				holder;
	final int						voteIndex;
	final SpotData					spot;

	SpotVoteListener(FeedListAdapter adapter, int voteIndex, FeedListAdapter.VoteHolder holder, int position, SpotData spot)
	{
		this.adapter = adapter;
		this.voteIndex = voteIndex;
		this.holder = holder;
		this.position = position;
		this.spot = spot;
	}

	@Override
	public boolean onItemClick(final View view, final int selectedIndex, boolean reVote)
	{
		// Cancel is checked before the status, so cancelling is offered even when status is not 1.
		if (!reVote && this.voteIndex == selectedIndex)	//已投票,选中相同项
		{
			CustomDialog dialog = new CustomDialog(this.adapter.context);
			dialog.setTitle("\u662f\u5426\u53d6\u6d88\u6295\u7968\uff1f");
			dialog.setLeftButton("\u53d6\u6d88", null, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			dialog.setRightButton("\u786e\u5b9a", null, new SpotCancelVoteListener(this, dialog, view, selectedIndex));
			dialog.show();
		}
		else
		//未投票   &  已投票
		{
			//已结束
			if (this.spot.getStatus() != 1)
			{
				TipDialog.make(this.adapter.context, 2131886618, 0).show();
				return true;
			}
			//未投票		:		直接投票,不需要弹窗
			if (this.voteIndex == -1)
			{
				// Sets the animation flag before sending, as the change path does.
				this.spot.getVote().setAnim(true);
				//自定义一条消息
				Message msg = new Message();
				msg.arg1 = selectedIndex;
				msg.arg2 = this.position;
				msg.what = 214;
				this.adapter.handler.sendMessage(msg);
			}
			//已投票
			else
			{
				CustomDialog dialog = new CustomDialog(this.adapter.context);
				dialog.setTitle("\u662f\u5426\u66f4\u6539\u6295\u7968\uff1f");
				dialog.setLeftButton("\u53d6\u6d88", null, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.setRightButton("\u786e\u5b9a", null, new SpotChangeVoteListener(this, dialog, selectedIndex));
				dialog.show();
			}
		}
		// Returns true on every path.
		return true;
	}
}
