/*
 * Shows one video news item: the detail response picks the player, and the same page shows the
 * author card, follow recommendations, rewards, related news, an ad slot, a like/collect/comment
 * bar and a paged comment list. A modelType of 15 sets videoUrl and uses the UVMediaPlayer driven
 * through PlayerController. Every other type uses the LandLayoutVideo1 player. Whether videoUrl is
 * blank then decides which player the back, pause, resume, destroy and rotation handlers act on.
 * Requests are sent with the inherited handler, and dispatchMessage routes each reply by msg.what
 * to an on... method. Fields such as pendingCommentIndex remember which list row a request was
 * sent for, so the reply updates that row.
 */
package com.hw.okm.activity;

import android.content.res.Configuration;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.CommentAdapter;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.adapter.NewsRecommendUserAdapter;
import com.hw.okm.adapter.RewardAdapter;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.base.BaseShareNewsAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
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
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.IntByIdCache;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.SlideAnimUtil;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.LandLayoutVideo1;
import com.hw.okm.vr.player.PlayerController;
import com.hw.okm.vr.player.PlayerViewHelper;
import com.hw.okm.wxapi.WXEntryActivity;
import com.hw.view.view.AutoListView;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every view registered in initData2, as the native express ad
 * listener, and as the callback and PlayerController listener for the UV player; the UV player
 * methods below matter only after modelType 15 created mediaPlayer.
 */
