/*
 * Follows the same decision flow as SpotVoteListener, but for topics shown in a NewsHolder,
 * sending what 210 to vote and 211 to cancel. Tapping the chosen option without reVote asks
 * whether to cancel. Otherwise a topic whose status is not 1 shows a tip and stops, a first vote
 * is sent directly, and a different option asks through TopicChangeVoteListener whether to change.
 */
package com.hw.okm.adapter;

import android.os.Message;
import android.view.View;

import com.hw.okm.bean.TopicData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;

/*
* * 投票监听器
 *
 * voteIndex
 *     当前被选中的投票项，取值范围为 0~n，0 表示选中第一个投票项，n 表示选中第 n+1 个投票项，-1 表示未选中
 *
 * holder
 *      包含 VoteView 的 ViewHolder
 *
 * position
 *      ViewHolder 对应的 position
 */
class TopicVoteListener implements com.comjia.library.vote.VoteListener
{
	final FeedListAdapter			adapter;

	final int						position;
	final FeedListAdapter.NewsHolder				holder;
	final int						voteIndex;
	final TopicData					topic;

	TopicVoteListener(FeedListAdapter adapter, int voteIndex, FeedListAdapter.NewsHolder holder, int position, TopicData topic)
	{
		this.adapter = adapter;
		this.voteIndex = voteIndex;
		this.holder = holder;
		this.position = position;
		this.topic = topic;
	}

	@Override
	public boolean onItemClick(final View view, final int selectedIndex, boolean reVote)
	{
		// Cancel is checked before the status, so it is offered even when status is not 1.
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
			dialog.setRightButton("\u786e\u5b9a", null, new TopicCancelVoteListener(this, dialog, view, selectedIndex));
			dialog.show();
		}
		else
		//未投票   &  已投票
		{
			//已结束
			if (this.topic.getStatus() != 1)
			{
				TipDialog.make(this.adapter.context, 2131886618, 0).show();
				return true;
			}
			//未投票		:		直接投票,不需要弹窗
			if (this.voteIndex == -1)
			{
				Message msg = new Message();	//自定义一条消息
				msg.arg1 = selectedIndex;
				msg.arg2 = this.position;
				msg.what = 210;
				this.adapter.handler.sendMessage(msg);	//发消息	这里没给动画
			}
			//重新投票		:		弹窗提醒
			else
			//已投票
			{
				//弹窗  提醒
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
				dialog.setRightButton("\u786e\u5b9a", null, new TopicChangeVoteListener(this, dialog, selectedIndex));
				dialog.show();
			}
		}
		// Returns true on every path, including after the tip.
		return true;
	}
}
