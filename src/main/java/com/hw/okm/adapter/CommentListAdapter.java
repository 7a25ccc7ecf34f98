/*
 * Fills a ListView with comment rows and mixes in native ad rows given through setAds. Each AdData
 * holds its own absolute list position. getItemViewType marks a row whose position equals an ad's
 * as type 1, and toDataPosition maps every other row back to a comment index by subtracting the
 * ads placed before it. getView inflates one layout per type and binds comment text, images and
 * the linked news or feed. It sends reply taps to the given Handler. setAds and setSource only
 * store values, so they take effect on the next getCount and getView.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.okm.R;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.utils.AdRows;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.expandtv.ExpandTextView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private Context context;
	private List<CommentData> comments;
	/**
	 * Ad rows keyed by their absolute list position; while null or empty, every row is a comment.
	 */
	private List<AdData> ads;
	/**
	 * Gets reply requests from the reply icon; it is read only when the icon is tapped.
	 */
	private Handler handler;
	/**
	 * Passed unchanged to CommentTextHelper.bindComment; null until setSource is called.
	 */
	private String source;

	public CommentListAdapter(Context context, List<CommentData> comments, Handler handler) {
		this.context = context;
		this.comments = comments;
		this.handler = handler;
	}

	/**
	 * 根据广告的位置算出数据的位置
	 *
	 * @param position 列表中的位置
	 *
	 * @return 数据的位置
	 */
	private int toDataPosition(int position) {
		// Without ads the list position is already the comment index.
		if (ads == null || ads.size() <= 0) {
			return position;
		}

		// Counts ads placed strictly before this row: with ads at 2 and 5, row 4 has one ad above
		// it and maps to comment 3. getView calls this only for type 0 rows, so the row itself is
		// never an ad.
		int adCount = 0;
		for (AdData ad : ads) {
			if (ad.getPosition() < position) {
				adCount++;
			}
		}

		return (position - adCount);
	}

	//添加广告
	public void setAds(List<AdData> ads) {
		// Stores the reference as is; the list must not change between getCount and getView, or
		// rows and ads fall out of step.
		this.ads = ads;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * 给 ListView 设置 Adapter 后，ListView 每次刷新都会调用此 getCount 方法，以获取当前的数量
	 *
	 * @return 列表的Item数量
	 */
	@Override
	public int getCount() {
		int resultCount = 0;
		//数据
		if (comments != null && comments.size() > 0) {
			// The comment total is worked out first because it is the second argument to
			// AdRows.countShown, which sets how many ad rows are added.
			resultCount += comments.size();
		}
		//广告
		if (ads != null && ads.size() > 0) {
			// With 3 comments, ads [1, 3] and [3, 1] both give 5.
			resultCount += AdRows.countShown(ads, resultCount);
		}
		return resultCount;
	}

	@Override
	public Object getItem(int i) {
		// No row object is exposed; any caller of getItem gets null for every position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		// The row position serves as its id.
		return i;
	}


	//getViewTypeCount	的 重载	必须成对!
	@Override
	public int getViewTypeCount() {
		// Two layouts: comment rows (0) and ad rows (1). ListView keeps a separate recycle pool
		// per type, so the convertView passed to getView always has the holder for this row's
		// type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Linear scan for an ad whose position equals this row; any match makes it an ad row.
		if (ads != null && ads.size() > 0) {
			for (AdData ad : ads) {
				if (ad.getPosition() == position) {
					return 1;
				}
			}
		}
		return 0;
	}

	//<editor-fold desc="评论列表">
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// The type is computed once and used for both inflating and binding, so the branch that
		// reads holder fields matches the one that filled them.
		int viewType = getItemViewType(position);
		CommentListViewHolder holder;
		//因为有广告需要插入，这里综合数据和广告调整position
		//确定position对应的对象，是数据还是广告
		//需要添加广告的话，这里真实position应该等于index在数据中真实position的基础上偏移真实广告的个数
		if (convertView == null) {
			// Only the fields for this row type are set; the rest stay null in this holder.
			holder = new CommentListViewHolder();
			//	0	评论列表  1 广告列表...

			if (viewType == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.single_comment_avatar);
				holder.vipBadge = (ImageView) convertView.findViewById(R.id.single_comment_vip);
				holder.widgetIcon = (ImageView) convertView.findViewById(R.id.single_comment_widget);
				holder.nameText = (TextView) convertView.findViewById(R.id.single_comment_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.single_comment_time);
				holder.replyIcon = (ImageView) convertView.findViewById(R.id.single_comment_reply_icon);
				holder.contentText = (ExpandTextView) convertView.findViewById(R.id.commentsubitem_text);
				holder.imageView = (ImageView) convertView.findViewById(R.id.commentsubitem_image);
				holder.clickContainer = (LinearLayout) convertView.findViewById(R.id.single_comment_click_container);
				holder.newsTitle = (TextView) convertView.findViewById(R.id.single_comment_title);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.single_comment_thumbnail);
			} else if (viewType == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_container, null);
				holder.adContainer = (LinearLayout) convertView.findViewById(R.id.ad_container);
			}
			// The tag lets a recycled view skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CommentListViewHolder) convertView.getTag();
		}

		if (viewType == 0) {
			// dataPosition is a comment index, not a list row, and is final so the reply listener
			// can capture it.
			final int dataPosition = toDataPosition(position);
			final CommentData comment = comments.get(dataPosition);    //评论数据
			// Avatar, level badge and name come from UserSession, while the widget and vip
			// description come from the comment's own user.
			GlideImageUtils.loadUrlImageWithOptions(context, UserSession.getUserInfo().getUserInfo().getIcon(), holder.avatar);
			ImageViewUtil.setLevelIcon(context, UserSession.getUserData().getVip(), holder.vipBadge);
			ImageViewUtil.loadImageOrGone(context, comment.getUser().getWidget(), holder.widgetIcon);
			holder.nameText.setText(UserSession.getUserInfo().getUserInfo().getName());
			// With a blank vip description the relative time stands alone; otherwise a middle dot
			// joins it to that description.
			if (TextHelper.isBlank(comment.getUser().getVipDesc())) {
				holder.timeText.setText(DateUtils.formatTimeAgo(comment.getCreateTime()));
			} else {
				holder.timeText.setText(DateUtils.formatTimeAgo(comment.getCreateTime()) + "\u00b7" + comment.getUser().getVipDesc());
			}
			CommentTextHelper.bindComment(context, holder.contentText, comment, 0, source);
			//显示图片大小
			if (comment.getImgs() == null) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				// The view is sized from the image's size before the load starts.
				ImageLayoutUtils.setImageViewSize(context, holder.imageView, comment.getImgs().getSize());
				GlideImageUtils.loadRoundedImageWithRadius(context, comment.getImgs().getUrl(), holder.imageView, 5);
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						context.startActivity(ImageActivity.newIntentForUrl(context, comment.getImgs().getUrl()));
						((Activity) context).overridePendingTransition(R.anim.anim_expand, R.anim.anim_keep);
					}
				});
			}
			// Source type 1 shows the linked news title and its first image; any other value is
			// handled as a feed.
			if (comment.getSourceType() == 1) {
				NewsData news = comment.getNews();    //评论关联的新闻数据
				holder.newsTitle.setText(news.getTitle());
				if (news.getImages() == null || news.getImages().size() == 0) {
					holder.thumbnail.setVisibility(View.GONE);
				} else {
					holder.thumbnail.setVisibility(View.VISIBLE);
					GlideImageUtils.loadRoundedImageWithRadius(context, news.getImages().get(0), holder.thumbnail, 4);
				}
			} else {
				SpotData feed = comment.getFeed();
				CommentTextHelper.bindEmojiText(context, holder.newsTitle, feed.getContent());
				if (feed.getImgs() == null || feed.getImgs().size() == 0) {
					holder.thumbnail.setVisibility(View.GONE);
				} else {
					holder.thumbnail.setVisibility(View.VISIBLE);
					GlideImageUtils.loadRoundedImageWithRadius(context, feed.getImgs().get(0).getUrl(), holder.thumbnail, 4);
				}
			}
			//点击事件
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(UserActivity.newIntent(context, comment.getUser().getUid()));
				}
			});
			// Visibility is set to VISIBLE on every bind.
			holder.replyIcon.setVisibility(View.VISIBLE);
			holder.replyIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Message msg = new Message();
					msg.what = 305;	//回复评论
					// The comment index, not the list row, goes in arg1, so the handler can index
					// the comment list directly.
					msg.arg1 = dataPosition;
					handler.sendMessage(msg);
				}
			});
			holder.clickContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (comment.getSourceType() == 1) {
						context.startActivity(BaseShareNewsActivity.createIntentByLongId(context, comment.getNews().getNewsId(), comment.getNews().getNewsType()));
					} else {
						// A feed whose status is not 1 shows a toast and opens nothing.
						if (comment.getFeed().getStatus() != 1) {
							Toast.makeText(context, R.string.cannt_access_spot, Toast.LENGTH_SHORT).show();
							return;
						}
						// Feed types 6 and 15 open NewsLinkActivity; every other type opens
						// SpotDetailActivity.
						if (comment.getFeed().getFeedType() == 6 || comment.getFeed().getFeedType() == 15) {
							context.startActivity(NewsLinkActivity.createIntentById(context, comment.getFeed().getFeedId()));
						} else {
							context.startActivity(SpotDetailActivity.intentForFeed(context, comment.getFeed().getFeedId(), false));
						}
					}
				}
			});
		} else if (viewType == 1) {
			// Finds the AdData whose position equals this row; if none matches, the view is
			// returned without binding.
			AdData data = null;
			for (int i = 0; i < ads.size(); i++) {
				if (ads.get(i).getPosition() == position) {
					data = ads.get(i);
					break;
				}
			}
			if (data != null) {
				NativeExpressADView adView = data.getNativeExpressADView();
				// If the recycled container already shows this ad view, it is returned as is and
				// not rendered again.
				if (holder.adContainer.getChildCount() > 0 && holder.adContainer.getChildAt(0) == adView) {
					return convertView;
				}

				if (holder.adContainer.getChildCount() > 0) {
					holder.adContainer.removeAllViews();
				}

				// An Android view can have only one parent, and addView throws
				// IllegalStateException otherwise. So the ad view is first removed from whatever
				// row held it before.
				if (adView.getParent() != null) {
					((ViewGroup) adView.getParent()).removeView(adView);
				}
				holder.adContainer.addView(adView);
				// Rendered only after it is attached to the container.
				adView.render();        //广告显示
			}
		}
		return convertView;
	}
	//</editor-fold>


	private class CommentListViewHolder {
		ImageView avatar;
		ImageView vipBadge;
		ImageView widgetIcon;
		TextView nameText;
		TextView timeText;
		ImageView replyIcon;
		ExpandTextView contentText;
		ImageView imageView;
		LinearLayout clickContainer;
		TextView newsTitle;
		ImageView thumbnail;
		/**
		 * Set only for ad rows; comment rows fill every other field.
		 */
		LinearLayout adContainer;
	}

}