public class NewsVideoActivity extends BaseShareNewsAppCompatActivity
    implements View.OnClickListener, NativeExpressAD.NativeExpressADListener, UVPlayerCallBack,
    PlayerController.Listener {
  /**
   * Created only on the modelType 15 branch of onNewsDetailLoaded and set back to null by
   * releasePlayer; the null checks in the callbacks cover calls made before creation or after
   * release.
   */
  private UVMediaPlayer mediaPlayer;
  private PlayerController playerController;
  private RelativeLayout playerSurface;
  private RelativeLayout bottomBar;
  private LinearLayout commentLayout;
  private ImageView commentIcon;
  private TextView commentCountText;
  /**
   * Seeded from the detail response and afterwards changed locally by one per delete or praise
   * result, without refetching; updateCommentCount and updatePraiseState turn them into the
   * visible badges.
   */
  private int commentCount, likeCount;
  private TextView commentInput;
  private ImageView shareIcon;
  private ImageView likeIcon;
  private TextView likeCountBottom;
  private ImageView collectIconBottom;
  /**
   * Remembers that dual-screen was on when the page went to portrait, so the next switch to
   * landscape can turn it back on; cleared as soon as landscape is entered.
   */
  private boolean dualScreenOn;

  /**
   * Position in recommendUsers taken from message 151; onRecommendFollowResult swaps the user at
   * this index, and -1 means no follow request is pending.
   */
  private int pendingFollowIndex = -1;
  /**
   * Copied from the detail response: 1 starts videoPlayer at fullVideoHeight and lets the comment
   * list scroll shrink it, any other value keeps smallVideoHeight with no shrinking.
   */
  private int videoVertical;
  private int smallVideoHeight;
  private int fullVideoHeight;

  /**
   * Portrait height of videoContainer on the UV path, filled lazily by initVideoHeight; 0 means it
   * has not been computed yet.
   */
  private int videoHeight;

  private RelativeLayout videoContainer;
  private RelativeLayout toolbarLayout;
  private RelativeLayout topOverlay;
  private ImageView expandIcon;
  private LinearLayout commentPanel;
  private View commentPanelBottom;
  private ImageView moreIcon;
  private RelativeLayout moreLayout;
  /**
   * Starts false, so the first tap on moreIcon hides moreLayout and swaps the icon; each later tap
   * flips it back.
   */
  private boolean moreLayoutHidden;
  private LinearLayout shareLayout;
  private LinearLayout rewardLayout;
  private TextView rewardCountText;
  private RelativeLayout detailBottom;
  private LinearLayout likeLayout;
  private ImageView likeIconTop;
  private TextView likeCountTop;
  private ImageView shareWeChatIcon;
  private ImageView shareQqIcon;

  /**
   * Assigned only for modelType 15; a non-blank value sends back, pause, resume, destroy and
   * configuration changes to the UV player branch instead of videoPlayer.
   */
  private String videoUrl;

  /**
   * 当前屏幕状态：1 竖屏，0 横屏
   */
  private int screenMode = 1;
  /**
   * Mirrors whether playIcon is showing, so the state and load callbacks toggle the icon only when
   * its visibility really changes.
   */
  private boolean pauseIconShown = true;
  /**
   * Gate for the state-3 branch of playbackListener, which shows playIcon again while the player
   * reports it is playing.
   */
  private boolean autoResumeEnabled = true;

  private ImageView fullscreenToggle;
  private ImageView moreButton;
  private ImageView playIcon;
  private TextView playerTitle;

  /**
   * Author of the loaded news; stays null when the detail has no user, and message 402 returns
   * early in that case.
   */
  private UserData author;

  /**
   * Index into otherNews chosen for dislike (message 157). It is used by 807 and cleared by
   * 8418.
   */
  private int pendingOtherNewsIndex = -1;
  /**
   * Row in commentItems chosen by message 302 or 303; onCommentPraised updates that row and resets
   * this to -1.
   */
  private int pendingCommentIndex = -1;
  /**
   * Row picked by message 304; the delete confirmation click reads it, removes the row locally and
   * resets it to -1, and returns early if it is already -1.
   */
  private int pendingDeleteIndex = -1;
  /**
   * Follow type unboxed from msg.obj of message 151 and passed unchanged to followUserByType.
   */
  private int pendingFollowType;

  /**
   * Player for every modelType other than 15; while it owns a full-window player, getCurPlayer
   * returns that one so pause and resume reach the visible view.
   */
  private LandLayoutVideo1 videoPlayer;
  private String newsTitle;

  private TextView titleText8;
  private TextView vcText;
  private TextView timeText;
  /**
   * Replaced wholesale by each successful recommendation response; message 151 reads its arg2 as
   * an index into this list.
   */
  private List<UserData> recommendUsers;
  private TextView moreUsersText;
  private View headerView;
  private NewsRecommendUserAdapter recommendAdapter;
  private RecyclerView recommendList;
  private AutoListView commentList;
  private CommentAdapter commentAdapter;
  private ImageView authorAvatar;
  private ImageView authorVip;
  private ImageView collectIcon;
  private TextView authorName;
  private TextView authorFans;
  private LinearLayout authorLayout;
  private TextView followButton;
  private TextView subTitleText;
  private LinearLayout adContainer;
  private TextView adTitle;
  private TextView adSource;
  private ImageView adClose;
  private NoScrollListView otherNewsList;

  private List<UserData> rewardUsers;
  private RecyclerView rewardList;
  private RewardAdapter rewardAdapter;
  /**
   * Shared with commentAdapter, so it is only mutated in place after initListeners creates it;
   * besides comments it holds the marker rows CommentData(1), (2) and (3) that onMessageReceived
   * inserts on page 1.
   */
  private List<CommentData> commentItems;

  private AdData adData;
  /**
   * Set in onPrepared; until then onDestroy does not release the GSY player and
   * onConfigurationChanged does not forward rotation to it.
   */
  private boolean videoStarted;
  private OrientationUtils orientationUtils;
  /**
   * True between onPause and onResume on the GSY path, so a rotation that happens while the page
   * is in the background is not passed to videoPlayer.
   */
  private boolean inBackground;
  /**
   * Related news list also held by otherNewsAdapter; messages 157, 807 and 8418 index into it
   * through pendingOtherNewsIndex.
   */
  private List<NewsData> otherNews;
  private NewsFeedAdapter otherNewsAdapter;

  private View headerContainer;
  /**
   * Assigned only when VISIT_EVENT is reported in onNewsDetailLoaded; share and praise reports
   * pass it as it is, so it stays null until a detail with defaultMode 1 has been applied.
   */
  private NewsDetailData newsDetail;

  /**
   * Only sets the content view; every findViewById in initView resolves against
   * activity_news_detail_video, so this layout must be in place before the views are bound.
   */
  @Override
  public void initParams() {
    setContentView(R.layout.activity_news_detail_video);
  }

  /**
   * The two lists must exist before initView hands them to CommentAdapter and RewardAdapter; the
   * null checks keep existing lists if this runs again. Show type 0 is set through the static
   * GSYVideoType setter, so it applies to every GSY player, not only this one.
   */
  @Override
  public void initListeners() {
    if (commentItems == null) commentItems = new ArrayList<>();

    if (rewardUsers == null) rewardUsers = new ArrayList<>();

    GSYVideoType.setShowType(0);
  }

  /**
   * Binds the activity views and the header inflated from item_news_detail_header_video. That
   * header is added to commentList, so the article and its extras scroll together with the
   * comments. The comment and recommendation adapters are given handler. When defaultMode is not
   * 1, the player's more button, shareLayout, detailBottom and the bottom bar are hidden.
   */
  @Override
  public void initView() {
    videoPlayer = findViewById(R.id.video_player);
    videoContainer = findViewById(R.id.video_container);
    playerSurface = findViewById(R.id.player_surface);
    toolbarLayout = findViewById(R.id.toolbar_layout);
    topOverlay = findViewById(R.id.top_overlay);
    fullscreenToggle = findViewById(R.id.fullscreen_toggle);
    moreButton = findViewById(R.id.more_button);
    playIcon = findViewById(R.id.play_icon);
    playerTitle = findViewById(R.id.player_title);
    commentList = findViewById(R.id.lv_comment_list);
    commentAdapter = new CommentAdapter(this, commentItems, handler);
    commentList.setAdapter(commentAdapter);

    // Inflated without a parent; addHeaderView below attaches it to commentList, so its views
    // exist before the list is shown.
    headerView = LayoutInflater.from(this).inflate(R.layout.item_news_detail_header_video, null);
    headerContainer = headerView.findViewById(R.id.header_container);
    authorLayout = headerView.findViewById(R.id.author_layout);
    authorAvatar = headerView.findViewById(R.id.author_avatar);
    authorVip = headerView.findViewById(R.id.author_vip);
    authorName = headerView.findViewById(R.id.author_name);
    authorFans = headerView.findViewById(R.id.author_fans);
    followButton = headerView.findViewById(R.id.follow_button);
    expandIcon = headerView.findViewById(R.id.expand_icon);
    commentPanel = headerView.findViewById(R.id.comment_panel);
    commentPanelBottom = headerView.findViewById(R.id.comment_panel_bottom);
    moreUsersText = headerView.findViewById(R.id.more_users_text);
    recommendList = headerView.findViewById(R.id.recommend_list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recommendList.setLayoutManager(layoutManager);
    recommendAdapter = new NewsRecommendUserAdapter(this, handler);
    recommendList.setAdapter(recommendAdapter);
    titleText8 = headerView.findViewById(R.id.title_text);
    vcText = headerView.findViewById(R.id.vc_text);
    moreIcon = headerView.findViewById(R.id.more_icon);
    moreLayout = headerView.findViewById(R.id.more_layout);
    timeText = headerView.findViewById(R.id.time_text);
    subTitleText = headerView.findViewById(R.id.sub_title_text);
    shareLayout = headerView.findViewById(R.id.share_layout);
    rewardLayout = headerView.findViewById(R.id.reward_layout);
    rewardCountText = headerView.findViewById(R.id.reward_count_text);
    rewardList = headerView.findViewById(R.id.reward_list);
    LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(this);
    rewardLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rewardList.setLayoutManager(rewardLayoutManager);
    rewardAdapter = new RewardAdapter(this, rewardUsers);
    rewardList.setAdapter(rewardAdapter);
    adContainer = headerView.findViewById(R.id.ad_container);
    otherNewsList = headerView.findViewById(R.id.lv_user_other_feed_list);
    detailBottom = headerView.findViewById(R.id.detail_bottom);
    likeLayout = headerView.findViewById(R.id.like_layout);
    likeIconTop = headerView.findViewById(R.id.like_icon_top);
    likeCountTop = headerView.findViewById(R.id.like_count_top);
    collectIcon = headerView.findViewById(R.id.collect_icon);
    shareWeChatIcon = headerView.findViewById(R.id.share_wechat_icon);
    shareQqIcon = headerView.findViewById(R.id.share_qq_icon);

    // The header becomes list position 0, which is why setSelection(0) shows the article and
    // setSelection(1) jumps to the first row after it.
    commentList.addHeaderView(headerView);
    bottomBar = findViewById(R.id.bottom_bar);
    commentLayout = findViewById(R.id.comment_layout);
    commentInput = findViewById(R.id.comment_input);
    shareIcon = findViewById(R.id.share_icon);
    likeIcon = findViewById(R.id.like_icon);
    likeCountBottom = findViewById(R.id.like_count_bottom);
    collectIconBottom = findViewById(R.id.collect_icon_bottom);
    commentIcon = findViewById(R.id.comment_icon);
    commentCountText = findViewById(R.id.comment_count);
    
    initEmptyViews();
    
    if (defaultMode != 1) {
      videoPlayer.getMoreButton().setVisibility(View.GONE);
      shareLayout.setVisibility(View.GONE);
      detailBottom.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
    }
  }

  /**
   * Wires clicks, paging and scroll handling, then starts loading through initData. layoutListener
   * fires on every layout pass of fullscreenToggle's tree; onDestroy removes it only on the UV
   * path.
   */
  @Override
  public void initData2() {
    fullscreenToggle.setOnClickListener(this);
    moreButton.setOnClickListener(this);
    fullscreenToggle.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    commentLayout.setOnClickListener(this);
    shareIcon.setOnClickListener(this);
    likeIcon.setOnClickListener(this);
    collectIconBottom.setOnClickListener(this);
    commentIcon.setOnClickListener(this);
    moreIcon.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    likeLayout.setOnClickListener(this);
    collectIcon.setOnClickListener(this);
    shareWeChatIcon.setOnClickListener(this);
    shareQqIcon.setOnClickListener(this);
    emptyLayout.setOnClickListener(this);

    commentList.setOnLoadListener(new AutoListView.OnLoadListener() {
      @Override
      public void onLoad() {
        // 加载更多评论时 页码+1
        pageNumber++;
        loadData();
      }
    });
    commentList.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Only vertical videos shrink. The player height becomes fullVideoHeight minus the top
        // offset of the first visible child, and updates stop once the offset passes the gap.
        // Example: a 1080 px wide screen gives full 720; 211 dp at density 3 gives small 633, a
        // gap of 87. scrollY 50 sets 670, while scrollY 100 returns and leaves the last height.
        if (videoVertical == 1) {
          View c = view.getChildAt(0);
          if (c != null) {
            // 获取Y轴的滚动距离
            int scrollY = -c.getTop();
            RelativeLayout.LayoutParams params1 =
                (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            // 未超过最大滚动距离时，随滚动缩小播放器高度
            if (scrollY > (fullVideoHeight - smallVideoHeight)) {
              return;
            } else {
              params1.height = fullVideoHeight - scrollY;
              videoPlayer.setLayoutParams(params1);
            }
          }
        }
      }


    });

    initData();
  }

  /**
   * submitReport with contentId and true starts the page load; message 701 then resets pageNumber
   * to 1 and fetches the first comment page, and setSelection(0) scrolls back to the header. A
   * click on the empty layout repeats the same submitReport call.
   */
  public void initData() {
    submitReport(contentId, true);
    handler.sendEmptyMessage(701);
    if (commentList != null) {
      commentList.setSelection(0);
    }
  }

  /**
   * 根据全屏按钮的显示状态调整顶部遮罩和标题位置
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Bottom margin of playerTitle is 6 dp while the toggle is gone and 50 dp while it is
          // shown; the left margin stays 10 dp in both cases, and topOverlay follows the toggle's
          // visibility.
          if (fullscreenToggle.getVisibility() == View.GONE) {
            topOverlay.setVisibility(View.GONE);
            // 动态修改标题的布局参数
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) playerTitle.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(NewsVideoActivity.this, 10), 0, 0,
                DensityUtils.dpToPx(NewsVideoActivity.this, 6));
          } else {
            topOverlay.setVisibility(View.VISIBLE);
            // 动态修改标题的布局参数
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) playerTitle.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(NewsVideoActivity.this, 10), 0, 0,
                DensityUtils.dpToPx(NewsVideoActivity.this, 50));
          }
        }
      };

  /**
   * Routes clicks by view id. Like, collect, comment and shareLayout need a logged-in session and
   * start login otherwise. collect_icon and collect_icon_bottom run the same toggleLike. Share
   * clicks report SHARE_EVENT with newsDetail.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fullscreen_toggle:
        handleBack();
        break;
      case R.id.more_button:
        showMoreDialog(0);
        break;
      case R.id.ll_no_data:
        submitReport(contentId, true);
        break;
      case R.id.like_icon:
      case R.id.like_layout:
        if (!UserSession.isLoggedIn()) {
          UserSession.startLogin(this);
          return;
        }
        // Both like views stay disabled until onNewsPraised runs; it enables them again on
        // success, error and null responses alike, so only one like request is in flight at a
        // time.
        likeIcon.setEnabled(false);
        likeLayout.setEnabled(false);
        toggleFollow();
        break;
      case R.id.comment_icon:
        // 在文章头部与第一条评论之间切换
        if (commentList.getFirstVisiblePosition() == 0) {
          commentList.setSelection(1);
        } else {
          commentList.setSelection(0);
        }
        break;
      case R.id.collect_icon:
        if (!UserSession.isLoggedIn()) {
          UserSession.startLogin(this);
          return;
        }
        toggleLike();
        break;
      case R.id.collect_icon_bottom:
        if (!UserSession.isLoggedIn()) {
          UserSession.startLogin(this);
          return;
        }
        toggleLike();
        break;
      case R.id.share_icon:
        showShareDialog();
        NewsEventTracker.reportNewsEvent(this, "SHARE_EVENT", newsDetail);
        break;
      case R.id.comment_layout:
        if (!UserSession.isLoggedIn()) {
          UserSession.startLogin(this);
          return;
        }
        showCommentDialog(null, commentInput);
        break;
      case R.id.share_layout:
        if (!UserSession.isLoggedIn()) {
          UserSession.startLogin(this);
          return;
        }
        showRewardDialog();
        break;
      case R.id.expand_icon:
        if (commentPanel.getVisibility() == View.VISIBLE) {
          SlideAnimUtil.collapseWithView(commentPanel, commentPanelBottom, handler);
          expandIcon.setImageResource(R.drawable.ic_expand_more_master);
        } else {
          SlideAnimUtil.expandWithView(commentPanel, commentPanelBottom);
          expandIcon.setImageResource(R.drawable.ic_expand_less_master);
        }
        break;
      // Own ad routing: adNewsType 28 goes to launchAdMiniProgram. Otherwise a positive adNewsId
      // reports the redirect and opens that news, and a non-blank adId with no news id opens
      // AdDetailActivity. With no adData the click does nothing.
      case R.id.ad_container:
        if (adData != null) {
          if (adData.getAdNewsType() == 28) {
            WXEntryActivity.launchAdMiniProgram(this, adData);
          } else {
            if (adData.getAdNewsId() > 0) {
              OkmApplication.getApiRequester()
                  .reportAdRedirect(UserSession.getUserInfo().getUserCookie(), adData.getAdId());
              startActivity(BaseShareNewsActivity.createIntentByLongId(this, adData.getAdNewsId(), 1));
            } else if (!TextHelper.isBlank(adData.getAdId())){
              startActivity(AdDetailActivity.createIntent(this, adData));
            }
          }
        }
        break;
      case R.id.more_users_text:
        startActivity(FollowActivity.newIntent(this));
        break;
      case R.id.ad_close:
        showReportAdDialog();
        break;
      case R.id.share_wechat_icon:
        shareWebpageToWechat(0);
        NewsEventTracker.reportNewsEvent(this, "SHARE_EVENT", newsDetail);
        break;
      case R.id.share_qq_icon:
        shareWebpageToWechat(1);
        NewsEventTracker.reportNewsEvent(this, "SHARE_EVENT", newsDetail);
        break;
      case R.id.more_icon:
        // 展开或收起文章操作条
        if (moreLayoutHidden) {
          moreIcon.setImageResource(R.drawable.ic_more);
          moreLayout.setVisibility(View.VISIBLE);
        } else {
          moreIcon.setImageResource(R.drawable.ic_expand_less);
          moreLayout.setVisibility(View.GONE);
        }
        moreLayoutHidden = !moreLayoutHidden;
        break;
      default:
        break;
    }
  }

  /**
   * Shared by the fullscreen toggle and by back on the UV path. Orientation 1 is
   * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; screenMode changes only when onConfigurationChanged
   * later calls switchScreenMode.
   */
  private void handleBack() {
    if (screenMode == 1) { // 竖屏状态下，结束当前页面
      finishToMain();
    } else { // 横屏状态下，恢复为竖屏显示
      setRequestedOrientation(1);
    }
  }

  /**
   * The values 0 and 1 are ActivityInfo's landscape and portrait constants; screenMode is not
   * changed here but by switchScreenMode once the new configuration arrives.
   */
  @Override
  public void toggleOrientation() {
    // 根据当前全屏状态设置下一次要变化的屏幕显示状态
    if (screenMode == 0) {
      setRequestedOrientation(1);
    } else {
      setRequestedOrientation(0);
    }
  }

  /**
   * screenMode 0 means landscape full screen, so this is true only after switchScreenMode(true)
   * has run.
   */
  @Override
  public boolean isFullscreen() {
    return screenMode == 0;
  }

  /**
   * Forwards the controller's dual-screen choice to the player; ignored once mediaPlayer has been
   * released.
   */
  @Override
  public void onDualScreenChanged(boolean dual) {
    if (mediaPlayer != null) {
      mediaPlayer.setDualScreenEnabled(dual);
    }
  }

  @Override
  public void onToolbarTouched(boolean touched) {
    if (mediaPlayer != null) {
      mediaPlayer.cancelHideToolbar();
    }
  }

  @Override
  public void updateProgress(long position) {
    if (playerController != null) {
      playerController.refreshProgress();
    }
  }

  /**
   * These three getters return 0 when no player exists, so callers get an empty timeline rather
   * than an exception before creation or after release.
   */
  @Override
  public long getCurrentPosition() {
    if (mediaPlayer != null) {
      return mediaPlayer.getCurrentPosition();
    }
    return 0;
  }

  @Override
  public long getDuration() {
    if (mediaPlayer != null) {
      return mediaPlayer.getDuration();
    }
    return 0;
  }

  @Override
  public long getBufferedPosition() {
    if (mediaPlayer != null) {
      return mediaPlayer.getBufferedPosition();
    }
    return 0;
  }

  /**
   * Initialises the player, attaches playbackListener and infoListener, sets videoUrl as an MP4
   * source and enables gyro. Any exception is only printed, which leaves the player without a
   * source.
   */
  @Override
  public void createEnv() {
    try {
      mediaPlayer.initPlayer();

      mediaPlayer.setListener(playbackListener);
      mediaPlayer.setInfoListener(infoListener);
      mediaPlayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, videoUrl);
      setGyroEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clearing the field after release makes later callbacks fall into their null checks instead of
   * touching a released player.
   */
  public void releasePlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * The isPlaying checks in play and pause make repeated taps harmless: play never restarts a
   * running video and pause never pauses twice.
   */
  @Override
  public void play() {
    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
      mediaPlayer.play();
    }
  }

  @Override
  public void pause() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  @Override
  public void seekTo(long position) {
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(position);
    }
  }

  @Override
  public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  public void setGyroEnabled(boolean enabled) {
    if (mediaPlayer != null) {
      mediaPlayer.setGyroEnabled(enabled);
    }
  }

  /**
   * Logs every state change. State 5 calls replay. State 4 reports readiness to the controller and
   * hides playIcon once. State 3 shows playIcon again while the player reports playing. Every
   * other state is only logged.
   */
  private UVEventListener playbackListener = new UVEventListener() {
    @Override
    public void onStateChanged(int state) {
      LogUtils.logInfo("utovr", "playbackState=" + state);
      switch (state) {
        case 5:
          mediaPlayer.replay();
          break;
        case 4:
          playerController.onPlayerReady();
          if (pauseIconShown) {
            pauseIconShown = false;
            PlayerViewHelper.setPlayIconVisible(playIcon, false);
          }
          break;
        case 3:
          if (autoResumeEnabled && mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseIconShown = true;
            PlayerViewHelper.setPlayIconVisible(playIcon, true);
          }
          break;
        default:
          break;
      }
    }

    @Override
    public void onError(Exception exception, int msg) {
      Toast.makeText(NewsVideoActivity.this, PlayerViewHelper.getErrorText(msg),
          Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
  };

  private UVInfoListener infoListener = new UVInfoListener() {
    @Override
    public void onLoadStarted() {
    }

    // Either this or state 4 hides playIcon first; pauseIconShown keeps the other from toggling it
    // again.
    @Override
    public void onLoadCompleted() {
      if (pauseIconShown) {
        pauseIconShown = false;
        PlayerViewHelper.setPlayIconVisible(playIcon, false);
      }
      if (playerController != null) {
        playerController.onLoadCompleted();
      }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
    }
  };

  /**
   * Requests a page of 20 comments for contentId, using the current pageNumber (1 is the first page).
   */
  @Override
  protected void onDataLoaded() {
    // The request always uses the current pageNumber, so callers set it first: message 701 resets
    // it to 1 and the list's load listener increments it.
    OkmApplication.getApiRequester().fetchComments(UserSession.getUserInfo().getUserCookie(),
        1, "" + contentId, null, 0, pageNumber, 20, handler);
  }

  /**
   * Builds commentItems from one page. Page 1 rebuilds the list: an optional CommentData(1) with
   * the gods2 entries, then CommentData(2) if there are comments, or CommentData(3) and the footer
   * removed if not. Later pages only append. Example: page 1 with 2 gods2 and 5 comments gives
   * 1+2+1+5 = 9 rows.
   */
  @Override
  protected void onMessageReceived(Message msg) {
    CommentPack data = (CommentPack) msg.obj;
    if ("A00000".equals(data.getError())) {
      if (data.getData() != null) {
        if (pageNumber == 1) {
          commentItems.clear();
          if (data.getData().getGods2() != null && data.getData().getGods2().size() > 0) {
            // 添加神评文字
            commentItems.add(new CommentData(1));
            commentItems.addAll(data.getData().getGods2());
            // The split position is the index of the last gods2 entry; in the example above that
            // is 2.
            int position = commentItems.size() - 1;
            commentAdapter.setSplitPosition(position);
          }
          // 添加最新评论文字
          if (data.getData().getComments() != null && data.getData().getComments().size() > 0) {
            commentItems.add(new CommentData(2));
          } else {
            commentItems.add(new CommentData(3));
            commentList.removeFooterView(commentList.getFooter());
          }
        }
        if (data.getData().getComments() != null && data.getData().getComments().size() > 0) {
          commentItems.addAll(data.getData().getComments());
        }

        // isRemaining decides whether commentList keeps offering another page; onLoadComplete ends
        // the current load before the adapter is refreshed.
        commentList.setHasMore(data.getData().isRemaining());
        commentList.onLoadComplete();
        commentAdapter.notifyDataSetChanged();
      }
      // liked is set by onCommentSent, so after posting a comment this reload jumps to position 1,
      // the first row below the header.
      if (liked) {
        liked = false;
        commentList.setSelection(1);
      }
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Posts the comment after super.onUploadComplete and a second login check. The text and forward
   * checkbox come from commentDialog. The extra JSON holds newsId, sourceType 1, newsTitle, and
   * recorder only when author is known.
   */
  @Override
  protected void onUploadComplete() {
    super.onUploadComplete();
    if (!UserSession.isLoggedIn()) {
      UserSession.startLogin(this);
      return;
    }
    String content = commentDialog.getEditText().getText().toString();
    // 1 when the forward box is ticked, 0 otherwise.
    int checked = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
    JsonObject extra = new JsonObject();
    extra.addProperty("newsId", Long.valueOf(contentId));
    extra.addProperty("sourceType", Integer.valueOf(1));
    if (author != null) {
      extra.addProperty("recorder", Long.valueOf(author.getUid()));
    }
    extra.addProperty("newsTitle", newsTitle);
    // A draftTime of 0 sends reply flag 0, a new top-level comment. Any other id sends flag 1
    // with the reply fields.
    OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(), 1,
        contentId, content, extra.toString(), draftTime == 0L ? 0 : 1, draftTime,
        draftTitle, draftContent, draftExtra, null, imagePath, uploadSize, checked, latitude,
        longitude, locationName, handler);
  }

  /**
   * UV path: handleBack either finishes the page or requests portrait. videoPlayer path: first
   * restores portrait, and returns early when com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this) is true.
   */
  @Override
  public void onBackPressed() {
    if (!TextHelper.isBlank(videoUrl)) {
      handleBack();
      return;
    } else {
      if (orientationUtils != null) orientationUtils.backToProtVideo();
      if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) return;
    }
    // Reached only on the videoPlayer path when backFromWindowFull did not consume the press, so
    // the page closes only when no full-window player was open.
    super.onBackPressed();
  }

  /**
   * UV path: forwards the pause to mediaPlayer. videoPlayer path: pauses the current player,
   * including the full-window one if present, and marks the page as backgrounded.
   */
  @Override
  protected void onPause() {
    super.onPause();

    if (!TextHelper.isBlank(videoUrl)) {
      if (mediaPlayer != null) {
        mediaPlayer.onPause();
      }
    } else {
      getCurPlayer().onVideoPause();
      inBackground = true;
    }
  }

  /**
   * Mirrors onPause, then applies changes made on other screens through static flags. The follow
   * state updates the button, and 2 also hides the recommendation panel. needRefresh reloads page
   * 1 after 500 ms. Each flag is reset afterwards, so a change is applied only once.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!TextHelper.isBlank(videoUrl)) {
      if (mediaPlayer != null) {
        mediaPlayer.onResume(this);
      }
    } else {
      getCurPlayer().onVideoResume();
      inBackground = false;
    }
    
    // 更新作者订阅状态：1 已订阅，2 取消订阅
    int followState = UserActivity.followState;
    if (followState != 0) {
      // followState == 1 is the value passed, so 2 marks the author unfollowed; updateFollowButton
      // returns early while author is still null.
      updateFollowButton(followState == 1, followButton);
      if (UserActivity.followState == 2) {
        expandIcon.setVisibility(View.GONE);
        commentPanel.setVisibility(View.GONE);
      }

      UserActivity.followState = 0;
    }

    if (CommentDetailActivity.needRefresh) {
      CommentDetailActivity.needRefresh = false;
      handler.sendEmptyMessageDelayed(701, 500);
    }
  }

  /**
   * UV path: releases the player and removes layoutListener. GSY path: releases the current player
   * only if playback was ever prepared, and detaches orientation listening.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (!TextHelper.isBlank(videoUrl)) {
      releasePlayer();
      fullscreenToggle.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    } else {
      if (videoStarted) {
        getCurPlayer().release();
      }
      if (orientationUtils != null) orientationUtils.releaseListener();
    }
  }

  /**
   * Returns the full-window player while one exists, so pause, resume and release act on the
   * player the user actually sees.
   */
  private GSYVideoPlayer getCurPlayer() {
    if (videoPlayer.getFullWindowPlayer() != null) {
      return videoPlayer.getFullWindowPlayer();
    }
    return videoPlayer;
  }

  /**
   * Computed once: 211 dp at density 2 becomes 422 px, and later calls return at once because the
   * field is no longer 0.
   */
  private void initVideoHeight() {
    if (videoHeight != 0) {
      return;
    }
    videoHeight = DensityUtils.dpToPx(this, 211);
  }

  // 绑定作者信息卡片
  protected void bindAuthorCard(final UserData user, int flowCount, LinearLayout contentLayout,
      ImageView authorAvatar, ImageView authorVip, TextView authorName, TextView authorFans,
      TextView followButton) {
    // Fills the header author card. A positive flowCount is shown through DateUtils.formatDate;
    // otherwise the fan count is shown with 粉丝. The follow button is styled like
    // updateFollowButton, and the avatar opens the user's page.
    GlideImageUtils.loadUrlImageWithOptions(this, user.getIcon(), authorAvatar);
    ImageViewUtil.setLevelIcon(this, user.getVip(), authorVip);
    authorName.setText(user.getName());
    if (flowCount > 0) {
      authorFans.setText(DateUtils.formatDate(flowCount));
    } else {
      authorFans.setText(user.getFansCount() + "粉丝");
    }

    // 订阅状态切换
    if (user.isFollow()) {
      followButton.setText("已订阅");
      followButton.setBackground(getResources().getDrawable(R.drawable.bg_topic_is_followed));
      followButton.setTextColor(getResources().getColor(R.color.colorPrimary));
    } else {
      followButton.setText("订阅");
      followButton.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
      followButton.setTextColor(getResources().getColor(R.color.white));
    }

    // 进入作者主页
    authorAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(UserActivity.newIntent(NewsVideoActivity.this, user.getUid()));
      }
    });

    // 不能订阅自己
    if (user.getUid() != UserSession.getUserInfo().getUid()) {
      // Only a different user's card gets the listener, which sends message 402; on the logged-in
      // user's own news the button is hidden instead.
      followButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handler.sendEmptyMessage(402);
        }
      });
    } else {
      followButton.setVisibility(View.GONE);
    }
  }

  /**
   * Only the first view of the batch is used; the previous ad view is destroyed before it is
   * replaced. A null or empty list keeps whatever ad is already showing.
   */
  @Override
  public void onADLoaded(List<NativeExpressADView> list) {
    if (list == null || list.size() == 0) {
      return;
    }
    if (nativeExpressAdView != null) {
      nativeExpressAdView.destroy();
    }
    nativeExpressAdView = list.get(0);

    showTencentAd();
  }

  @Override
  public void onADClosed(NativeExpressADView view) {
  }

  @Override
  public void onADExposure(NativeExpressADView view) {
  }

  @Override
  public void onADClicked(NativeExpressADView view) {
  }

  @Override
  public void onADLeftApplication(NativeExpressADView view) {
  }

  /**
   * No fallback is loaded on failure; adContainer keeps its current content.
   */
  @Override
  public void onNoAD(AdError error) {
  }

  @Override
  public void onRenderFail(NativeExpressADView view) {
  }

  @Override
  public void onRenderSuccess(NativeExpressADView view) {
  }

  /**
   * Replaces adContainer's content with the item_base_ad layout. Any native express ad view is
   * detached from its old parent, because a view can only have one parent. Image, title and source
   * come from adData, so at least one image is required. The container click and the close button
   * both go to onClick.
   */
  private void showOwnAd() {
    View adView = LayoutInflater.from(this).inflate(R.layout.item_base_ad, null);
    adContainer.removeAllViews();
    adContainer.addView(adView);
    if (nativeExpressAdView != null && nativeExpressAdView.getParent() != null) {
      ((ViewGroup) nativeExpressAdView.getParent()).removeView(nativeExpressAdView);
    }

    ImageView adImage = adView.findViewById(R.id.ad_image);
    GlideImageUtils.loadRoundedImage(this, adData.getImages().get(0), adImage, 4);
    adTitle = adView.findViewById(R.id.info_title);
    adSource = adView.findViewById(R.id.info_source);
    adClose = adView.findViewById(R.id.ad_close);
    adTitle.setText(adData.getTitle());
    adSource.setText(adData.getSource());

    adContainer.setOnClickListener(this);
    adClose.setOnClickListener(this);
  }

  // 展示腾讯广告
  private void showTencentAd() {
    // nativeExpressAdView is set by onADLoaded before this runs, so it is not null here; render is
    // called after it is placed inside item_third_ad's content layout.
    View adView = LayoutInflater.from(this).inflate(R.layout.item_third_ad, null);
    adContainer.removeAllViews();
    adContainer.addView(adView);

    LinearLayout adContentLayout = adView.findViewById(R.id.ad_content_layout);
    adContentLayout.addView(nativeExpressAdView);

    nativeExpressAdView.render();
  }

  /**
   * Back on videoPlayer always finishes to main, unlike handleBack, which first leaves landscape;
   * the more button opens the same dialog as more_button.
   */
  private void initPlayerButtons() {
    videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finishToMain();
      }
    });
    videoPlayer.getMoreButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showMoreDialog(0);
      }
    });
  }

  @Override
  protected void onSlideProgress() {
    super.onSlideProgress();
  }

  /**
   * Calls super first, then routes by msg.what. Replies come in pairs: the first code carries the
   * bean and the second passes null, which most handlers show as a no-network toast. Messages that
   * carry a position store it in a pending field, so the later reply updates the same row.
   */
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    if (msg.what == 8195) {
      onNewsDetailLoaded((NewsDetailBean) msg.obj);
    } else if (msg.what == 8196) {
      onNewsDetailLoaded(null);
    } else if (msg.what == 8197) {
      onNewsPraised((NewsPraiseBean) msg.obj);
    } else if (msg.what == 8198) {
      onNewsPraised(null);
    } else if (msg.what == 8199) {
      onCollected((NewsCollectBean) msg.obj);
    } else if (msg.what == 8200) {
      onCollected(null);
    } else if (msg.what == 8201) {
      onUncollected((NewsCollectBean) msg.obj);
    } else if (msg.what == 8208) {
      onUncollected(null);
    } else if (msg.what == 602) {
      // 拉取广告
      loadNativeExpressAd(this);
    } else if (msg.what == 12291) {
      onCommentSent((CommentSendBean) msg.obj);
    } else if (msg.what == 12292) {
      onCommentSent(null);
    } else if (msg.what == 402) {
      if (!UserSession.isLoggedIn()) {
        UserSession.startLogin(this);
        return;
      }

      if (author == null) {
        return;
      }

      if (author.isFollow()) {
        unfollowAuthor();
      } else {
        followAuthor();
      }
    } else if (msg.what == 8279) {
      onFollowResult((BaseBean) msg.obj);
    } else if (msg.what == 8280) {
      onFollowResult(null);
    } else  if (msg.what == 8281) {
      onUnfollowResult((BaseBean) msg.obj);
    } else if (msg.what == 8288) {
      onUnfollowResult(null);
    } else if (msg.what == 701) {
      pageNumber = 1;
      // 获取评论列表
      loadData();
    } else if (msg.what == 301) {
      // arg1 is a position in commentItems; its commentId opens the comment detail screen for this
      // news.
      startActivity(CommentDetailActivity.newIntent(NewsVideoActivity.this, 1, contentId, commentItems.get(msg.arg1).getCommentId()));
    } else if (msg.what == 302) {
      // 302 and 303 differ only in the final flag, 1 or 0; onCommentPraised adds or removes one
      // agree according to the data value of the reply.
      pendingCommentIndex = msg.arg1;
      OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 1,
          String.valueOf(contentId), commentItems.get(pendingCommentIndex).getCommentId(), null, 1, handler);
    } else if (msg.what == 303){
      pendingCommentIndex = msg.arg1;
      OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 1,
          String.valueOf(contentId), commentItems.get(pendingCommentIndex).getCommentId(), null, 0, handler);
    } else if (msg.what == 12293) {
      onCommentPraised((CommentPraiseBean) msg.obj);
    } else if (msg.what == 12294) {
      onCommentPraised(null);
    } else if (msg.what == 304) {
      // The row is removed and the adapter refreshed as soon as the delete request is sent;
      // onCommentDeleted only lowers commentCount or shows the error.
      pendingDeleteIndex = msg.arg1;
      showBottomDialog(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (pendingDeleteIndex == -1) {
            return;
          }

          String id = commentItems.get(pendingDeleteIndex).getCommentId();
          OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo().getUserCookie(),
              "" + contentId,
              id,handler);

          bottomDialog.dismiss();
          commentItems.remove(pendingDeleteIndex);
          commentAdapter.notifyDataSetChanged();
          pendingDeleteIndex = -1;
        }
      });
    } else if (msg.what == 12297) {
      onCommentDeleted((DataBean) msg.obj);
    } else if (msg.what == 12298) {
      onCommentDeleted(null);
    } else if (msg.what == 804) {
      // arg1 is passed as the reward value with the author's uid and contentId; a value of 0 sends
      // nothing.
      if (msg.arg1 == 0) {
        return;
      }

      OkmApplication.getApiRequester().rewardUserWithSource(UserSession.getUserInfo().getUserCookie(), msg.arg1,
          author.getUid(), contentId, handler);
    } else if (msg.what == 8400) {
      onRewarded((RewardBean) msg.obj);
    } else if (msg.what == 8401) {
      onRewarded(null);
    } else if (msg.what == 808) {
      showToastRes(R.string.feedback_succeed);
      adContainer.setVisibility(View.GONE);
    } else if (msg.what == 8452) {
      onFollowRecommendLoaded((FollowRecommendBean) msg.obj);
    } else if (msg.what == 8453) {
      onFollowRecommendLoaded(null);
    } else if (msg.what == 151) {
      pendingFollowIndex = msg.arg2;
      pendingFollowType = (Integer) msg.obj;

      UserData user = recommendUsers.get(pendingFollowIndex);
      if (user == null) {
        return;
      }

      // 拼接除当前用户外的推荐用户ID
      StringBuilder builder = new StringBuilder();
      for (UserData ud : recommendUsers) {
        if (user.getUid() == ud.getUid()) {
          continue;
        }
        builder.append(ud.getUid());
        builder.append(",");
      }
      // Drops the trailing comma; with only one recommended user the builder stays empty and an
      // empty string is sent.
      if (builder.length() > 0) {
        builder.deleteCharAt(builder.length() - 1);
      }

      OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), pendingFollowType, user.getUid(), builder.toString(), handler);
    } else if (msg.what == 8372) {
      onRecommendFollowResult((UserFollowBean) msg.obj);
    } else if (msg.what == 8373) {
      onRecommendFollowResult(null);
    } else if (msg.what == 157) {
      // Two steps: 157 records the index and asks for confirmation, 807 sends the dislike, and
      // 8418 removes the row.
      pendingOtherNewsIndex = msg.arg1;
      showReportNewsDialog();
    } else if (msg.what == 807) {
      OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), otherNews.get(pendingOtherNewsIndex).getNewsId(), handler);
    } else if (msg.what == 8337
        || msg.what == 8419) {
      // Both codes only show the no-network toast; no pending index is cleared and no row is
      // changed.
      showToast("当前无网络，请稍后再试");
    } else if (msg.what == 8418) {
      showToastRes(R.string.feedback_succeed);
      if (pendingOtherNewsIndex != -1) {
        otherNews.remove(pendingOtherNewsIndex);
        otherNewsAdapter.notifyDataSetChanged();
        pendingOtherNewsIndex = -1;
      }
    } else if (msg.what == 803) {
      // Report reason from obj. On success (8336) the page closes.
      String reason = (String) msg.obj;
      OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), contentId, reason, handler);
    } else if (msg.what == 8336) {
      showToastRes(R.string.feedback_succeed);
      finish();
    }
  }

  /**
   * UV path: the new orientation is passed to switchScreenMode. GSY path: videoPlayer handles the
   * rotation only after preparation and while the page is in the foreground.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (!TextHelper.isBlank(videoUrl)) {
      switchScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    } else {
      if (videoStarted && !inBackground) {
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
      }
    }
  }

  /**
   * Landscape sets screenMode 0, fullscreen and keep-screen-on flags, and a full-window
   * videoContainer, and hides the list, bottom bar and divider. Portrait sets screenMode 1,
   * restores the 211 dp container and shows them again. Returns early when videoContainer is not
   * bound yet.
   */
  private void switchScreenMode(boolean isFullscreen) {
    if (videoContainer == null) {
      return;
    }

    if (isFullscreen) {
      screenMode = 0;
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
          | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      videoContainer.setLayoutParams(lp);

      // Restores dual-screen that the last portrait switch turned off; the flag is cleared right
      // after, so it is restored only once.
      if (dualScreenOn && mediaPlayer != null) {
        playerController.setDualScreen(true);
      }
      dualScreenOn = false;
      playerController.updateScreenMode(true, 0);

      commentList.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
      findViewById(R.id.top_divider).setVisibility(View.GONE);
    } else {
      screenMode = 1;
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
          | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      initVideoHeight();
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
      videoContainer.setLayoutParams(lp);

      // Portrait always turns dual-screen off but records that it was on, so the next landscape
      // switch can bring it back.
      if (mediaPlayer != null && mediaPlayer.isDualScreenEnabled()) {
        playerController.setDualScreen(false);
        dualScreenOn = true;
      }
      playerController.updateScreenMode(false, 0);

      commentList.setVisibility(View.VISIBLE);
      bottomBar.setVisibility(View.VISIBLE);
      findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
    }
  }

  /**
   * The row was already removed when the delete was sent, so success only lowers commentCount by
   * one and refreshes the badge.
   */
  private void onCommentDeleted(DataBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }
    if ("A00000".equals(data.getError())) {
      commentCount--;
      updateCommentCount();
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * A data value of 0 lowers the pending row's agree count by one and clears its agree flag; 1
   * raises it and sets the flag. Any other value leaves the row and pendingCommentIndex as they
   * are.
   */
  private void onCommentPraised(CommentPraiseBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }
    if ("A00000".equals(data.getError())) {
      if (data.getData() == 0) {
        if (pendingCommentIndex == -1) {
          return;
        }

        commentItems.get(pendingCommentIndex).setAgreeCount(commentItems.get(pendingCommentIndex).getAgreeCount() - 1);
        commentItems.get(pendingCommentIndex).setAgree(false);
        commentAdapter.notifyDataSetChanged();
        pendingCommentIndex = -1;
      } else if (data.getData() == 1) {
        if (pendingCommentIndex == -1) {
          return;
        }

        commentItems.get(pendingCommentIndex).setAgreeCount(commentItems.get(pendingCommentIndex).getAgreeCount() + 1);
        commentItems.get(pendingCommentIndex).setAgree(true);
        commentAdapter.notifyDataSetChanged();
        pendingCommentIndex = -1;
      }
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * On success the draft and input are cleared, page 1 is reloaded after 500 ms, and liked makes
   * onMessageReceived jump to the first comment row once that reload arrives.
   */
  private void onCommentSent(CommentSendBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }
    if ("A00000".equals(data.getError())) {
      showToast("评论成功");
      resetDraft();
      commentInput.setText("");

      handler.sendEmptyMessageDelayed(701, 500);
      liked = true;
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * A null reply is ignored with no toast. On success the adapter gets the new list with -2, and
   * the expand icon is shown as expanded and made clickable together with moreUsersText.
   */
  private void onFollowRecommendLoaded(FollowRecommendBean data) {
    if (data == null) {
      return;
    }

    if ("A00000".equals(data.getError())) {
      recommendUsers = data.getData();
      if (recommendAdapter != null) {
        recommendAdapter.setUsers(recommendUsers, -2);
        recommendAdapter.notifyDataSetChanged();
      }

      expandIcon.setVisibility(View.VISIBLE);
      expandIcon.setImageResource(R.drawable.ic_expand_less_master);
      expandIcon.setOnClickListener(this);
      moreUsersText.setOnClickListener(this);
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Sets the inherited collected flag and both collect icons; only the header icon plays the zoom
   * animation.
   */
  private void onCollected(NewsCollectBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      showToast("收藏成功");
      collected = true;
      collectIcon.setImageResource(R.drawable.ic_collect_master);
      collectIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_enter));
      collectIconBottom.setImageResource(R.drawable.ic_collect_master);
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Writes the new state into author, so the next message 402 sends the opposite request; ignored
   * while no author is loaded.
   */
  protected void updateFollowButton(boolean follow, TextView followButton) {
    if (author == null) {
      return;
    }

    author.setFollow(follow);
    if (follow) {
      followButton.setText("已订阅");
      followButton.setBackground(getResources().getDrawable(R.drawable.bg_topic_is_followed));
      followButton.setTextColor(getResources().getColor(R.color.colorPrimary));
    } else {
      followButton.setText("订阅");
      followButton.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
      followButton.setTextColor(getResources().getColor(R.color.white));
    }
  }

  /**
   * Only sends the request; the button changes in onAuthorUnfollowed once the reply reports
   * success.
   */
  private void unfollowAuthor() {
    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), author.getUid(), handler);
  }

  /**
   * Hides the recommendation expander and collapses commentPanel, the same panel onAuthorFollowed
   * expands.
   */
  protected void onAuthorUnfollowed() {
    updateFollowButton(false, followButton);

    // 隐藏推荐栏
    expandIcon.setVisibility(View.GONE);

    SlideAnimUtil.collapseWithView(commentPanel, commentPanelBottom, handler);
  }

  /**
   * The follow and recommendation requests are sent together, so recommendations can arrive even
   * if the follow reply later fails.
   */
  private void followAuthor() {
    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), author.getUid(), handler);
    OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), author.getUid(), handler);
  }

  protected void onAuthorFollowed() {
    updateFollowButton(true, followButton);

    expandIcon.setVisibility(View.VISIBLE);
    SlideAnimUtil.expandWithView(commentPanel, commentPanelBottom);
  }

  /**
   * Reverses onCollected: clears collected and resets both icons, without an animation.
   */
  private void onUncollected(NewsCollectBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      showToast("取消收藏");
      collected = false;
      collectIcon.setImageResource(R.drawable.ic_collect);
      collectIconBottom.setImageResource(R.drawable.ic_collect);
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Applies the detail response. A null bean shows the empty layout. A non-blank msg opens a
   * TipDialog whose button text depends on fromPush. The player is chosen by modelType, then
   * author, rewards, title and counts are bound. With defaultMode 1, likes, comments, collect,
   * related news, the ad and event reports are also set up. A00001 starts login.
   */
  private void onNewsDetailLoaded(NewsDetailBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      emptyLayout.setVisibility(View.VISIBLE);
      hideLoadingImage();
      return;
    }

    if ("A00000".equals(data.getError())) {
      if (!TextHelper.isBlank(data.getMsg())) {
        if (fromPush) {
          TipDialog.make(this, data.getMsg(), R.drawable.ic_cross, R.string.btn_text_back,
              0).show();
        } else {
          TipDialog.make(this, data.getMsg(), R.drawable.ic_cross, R.string.back_home,
              0).show();
        }
      }

      // Only this branch sets videoUrl, so from now on the lifecycle methods take the UV branch;
      // switchScreenMode(false) sizes videoContainer for portrait.
      if (data.getData().getModelType() == 15) {
        videoUrl = data.getData().getVideo();

        videoPlayer.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        mediaPlayer = new UVMediaPlayer(this, playerSurface);
        mediaPlayer.setToolbar(toolbarLayout, null, fullscreenToggle);
        playerController = new PlayerController(toolbarLayout, this, true);
        switchScreenMode(false);
      } else {
        videoPlayer.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        // Example: a 1080 px wide screen gives fullVideoHeight 720. headerContainer gets the same
        // height as the player, so the header area matches it.
        smallVideoHeight = DensityUtils.dpToPx(NewsVideoActivity.this, 211);
        fullVideoHeight = DensityUtils.getScreenWidth(NewsVideoActivity.this)*2/3;
        videoVertical = data.getData().getVideoVertical();
        RelativeLayout.LayoutParams params1 =
            (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        LinearLayout.LayoutParams params2 =
            (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        if (videoVertical == 1) {
          // 竖版视频
          params1.height = fullVideoHeight;
          params2.height = fullVideoHeight;
        } else {
          params1.height = smallVideoHeight;
          params2.height = smallVideoHeight;
        }
        videoPlayer.setLayoutParams(params1);
        headerContainer.setLayoutParams(params2);

      // Thumbnail shown by videoPlayer before playback starts, center-cropped from the news head
      // image.
      ImageView imageView = new ImageView(this);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideImageUtils.loadImage(this, data.getData().getHeadImage(), imageView);

      initPlayerButtons();

        // Orientation handling starts disabled and onPrepared enables it, so rotating before the
        // video is ready does nothing.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
      // Auto rotation and touch gestures are off, looping is on, and the thumbnail is the head
      // image. Each progress tick stores the position under the news id in IntByIdCache, and the
      // same id is read back as the seek-on-start position, so reopening the news resumes where it
      // stopped.
      new GSYVideoOptionBuilder().setRotateViewAuto(false)
          .setLockLand(false)
          .setReleaseWhenLossAudio(false)
          .setAutoFullWithSize(true)
          .setShowFullAnimation(false)
          .setIsTouchWiget(false)
          .setLooping(true)
          .setNeedLockFull(false)
          .setThumbImageView(imageView)
          .setUrl(data.getData().getVideo())
          .setVideoAllCallBack(new GSYSampleCallBack() {
            @Override public void onPrepared(String url, Object... objects) {
              super.onPrepared(url, objects);
              // Also marks videoStarted, which enables release in onDestroy and rotation
              // forwarding in onConfigurationChanged.
              orientationUtils.setEnable(true);
              videoStarted = true;

              // 停止正在播放的音频
              if(PlaybackState.getState()!=0){
                AudioPlayer activePlayer = PlaybackState.getPlayer();
                PlaybackState.setState(0);
                activePlayer.release();
              }
            }

            @Override public void onQuitFullscreen(String url, Object... objects) {
              super.onQuitFullscreen(url, objects);
              if (orientationUtils != null) orientationUtils.backToProtVideo();
            }
          }).setLockClickListener(new LockClickListener() {
        @Override
        public void onClick(View view, boolean lock) {
          // Locking the controls disables orientation handling; unlocking turns it back on.
          if (orientationUtils != null) orientationUtils.setEnable(!lock);
        }
      })
        .setGSYVideoProgressListener(new GSYVideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
          // 记录播放进度
          IntByIdCache.put(data.getData().getNewsId(), currentPosition);
        }
      })
        .setSeekOnStart(IntByIdCache.get(data.getData().getNewsId()))
        .build(videoPlayer);
      videoPlayer.startPlayLogic();

        // Rotates through orientationUtils and opens the window full-screen player, which
        // getCurPlayer returns from then on.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            orientationUtils.resolveByClick();
            videoPlayer.startWindowFullscreen(NewsVideoActivity.this, true, true);
          }
        });
      }

      // 无作者时隐藏作者信息及打赏入口
      if (data.getData().getUser() == null) {
        // Without an author, the author card and shareLayout are hidden and detailBottom's margins
        // become 7, 5, 10 and 0 dp.
        authorLayout.setVisibility(View.GONE);

        shareLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailBottom.getLayoutParams();
        params.setMargins(DensityUtils.dpToPx(this, 7), DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 10), 0);
        detailBottom.setLayoutParams(params);
      } else {
        authorLayout.setVisibility(View.VISIBLE);
        author = data.getData().getUser();
        // createTime is passed as the card's count, so when it is positive the card shows
        // DateUtils.formatDate of it instead of the fan count.
        bindAuthorCard(data.getData().getUser(), data.getData().getCreateTime(), authorLayout,
            authorAvatar, authorVip, authorName, authorFans, followButton);

        // The reward row appears only for a positive count; rewardUsers is cleared and refilled in
        // place because rewardAdapter was built on this list.
        if (data.getData().getRewardCount() > 0) {
          rewardLayout.setVisibility(View.VISIBLE);
          rewardUsers.clear();
          rewardUsers.addAll(data.getData().getRewardUser());
          rewardAdapter.notifyDataSetChanged();
          rewardCountText.setText(String.format(getString(R.string.article_reward_detail_text),
              data.getData().getRewardCount()));
        }
      }
      titleText8.setText(data.getData().getTitle());
      vcText.setText(data.getData().getVcStr() + getString(R.string.read_count_text));
      timeText.setText(DateUtils.formatTimeAgo(data.getData().getCreateTime()) + getString(R.string.publish_text));
      subTitleText.setText(data.getData().getSubTitle());

      // Everything below runs only when defaultMode is 1, the same condition under which initView
      // leaves the action views visible.
      if (defaultMode == 1) {
        // followed holds the praise state that updatePraiseState draws and onNewsPraised flips.
        followed = data.getData().isUp();
        likeCount = data.getData().getUpCount();
        updatePraiseState();

        // 禁止评论
        if (data.getData().getNoComment() == 1) {
          commentLayout.setVisibility(View.GONE);
          commentIcon.setVisibility(View.GONE);
          commentCountText.setVisibility(View.GONE);
        } else {
          commentLayout.setVisibility(View.VISIBLE);
          commentIcon.setVisibility(View.VISIBLE);
          commentCount = data.getData().getCommentCount();
          updateCommentCount();
        }

        // disableReward 1 hides the bottom like icon and its count; otherwise both are shown.
        if (data.getData().getDisableReward() == 1) {
          likeIcon.setVisibility(View.GONE);
          likeCountBottom.setVisibility(View.GONE);
        } else {
          likeIcon.setVisibility(View.VISIBLE);
          likeCountBottom.setVisibility(View.VISIBLE);
        }

        // 初始化收藏
        if (collected = data.getData().isStore()) {
          // Reached only when the condition stored true into collected; otherwise collected is
          // false and the default icons stay.
          collectIcon.setImageResource(R.drawable.ic_collect_master);
          collectIconBottom.setImageResource(R.drawable.ic_collect_master);
        }

        if (data.getData().getOther() != null && data.getData().getOther().size() > 0) {
          // 相关文章统一使用普通样式，广告除外
          for (NewsData newsData : data.getData().getOther()) {
            // Rows with showType 5 keep their type; every other row is forced to 1 before the
            // adapter is built.
            if (newsData.getShowType() == 5) {
              continue;
            }
            newsData.setShowType(1);
          }

          otherNews = data.getData().getOther();
          otherNewsAdapter = new NewsFeedAdapter(this, otherNews, handler);
          otherNewsAdapter.setLimitHidden(true);
          otherNewsList.setAdapter(otherNewsAdapter);
          otherNewsList.setVisibility(View.VISIBLE);
        } else {
          otherNewsList.setVisibility(View.GONE);
        }
        fillFromNewsDetail(data.getData());

        // 动态插入广告
        if ((adData = data.getData().getAd()) != null) {
          // Reached when the condition stored non-null ad data; the native express ad is requested
          // through message 602 only when there is none and isTencent is true.
          showOwnAd();
        } else if (data.getData().isTencent()) {
          // 腾讯广告
          handler.sendEmptyMessage(602);
        }

        // 记录标题及作者供评论详情页使用
        CommentDetailActivity.setNewsTitle(data.getData().getTitle());
        if (author != null) {
          CommentDetailActivity.setRecorderId(author.getUid());
        }
        // newsTitle goes into the comment extra JSON. The VISIT_EVENT report below also assigns
        // newsDetail, which later share and praise reports reuse.
        newsTitle = data.getData().getTitle();

        // 上报用户浏览行为
        NewsEventTracker.reportNewsEvent(this, "VISIT_EVENT", newsDetail = data.getData());
      }
      // Any successful response hides the empty layout, including one where defaultMode is not 1.
      emptyLayout.setVisibility(View.GONE);
    } else {
      // A00001 starts login and returns with the empty layout shown. Other errors toast the server
      // message and show it too. Every path hides the loading image.
      if ("A00001".equals(data.getError())) {
        UserSession.startLogin(this);
        emptyLayout.setVisibility(View.VISIBLE);
        hideLoadingImage();
        return;
      } else {
        showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
      }
      emptyLayout.setVisibility(View.VISIBLE);
    }
    hideLoadingImage();
  }

  /**
   * isData true counts as praised: the flag is set, the count goes up by one and PRAISE_EVENT is
   * reported; false clears the flag and lowers the count. The like views are enabled again on
   * every path.
   */
  private void onNewsPraised(NewsPraiseBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      likeIcon.setEnabled(true);
      likeLayout.setEnabled(true);
      return;
    }

    if ("A00000".equals(data.getError())) {
      if (data.isData()) {
        followed = true;
        likeCount++;
        NewsEventTracker.reportNewsEvent(this, "PRAISE_EVENT", newsDetail);
      } else {
        followed = false;
        likeCount--;
      }
      updatePraiseState();
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }

    likeIcon.setEnabled(true);
    likeLayout.setEnabled(true);
  }

  /**
   * Replaces the reward users with the server's list and rewrites the count text; the row becomes
   * visible if it was hidden, for example on the first reward of this news.
   */
  private void onRewarded(RewardBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      if (rewardLayout.getVisibility() == View.GONE) {
        rewardLayout.setVisibility(View.VISIBLE);
      }

      rewardUsers.clear();
      rewardUsers.addAll(data.getData().getRewardUser());
      rewardAdapter.notifyDataSetChanged();
      rewardCountText.setText(String.format(getString(R.string.article_reward_detail_text), data.getData().getRewardCount()));
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Success hands off to onAuthorUnfollowed; a null reply or an error leaves the button unchanged.
   */
  private void onUnfollowResult(BaseBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      onAuthorUnfollowed();
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * Success hands off to onAuthorFollowed; a null reply or an error leaves the button unchanged.
   */
  private void onFollowResult(BaseBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      onAuthorFollowed();
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * The followed user's slot is replaced by the first user in the reply, so the list length stays
   * the same; an empty reply leaves the row. pendingFollowIndex is cleared only on success.
   */
  private void onRecommendFollowResult(UserFollowBean data) {
    if (data == null) {
      showToast("当前无网络，请稍后再试");
      return;
    }

    if ("A00000".equals(data.getError())) {
      if (pendingFollowIndex != -1) {
        // 用返回的用户替换当前位置
        if (data.getData() != null && data.getData().size() > 0) {
          recommendUsers.remove(pendingFollowIndex);
          recommendUsers.add(pendingFollowIndex, data.getData().get(0));
        }
        if (recommendAdapter != null) recommendAdapter.notifyDataSetChanged();
      }
      pendingFollowIndex = -1;
    } else {
      showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
    }
  }

  /**
   * The badge is hidden at 0 or below, and the text is capped: 1234 comments show 999+.
   */
  private void updateCommentCount() {
    if (commentCount > 0) {
      commentCountText.setVisibility(View.VISIBLE);
      commentCountText.setText(commentCount > 999 ? "999+" : "" + commentCount);
    } else {
      commentCountText.setVisibility(View.GONE);
    }
  }

  /**
   * Colors both like views by the followed flag. The zoom animation plays on every call while
   * followed is true, including the first bind from the detail response.
   */
  private void updatePraiseState() {
    if (followed) {
      likeIconTop.setImageResource(R.drawable.ic_like_master);
      likeCountTop.setTextColor(getResources().getColor(R.color.master));
      likeIconTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_enter));
      likeIcon.setImageResource(R.drawable.ic_like_master);
      likeCountBottom.setTextColor(getResources().getColor(R.color.master));
    } else {
      likeIconTop.setImageResource(R.drawable.ic_like);
      likeCountTop.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
      likeIcon.setImageResource(R.drawable.ic_like);
      likeCountBottom.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
    }

    // The top count shows the full number while the bottom one caps: 1500 shows 1500 on top and
    // 999+ below. At 0 the top text is cleared and the bottom count hidden.
    if (likeCount > 0) {
      likeCountTop.setText(String.valueOf(likeCount));
      likeCountBottom.setVisibility(View.VISIBLE);
      likeCountBottom.setText(likeCount > 999 ? "999+" : "" + likeCount);
    } else {
      likeCountTop.setText(null);
      likeCountBottom.setVisibility(View.GONE);
    }
  }
}
