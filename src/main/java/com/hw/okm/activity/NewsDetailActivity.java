/*
 * Shows one news article and everything around it: the article body as an HTML page in a WebView
 * inside a list header, its comments as the list rows below, and bars for likes, collects,
 * rewards, follows, ads and voice reading. Every network call goes through
 * OkmApplication.getApiRequester() with messageHandler, and each reply comes back as a Message
 * that handleAppMessage routes by msg.what to a handle method. The pending index fields remember
 * which comment, recommended user or related article a request is about until its reply arrives.
 * Voice reading state is held in the static PlaybackState, so a reading started on another article
 * still shows here. The base class drives setup: initBehavior finds views, initData wires
 * listeners and loads the article, and onPageReady adds scroll tracking once the page has loaded.
 */
package com.hw.okm.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.CommentAdapter;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.adapter.NewsRecommendUserAdapter;
import com.hw.okm.adapter.RewardAdapter;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.DataBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.ReadBean;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.VoiceNewsBean;
import com.hw.okm.dialog.PopupTipDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.dialog.VoiceDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.IntByIdCache;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.SlideAnimUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.view.view.AutoListView;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves every clickable view through the switch on view id in onClick. The native
 * express ad callbacks deliver ads to onADLoaded.
 */
public class NewsDetailActivity extends BaseShareNewsActivity implements View.OnClickListener,
		NativeExpressAD.NativeExpressADListener {
	protected LinearLayout playerLayout;
	protected ImageView coverIcon;
	private ImageView rotatingCover;
	private TextView titleText7, sourceText, dateText, praiseCountText, rewardCountText, commentCountText,
			authorTagText, followText, adTitleText, adLabelText, adSourceText, authorSubText, authorNameText,
			authorNameAltText;
	private ImageView authorAvatar, adClickIcon, rewardIcon, closeAdButton, hintImage;
	private ImageView expandIcon, authorAvatarLarge;
	private ImageView titleAuthorAvatar, titleAuthorIcon, praiseIcon, shareWxIcon, collectIcon, commentIcon,
			wechatIcon, friendIcon;
	private TextView commentInput, rewardLabel;

	private WebView webView;
	private com.hw.view.view.AutoListView newsListView;

	private LinearLayout authorLayout, rewardBlock, titleAuthorLayout, shareButtonLayout, praiseLayout,
			commentLayout;

	private RelativeLayout playerPanel, authorInfoLayout;

	private LinearLayout commentsPanel;

	private TextView authorSubAltText;

	private View panelDivider, adDivider;

	private RecyclerView recommendRecycler, rewardRecycler;
	private NewsRecommendUserAdapter recommendAdapter;
	private TextView followAllText;

	private List<UserData> recommendUsers;

	private List<UserData> rewardUsers;
	private RewardAdapter rewardAdapter;

	private NoScrollListView otherNewsListView;
	private NewsFeedAdapter otherNewsAdapter;
	private View headerView;

	private CommentAdapter commentAdapter;
	private List<CommentData> commentList;

	/**
	 * Where the comment area was last left, recorded when scrolling stops with a row other than
	 * the header on top. The comment icon jumps back here. The default 1 is the first row after
	 * the header.
	 */
	private int lastVisiblePosition = 1, lastVisibleTop;
	private List<NewsData> otherNewsList;

	private PopupTipDialog textPopup;
	public VoiceDialog voiceDialog;

	/**
	 * Each index is -1 while no request of that kind is waiting. It holds a row index from the
	 * moment a request is sent until its reply handler uses and clears it.
	 */
	private int pendingDeleteIndex = -1, pendingFollowIndex = -1, pendingRemoveIndex = -1;
	/**
	 * The follow type taken from the obj of message 151 and passed unchanged to followUserByType.
	 */
	private int pendingRewardType;
	private AudioPlayer playerController;
	private int pendingPraiseIndex = -1;
	/**
	 * savedTopOffset is the header's top in pixels while the header is the first visible row. It
	 * is saved per article in IntByIdCache on finish and restored in onPageReady. headerOffset is
	 * the scroll distance after which the author card moves into the title bar.
	 */
	private int savedTopOffset, headerOffset;
	private LinearLayout adContainer, recommendLayout, rewardLayout;
	private RelativeLayout adOverlay, adLayout;
	private AdData adData;
	private String newsTitle, shareContent;
	/**
	 * Keeps the read report in onScroll to a single request per activity instance.
	 */
	private boolean hasReportedRead;

	private NewsDetailData newsDetail;
	private AlphaAnimation fadeInAnimation, fadeOutAnimation;
	private View listDivider;

	/**
	 * Request code 100 matches the storage permission request made when the player layout is
	 * clicked, so playback starts only after that request is answered.
	 */
	private PermissionUtils.PermissionCallback permissionCallback14 = new PermissionUtils.PermissionCallback() {
		@Override
		public void onPermissionResult(int requestCode) {
			if (requestCode == 100) {
				startPlayback();
			}
		}
	};

	/**
	 * Handles a tap on the read-aloud control using the shared PlaybackState. State is 0 after
	 * stopPlayback, 1 after a start or resume and 2 after a pause. From 0 it starts reading this
	 * article. If this article already owns the player, the tap toggles pause and resume. If
	 * another article owns it, that reading is stopped, this article takes over and its voice list
	 * is fetched.
	 */
	private void startPlayback() {
		if (PlaybackState.getState() == 0) {
			PlaybackState.setState(1);
			PlaybackState.setNews(newsDetail);
			loadHeadImage(newsDetail.getHeadImage());
			startReading();
			playerPanel.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
			LinearInterpolator lin = new LinearInterpolator();
			anim.setInterpolator(lin);
			rotatingCover.startAnimation(anim);
			GlideImageUtils.loadResourceImageSimple(this, R.mipmap.ic_play, coverIcon);
			// Asks for page 1 of up to 20 voice items for this article. The reply arrives as
			// message 8438 and is stored in PlaybackState by handleVoiceNews.
			OkmApplication.getApiRequester().fetchVoiceNews(UserSession.getUserInfo().getUserCookie(), targetId, 1, 20, messageHandler);
		} else {
			if (targetId == PlaybackState.getNews().getNewsId()) {
				if (PlaybackState.getState() == 1) {
					pausePlayback();
				} else if (PlaybackState.getState() == 2) {
					resumePlayback(true);
				}
			} else {
				// The old reading is stopped, and its voice list and play index reset, only while
				// it is actually playing. A paused reading of another article is replaced without
				// these steps.
				if (PlaybackState.getState() == 1) {
					stopReading();
					PlaybackState.setVoiceNews(null);
					PlaybackState.setPlayIndex(0);
				}
				PlaybackState.setState(1);
				PlaybackState.setNews(newsDetail);
				loadHeadImage(newsDetail.getHeadImage());
				startReading();
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
				LinearInterpolator lin = new LinearInterpolator();
				anim.setInterpolator(lin);
				rotatingCover.startAnimation(anim);
				GlideImageUtils.loadResourceImageSimple(this, R.mipmap.ic_play, coverIcon);
				OkmApplication.getApiRequester().fetchVoiceNews(UserSession.getUserInfo().getUserCookie(), targetId, 1, 20, messageHandler);
			}
		}
	}

	/**
	 * Calls PlaybackState.init on every call but fetches the player only while the field is null.
	 * stopPlayback clears the field, so the next call gets the player from PlaybackState again.
	 */
	private void initPlayerController() {
		PlaybackState.init(this);
		if (playerController == null) {
			playerController = PlaybackState.getPlayer();
		}
	}

	private void startReading() {
		initPlayerController();
		// shareContent is the title plus the unescaped article text built in handleNewsDetail. The
		// player layout click refuses to start while it is blank.
		playerController.play(targetId, shareContent);
	}

	/**
	 * Inflates one of three ad layouts by ad type: 2 and 3 show one image, 4 shows three. Type 4
	 * needs at least three images in the list, otherwise no image is loaded. The shared title,
	 * label, source and close views are then looked up in the inflated layout.
	 */
	private void bindAdView() {
		View layoutView = null;
		if(adData.getAdType() == 2) {
			layoutView = LayoutInflater.from(this).inflate(R.layout.layout_ad01, null);
			ImageView imageView0 = layoutView.findViewById(R.id.big_image);
			if(adData.getImages() != null && adData.getImages().size() > 0) {
				GlideImageUtils.loadRoundedImageWithRadius(this, adData.getImages().get(0), imageView0, 4);
			}
		} else if(adData.getAdType() == 3) {
			layoutView = LayoutInflater.from(this).inflate(R.layout.layout_ad02, null);
			ImageView imageView = layoutView.findViewById(R.id.image);
			if(adData.getImages() != null && adData.getImages().size() > 0) {
				GlideImageUtils.loadRoundedImageWithRadius(this, adData.getImages().get(0), imageView, 4);
			}
		}else if(adData.getAdType() == 4) {
			layoutView = LayoutInflater.from(this).inflate(R.layout.layout_ad03, null);
			ImageView imageView0 = layoutView.findViewById(R.id.image0);
			ImageView imageView1 = layoutView.findViewById(R.id.image1);
			ImageView imageView2 = layoutView.findViewById(R.id.image2);
			if(adData.getImages() != null && adData.getImages().size() > 2) {
				GlideImageUtils.loadRoundedImageWithRadius(this, adData.getImages().get(0), imageView0, 4);
				GlideImageUtils.loadRoundedImageWithRadius(this, adData.getImages().get(1), imageView1, 4);
				GlideImageUtils.loadRoundedImageWithRadius(this, adData.getImages().get(2), imageView2, 4);
			}
		}

		// Clearing first means each call replaces the ad rather than stacking another one below
		// it.
		adContainer.removeAllViews();
		adContainer.addView(layoutView);

		adTitleText = layoutView.findViewById(R.id.article_title);
		adLabelText = layoutView.findViewById(R.id.lable);
		adSourceText = layoutView.findViewById(R.id.source);
		adClickIcon = layoutView.findViewById(R.id.img_close);
		adDivider = layoutView.findViewById(R.id.divider);

		adTitleText.setText(adData.getTitle());
		// A noLable value of 1 hides the label. Any other value shows it.
		if(adData.getNoLable() == 1) {
			adLabelText.setVisibility(View.GONE);
		} else {
			adLabelText.setVisibility(View.VISIBLE);
		}
		adSourceText.setText(adData.getSource());
		adDivider.setVisibility(View.GONE);

		// A tap on the container reaches the ad_content_layout case in onClick. A tap on the close
		// icon reaches the img_close case, which opens the report dialog.
		adContainer.setOnClickListener(this);
		adClickIcon.setOnClickListener(this);
	}

	/**
	 * Puts the SDK ad view into a fresh native ad layout and renders it. A View can have only one
	 * parent, so the ad view is first detached from any earlier container. Otherwise addView would
	 * throw IllegalStateException.
	 */
	private void showNativeAd() {
		View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_native_ad, null);
		adContainer.removeAllViews();
		adContainer.addView(layoutView);

		if (nativeExpressAdView != null && nativeExpressAdView.getParent() != null) {
			((ViewGroup) nativeExpressAdView.getParent()).removeView(nativeExpressAdView);
		}
		LinearLayout nativeAdContainer = layoutView.findViewById(R.id.native_ad_container);
		nativeAdContainer.addView(nativeExpressAdView);
		nativeExpressAdView.render();
	}

	/**
	 * The comment row was already removed from the list when deletion was confirmed. On "A00000"
	 * this reply only lowers the comment counter by one and redraws it.
	 */
	private void handleDeleteResponse(DataBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				pendingCount--;
				refreshCommentCount();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * Applies a comment like or unlike to the row saved in pendingPraiseIndex. Data 0 lowers that
	 * comment's agree count by one and clears its agree flag. Data 1 raises the count and sets the
	 * flag. The index is cleared only when one of these branches runs, so any other data value
	 * leaves it set.
	 */
	private void handleCommentPraise(CommentPraiseBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				if (response.getData() == 0) {
					if (pendingPraiseIndex != -1) {
						commentList.get(pendingPraiseIndex)
								.setAgreeCount(commentList.get(pendingPraiseIndex).getAgreeCount() - 1);
						commentList.get(pendingPraiseIndex).setAgree(false);
						commentAdapter.notifyDataSetChanged();
						pendingPraiseIndex = -1;
					}
				} else if (response.getData() == 1) {
					if (pendingPraiseIndex != -1) {
						commentList.get(pendingPraiseIndex)
								.setAgreeCount(commentList.get(pendingPraiseIndex).getAgreeCount() + 1);
						commentList.get(pendingPraiseIndex).setAgree(true);
						commentAdapter.notifyDataSetChanged();
						pendingPraiseIndex = -1;
					}
				}
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * On success it resets the comment input through resetState, then sends message 701 after 500
	 * ms, which reloads comments from page 1. Setting isNewsShare makes onMessageReceived scroll
	 * to row 1, the first row after the header, once that page arrives.
	 */
	private void handleCommentSent(CommentSendBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				showToastMessage("评论成功");
				resetState();
				commentInput.setText("");
				messageHandler.sendEmptyMessageDelayed(701, 500);
				isNewsShare = true;
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * A null reply is ignored without a toast, unlike the other handlers. On success the users go
	 * to the horizontal recommend list, and the expand arrow and the "follow all" text become
	 * active.
	 */
	private void handleRecommendUsers(FollowRecommendBean response) {
		if (response == null) {
			return;
		} else {
			if ("A00000".equals(response.getError())) {
				recommendUsers = response.getData();
				if (recommendAdapter != null) {
					recommendAdapter.setUsers(recommendUsers, -2);
					recommendAdapter.notifyDataSetChanged();
				}
				expandIcon.setVisibility(View.VISIBLE);
				expandIcon.setImageResource(R.mipmap.ic_arrow_up);
				expandIcon.setOnClickListener(this);
				followAllText.setOnClickListener(this);
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * On success it marks the article collected and shows the selected collect icon. The uncollect
	 * handler below reverses both.
	 */
	private void handleCollectResult(NewsCollectBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				showToastMessage("收藏成功");
				isCollected = true;
				collectIcon.setImageResource(R.mipmap.ic_collect_select);
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	private void handleUncollectResult(NewsCollectBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				showToastMessage("取消收藏");
				isCollected = false;
				collectIcon.setImageResource(R.mipmap.ic_collect_normal);
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * 显示新闻详情数据，并加载动态CSS/JS文件。
	 *
	 * @param response 新闻详情数据
	 */
	private void handleNewsDetail(NewsDetailBean response) {
		// A null reply means the request failed: the empty layout is shown, and it reloads the
		// article when tapped, and the loading animation stops.
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
			emptyLayout.setVisibility(View.VISIBLE);
			hideLoadingAnimation();
		} else {
			if ("A00000".equals(response.getError())) {

				if (!TextHelper.isBlank(response.getMsg())) {
					if (fromPush) {
						TipDialog.make(this, response.getMsg(),
								R.mipmap.ic_app_icon, R.string.view_details, 0).show();
					} else {
						TipDialog.make(this, response.getMsg(),
								R.mipmap.ic_app_icon, R.string.i_know, 0).show();
					}
				}
				titleText7.setText(response.getData().getTitle());
				titleText7.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showTitlePopup(v, response.getData().getTitle());
						return true;
					}
				});

				// Without an author, the source and date header is shown in place of the author
				// card, the share button and its divider are hidden, and the praise button gets a
				// 70 dp margin on each side.
				if (response.getData().getUser() == null) {
					authorInfoLayout.setVisibility(View.VISIBLE);
					authorLayout.setVisibility(View.GONE);

					sourceText.setText(response.getData().getSource());
					dateText.setText(DateUtils.formatDateSeconds(response.getData().getCreateTime()));
					shareButtonLayout.setVisibility(View.GONE);
					listDivider.setVisibility(View.GONE);
					LinearLayout.LayoutParams params =
							(LinearLayout.LayoutParams) praiseLayout.getLayoutParams();
					int offset = DensityUtils.dpToPx(this, 70.0F);
					params.setMargins(offset, 0, offset, 0);
					praiseLayout.setLayoutParams(params);
				} else {
					authorInfoLayout.setVisibility(View.GONE);
					authorLayout.setVisibility(View.VISIBLE);

					user = response.getData().getUser();
					bindUserCard(response.getData().getUser(), response.getData().getCreateTime(), authorLayout, authorAvatar,
							authorAvatarLarge, authorNameAltText, authorSubAltText, followText);
					bindUserCardWithFollow(response.getData().getUser(), 0, titleAuthorLayout, titleAuthorAvatar,
							titleAuthorIcon, authorNameText, authorTagText, authorSubText, true);

					// The reward row appears only when the reward count is above zero. Its user
					// list is refilled in place because rewardAdapter holds the same list object.
					if (response.getData().getRewardCount() > 0) {
						rewardLayout.setVisibility(View.VISIBLE);
						rewardUsers.clear();
						rewardUsers.addAll(response.getData().getRewardUser());
						rewardAdapter.notifyDataSetChanged();
						rewardCountText.setText(String.format(getString(R.string.news_reward_text), response.getData().getRewardCount()));
					}
				}

				// Builds the page as plain text: a head with mobile meta tags and stylesheets, the
				// article content as the body, then the scripts.
				StringBuilder builder = new StringBuilder();
				builder.append(
						"<html>\n" + " <head>\n" + "  <meta charset=\"UTF-8\">\n"
								+ "  <meta content=\"yes\" name=\"apple-mobile-web-app-capable\">\n"
								+ "  <meta content=\"yes\" name=\"apple-touch-fullscreen\">\n"
								+ "  <meta content=\"telephone=no\" name=\"format-detection\">\n"
								+ "  <meta content=\"black\" name=\"apple-mobile-web-app-status-bar-style\">\n"
								+ "  <meta name=\"viewport\" "
								+ "content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0,"
								+ " maximum-scale=1.0\">");

				// 已缓存的样式/脚本走本地文件，否则在线加载并后台下载
				List<String> css = response.getData().getCss();
				if (css != null && css.size() > 0) {
					for (String url : css) {
						String name = url.substring(url.lastIndexOf('/') + 1);
						File file = FileUtils.getCacheFile(NewsDetailActivity.this, name);
						if (file.exists()) {
							builder.append("<link rel=\"stylesheet\" type=\"text/css\"  href=\"");
							builder.append("file://").append(file.getAbsolutePath());
							builder.append("\"/>");
						} else {
							OkmApplication.getApiRequester().saveFile(url, file.getAbsolutePath());
							builder.append("<link rel=\"stylesheet\" type=\"text/css\"  href=\"");
							builder.append(url);
							builder.append("?v" + System.currentTimeMillis());
							builder.append("\"/>");
						}
					}
				} else {
					// With no stylesheet list, one default stylesheet is linked with the same time
					// suffix.
					builder.append(
							"<link rel=\"stylesheet\" type=\"text/css\" "
									+ " href=\"https://resource.example/static/css/style.css?v"
									+ System.currentTimeMillis() + "\"/>");
				}
				// The content goes into the body as raw HTML. Nothing here escapes it.
				builder.append("</head>" + "<body>" + response.getData().getContent() + "</body>");
				// Scripts follow the same cache rule as stylesheets but come after the body
				// markup. With no script list, a default jQuery script and a common script are
				// used.
				List<String> js = response.getData().getJs();
				if (js != null && js.size() > 0) {
					for (String url : js) {
						String name = url.substring(url.lastIndexOf('/') + 1);
						File file = FileUtils.getCacheFile(NewsDetailActivity.this, name);
						if (file.exists()) {
							builder.append("<script type=\"text/javascript\" src=\"");
							builder.append("file://").append(file.getAbsolutePath());
							builder.append("\"></script>");
						} else {
							OkmApplication.getApiRequester().saveFile(url, file.getAbsolutePath());
							builder.append("<script type=\"text/javascript\" src=\"");
							builder.append(url);
							builder.append("?v" + System.currentTimeMillis());
							builder.append("\"></script>");
						}
					}
				} else {
					builder.append(
							"<script type=\"text/javascript\" src=\"https://resource.example/static/js/jquery.min"
									+ ".js\"></script>\n"
									+ " <script type=\"text/javascript\" "
									+ "src=\"https://resource.example/static/js/common.js?v" + System.currentTimeMillis()
									+ "\"></script>");
				}
				builder.append("</html>");
				webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "UTF-8", null);

				// This text is what startReading plays aloud, and the player control stays inert
				// while it is blank.
				this.shareContent = response.getData().getTitle() + "，"
						+ TextHelper.unescapeHtml(response.getData().getContent());
				this.newsDetail = response.getData();

				// The list is reused across reloads, so a reload replaces the previous article's
				// images instead of adding to them.
				if (imageUrls == null) {
					imageUrls = new ArrayList<>();
				} else {
					imageUrls.clear();
				}
				if (response.getData().getContentImages() != null && response.getData().getContentImages().size() > 0) {
					imageUrls.addAll(response.getData().getContentImages());
				}

				// Any scene other than 1 shows only the article. The early return skips likes,
				// comments, rewards, collect state, related articles, ads and event tracking,
				// matching the views hidden in initBehavior.
				if (sceneType != 1) {
					emptyLayout.setVisibility(View.GONE);
					return;
				}

				isLiked = response.getData().isUp();
				pendingFlags = response.getData().getUpCount();
				refreshPraiseState();

				// A noComment value of 1 hides the comment bar, the comment icon and the counter.
				// Otherwise the counter starts from the article's comment count.
				if (response.getData().getNoComment() == 1) {
					commentLayout.setVisibility(View.GONE);
					commentIcon.setVisibility(View.GONE);
					commentCountText.setVisibility(View.GONE);
				} else {
					commentLayout.setVisibility(View.VISIBLE);
					commentIcon.setVisibility(View.VISIBLE);
					pendingCount = response.getData().getCommentCount();
					refreshCommentCount();
				}

				// A disableReward value of 1 hides the bottom like icon, its count label and the
				// reward block.
				if (response.getData().getDisableReward() == 1) {
					rewardIcon.setVisibility(View.GONE);
					rewardLabel.setVisibility(View.GONE);
					rewardBlock.setVisibility(View.GONE);
				} else {
					rewardIcon.setVisibility(View.VISIBLE);
					rewardLabel.setVisibility(View.VISIBLE);
					rewardBlock.setVisibility(View.VISIBLE);
				}

				// Only the collected icon is set here. When isStore is false the icon is left as
				// it is.
				isCollected = response.getData().isStore();
				if (isCollected) {
					collectIcon.setImageResource(R.mipmap.ic_collect_select);
				}
				// Every related article except those with show type 5 is forced to show type 1
				// before the adapter is built. An empty or missing list hides the section.
				if (response.getData().getOther() != null && response.getData().getOther().size() > 0) {
					for (NewsData newsData : response.getData().getOther()) {
						if (newsData.getShowType() == 5) {
							continue;
						}
						newsData.setShowType(1);
					}
					otherNewsList = response.getData().getOther();
					otherNewsAdapter = new NewsFeedAdapter(NewsDetailActivity.this, otherNewsList, messageHandler);
					otherNewsAdapter.setLimitHidden(true);
					otherNewsListView.setAdapter(otherNewsAdapter);
					otherNewsListView.setVisibility(View.VISIBLE);
				} else {
					otherNewsListView.setVisibility(View.GONE);
				}

				setShareFromNews(response.getData());
				adData = response.getData().getAd();
				// The app's own ad takes precedence. Only without one does an isTencent flag send
				// message 602, which loads the native express ad.
				if(adData != null) {
					bindAdView();
				} else if (response.getData().isTencent()){
					messageHandler.sendEmptyMessage(602);
				}

				// These static values are read by the comment detail screen opened from this
				// article.
				CommentDetailActivity.setNewsTitle(response.getData().getTitle());
				if (user != null) {
					CommentDetailActivity.setRecorderId(user.getUid());
				}

				this.newsTitle = response.getData().getTitle();
				NewsEventTracker.reportNewsEvent(NewsDetailActivity.this, "VISIT_EVENT", newsDetail);
				emptyLayout.setVisibility(View.GONE);
			} else if ("A00001".equals(response.getError())) {
				UserSession.startLogin(this);
				emptyLayout.setVisibility(View.VISIBLE);
				hideLoadingAnimation();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
				emptyLayout.setVisibility(View.VISIBLE);
				hideLoadingAnimation();
			}
		}
	}

	/**
	 * On success a true result marks the article liked, raises pendingFlags by one and reports a
	 * praise event. False lowers it by one. Both buttons are re-enabled on every path, failure
	 * included, so a tap is never left blocked.
	 */
	private void handlePraiseResult(NewsPraiseBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				if (response.isData()) {
					isLiked = true;
					pendingFlags++;
					NewsEventTracker.reportNewsEvent(NewsDetailActivity.this, "PRAISE_EVENT", newsDetail);
				} else {
					isLiked = false;
					pendingFlags--;
				}
				refreshPraiseState();
				praiseLayout.setClickable(true);
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
		rewardIcon.setEnabled(true);
		praiseLayout.setClickable(true);
	}

	/**
	 * Shows the read-time animation only for values 1 to 4. The drawable name comes from the
	 * read_time_image format string with that value and is looked up by name. The overlay hides
	 * itself after 5000 ms unless the close icon hides it first.
	 */
	private void showReadReward(ReadBean response) {
		if (response != null && "A00000".equals(response.getError())) {
			int readTime = response.getData();
			if (readTime > 0 && readTime < 5) {
				adOverlay.setVisibility(View.VISIBLE);
				GlideImageUtils.loadGifPlayOnce(this,
						getResources().getIdentifier(String.format(getString(R.string.read_time_image), readTime), "drawable",
								getPackageName()), hintImage);
				messageHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						adOverlay.setVisibility(View.GONE);
					}
				}, 5000);
			}
		}
	}

	/**
	 * Shows the reward row if it was hidden and refills the rewarder list and count from the
	 * reply.
	 */
	private void handleRewardResult(RewardBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				if (rewardLayout.getVisibility() == View.GONE) {
					rewardLayout.setVisibility(View.VISIBLE);
				}
				rewardUsers.clear();
				rewardUsers.addAll(response.getData().getRewardUser());
				rewardAdapter.notifyDataSetChanged();
				rewardCountText.setText(String.format(getString(R.string.news_reward_text), response.getData().getRewardCount()));
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * On success the recommended user at pendingFollowIndex is replaced with the first user in the
	 * reply, so that card redraws with its new follow state. The index is cleared on success even
	 * when the reply carries no user.
	 */
	private void handleFollowResult(UserFollowBean response) {
		if (response == null) {
			showToastMessage("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(response.getError())) {
				if (pendingFollowIndex != -1) {
					if (response.getData() != null && response.getData().size() > 0) {
						recommendUsers.remove(pendingFollowIndex);
						recommendUsers.add(pendingFollowIndex, response.getData().get(0));
					}
					if (recommendAdapter != null) {
						recommendAdapter.notifyDataSetChanged();
					}
				}
				pendingFollowIndex = -1;
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
			}
		}
	}

	/**
	 * Only a successful reply with data updates the shared voice list. Failures leave the previous
	 * list in place.
	 */
	private void handleVoiceNews(VoiceNewsBean response) {
		if (response != null && "A00000".equals(response.getError()) && response.getData() != null) {
			PlaybackState.setVoiceNews(response.getData());
		}
	}

	/**
	 * A count above 999 shows "999+", so 1234 reads "999+", while zero or below hides the counter.
	 */
	private void refreshCommentCount() {
		if (pendingCount > 0) {
			commentCountText.setVisibility(View.VISIBLE);
			commentCountText.setText(pendingCount > 999 ? "999+" : "" + pendingCount);
		} else {
			commentCountText.setVisibility(View.GONE);
		}
	}

	/**
	 * Colours the praise button and the bottom like icon by isLiked. The praise text always reads
	 * the count followed by "人", while the bottom label is hidden at zero and capped at "999+".
	 */
	private void refreshPraiseState() {
		if (isLiked) {
			praiseLayout.setBackgroundResource(R.drawable.bg_praise_select);
			praiseIcon.setImageResource(R.mipmap.ic_praise_select);
			praiseCountText.setTextColor(getResources().getColor(R.color.master));
			rewardIcon.setImageResource(R.mipmap.ic_like_on);
			rewardLabel.setTextColor(getResources().getColor(R.color.master));
		} else {
			praiseLayout.setBackgroundResource(R.drawable.bg_praise);
			praiseIcon.setImageResource(R.mipmap.ic_praise_normal);
			praiseCountText.setTextColor(getResources().getColor(R.color.white));
			rewardIcon.setImageResource(R.mipmap.ic_like_off);
			rewardLabel.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
		}
		praiseCountText.setText(pendingFlags + "人");
		if (pendingFlags > 0) {
			rewardLabel.setVisibility(View.VISIBLE);
			rewardLabel.setText(pendingFlags > 999 ? "999+" : "" + pendingFlags);
		} else {
			rewardLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * The popup is created once, and its dismiss listener clears the background of the anchor
	 * passed on that first call. measure(0, 0) passes unspecified specs, so the popup reports its
	 * natural size. It is centred over the anchor and sits right above it: with the anchor at x 40
	 * and 600 px wide and the popup 200 px wide, x is 40 + 300 − 100 = 240.
	 */
	private void showTitlePopup(View anchor, String text) {
		if (textPopup == null) {
			textPopup = new PopupTipDialog(this);
			textPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					anchor.setBackground(null);
				}
			});
		}
		textPopup.setText(text);
		textPopup.getPopupView().measure(0, 0);
		int popupWidth = textPopup.getPopupView().getMeasuredWidth();
		int popupHeight = textPopup.getPopupView().getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// 弹窗显示在标题上方并水平居中
		textPopup.showAtLocation(anchor, 0, location[0] + anchor.getWidth() / 2 - popupWidth / 2,
				location[1] - popupHeight);
		anchor.setBackgroundColor(getResources().getColor(R.color.black_20));
	}

	/**
	 * The dialog is built once and shows whatever news PlaybackState holds, which may be another
	 * article. On dismiss the share info is set back to this article.
	 */
	private void showVoiceDialog() {
		if (voiceDialog == null) {
			voiceDialog = new VoiceDialog(this);
			voiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					setShareFromNews(newsDetail);
				}
			});
		}
		voiceDialog.setVoiceNews(PlaybackState.getNews());
		voiceDialog.show();
	}

	/**
	 * Releases the player and drops the reference, so the next initPlayerController fetches a
	 * player from PlaybackState again. The voice dialog is dismissed and rebuilt next time it is
	 * needed.
	 */
	public void stopPlayback() {
		PlaybackState.setState(0);
		if (playerController != null) {
			playerController.release();
			playerController = null;
		}
		playerPanel.setVisibility(View.GONE);
		rotatingCover.clearAnimation();
		coverIcon.setImageResource(R.mipmap.ic_other_play);
		if (voiceDialog != null) {
			voiceDialog.dismiss();
			voiceDialog = null;
		}
	}

	public boolean isPlayingVoice() {
		return playerController.isPlaying();
	}

	/**
	 * Runs when the comment's attachments are ready. It posts the comment with a JSON extra
	 * holding the news id, source type 1, the author's uid when there is one, and the title. The
	 * flag after the extra is 0 when timestamp is 0 and 1 otherwise.
	 */
	@Override
	protected void onUploadComplete() {
		super.onUploadComplete();
		if (!UserSession.isLoggedIn()) {
			UserSession.startLogin(this);
		} else {
			String content = commentDialog.getEditText().getText().toString();
			int anonymous = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
			JsonObject shareContent = new JsonObject();
			shareContent.addProperty("newsId", targetId);
			shareContent.addProperty("sourceType", 1);
			if (user != null) {
				shareContent.addProperty("recorder", user.getUid());
			}
			shareContent.addProperty("newsTitle", newsTitle);
			OkmApplication.getApiRequester()
					.postComment(UserSession.getUserInfo().getUserCookie(), 1, targetId, content, shareContent.toString(),
							timestamp == 0 ? 0 : 1,
							timestamp, tag, extra, keyword, null, uploadUrl, uploadSize, anonymous, latitude,
							longitude, address, messageHandler);
		}
	}

	/**
	 * Sets state 2 even without a player, so the next tap on the read control takes the resume
	 * branch.
	 */
	public void pausePlayback() {
		PlaybackState.setState(2);
		if (playerController != null) {
			playerController.pause();
		}
		rotatingCover.clearAnimation();
		coverIcon.setImageResource(R.mipmap.ic_other_play);
	}

	public void seekPlayer(int progress) {
		playerController.seekTo(progress);
	}

	public boolean isPlayerPaused() {
		return playerController.isPaused();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.layout_news_detail);
	}

	/**
	 * With call false only the shared state, the rotating cover and the play icon are updated, and
	 * the player itself is left as it is.
	 */
	public void resumePlayback(boolean call) {
		PlaybackState.setState(1);
		if (call) {
			if (playerController != null) {
				playerController.resume();
			}
		}
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		rotatingCover.startAnimation(anim);
		GlideImageUtils.loadResourceImageSimple(this, R.mipmap.ic_play, coverIcon);
	}

	/**
	 * Steps through 0.7, 1.0, 1.2 and 1.5, then back to 0.7. A stored speed outside these four is
	 * written back unchanged.
	 */
	public void switchSpeed() {
		float speed = PlaybackState.getSpeed();
		if (speed == 0.7F) {
			speed = 1.0F;
		} else if (speed == 1.0F) {
			speed = 1.2F;
		} else if (speed == 1.2F) {
			speed = 1.5F;
		} else if (speed == 1.5F) {
			speed = 0.7F;
		}
		PlaybackState.setSpeed(speed);
		if (playerController != null) {
			playerController.setSpeed(speed);
		}
	}

	public void stopReading() {
		if (playerController != null) {
			playerController.stop();
		}
	}

	public void setPlayerPosition(int skipTo) {
		if (playerController != null) {
			playerController.skipTo(skipTo);
		}
	}

	/**
	 * Two independent if-chains follow the base class handling. A code can match at most one
	 * branch in each chain. Early returns (804 with zero amount, 151 with a null user) also skip
	 * the second chain.
	 */
	@Override
	public void handleAppMessage(Message msg) {
		super.handleAppMessage(msg);
		if (msg.what == 8195) {
			handleNewsDetail((NewsDetailBean) msg.obj);
		} else if (msg.what == 8196) {
			handleNewsDetail(null);
		} else if (msg.what == 8197) {
			handlePraiseResult((NewsPraiseBean) msg.obj);
		} else if (msg.what == 8198) {
			handlePraiseResult(null);
		} else if (msg.what == 8199) {
			handleCollectResult((NewsCollectBean) msg.obj);
		} else if (msg.what == 8200) {
			handleCollectResult(null);
		} else if (msg.what == 8201) {
			handleUncollectResult((NewsCollectBean) msg.obj);
		} else if (msg.what == 8208) {
			handleUncollectResult(null);
		} else if (msg.what == 602) {
			loadNativeAd(NewsDetailActivity.this);
		} else if (msg.what == 12291) {
			handleCommentSent((CommentSendBean) msg.obj);
		} else if (msg.what == 12292) {
			handleCommentSent(null);
		} else if (msg.what == 701) {
			// 701 restarts comment paging at page 1 through onBackAction. Both a sent comment and
			// a return from the comment detail screen schedule it.
			pageNumber = 1;
			onBackAction();
		} else if (msg.what == 301) {
			// arg1 is the index of the tapped row in commentList, used to open that comment's
			// detail.
			startActivity(CommentDetailActivity
					.newIntent(this, 1, targetId, commentList.get(msg.arg1).getCommentId()));
		} else if (msg.what == 302) {
			// 302 sends an agree (last flag 1) and 303 an undo (flag 0). Both remember the row so
			// handleCommentPraise can update it.
			pendingPraiseIndex = msg.arg1;
			OkmApplication.getApiRequester()
					.agreeComment(UserSession.getUserInfo().getUserCookie(), 1, String.valueOf(targetId),
							commentList.get(pendingPraiseIndex).getCommentId(), null, 1, messageHandler);
		} else if (msg.what == 303) {
			pendingPraiseIndex = msg.arg1;
			OkmApplication.getApiRequester()
					.agreeComment(UserSession.getUserInfo().getUserCookie(), 1, String.valueOf(targetId),
							commentList.get(pendingPraiseIndex).getCommentId(), null, 0, messageHandler);
		} else if (msg.what == 12293) {
			handleCommentPraise((CommentPraiseBean) msg.obj);
		} else if (msg.what == 12294) {
			handleCommentPraise(null);
		} else if (msg.what == 304) {
			// Confirming deletion removes the row at once, before the reply. The reply only
			// corrects the counter, and a failed delete does not put the row back.
			pendingDeleteIndex = msg.arg1;
			showBottomDialog(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pendingDeleteIndex == -1) {
						return;
					}
					String id = commentList.get(pendingDeleteIndex).getCommentId();
					OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo().getUserCookie(), targetId + "", id, messageHandler);
					commonBottomDialog.dismiss();
					commentList.remove(pendingDeleteIndex);
					commentAdapter.notifyDataSetChanged();
					pendingDeleteIndex = -1;
				}
			});
		} else if (msg.what == 12297) {
			handleDeleteResponse((DataBean) msg.obj);
		} else if (msg.what == 12298) {
			handleDeleteResponse(null);
		} else if (msg.what == 804) {
			// arg1 is the reward amount. Zero sends nothing. Otherwise the article's author is
			// rewarded, and the result comes back as 8400 or 8401.
			if (msg.arg1 == 0) {
				return;
			}
			OkmApplication.getApiRequester().rewardUserWithSource(UserSession.getUserInfo().getUserCookie(), msg.arg1, user.getUid(), targetId,
					messageHandler);
		}
		if (msg.what == 8400) {
			handleRewardResult((RewardBean) msg.obj);
		} else if (msg.what == 8401) {
			handleRewardResult(null);
		} else if (msg.what == 808) {
			showToastResId(R.string.reported_as_uninterested);
			adContainer.setVisibility(View.GONE);
		} else if (msg.what == 8434) {
			showReadReward((ReadBean) msg.obj);
		} else if (msg.what == 8435) {
			showReadReward(null);
		} else if (msg.what == 8438) {
			handleVoiceNews((VoiceNewsBean) msg.obj);
		} else if (msg.what == 8439) {
			handleVoiceNews(null);
		} else if (msg.what == 8452) {
			handleRecommendUsers((FollowRecommendBean) msg.obj);
		} else if (msg.what == 8453) {
			handleRecommendUsers(null);
		} else if (msg.what == 151) {
			// arg2 is the card's index in recommendUsers and obj is the boxed follow type.
			pendingFollowIndex = msg.arg2;
			pendingRewardType = (int) msg.obj;
			UserData user = recommendUsers.get(pendingFollowIndex);
			if (user == null) {
				return;
			}
			// 其余推荐用户的 uid，以逗号分隔
			StringBuilder userString = new StringBuilder();
			for (UserData item : recommendUsers) {
				if (user.getUid() != item.getUid()) {
					userString.append(item.getUid()).append(",");
				}
			}
			if (userString.length() > 0) {
				userString.deleteCharAt(userString.length() - 1);
			}
			OkmApplication.getApiRequester()
					.followUserByType(UserSession.getUserInfo().getUserCookie(), pendingRewardType, user.getUid(), userString.toString(),
							messageHandler);
		} else if (msg.what == 8372) {
			handleFollowResult((UserFollowBean) msg.obj);
		} else if (msg.what == 8373) {
			handleFollowResult(null);
		} else if (msg.what == 157) {
			// The related article's index is kept until the report dialog answers. 807 then sends
			// the reject request for it, and 8418 removes its row on success.
			pendingRemoveIndex = msg.arg1;
			showReportNewsDialog();
		} else if (msg.what == 807) {
			OkmApplication.getApiRequester()
					.rejectTag(UserSession.getUserInfo().getUserCookie(), otherNewsList.get(pendingRemoveIndex).getNewsId(),
							messageHandler);
		} else if (msg.what == 803) {
			// obj carries the reason text chosen in the report dialog for this article.
			String reason = (String) msg.obj;
			OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), targetId, reason, messageHandler);
		} else if (msg.what == 8337 || msg.what == 8419) {
			showToastMessage("当前无网络，请稍后再试");
		} else if (msg.what == 8336) {
			// Reporting this article closes the screen, while 8418 below only removes one related
			// article.
			showToastResId(R.string.reported_as_uninterested);
			finish();
		} else if (msg.what == 8418) {
			showToastResId(R.string.reported_as_uninterested);
			if (pendingRemoveIndex != -1) {
				otherNewsList.remove(pendingRemoveIndex);
				otherNewsAdapter.notifyDataSetChanged();
				pendingRemoveIndex = -1;
			}
		}
	}

	/**
	 * The offset is saved after super.finish, keyed by article id, and onPageReady restores it
	 * when the article is opened again.
	 */
	@Override
	public void finish() {
		super.finish();
		IntByIdCache.put(targetId, savedTopOffset);
	}

	/**
	 * Records the visit with submitTrack, then loads comments from page 1 through message 701.
	 */
	public void reloadNews() {
		submitTrack(targetId, true);
		messageHandler.sendEmptyMessage(701);
	}

	/**
	 * Requests comments for this article, page pageNumber, 20 at a time. The reply comes back
	 * through onMessageReceived.
	 */
	@Override
	protected void onDataReady() {
		OkmApplication.getApiRequester()
				.fetchComments(UserSession.getUserInfo().getUserCookie(), 1, targetId + "", null, 0, pageNumber, 20,
						messageHandler);
	}

	/**
	 * Handles one comment page. Page 1 clears the list and rebuilds marker rows: marker 1 before
	 * the gods2 comments with the split after them, then marker 2 before regular comments or
	 * marker 3 with the footer removed when there are none. With three gods2 comments the list
	 * starts marker, c, c, c, so the split position is 3. Later pages only append.
	 */
	@Override
	protected void onMessageReceived(Message msg) {
		CommentPack commentResponse = (CommentPack) msg.obj;
		if ("A00000".equals(commentResponse.getError())) {
			if (commentResponse.getData() != null) {
				if (pageNumber == 1) {
					commentList.clear();
					if (commentResponse.getData().getGods2() != null && commentResponse.getData().getGods2().size() > 0) {
						commentList.add(new CommentData(1));
						commentList.addAll(commentResponse.getData().getGods2());
						int position = commentList.size() - 1;
						commentAdapter.setSplitPosition(position);
					}

					if (commentResponse.getData().getComments() != null && commentResponse.getData().getComments().size() > 0) {
						commentList.add(new CommentData(2));
					} else {
						commentList.add(new CommentData(3));
						newsListView.removeFooterView(newsListView.getFooter());
					}
				}

				if (commentResponse.getData().getComments() != null && commentResponse.getData().getComments().size() > 0) {
					commentList.addAll(commentResponse.getData().getComments());
				}
				newsListView.setHasMore(commentResponse.getData().isRemaining());
				newsListView.onLoadComplete();
				commentAdapter.notifyDataSetChanged();
			}
			// Set after a comment is posted, so the list scrolls to the first comment row once the
			// refreshed page arrives.
			if (isNewsShare) {
				isNewsShare = false;
				newsListView.setSelection(1);
			}
		} else {
			showToastMessage(ErrorMessages.getErrorMessage(commentResponse.getError(), commentResponse.getMsg()));
		}
	}

	@Override
	public void onNoAD(AdError error) {

	}

	/**
	 * A new ad replaces the previous one, and the previous view is destroyed first so its
	 * resources are freed.
	 */
	@Override
	public void onADLoaded(List<NativeExpressADView> adList) {
		if (adList == null || adList.size() == 0) {
			return;
		} else {
			if (nativeExpressAdView != null) {
				nativeExpressAdView.destroy();
			}
			nativeExpressAdView = adList.get(0);
			showNativeAd();
		}
	}

	@Override
	public void onRenderSuccess(NativeExpressADView adView) {

	}

	@Override
	public void onRenderFail(NativeExpressADView adView) {

	}

	@Override
	public void onADExposure(NativeExpressADView adView) {

	}

	@Override
	public void onADClicked(NativeExpressADView adView) {

	}

	@Override
	public void onADClosed(NativeExpressADView adView) {

	}

	@Override
	public void onADLeftApplication(NativeExpressADView adView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comment_layout:
				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(this);
				} else {
					showCommentDialog(null, commentInput);
				}
				break;

			case R.id.ll_title_bar:
			case R.id.back_btn:
				finishOrBackToMain();
				break;
			// Toggles between article and comments. If only the header row is visible the list
			// jumps to the saved comment position. Otherwise it jumps back to the header at its
			// saved offset.
			case R.id.comment_icon:
				// 在正文和评论区之间来回跳转
				if (newsListView.getLastVisiblePosition() == 0) {
					newsListView.setSelectionFromTop(lastVisiblePosition, lastVisibleTop);
				} else {
					newsListView.setSelectionFromTop(0, savedTopOffset);
				}
				break;

			case R.id.ll_right:
			case R.id.more_icon:
				showMoreDialog(0);
				break;

			case R.id.error_hint_layout:
				reloadNews();
				break;

			// This icon toggles the like and stays disabled until handlePraiseResult re-enables
			// it, so repeated taps cannot send overlapping requests.
			case R.id.reward_icon:

				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(this);
				} else {
					rewardIcon.setEnabled(false);
					toggleLike();
				}
				break;
			case R.id.share_btn:
				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(this);
				} else {
					showRewardDialog();
				}
				break;

			// The praise button is made unclickable until the reply arrives. handlePraiseResult
			// makes it clickable again.
			case R.id.praise_layout:
				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(this);
				} else {
					toggleLike();
					praiseLayout.setClickable(false);
				}
				break;

			case R.id.collect_icon:
				if (!UserSession.isLoggedIn()) {
					UserSession.startLogin(this);
				} else {
					toggleCollect();
				}
				break;

			case R.id.wechat_icon:
				shareLinkToWeChat(0);
				NewsEventTracker.reportNewsEvent(NewsDetailActivity.this, "SHARE_EVENT", newsDetail);
				break;

			case R.id.friend_icon:
				shareLinkToWeChat(1);
				NewsEventTracker.reportNewsEvent(NewsDetailActivity.this, "SHARE_EVENT", newsDetail);
				break;

			case R.id.share_wx_icon:
				showShareDialog();
				NewsEventTracker.reportNewsEvent(NewsDetailActivity.this, "SHARE_EVENT", newsDetail);
				break;
			case R.id.expand_icon:
				if (commentsPanel.getVisibility() == View.VISIBLE) {
					SlideAnimUtil.collapseWithView(commentsPanel, panelDivider, messageHandler);
					expandIcon.setImageResource(R.mipmap.ic_arrow_down);
				} else {
					SlideAnimUtil.expandWithView(commentsPanel, panelDivider);
					expandIcon.setImageResource(R.mipmap.ic_arrow_up);
				}
				break;

			case R.id.header_follow_text:
				startActivity(FollowActivity.newIntent(this));
				break;

			// Ad taps go by kind: news type 28 launches the mini program, a positive ad news id
			// reports the redirect and opens that news, and otherwise a non-blank ad id opens the
			// ad detail screen.
			case R.id.ad_content_layout:
				if(adData != null) {
					if(adData.getAdNewsType() == 28) {
						WXEntryActivity.launchAdMiniProgram(this, adData);
					} else if(adData.getAdNewsId() > 0) {
						OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(), adData.getAdId());
						startActivity(BaseShareNewsActivity.createIntentByLongId(this, adData.getAdNewsId(), adData.getAdNewsType()));
					} else if(!TextHelper.isBlank(adData.getAdId())) {
						startActivity(AdDetailActivity.createIntent(this, adData));
					}
				}
				break;
			case R.id.img_close:
				showReportAdDialog();
				break;
			case R.id.reward_close_icon:
				adOverlay.setVisibility(View.GONE);
				break;
			case R.id.player_panel:
				showVoiceDialog();
				break;
			// Stops album playback when the other player is connected, then does nothing while the
			// article text is empty. The storage permission request uses code 100, and the
			// callback starts playback.
			case R.id.player_layout:

				if (XmPlayerManager.getInstance(this).isConnected()) {
					XmlyAlbumDetailActivity.stopAlbumPlayback(0);
				}

				if (TextHelper.isBlank(shareContent)) {
					break;
				}

				PermissionUtils.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
								"android.permission.READ_EXTERNAL_STORAGE"},
						100, permissionCallback14);
				break;
			default:
				break;
		}
	}

	/**
	 * The WebView is torn down by the base class helper after the rest of destruction.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyWebView(webView);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Forwards the result to PermissionUtils with the same callback, which calls startPlayback
	 * only for code 100.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback14);
	}

	/**
	 * Picks up changes made on other screens. followState 1 sets the follow buttons to followed
	 * and 2 also hides the recommend panel. It is reset to 0 so each change is applied only once.
	 * A pending comment refresh reloads comments after 500 ms.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (UserActivity.followState != 0) {
			updateFollowButton(UserActivity.followState == 1, followText);
			updateFollowButton(UserActivity.followState == 1, authorSubText);

			if (UserActivity.followState == 2) {
				expandIcon.setVisibility(View.GONE);
				commentsPanel.setVisibility(View.GONE);
			}
			UserActivity.followState = 0;
		}

		if (CommentDetailActivity.needRefresh) {
			CommentDetailActivity.needRefresh = false;
			messageHandler.sendEmptyMessageDelayed(701, 500);
		}
	}

	/**
	 * The author card moves into the title bar once the header has scrolled past 45 dp plus the
	 * title and author card heights. At density 2 with a 80 px title and a 120 px card that is 90
	 * + 80 + 120 = 290 px.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		headerOffset = DensityUtils.dpToPx(this, 45.0F) + titleText7.getHeight() + authorLayout.getHeight();
	}

	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		playerLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		shareWxIcon.setOnClickListener(this);
		rewardIcon.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		shareButtonLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		friendIcon.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		closeAdButton.setOnClickListener(this);
		playerPanel.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);

		// Each load-more bumps the page and asks the base class to fetch it, and onDataReady sends
		// that page number.
		newsListView.setOnLoadListener(new com.hw.view.view.AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				pageNumber++;
				onBackAction();
			}
		});

		// A reading already running, here or on another article, keeps its panel and cover. The
		// cover spins only while state is 1.
		initPlayerController();
		if (PlaybackState.getState() != 0) {
			loadHeadImage(PlaybackState.getNews().getHeadImage());
			playerPanel.setVisibility(View.VISIBLE);
			if (PlaybackState.getState() == 1) {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
				LinearInterpolator lin = new LinearInterpolator();
				anim.setInterpolator(lin);
				rotatingCover.startAnimation(anim);
			}
		}

		reloadNews();
	}

	/**
	 * Shows the unfollowed state on both follow buttons, hides the expand arrow and collapses the
	 * recommend panel. A pending follow flag is just cleared.
	 */
	@Override
	protected void onCheckSuccess() {
		super.onCheckSuccess();
		updateFollowButton(false, followText);
		updateFollowButton(false, authorSubText);
		expandIcon.setVisibility(View.GONE);
		if (pendingFollow) {
			pendingFollow = false;
		}
		SlideAnimUtil.collapseWithView(commentsPanel, panelDivider, messageHandler);
	}

	/**
	 * Shows the followed state and the expand arrow. With a pending follow the panel stays closed
	 * and the arrow points down. Otherwise the panel expands with the arrow up.
	 */
	@Override
	protected void onShareSuccess() {
		super.onShareSuccess();
		updateFollowButton(true, followText);
		updateFollowButton(true, authorSubText);
		expandIcon.setVisibility(View.VISIBLE);
		if (pendingFollow) {
			pendingFollow = false;
			expandIcon.setImageResource(R.mipmap.ic_arrow_down);
		} else {
			SlideAnimUtil.expandWithView(commentsPanel, panelDivider);
			expandIcon.setImageResource(R.mipmap.ic_arrow_up);
		}
	}

	/**
	 * Both lists must exist before initBehavior gives them to CommentAdapter and RewardAdapter.
	 * The adapters keep these lists, so later updates change them in place rather than replacing
	 * them.
	 */
	@Override
	public void initListeners() {
		if (commentList == null) {
			commentList = new ArrayList<>();
		}
		if (rewardUsers == null) {
			rewardUsers = new ArrayList<>();
		}
	}

	/**
	 * The header layout holds the article, author, praise, reward and recommend views and becomes
	 * the list's header row. The bottom bar, ad and player views come from the activity layout.
	 * Scenes other than 1 hide the menu, reward, recommend and ad sections.
	 */
	@Override
	public void initBehavior() {
		initTitleBar(2);
		playerLayout = findViewById(R.id.player_layout);
		coverIcon = findViewById(R.id.cover_icon);
		titleAuthorLayout = findViewById(R.id.title_author_layout);
		titleAuthorAvatar = findViewById(R.id.title_author_avatar);
		titleAuthorIcon = findViewById(R.id.title_author_icon);
		authorNameText = findViewById(R.id.title_author_name);
		authorTagText = findViewById(R.id.title_author_tag);
		authorSubText = findViewById(R.id.title_follow_text);
		newsListView = findViewById(R.id.news_list);
		commentAdapter = new CommentAdapter(this, commentList, messageHandler);
		newsListView.setAdapter(commentAdapter);

		// Views inside the header must be found on headerView, because it is inflated apart from
		// the activity layout.
		headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_news, null);
		titleText7 = headerView.findViewById(R.id.title_text);
		authorInfoLayout = headerView.findViewById(R.id.header_title);
		sourceText = headerView.findViewById(R.id.header_source_text);
		dateText = headerView.findViewById(R.id.header_date_text);

		authorLayout = headerView.findViewById(R.id.author_layout);
		authorAvatar = headerView.findViewById(R.id.author_avatar);
		authorAvatarLarge = headerView.findViewById(R.id.author_place_holder);
		authorNameAltText = headerView.findViewById(R.id.author_name_alt_text);
		authorSubAltText = headerView.findViewById(R.id.author_sub_alt_text);
		followText = headerView.findViewById(R.id.follow_text);

		expandIcon = headerView.findViewById(R.id.expand_icon);

		commentsPanel = headerView.findViewById(R.id.comments_panel);
		panelDivider = headerView.findViewById(R.id.panel_divider);

		followAllText = headerView.findViewById(R.id.header_follow_text);
		recommendRecycler = headerView.findViewById(R.id.recommend_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recommendRecycler.setLayoutManager(layoutManager);
		recommendAdapter = new NewsRecommendUserAdapter(this, messageHandler);
		recommendRecycler.setAdapter(recommendAdapter);
		webView = headerView.findViewById(R.id.news_content);

		rewardBlock = headerView.findViewById(R.id.reward_block);
		shareButtonLayout = headerView.findViewById(R.id.share_btn);
		listDivider = headerView.findViewById(R.id.divider01);
		praiseLayout = headerView.findViewById(R.id.praise_layout);
		praiseIcon = headerView.findViewById(R.id.praise_icon);
		praiseCountText = headerView.findViewById(R.id.praise_count_text);

		rewardLayout = headerView.findViewById(R.id.reward_layout);
		rewardCountText = headerView.findViewById(R.id.reward_count_text);
		rewardRecycler = headerView.findViewById(R.id.reward_recycler);
		LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
		layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		rewardRecycler.setLayoutManager(layoutManager2);
		rewardAdapter = new RewardAdapter(this, rewardUsers);
		rewardRecycler.setAdapter(rewardAdapter);

		recommendLayout = headerView.findViewById(R.id.recommend_layout);
		wechatIcon = headerView.findViewById(R.id.wechat_icon);
		friendIcon = headerView.findViewById(R.id.friend_icon);
		otherNewsListView = headerView.findViewById(R.id.recommend_list);

		newsListView.addHeaderView(headerView);

		adLayout = findViewById(R.id.ad_layout);
		commentLayout = findViewById(R.id.comment_layout);
		commentInput = findViewById(R.id.comment_input);
		shareWxIcon = findViewById(R.id.share_wx_icon);
		rewardIcon = findViewById(R.id.reward_icon);
		rewardLabel = findViewById(R.id.reward_label);
		collectIcon = findViewById(R.id.collect_icon);
		commentIcon = findViewById(R.id.comment_icon);
		commentCountText = findViewById(R.id.comment_count_text);

		adContainer = findViewById(R.id.ad_content_layout);
		adOverlay = findViewById(R.id.reward_ad_layout);
		hintImage = findViewById(R.id.reward_hint_icon);
		closeAdButton = findViewById(R.id.reward_close_icon);
		playerPanel = findViewById(R.id.player_panel);
		rotatingCover = findViewById(R.id.rotating_cover);

		initWebView(webView);
		initEmptyViews();

		if (sceneType != 1) {
			rightLayout.setVisibility(View.GONE);
			rewardBlock.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the cover into the rotating view and refreshes the play icon for this article.
	 */
	public void loadHeadImage(String headImage) {
		GlideImageUtils.loadUrlImageWithOptions(this, headImage, rotatingCover);
		updatePlayIcon();
	}

	/**
	 * The playing icon shows only while state is 1 and the playing news is this article. Otherwise
	 * the idle icon is shown.
	 */
	public void updatePlayIcon() {
		if (PlaybackState.getState() == 1 && targetId == PlaybackState.getNews().getNewsId()) {
			GlideImageUtils.loadResourceImageSimple(this, R.mipmap.ic_play, coverIcon);
		} else {
			coverIcon.setImageResource(R.mipmap.ic_other_play);
		}
	}

	/**
	 * Runs once the article page has loaded: images are inserted, loading ends and the player
	 * control shows in scene 1. Scroll tracking starts and the saved offset is restored.
	 */
	@Override
	protected void onPageReady() {
		insertImages(webView);
		hideLoadingAnimation();
		if (sceneType == 1) {
			playerLayout.setVisibility(View.VISIBLE);
		}
		newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only while the header is the first visible row. oVisibility is how many pixels
				// of the header have scrolled off the top.
				if (firstVisibleItem == 0) {
					if (headerView != null) {
						int oVisibility = -headerView.getTop();
						if (user != null) {
							// For articles with an author, scrolling past headerOffset swaps the
							// cover icon for the title-bar author card with a 100 ms fade. Both
							// directions check the current visibility, so each swap animates once.
							if (oVisibility > headerOffset) {
								if (titleAuthorLayout.getVisibility() == View.GONE) {
									coverIcon.setVisibility(View.GONE);
									titleAuthorLayout.setVisibility(View.VISIBLE);
									if (fadeInAnimation == null) {
										fadeInAnimation = new AlphaAnimation(0, 1);
										fadeInAnimation.setDuration(100);
									}
									titleAuthorLayout.startAnimation(fadeInAnimation);
								}
							} else {
								if (titleAuthorLayout.getVisibility() == View.VISIBLE) {
									coverIcon.setVisibility(View.VISIBLE);
									titleAuthorLayout.setVisibility(View.GONE);
									if (fadeOutAnimation == null) {
										fadeOutAnimation = new AlphaAnimation(1, 0);
										fadeOutAnimation.setDuration(100);
									}
									titleAuthorLayout.startAnimation(fadeOutAnimation);
								}
							}
						}

						// 滚动接近正文末尾时上报一次阅读
						if (oVisibility > webView.getHeight() - 1600 && !hasReportedRead) {
							hasReportedRead = true;
							OkmApplication.getApiRequester().readNews(UserSession.getUserInfo().getUserCookie(), targetId, messageHandler);
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				newsListView.handleScrollStateChanged(view, scrollState);
				// On idle, a header on top updates savedTopOffset. Any other top row becomes the
				// comment position used by the comment icon.
				if (scrollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					int firstVisibleItem = view.getFirstVisiblePosition();
					View v = view.getChildAt(0);
					if (v != null) {
						if (firstVisibleItem == 0) {
							savedTopOffset = v.getTop();
						} else {
							lastVisiblePosition = firstVisibleItem;
							lastVisibleTop = v.getTop();
						}
					}
				}
			}
		});
		// Restores where the reader left this article, using the offset saved in finish.
		savedTopOffset = IntByIdCache.get(targetId);
		newsListView.setSelectionFromTop(0, savedTopOffset);
	}
}
