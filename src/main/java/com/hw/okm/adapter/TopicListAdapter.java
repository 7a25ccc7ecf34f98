/*
 * Renders a mixed list in five row kinds: banner, hint, plain topic, a two-option vote drawn as a
 * split bar, and a multi-option vote drawn by a VoteView. getItemViewType picks the kind from the
 * topic id and the vote. getView inflates the matching layout, binds the title (highlighting the
 * keyword), counts and status, and installs click handlers. In pick mode a click returns the topic
 * to the calling activity; otherwise it opens the topic detail. Vote taps are posted to the
 * supplied Handler with what 210 or 211, the option index in arg1 and the row position in arg2.
 */
package com.hw.okm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comjia.library.vote.VoteView;
import com.hw.okm.R;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
	/**
	 * Receives the vote messages built in the click handlers; this class only sends to it.
	 */
	Handler handler;
	Context context;
	private List<TopicData> topics;
	/**
	 * Text to colour inside titles. When TextHelper.isBlank reports it blank, titles are set
	 * plain.
	 */
	private String keyword;
	/**
	 * Only the value 1 matters: clicks then hand the topic back to the calling activity instead of
	 * opening it.
	 */
	private int pickMode;
	/**
	 * When false, opening a topic skips the MobclickAgent event.
	 */
	private boolean trackClicks = true;

	public TopicListAdapter(Context context, List<TopicData> topics, int pickMode, Handler handler) {
		this.context = context;
		this.topics = topics;
		this.pickMode = pickMode;
		this.handler = handler;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public void setTrackClicks(boolean trackClicks) {
		this.trackClicks = trackClicks;
	}

	@Override
	public int getCount() {
		return topics == null ? 0:topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 through 4, so the list view keeps a
		// recycle pool per kind and never reuses one kind's layout for another.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The order of tests matters: ids "-1" and "-2" are checked first, so such a row is a
		// banner or hint even if it carries a vote. Vote type 1 gives the split bar, any other
		// vote gives the VoteView layout, and no vote gives a plain topic.
		if(topics.get(position).getTopicId().equals("-1")) {
			return 3;
		} else if(topics.get(position).getTopicId().equals("-2")) {
			return 4;
		} else if(topics.get(position).getVote() != null) {
			if(topics.get(position).getVote().getVoteType() == 1) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int itemViewType = getItemViewType(position);
		TopicViewHolder viewHolder;
		// Recycling is per view type, so a recycled view's holder already has the fields this kind
		// needs.
		if(convertView == null) {
			viewHolder = new TopicViewHolder();
			
			if(itemViewType == 3) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic_banner, null);
			} else if(itemViewType == 4) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic_hint, null);
			} else if(itemViewType == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic_activity, null);
				
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				viewHolder.vcStrView = (TextView) convertView.findViewById(R.id.vc_str);
				viewHolder.joinCountView = (TextView) convertView.findViewById(R.id.join_count);
				viewHolder.ongoingStatusView = (TextView) convertView.findViewById(R.id.ongoing_status);
				viewHolder.endedStatusView = (TextView) convertView.findViewById(R.id.ended_status);
			} else if(itemViewType == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic_vote_one, null);
				
				viewHolder.voteBar = convertView.findViewById(R.id.vote_bar);
				
				viewHolder.leftCountView = (TextView) convertView.findViewById(R.id.left_count);
				viewHolder.rightCountView = (TextView) convertView.findViewById(R.id.right_count);
				viewHolder.leftTitleView = (TextView) convertView.findViewById(R.id.left_title);
				viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
				viewHolder.rightTitleView = (TextView) convertView.findViewById(R.id.right_title);
				viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
			} else if(itemViewType == 2) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic_vote_two, null);
				viewHolder.voteView = (VoteView) convertView.findViewById(R.id.vote);
			}
			
			// Both vote layouts share these three views, so they are looked up once for either
			// kind.
			if(itemViewType == 1 || itemViewType == 2) {
				viewHolder.joinCountView = (TextView) convertView.findViewById(R.id.join_count);
				viewHolder.timeLeftView = (TextView) convertView.findViewById(R.id.time_left);
				viewHolder.vcStrView = (TextView) convertView.findViewById(R.id.vc_str);
			}
			
			// Every kind looks up the title, banner and hint rows included, though those two bind
			// nothing.
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder) convertView.getTag();
		}
				
		final TopicData topic = topics.get(position);
		// Banner and hint rows show only what their layouts contain.
		if(itemViewType == 3 || itemViewType == 4) {
			
		} else if(itemViewType == 0) {
			GlideImageUtils.loadRoundedImageWithRadius(context, topic.getIcon(), viewHolder.icon, 4);
			
			// The keyword is searched in the formatted title, so it can also match text added by
			// the topic_title format. Only the first match is coloured, and the end index is
			// clamped to the string length. Example: a 12-character title with the keyword matched
			// at index 9, length 3, colours 9 to 12.
			if(TextHelper.isBlank(keyword)) {
				viewHolder.titleView.setText(String.format(context.getString(R.string.topic_title), topic.getTitle()));
			} else {
				String content = String.format(context.getString(R.string.topic_title), topic.getTitle());
				int indexOf = content.indexOf(keyword);
				if(indexOf != -1) {
					int start = indexOf;
					int end = indexOf + keyword.length();
					if(end > content.length()) {
						end = content.length();
					}
					SpannableStringBuilder builder = new SpannableStringBuilder(content);
					ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_light));
					builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					viewHolder.titleView.setText(builder);
				} else {
					viewHolder.titleView.setText(content);
				}
			}
			
			viewHolder.vcStrView.setText(String.format(context.getString(R.string.vc_str), topic.getVcStr()));
			
			viewHolder.joinCountView.setText(String.format(context.getString(R.string.join_count), topic.getJoinCount()));
			
			// Status 1 shows the ongoing label. Any other status shows the ended label, and its
			// text is replaced only for -1 and 0; other values leave the label's text as it was.
			if(topic.getStatus() == 1) {
				viewHolder.ongoingStatusView.setVisibility(View.VISIBLE);
				viewHolder.endedStatusView.setVisibility(View.GONE);
			} else {
				viewHolder.ongoingStatusView.setVisibility(View.GONE);
				viewHolder.endedStatusView.setVisibility(View.VISIBLE);
				if(topic.getStatus() == -1) {
					viewHolder.endedStatusView.setText(R.string.topic_hand_in_status);
				} else if(topic.getStatus() == 0){
					viewHolder.endedStatusView.setText(R.string.topic_vote_status);
				}
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Pick mode puts the id and title under "TopicData.topicId" and
					// "TopicData.title", sets RESULT_OK and finishes. The context must be an
					// Activity for these casts.
					if(pickMode == 1) {
						Intent intent = new Intent();
						intent.putExtra("TopicData.topicId", topic.getTopicId());
						intent.putExtra("TopicData.title", topic.getTitle());
						((Activity)context).setResult(Activity.RESULT_OK, intent);
						((Activity)context).finish();
					} else {
						// Outside pick mode, only status 1 topics open the detail screen; other
						// statuses show a tip dialog instead.
						if(topic.getStatus() != 1) {
							TipDialog.make(context, R.string.send_success, 0).show();
						} else {
							context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
							if(trackClicks) {
								MobclickAgent.onEvent(context, "B0108");
							}
						}
					}
				}
			});
		} else {
			// Vote rows highlight the keyword the same way as plain topic rows.
			if(TextHelper.isBlank(keyword)) {
				viewHolder.titleView.setText(String.format(context.getString(R.string.topic_title), topic.getTitle()));
			} else {
				String content = String.format(context.getString(R.string.topic_title), topic.getTitle());
				int indexOf = content.indexOf(keyword);
				if(indexOf != -1) {
					int start = indexOf;
					int end = indexOf + keyword.length();
					if(end > content.length()) {
						end = content.length();
					}
					SpannableStringBuilder builder = new SpannableStringBuilder(content);
					ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_light));
					builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					viewHolder.titleView.setText(builder);
				} else {
					viewHolder.titleView.setText(content);
				}
			}
			viewHolder.joinCountView.setText(String.format(context.getString(R.string.join_count), topic.getVote().getVoteCount()));
			// Times are compared in whole seconds: the current millis divided by 1000 against the
			// vote's start and end. Before the start and after the end, fixed texts are shown; in
			// between, DateUtils.formatCountdown fills the remaining time.
			if(System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) {
				viewHolder.timeLeftView.setText("\u672a\u5f00\u59cb");
			} else if(System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) {
				viewHolder.timeLeftView.setText("\u5df2\u7ed3\u675f");
			} else {
				viewHolder.timeLeftView.setText("\u8fd8\u6709"+DateUtils.formatCountdown(topic.getVote().getEndTime())+"\u7ed3\u675f");
			}
			
			viewHolder.vcStrView.setText(String.format(context.getString(R.string.vc_str), topic.getVcStr()));
			
			// Same choice as plain topics: return the topic in pick mode, otherwise open it only
			// when its status is 1.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(pickMode == 1) {
						Intent intent = new Intent();
						intent.putExtra("TopicData.topicId", topic.getTopicId());
						intent.putExtra("TopicData.title", topic.getTitle());
						((Activity)context).setResult(Activity.RESULT_OK, intent);
						((Activity)context).finish();
					} else {
						if(topic.getStatus() != 1) {
							TipDialog.make(context, R.string.send_success, 0).show();
							return;
						} else {
							context.startActivity(TopicDetailActivity.createSkipIntent(context, topic.getTopicId(), false));
							if(trackClicks) {
								MobclickAgent.onEvent(context, "B0108");
							}
						}
					}
					
				}
			});
			
			if(itemViewType == 1) {
				
				// The first option's share sets the bar width within the screen width minus 30 dp,
				// clamped to 10%–90%. With totalWidth 1000: 30 of 100 votes gives 300, 5 of 100
				// gives 100, 95 of 100 gives 900, and no votes gives 500.
				int totalWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 30.0F);
				
				int voteCountOne = topic.getVote().getVoteItem().get(0).getItemCount();
				int voteCountTotal = topic.getVote().getVoteCount();
				int w = 0;
				if(voteCountTotal == 0) {
					w = totalWidth / 2;
				} else {
					double progress = (float)voteCountOne / voteCountTotal;
					if(progress < 0.1) {
						w = totalWidth / 10;
					} else if(progress > 0.9) {
						w = totalWidth / 10 * 9;
					} else {
						// Multiplying before dividing keeps integer precision: 1000 * 30 / 100
						// gives 300, where 30 / 100 would give 0.
						w = totalWidth * voteCountOne / voteCountTotal;
					}
				}
				
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.voteBar.getLayoutParams();
				layoutParams.width = w;
				viewHolder.voteBar.setLayoutParams(layoutParams);
				
				// This layout assumes at least two vote items: item 0 is the left side and item 1
				// the right.
				viewHolder.leftCountView.setText(topic.getVote().getVoteItem().get(0).getItemCount() + "\u4eba");
				viewHolder.rightCountView.setText(topic.getVote().getVoteItem().get(1).getItemCount() + "\u4eba");
				
				viewHolder.leftTitleView.setText(topic.getVote().getVoteItem().get(0).getItemTitle());
				viewHolder.rightTitleView.setText(topic.getVote().getVoteItem().get(1).getItemTitle());
				
				//开始之前
				if(System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) {
					viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_not_started);
					viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_not_started);
					viewHolder.leftIcon.setOnClickListener(null);
					viewHolder.rightIcon.setOnClickListener(null);
				} else {
					//结束之后
					if(System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) {
						if(topic.getVote().getVoteItem().get(0).isVote()) {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_voted);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_not_started);
						} else if(topic.getVote().getVoteItem().get(1).isVote()) {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_not_started);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_voted);
						} else {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_not_started);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_not_started);
						}
						viewHolder.leftIcon.setOnClickListener(null);
						viewHolder.rightIcon.setOnClickListener(null);
					} else {
						// While voting is open, item 0's flag is checked first. If neither side is
						// voted, both sides show the before-vote icons.
						if(topic.getVote().getVoteItem().get(0).isVote()) {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_voted);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_not_started);
						} else if(topic.getVote().getVoteItem().get(1).isVote()) {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_not_started);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_voted);
						} else {
							viewHolder.leftIcon.setImageResource(R.drawable.ic_vote_before_vote_first);
							viewHolder.rightIcon.setImageResource(R.drawable.ic_vote_before_vote_second);
						}
						
						// A tap on a topic whose status is not 1 shows a tip. Tapping the side
						// already voted does nothing. Otherwise it posts what 210 with arg1 0
						// (left) and the row position.
						viewHolder.leftIcon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(topic.getStatus() != 1) {
									TipDialog.make(context, R.string.send_success, 0).show();
									return;
								}
								if(topic.getVote().getVoteItem().get(0).isVote()) {
									return;
								} else {
									Message msg = new Message();
									msg.arg1 = 0;
									msg.arg2 = position;
									msg.what = 210;
									handler.sendMessage(msg);
								}
							}
						});
						// Mirrors the left listener for item 1, sending arg1 1.
						viewHolder.rightIcon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(topic.getStatus() != 1) {
									TipDialog.make(context, R.string.send_success, 0).show();
									return;
								}
								if(topic.getVote().getVoteItem().get(1).isVote()) {
									return;
								} else {
									Message msg = new Message();
									msg.arg1 = 1;
									msg.arg2 = position;
									msg.what = 210;
									handler.sendMessage(msg);
								}
							}
						});
					
					}
				}
				
			} else if(itemViewType == 2) {
			
				// LinkedHashMap keeps the vote items in order, so map entry i lines up with item
				// i. Items with the same title share one entry, and the later count wins.
				LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
				for(VoteItemData item:topic.getVote().getVoteItem()) {
					map.put(item.getItemTitle(), item.getItemCount());
				}
				viewHolder.voteView.initVote(map);
				viewHolder.voteView.setAnimationRate(600);
				
				// Before the start and after the end, the vote listener is cleared so the VoteView
				// takes no taps.
				if(System.currentTimeMillis() / 1000 < topic.getVote().getStartTime()) {
					viewHolder.voteView.setVoteListener(null);
				} else if(System.currentTimeMillis() / 1000 > topic.getVote().getEndTime()) {
					viewHolder.voteView.b();
					viewHolder.voteView.setVoteListener(null);
				} else {
					//计算已投票
					int votedIndex = -1;
					for(int i=0;i<topic.getVote().getVoteItem().size();i++) {
						if(topic.getVote().getVoteItem().get(i).isVote()) {
							votedIndex = i;
							if(topic.getVote().isAnim()) {
								topic.getVote().setAnim(false);
								viewHolder.voteView.notifyUpdateChildren(viewHolder.voteView.getChildAt(votedIndex), true, true);
							} else {
								viewHolder.voteView.notifyUpdateChildren(viewHolder.voteView.getChildAt(votedIndex), true, false);
							}
							break;
						}
					}
					
					// A final copy is needed so the listener can capture it; -1 means no item is
					// voted yet.
					final int selectedIndex = votedIndex;
					
					viewHolder.voteView.setVoteListener(new com.comjia.library.vote.VoteListener() {
						@Override
						public boolean onItemClick(final View itemView, final int index, boolean revert) {
							// Tapping the already-voted item with revert false opens a confirm
							// dialog. Confirming updates that child and posts what 211 with the
							// item index and row position. This path skips the status check below.
							if(!revert && selectedIndex == index) {
								final CustomDialog dialog = new CustomDialog(context);
								dialog.setTitle("\u662f\u5426\u53d6\u6d88\u6295\u7968\uff1f");
								dialog.setLeftButton("\u53d6\u6d88", null, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.setRightButton("\u786e\u5b9a", null, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										viewHolder.voteView.e();
										viewHolder.voteView.notifyUpdateChildren(itemView, false, true);
										Message msg = new Message();
										msg.arg1 = index;
										msg.arg2 = position;
										msg.what = 211;
										handler.sendMessage(msg);
									}
								});
								dialog.show();
							} else {
								
								// Any other tap first requires status 1. If a vote already exists,
								// a confirm dialog comes before posting 210, and the anim flag is
								// set so the next bind animates. With no vote, 210 is posted at
								// once.
								if(topic.getStatus() != 1) {
									TipDialog.make(context, R.string.send_success, 0).show();
									return true;
								}
								
								if(selectedIndex != -1) {
									final CustomDialog dialog = new CustomDialog(context);
									dialog.setTitle("\u662f\u5426\u66f4\u6539\u6295\u7968\uff1f");
									dialog.setLeftButton("\u53d6\u6d88", null, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setRightButton("\u786e\u5b9a", null, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											topic.getVote().setAnim(true);
											Message msg = new Message();
											msg.arg1 = index;
											msg.arg2 = position;
											msg.what = 210;
											handler.sendMessage(msg);
										}
									});
									dialog.show();
								} else {
									Message msg = new Message();
									msg.arg1 = index;
									msg.arg2 = position;
									msg.what = 210;
									handler.sendMessage(msg);
								}
							}
							// Every path returns true, including the tip case above.
							return true;
						}
					});
				}
			}
			
		}
		
		return convertView;
	}

	/**
	 * Only the fields for the row's kind are filled in; the rest stay null for that view. Banner
	 * and hint rows fill in only titleView.
	 */
	class TopicViewHolder {
		ImageView icon;
		TextView titleView;
		
		//Common
		TextView vcStrView;
		TextView joinCountView;
		
		//Topic
		TextView ongoingStatusView;
		TextView endedStatusView;
		
		//Vote One/Two
		TextView timeLeftView;
		
		//Vote One
		View voteBar;
		TextView leftCountView;
		TextView rightCountView;
		TextView leftTitleView;
		ImageView leftIcon;
		TextView rightTitleView;
		ImageView rightIcon;
		
		//Vote Two
		VoteView voteView;
	}

}
