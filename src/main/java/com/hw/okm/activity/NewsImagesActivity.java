/*
 * Shows a news photo album as a swipeable pager: one zoomable page per image, then an optional ad
 * page and an optional page of other news, with a user card, like, favorite, comment and share
 * controls. Network replies arrive as handler messages in handleAppMessage, which routes each
 * success/failure pair to a handle*Result method that updates shared state (isLiked, pendingFlags,
 * pendingCount, isCollected) and the views. handleDetailResult fills images, otherNews and ad and
 * then refreshes ImagePagerAdapter, whose page count and layout depend on those fields.
 * onPageSelected keeps currentPosition, the caption and the bars in step with the visible page.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.NewsAdapter;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.ImageData;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class: NewsImagesActivity
 * @Description: 图片新闻详情界面
 */
public class NewsImagesActivity extends BaseShareNewsActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    // 上方用户栏布局
    private LinearLayout userLayout;

    // 头像
    private ImageView avatarImage;

    // 身份标识
    private ImageView badgeImage;

    // 用户名称
    private TextView userNameText;

    // 用户说明
    private TextView userDescText;

    // 关注按钮
    private TextView followText;

    // 是否有用户原创者
    private boolean hasUser;

    // 图片容器
    private ViewPager imagePager;

    // 图片适配器
    private ImagePagerAdapter pagerAdapter;

    // 头部工具栏
    private RelativeLayout topBar;

    // 底部工具栏
    private RelativeLayout bottomBar;

    // 图片描述显示容器
    private TextView pageDescText;

    // 底部组件容器
    private RelativeLayout footerLayout;

    // 底部输入框
    private LinearLayout commentLayout;

    // 底部输入框文字
    private TextView commentInput;

    // 上方组件是否显示
    private boolean controlsVisible = true;

    // 分享图标
    private ImageView shareButton;

    // 点赞图标
    private ImageView praiseButton;

    // 点赞描述
    private TextView praiseCountText;

    // 收藏图标
    private ImageView favoriteButton;

    // 评论图标
    private ImageView commentButton;

    // 评论数量描述
    private TextView commentCountText;

    // 保存图片按钮
    private ImageView closeButton;

    // 图片列表
    private List<ImageData> images;

    // 广告内容
    private AdData ad;

    // 其他新闻列表
    private List<NewsData> otherNews;

    // 当前图片位置
    private int currentPosition;

    // 新闻标题
    private String newsTitle;

    // 工具栏显示与隐藏动画
    private Animation showTopAnim;
    private Animation hideTopAnim;
    private Animation showBottomAnim;
    private Animation hideBottomAnim;

    // 广告页面
    private View adPageView;

    // 推荐阅读页面
    private View recommendPageView;

    // 新闻详情
    private NewsDetailData newsDetail;

    // 获取写入权限后保存当前图片
    private PermissionUtils.PermissionCallback storagePermissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Only request code 124 saves, the same code passed to requestPermission for message
            // 103. The image saved is images[currentPosition], so it relies on onPageSelected
            // having kept currentPosition on an image page.
            if (requestCode == 124) {
                FileUtils.saveImageToGallery(NewsImagesActivity.this, images.get(currentPosition).getSrc());
            }
        }
    };

    /**
     * 初始化动画效果
     */
    private void initAnimations() {
        // The top bar pairs with view_show/view_hide and the bottom bar with its own bottom_*
        // pair; PhotoTapListener plays them when it toggles the bars.
        showTopAnim = AnimationUtils.loadAnimation(this, R.anim.view_show);
        hideTopAnim = AnimationUtils.loadAnimation(this, R.anim.view_hide);
        showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_view_show);
        hideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_view_hide);
    }

    /**
     * 处理评论结果
     */
    private void handleCommentResult(CommentSendBean result) {
        // A null result is how handleAppMessage reports a failed request (message 12292), so it is
        // treated as no network.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // On success the dialog state and input are cleared and the comment page opened;
        // commentChanged makes onStart copy CommentActivity.commentCount into pendingCount when
        // this screen comes back.
        if ("A00000".equals(result.getError())) {
            showToastMessage("评论成功");
            resetState();
            // 清空输入框内容
            commentInput.setText("");
            // 跳转评论页面
            openComments();
            // 标记评论已变更
            CommentActivity.commentChanged = true;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * 收藏结果处理
     */
    private void handleCollectResult(NewsCollectBean result) {
        // Null comes from message 8200; on success isCollected and the icon flip to the selected
        // state so the next toggleCollect cancels instead.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            showToastMessage("收藏成功");
            isCollected = true;
            favoriteButton.setImageResource(R.drawable.ic_favorites_selected);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * 取消收藏结果处理
     */
    private void handleCancelCollectResult(NewsCollectBean result) {
        // Mirror of handleCollectResult for cancelling: null comes from message 8208, and success
        // restores the plain favorite icon and clears isCollected.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(result.getError())) {
            showToastMessage("取消收藏");
            isCollected = false;
            favoriteButton.setImageResource(R.drawable.ic_favorites);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * 处理图集结果
     */
    private void handleDetailResult(NewsDetailBean result) {
        // Null is message 8196; the empty layout is shown so a tap on it (empty_view in onClick)
        // repeats submitTrack.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        }
        if ("A00000".equals(result.getError())) {
            // 展示原创者名称
            if (result.getData().getUser() == null) {
                // hasUser is read again in onPageSelected to decide whether the user bar returns
                // when swiping back from the ad or recommend page.
                hasUser = false;
                userLayout.setVisibility(View.GONE);
            } else {
                hasUser = true;
                userLayout.setVisibility(View.VISIBLE);
                // 绑定用户展示
                user = result.getData().getUser();
                // user is kept as a field because onUploadComplete and
                // CommentDetailActivity.setRecorderId both read its uid later.
                bindUserCard(result.getData().getUser(), 0, userLayout, avatarImage, badgeImage, userNameText, userDescText, followText);
            }
            // A non-blank msg on a success reply is shown as a warning dialog; fromPush only picks
            // which button text resource the dialog uses.
            if (!TextHelper.isBlank(result.getMsg())) {
                if (fromPush) {
                    TipDialog.make(this, result.getMsg(), R.drawable.ic_warning, R.string.dialog_waite_background, 0).show();
                } else {
                    TipDialog.make(this, result.getMsg(), R.drawable.ic_warning, R.string.dialog_exit_current, 0).show();
                }
            }
            // 初始化图集数据
            images.addAll(result.getData().getAlbumImages());
            // Builds the caption for the first page as "index/total  description"; the first
            // character gets a 2x size and the "/total" part a 0.7x size.
            SpannableString descText = new SpannableString("1/" + images.size() + "  " + images.get(0).getDesc());
            descText.setSpan(new RelativeSizeSpan(2f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The small span runs from index 1 to 2 + digits(total) + 1. With 12 images the text
            // is "1/12  desc" and the span is 1..5, covering "/12" plus one space.
            descText.setSpan(new RelativeSizeSpan(0.7f), 1, 2 + TextHelper.countDigits(images.size()) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pageDescText.setText(descText);
            // Likes, comments, reward, favorite, other news, ads and event reporting are only set
            // up when sceneType is 1; initBehavior hides the footer and right button otherwise.
            if (sceneType == 1) {
                // 设置点赞状态
                isLiked = result.getData().isUp();
                // pendingFlags holds the like count that updatePraiseView displays and
                // handlePraiseResult adjusts by one.
                pendingFlags = result.getData().getUpCount();
                updatePraiseView();
                // 设置评论信息
                if (result.getData().getNoComment() == 1) {
                    // 隐藏评论输入框
                    commentLayout.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    commentCountText.setVisibility(View.GONE);
                } else {
                    commentLayout.setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                    // pendingCount is the comment count shown by updateCommentCount; onStart may
                    // later overwrite it from CommentActivity.
                    pendingCount = result.getData().getCommentCount();
                    updateCommentCount();
                }
                // 是否允许打赏
                if (result.getData().getDisableReward() == 1) {
                    // 打赏功能隐藏
                    praiseButton.setVisibility(View.GONE);
                    praiseCountText.setVisibility(View.GONE);
                } else {
                    praiseButton.setVisibility(View.VISIBLE);
                    praiseCountText.setVisibility(View.VISIBLE);
                }
                // 判断是否已收藏
                isCollected = result.getData().isStore();
                // Only the selected state needs an explicit icon here; the unselected icon is
                // whatever the layout already shows.
                if (isCollected) {
                    favoriteButton.setImageResource(R.drawable.ic_favorites_selected);
                }

                // 初始化其他新闻
                otherNews.addAll(result.getData().getOther());
                // 记录分享新闻
                setShareFromNews(result.getData());
                // 是否存在广告
                ad = result.getData().getAd();
                // A server ad wins. Only when there is none and isTencent is set is message 602
                // sent to load a native ad; the pager is then refreshed from onADLoaded or onNoAD
                // instead of here.
                if (ad == null && result.getData().isTencent()) {
                    messageHandler.sendEmptyMessage(602);
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }

                // 记录评论详情页所需信息
                CommentDetailActivity.setNewsTitle(result.getData().getTitle());
                // The title is always passed on, the recorder id only when the album has a user.
                if (user != null) {
                    CommentDetailActivity.setRecorderId(user.getUid());
                }
                newsTitle = result.getData().getTitle();
                NewsDetailData newsDetailData = result.getData();
                newsDetail = newsDetailData;
                // 上报事件
                NewsEventTracker.reportNewsEvent(this, "VISIT_EVENT", newsDetail);
            } else {
                // Outside sceneType 1 only the images are shown, so the adapter is refreshed with
                // no ad or other-news pages.
                pagerAdapter.notifyDataSetChanged();
            }
            // 内容显示
            emptyLayout.setVisibility(View.GONE);
        } else if ("A00001".equals(result.getError())) {
            // 重新登录
            UserSession.startLogin(this);
            // Login-expired replies return early, so hideLoadingAnimation is called here as well
            // as at the common exit.
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Shared exit for the success and generic-error branches.
        hideLoadingAnimation();
    }

    /**
     * 处理点赞信息
     */
    private void handlePraiseResult(NewsPraiseBean result) {
        // Every path re-enables the button, undoing the setEnabled(false) in onClick so another
        // like toggle can be sent only after this reply.
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            praiseButton.setEnabled(true);
            return;
        }
        if ("A00000".equals(result.getError())) {
            // isData reports the new state: true means now liked (+1 and a praise event), false
            // means unliked (-1).
            if (result.isData()) {
                isLiked = true;
                pendingFlags += 1;
                // 上报点赞的行为
                NewsEventTracker.reportNewsEvent(this, "PRAISE_EVENT", newsDetail);
            } else {
                isLiked = false;
                pendingFlags -= 1;
            }
            updatePraiseView();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
        praiseButton.setEnabled(true);
    }

    /**
     * 更新评论数
     */
    private void updateCommentCount() {
        // Zero or less hides the badge; counts above 999 are capped, so 1234 shows as "999+".
        if (pendingCount > 0) {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(pendingCount > 999 ? "999+" : "" + pendingCount);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新点赞图标
     */
    private void updatePraiseView() {
        // Icon and text colour follow isLiked; the count text follows pendingFlags with the same
        // 0-hidden, 999+ cap as the comment count.
        if (isLiked) {
            praiseButton.setImageResource(R.drawable.ic_praise_selected);
            praiseCountText.setTextColor(getResources().getColor(R.color.master));
        } else {
            praiseButton.setImageResource(R.drawable.ic_praise);
            praiseCountText.setTextColor(getResources().getColor(R.color.white));
        }
        if (pendingFlags > 0) {
            praiseCountText.setVisibility(View.VISIBLE);
            praiseCountText.setText(pendingFlags > 999 ? "999+" : "" + pendingFlags);
        } else {
            praiseCountText.setVisibility(View.GONE);
        }
    }

    // 发送评论
    @Override
    protected void onUploadComplete() {
        // Called once the comment dialog's upload step has finished; a logged-out user is sent to
        // login and nothing is posted.
        super.onUploadComplete();
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }

        // The forward checkbox becomes the 0/1 flag passed in the delay position of postComment.
        String comment = commentDialog.getEditText().getText().toString();
        int delay = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;

        // Extra metadata sent as a JSON string: news id, source type 1, the recorder uid when a
        // user exists, and the title saved in handleDetailResult.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("newsId", targetId);
        jsonObject.addProperty("sourceType", 1);
        if (user != null) {
            jsonObject.addProperty("recorder", user.getUid());
        }
        jsonObject.addProperty("newsTitle", newsTitle);

        // The flag after the JSON is 0 when timestamp is 0 and 1 otherwise; the reply comes back
        // through messageHandler as 12291 or 12292.
        OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(), 1, targetId, comment, jsonObject.toString(),
                timestamp == 0 ? 0 : 1, timestamp, tag, extra, keyword, null, uploadUrl, uploadSize,
                delay, latitude, longitude, address, messageHandler);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news_images);
    }

    @Override
    public void handleAppMessage(Message message) {
        super.handleAppMessage(message);
        // Codes come in success/failure pairs; each failure code calls the same handler with null
        // so it takes the no-network path.
        switch (message.what) {
            case 8195:
                // 图集
                handleDetailResult((NewsDetailBean) message.obj);
                break;
            case 8196:
                // 获取失败
                handleDetailResult(null);
                break;
            case 8201:
                // 取消收藏
                handleCancelCollectResult((NewsCollectBean) message.obj);
                break;
            case 8208:
                handleCancelCollectResult(null);
                break;
            case 8199:
                // 收藏成功
                handleCollectResult((NewsCollectBean) message.obj);
                break;
            case 8200:
                // 收藏失败
                handleCollectResult(null);
                break;
            case 8197:
                // 处理点赞信息
                handlePraiseResult((NewsPraiseBean) message.obj);
                break;
            case 8198:
                // 点赞失败
                handlePraiseResult(null);
                break;
            case 12291:
                // 处理评论结果
                handleCommentResult((CommentSendBean) message.obj);
                break;
            case 12292:
                // 评论失败
                handleCommentResult(null);
                break;
            case 103:
                // 请求写入权限，获取后保存图片
                PermissionUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 124, storagePermissionCallback);
                break;
            // Sent only from handleDetailResult when no server ad exists but the native ad flag is
            // set.
            case 602:
                // 加载视频信息流广告
                loadVideoNativeAd(this);
                break;
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // 每个页面只有单支广告需要展示
        if (nativeExpressAdView != null) {
            // Only one native ad view is held; the previous one is destroyed before it is
            // replaced.
            nativeExpressAdView.destroy();
        }

        // Only the first ad of the list is used; the refresh makes getCount include the ad page.
        if (list != null && list.size() > 0) {
            nativeExpressAdView = list.get(0);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The exposure, click, close, leave and render callbacks need no handling here.
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        // Refresh the pager even with no ad so it settles on the count without an ad page.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils with the same callback used when
        // requesting, so a granted write permission still saves the image.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, storagePermissionCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 同步用户页面的关注状态
        int followStatus = UserActivity.followState;
        // followState 0 means no change from the user screen; 1 means followed, any other non-zero
        // value means unfollowed. It is reset so the change applies once.
        if (followStatus != 0) {
            updateFollowButton(followStatus == 1, followText);
            UserActivity.followState = 0;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 同步评论页面的评论数量
        if (CommentActivity.commentChanged) {
            // The flag and count are cleared after copying so the sync runs only once per change.
            CommentActivity.commentChanged = false;
            pendingCount = CommentActivity.commentCount;
            CommentActivity.commentCount = 0;
            updateCommentCount();
        }
    }

    @Override
    public void onClick(View v) {
        // Pairs of ids share a branch because both the bar and its icon are clickable.
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.exit_image:
                finishOrBackToMain();
                break;
            case R.id.ll_right:
            case R.id.right_image:
                // 更多按钮
                showMoreDialog(1);
                break;
            case R.id.comment_input_layout:
                // 评论
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                } else {
                    showCommentDialog(null, commentInput);
                }
                break;
            // Shown after a failed load; tapping repeats the same submitTrack call that initData
            // makes.
            case R.id.empty_view:
                submitTrack(targetId, true);
                break;
            case R.id.share_image:
                // 显示分享弹窗
                showShareDialog();
                // 上报分享数据
                NewsEventTracker.reportNewsEvent(this, "SHARE_EVENT", newsDetail);
                break;
            case R.id.praise_image:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                } else {
                    // Disabled until handlePraiseResult re-enables it, so rapid taps cannot send
                    // overlapping toggles.
                    praiseButton.setEnabled(false);
                    toggleLike();
                }
                break;
            case R.id.favorite_image:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                } else {
                    toggleCollect();
                }
                break;
            case R.id.comment_image:
                openComments();
                break;
            // The save button goes through the handler as message 103, which asks for storage
            // permission before saving.
            case R.id.close_image:
                // 保存当前图片
                messageHandler.sendEmptyMessage(103);
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        // 图片之间跳转滚动时，需要更新图片描述信息
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions below images.size() are photos; the next one is the ad page when an ad
                // exists, and the last is the recommend page.
                if (position < images.size()) {
                    int targetIndex = position + 1;
                    // firstLength is the width of the large index. For page 12 of 15: firstLength
                    // = 12/10 + 1 = 2, secondLength = 2 + 1 + 2 + 1 = 6, so "12" is enlarged and
                    // "/15 " shrunk in "12/15  desc".
                    int firstLength = targetIndex / 10 + 1;
                    int secondLength = firstLength + 1 + TextHelper.countDigits(images.size()) + 1;
                    SpannableString descText = new SpannableString(targetIndex + "/" + images.size() + "  " + images.get(position).getDesc());
                    descText.setSpan(new RelativeSizeSpan(2f), 0, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descText.setSpan(new RelativeSizeSpan(0.7f), firstLength, secondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pageDescText.setVisibility(View.VISIBLE);
                    pageDescText.setText(descText);
                    // 页面内容复归顶部
                    pageDescText.scrollTo(0, 0);
                    // currentPosition equals position; storagePermissionCallback reads it to pick
                    // the image to save.
                    currentPosition = targetIndex - 1;
                    bottomBar.setVisibility(View.VISIBLE);
                    titleText.setText(null);
                    if (hasUser) {
                        userLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-image pages hide the caption and user bar; the ad page also hides the
                    // bottom bar and titles itself "广告", the recommend page keeps the bar.
                    pageDescText.setVisibility(View.GONE);
                    userLayout.setVisibility(View.GONE);
                    if (position == images.size() && (ad != null || nativeExpressAdView != null)) {
                        bottomBar.setVisibility(View.GONE);
                        titleText.setText("广告");
                    } else {
                        bottomBar.setVisibility(View.VISIBLE);
                        titleText.setText("推荐阅读");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // First call that loads this screen's content, repeated by the empty view's click.
        submitTrack(targetId, true);
    }

    @Override
    protected void onCheckSuccess() {
        super.onCheckSuccess();
        // After onCheckSuccess the follow button is drawn in the not-followed state.
        updateFollowButton(false, followText);
    }

    @Override
    public void initListeners() {
        // The lists are created only once and never replaced, since ImagePagerAdapter and
        // handleDetailResult read and append to the same instances; getCount needs images to be
        // non-null.
        if (images == null) {
            images = new ArrayList<>();
        }
        if (otherNews == null) {
            otherNews = new ArrayList<>();
        }
    }

    @Override
    protected void onShareSuccess() {
        super.onShareSuccess();
        // After onShareSuccess the follow button is drawn in the followed state.
        updateFollowButton(true, followText);
    }

    @Override
    public void initBehavior() {
        initTitleBar(2);
        // 初始化用户栏布局
        userLayout = findViewById(R.id.curator_layout);
        avatarImage = findViewById(R.id.avatar_image);
        badgeImage = findViewById(R.id.badge_image);
        userNameText = findViewById(R.id.user_name_text);
        userDescText = findViewById(R.id.user_desc_text);
        followText = findViewById(R.id.follow_text);
        // 初始化图片容器
        imagePager = findViewById(R.id.image_pager);
        pagerAdapter = new ImagePagerAdapter();
        imagePager.setAdapter(pagerAdapter);
        // 获取上方工具条
        topBar = findViewById(R.id.header_root_layout);
        // 获取底部工具条
        bottomBar = findViewById(R.id.footer_root_layout);
        // 初始化图片描述显示容器
        pageDescText = findViewById(R.id.page_desc_text);
        // Lets a long description scroll inside the caption; onPageSelected scrolls it back to the
        // top on each page change.
        pageDescText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 获取底部组件容器
        footerLayout = findViewById(R.id.footer_content_layout);
        // 初始化底部输入框
        commentLayout = findViewById(R.id.comment_input_layout);
        commentInput = findViewById(R.id.comment_input);
        // 初始化分享按钮
        shareButton = findViewById(R.id.share_image);
        // 初始化点赞按钮
        praiseButton = findViewById(R.id.praise_image);
        // 点赞数量描述
        praiseCountText = findViewById(R.id.praise_desc_text);
        // 初始化收藏按钮
        favoriteButton = findViewById(R.id.favorite_image);
        // 获取评论按钮
        commentButton = findViewById(R.id.comment_image);
        // 评论数量描述
        commentCountText = findViewById(R.id.comment_desc_text);
        // 初始化保存图片按钮
        closeButton = findViewById(R.id.close_image);

        // 初始化动画效果
        initAnimations();
        // 初始化空容器内容
        initEmptyViews();
        // 设置容器背景颜色
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.black));

        // Any sceneType other than 1 hides the more button and the footer; INVISIBLE keeps their
        // space in the layout.
        if (sceneType != 1) {
            // 隐藏右侧按钮（活动）
            rightLayout.setVisibility(View.INVISIBLE);
            // 隐藏底部底部组件（活动）
            footerLayout.setVisibility(View.INVISIBLE);
        }
    }

    // 图片页面适配器
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            // 如果存在广告（包括自己与腾讯），需要展示广告组件
            int targetCount = images.size() + (ad != null || nativeExpressAdView != null ? 1 : 0);
            // 如果存在其他新闻，需要展示其他新闻组件
            return otherNews != null && otherNews.size() > 0 ? targetCount + 1 : targetCount ;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Each photo page is a new PhotoView, which gives zoom and the tap callback that
            // toggles the bars.
            if (position < images.size()) {
                // 初始化图片容器并加载对应位置图片
                PhotoView photoView = new PhotoView(NewsImagesActivity.this);
                GlideImageUtils.loadUrlImageWithFlag(NewsImagesActivity.this,images.get(position).getSrc(), photoView, false);
                // 点击切换工具栏显示
                photoView.setOnPhotoTapListener(new PhotoTapListener());
                container.addView(photoView, 0);
                view = photoView;
            } else if (position == images.size() && (ad != null || nativeExpressAdView != null)) {
                // 广告页面
                if (adPageView == null) {
                    // The ad and recommend pages are single views created once and reused;
                    // destroyItem only detaches them, so they can be added again.
                    adPageView = LayoutInflater.from(NewsImagesActivity.this).inflate(R.layout.layout_image_ad, null);
                }
                ImageView adImage = adPageView.findViewById(R.id.ad_image);
                LinearLayout videoLayout = adPageView.findViewById(R.id.video_layout);
                // A server ad uses the image view and hides the native ad container; otherwise the
                // native ad view is placed into the container.
                if (ad != null) {
                    adImage.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    GlideImageUtils.loadUrlImageWithFlag(NewsImagesActivity.this,ad.getImages().get(0), adImage, false);
                    adImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 28 launches a mini program; a positive news id reports the
                            // redirect and opens that news in the app; otherwise a non-blank ad id
                            // opens the ad detail page. If none match, the tap does nothing.
                            if (ad.getAdNewsType() == 28) {
                                // 小程序广告
                                WXEntryActivity.launchAdMiniProgram(NewsImagesActivity.this, ad);
                            } else if(ad.getAdNewsId() > 0){
                                // 站内新闻广告
                                OkmApplication.getApiRequester().reportAdRedirect(UserSession.getUserInfo().getUserCookie(), ad.getAdId());
                                startActivity(createIntentByLongId(NewsImagesActivity.this, ad.getAdNewsId(), ad.getAdNewsType()));
                            } else if (!TextHelper.isBlank(ad.getAdId())) {
                                // 站外广告
                                startActivity(AdDetailActivity.createIntent(NewsImagesActivity.this, ad));
                            }
                        }
                    });
                } else if (nativeExpressAdView != null) {
                    // 腾讯广告
                    adImage.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                    // The reused page may still hold an earlier native ad view, so it is emptied
                    // before the current one is added and rendered.
                    if (videoLayout.getChildCount() > 0) {
                        videoLayout.removeAllViews();
                    }
                    videoLayout.addView(nativeExpressAdView);
                    nativeExpressAdView.render();
                }

                // The "more" link appears only when a recommend page exists after this one.
                if (otherNews != null && otherNews.size() > 0) {
                    TextView moreText = adPageView.findViewById(R.id.more_text);
                    // 展示更多内容
                    moreText.setVisibility(View.VISIBLE);
                    moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Advances one page, from the ad page to the recommend page.
                            imagePager.setCurrentItem(imagePager.getCurrentItem() + 1);
                        }
                    });
                }
                container.addView(adPageView, 0);
                view = adPageView;
            } else {
                if (recommendPageView == null) {
                    recommendPageView = LayoutInflater.from(NewsImagesActivity.this).inflate(R.layout.layout_image_recommend_news, null);
                }
                GridView newsList = recommendPageView.findViewById(R.id.grid_view);
                // A new NewsAdapter over otherNews is set each time the page is instantiated.
                newsList.setAdapter(new NewsAdapter(NewsImagesActivity.this,otherNews));
                container.addView(recommendPageView, 0);
                view = recommendPageView;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are removed but not released, which lets the cached ad and recommend views be
            // reattached.
            container.removeView((View) object);
        }
    }

    // 图片点击事件监听
    private class PhotoTapListener implements OnPhotoTapListener {

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            // Tapping a photo hides both bars with their animations; the save button appears 200
            // ms later. Tapping again shows the bars and hides the save button at once.
            if (controlsVisible) {
                topBar.startAnimation(hideTopAnim);
                topBar.setVisibility(View.GONE);
                bottomBar.startAnimation(hideBottomAnim);
                bottomBar.setVisibility(View.GONE);
                // 显示保存图片按钮
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }, 200);
            } else {
                topBar.startAnimation(showTopAnim);
                topBar.setVisibility(View.VISIBLE);
                bottomBar.startAnimation(showBottomAnim);
                bottomBar.setVisibility(View.VISIBLE);
                // 隐藏保存图片按钮
                closeButton.setVisibility(View.GONE);
            }
            // Flipped after both branches so the next tap does the opposite.
            controlsVisible = !controlsVisible;
        }
    }
}
