/*
 * Feeds a list view with club ranking rows. Each row shows a rank number, a member's avatar, level
 * and widget badges, name, a feed/sign/comment summary and a contribution value. The list comes in
 * through setRanks, and until it is set the adapter reports zero rows. Rows are recycled through a
 * view holder kept in the view's tag, and tapping a row starts UserActivity for that row's member.
 */
package com.hw.okm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.bean.ClubRankData;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;

import java.util.List;

public class ClubRankAdapter2 extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's list by reference; null stands for an empty list.
	 */
	private List<ClubRankData> ranks;

	public ClubRankAdapter2(Context context) {
		this.context = context;
	}

	/**
	 * Only swaps the reference; nothing here asks the list view to redraw.
	 */
	public void setRanks(List<ClubRankData> ranks) {
		this.ranks = ranks;
	}

	@Override
	public int getCount() {
		return ranks == null ? 0 : ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubRankViewHolder viewHolder;
		// Child views are looked up only for a freshly inflated row. A recycled row reuses the
		// holder in its tag, so every view must be set again below to replace values left from the
		// row it last showed.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_club_rank, null);
			viewHolder = new ClubRankViewHolder();
			 
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.rank);
			RelativeLayout headLayout = (RelativeLayout) convertView.findViewById(R.id.head_layout);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			viewHolder.vipBadge = (ImageView) convertView.findViewById(R.id.vip_badge);
			viewHolder.widgetBadge = (ImageView) convertView.findViewById(R.id.widget_badge);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.feedView = (TextView) convertView.findViewById(R.id.feed);
			viewHolder.contributeView = (TextView) convertView.findViewById(R.id.contribute);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClubRankViewHolder) convertView.getTag();
		}
		
		final ClubRankData club = ranks.get(position);
		final UserData user = club.getUser();
		
		// The shown rank is the position plus four, padded to two digits: position 0 shows "04",
		// position 5 shows "09" and position 6 shows "10".
		viewHolder.rankView.setText(position+4 < 10 ? "0"+(position+4) : (position + 4)+"");
		
		GlideImageUtils.loadUrlImageWithOptions(context, user.getIcon(), viewHolder.avatar);
		
		ImageViewUtil.setLevelIcon(context, user.getVip(), viewHolder.vipBadge);
		ImageViewUtil.loadImageOrGone(context, user.getWidget(), viewHolder.widgetBadge);
		
		viewHolder.nameView.setText(user.getName());
		
		viewHolder.feedView.setText(String.format(context.getString(R.string.club_rank_feed), club.getFeed() ,club.getSign(), club.getComment()));
		
		viewHolder.contributeView.setText(String.valueOf(club.getContribute()));
		
		// Only the last row hides its divider. Both branches set visibility because a recycled
		// view may carry either state.
		if(position == getCount() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every bind so the captured user belongs to this position,
		// not to the one the recycled view last showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(UserActivity.newIntent(context, user.getUid()));
			}
		});
		
		return convertView;
	}
	
	class ClubRankViewHolder {
		TextView rankView;
		ImageView avatar;
		ImageView vipBadge;
		ImageView widgetBadge;
		TextView nameView;
		TextView feedView;
		TextView contributeView;
		View divider;
	}

}
