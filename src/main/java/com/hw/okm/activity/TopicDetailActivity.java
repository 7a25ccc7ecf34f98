/*
 * Shows one topic's detail page. It loads the topic over the network, fills a collapsing header, a
 * collect button and a two-item or multi-item vote, and hosts two pager tabs backed by a
 * SpotTopicFragment and a VideoTopicFragment. Every API call is given the activity's handler, and
 * every reply comes back through dispatchMessage. There it is routed by its what code to a handle*
 * method, which updates the field topicData and the views. topicData is null until the first
 * successful load and is replaced by each later detail or vote reply; click handlers, the title
 * bar and refreshVoteView all read it. A topic owner can replace the icon: photo dialog, then
 * permission, then camera or gallery, then onActivityResult, uploadIcon, handleSpotImgResult and
 * finally replyTopic with the new URL.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.comjia.library.vote.VoteView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.PhotoDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.fragment.SpotTopicFragment;
import com.hw.okm.fragment.VideoTopicFragment;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseShareAppCompatActivity implements View.OnClickListener, OnTabSelectListener {

    /**
     * Read from the "topicId" extra; it is the key for every API call on this page and is passed
     * to both tab fragments.
     */
    private String topicId;
    /**
     * When true, each successful detail load in handleTopicResult immediately opens the post
     * screen for this topic.
     */
    private boolean skipPost;
    /**
     * Last topic data returned by a successful detail or vote reply. It is null before the first
     * success, which is why several click handlers return early on null.
     */
    private TopicData topicData;
    
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private RelativeLayout titleBarLayout;
    /**
     * Its visibility is the only flag showTitleBar and hideTitleBar check, so they do nothing when
     * the bar is already in the wanted state.
     */
    private View titleBarInfo;
    private TextView titleView, vcView, joinCountView, userNameView;
    private ImageView coverImage, iconImage, userAvatarView, searchButton;
    private LinearLayout userLayout;
    private TextView collectView, contentView;
    private LinearLayout pkVoteLayout;
    private TextView leftCountView, rightCountView, leftTitleView, rightTitleView, voteStatusView;
    private ImageView leftVoteIcon, rightVoteIcon;
    private LinearLayout multiVoteLayout;
    private VoteView voteView;
    private TextView multiVoteStatusView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView publishView;
    private ImageView guideView;
    /**
     * Its width is recomputed in refreshVoteView so that the bar length shows the left item's
     * share of a two-item vote.
     */
    private View voteBarView;
    protected BaseVpAdapter pagerAdapter;
    /**
     * Order must match the fragments list: index 0 is the spot tab and index 1 the video tab.
     * Other code casts fragments.get(0) to SpotTopicFragment.
     */
    private String[] tabNames = {"身边", "小视频"};
    /**
     * Both lists are filled in initListeners and handed to the pager adapter in initView, so they
     * must be built before the adapter is created.
     */
    protected List<String> titles;
    protected List<Fragment> fragments;

    /**
     * @param context Context
     * @param topicId String
     * @return Intent
     */
    public static Intent createSpotIntent(Context context, String topicId, SpotData spotData) {
        // The SpotData travels as a Serializable extra; initListeners adds it to the spot tab's
        // cache so that the new post shows up.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("spotData", spotData);
        return intent;
    }

    /**
     * @param context Context
     * @param topicId String
     * @param isSkip  boolean
     * @return Intent
     */
    public static Intent createSkipIntent(Context context, String topicId, boolean isSkip) {
        // Sets isSkip so that the page jumps to the post screen once the topic has loaded.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isSkip", isSkip);
        return intent;
    }

    @Override
    public void initListeners() {
        // A missing "isSkip" extra defaults to false, so only intents from createSkipIntent with
        // true trigger the automatic post screen.
        topicId = getIntent().getStringExtra("topicId");
        skipPost = getIntent().getBooleanExtra("isSkip", false);

        // The spot is pushed into SpotTopicFragment's static cache and a refresh is flagged, so
        // the spot tab picks it up on its next resume instead of waiting for a reload.
        if (getIntent().hasExtra("spotData")) {
            SpotData spotData = (SpotData) getIntent().getSerializableExtra("spotData");
            SpotTopicFragment.addCachedSpot(spotData);
            SpotTopicFragment.setNeedRefreshOnResume(true);
        }

        // Only the exact string "1" in the "isB" extra counts as opened from the main screen; in
        // that case slide-to-go-back, a field of the base class, is turned off.
        fromMain = "1".equals(getIntent().getStringExtra("isB"));
        if (fromMain) {
            slideBackEnabled = false;
        }

        // Titles come straight from tabNames, and the fragments are added in the same order so
        // that tab index and fragment index line up.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        Collections.addAll(titles, tabNames);
        fragments.add(SpotTopicFragment.newInstance(0, topicId));
        fragments.add(VideoTopicFragment.newInstance(0, topicId));
    }

    @Override
    public void initData2() {
    	// The loading indicator stays up until something calls hideLoadingDialog; the reply
    	// handlers shown here do not call it.
    	showLoading();
        titleLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        collectView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        // verticalOffset is 0 when the header is fully expanded and approaches minus the scroll
        // range when it is collapsed. For a range of 600, an offset of -580 gives 0.967 and shows
        // the solid title bar, while -500 gives 0.833 and hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(verticalOffset) / totalScrollRange;
                if (percentage < 0.95) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
            }
        });
        tabLayout.setOnTabSelectListener(this);
        // Starts the first detail request; its reply arrives as message 8295 or 8296.
        initData();
    }

    /**
     * Public entry point so that code outside the activity can remove the loading image started in
     * initData2.
     */
    public void hideLoadingDialog() {
    	hideLoadingImage();
    }

    /**
     * Tapping the tab that is already selected scrolls its list back to the top, but only for
     * fragments that extend BaseListNoRefreshFragment; other fragment types ignore the tap.
     */
    @Override
    public void onTabReselect(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseListNoRefreshFragment) {
            ((BaseListNoRefreshFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void initParams() {
        setContentView(2131558536);
        // The upload-type preference is set to 1 only while this page lives; onDestroy removes it
        // again.
        OkmApplication.getPreferences().putInt("sp_video_upload_type", 1);
    }

    /**
     * Measured once in initView and used to push the toolbar below the status bar.
     */
    private int statusBarHeight;
    @Override
    public void initView() {
        statusBarHeight = DensityUtils.getStatusBarHeight(this);
        appBarLayout = findViewById(R.id.abl);
        toolbar = findViewById(R.id.tb);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // The toolbar's top margin is the status bar height minus 6dp, so the toolbar sits just
        // under the status bar and overlaps it by 6dp.
        params.setMargins(0, statusBarHeight - DensityUtils.dpToPx(this, 6), 0, 0);
        // The custom title bar is inflated into the toolbar, so the following lookups search the
        // toolbar rather than the whole window.
        getLayoutInflater().inflate(2131559222, toolbar);
        titleBarLayout = toolbar.findViewById(R.id.title_bar_root);
        titleBarInfo = toolbar.findViewById(R.id.title_bar_info);
        // titleLayout, titleIcon, titleText, rightLayout and rightIcon are fields of the base
        // class; they are rebound here to the views inside this toolbar.
        titleLayout = toolbar.findViewById(R.id.ll_title);
        titleIcon = toolbar.findViewById(R.id.iv_left);
        titleText = toolbar.findViewById(R.id.tv_title);
        rightLayout = toolbar.findViewById(R.id.ll_right);
        rightIcon = toolbar.findViewById(R.id.iv_right);
        rightLayout.setVisibility(View.VISIBLE);
        searchButton = toolbar.findViewById(R.id.iv_search);
        coverImage = findViewById(R.id.civ_image);
        iconImage = findViewById(R.id.civ_icon);
        titleView = findViewById(R.id.tv_topic_detail_title);
        vcView = findViewById(R.id.tv_vc);
        joinCountView = findViewById(R.id.tv_join_count);
        userLayout = findViewById(R.id.ll_user);
        userAvatarView = findViewById(R.id.civ_user_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        collectView = findViewById(R.id.tv_collect);
        contentView = findViewById(R.id.tv_content);
        pkVoteLayout = findViewById(R.id.ll_pk_vote);
        voteBarView = findViewById(R.id.v_bar);
        leftCountView = findViewById(R.id.tv_left_count);
        rightCountView = findViewById(R.id.tv_right_count);
        leftTitleView = findViewById(R.id.tv_left_title);
        leftVoteIcon = findViewById(R.id.iv_left_vote);
        rightTitleView = findViewById(R.id.tv_right_title);
        rightVoteIcon = findViewById(R.id.iv_right_vote);
        voteStatusView = findViewById(R.id.tv_status);
        multiVoteLayout = findViewById(R.id.ll_multi_vote);
        voteView = findViewById(R.id.vote_view);
        multiVoteStatusView = findViewById(R.id.tv_multi_status);
        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);
        // The adapter receives the titles and fragments lists built in initListeners.
        pagerAdapter = new BaseVpAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Marks tab 0 as selected so that the tab strip shows the first page highlighted from the
        // start.
        tabLayout.onPageSelected(0);
        publishView = findViewById(R.id.tv_publish);
        guideView = findViewById(R.id.iv_guide);
        // The first-visit guide appears only while the "guide_topic_detail" flag is false. It
        // bounces 30px down and back every 500ms without end. After 8 seconds the posted runnable
        // plays the exit animation, hides the guide and writes the flag so that it never shows
        // again.
        if (!OkmApplication.getPreferences().getBoolean("guide_topic_detail")) {
            guideView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(
                    0, 0, 0, 30);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            guideView.startAnimation(animation);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(
                            TopicDetailActivity.this, 2130772049);
                    guideView.startAnimation(animation);
                    guideView.setVisibility(View.GONE);
                    OkmApplication.getPreferences().putBoolean("guide_topic_detail", true);
                }
            }, 8000);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled camera or picker, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 103 only makes the spot tab reload its list.
        if (requestCode == 103) {
            SpotTopicFragment spotTopicFragment = (SpotTopicFragment) fragments.get(0);
            spotTopicFragment.reload();
        } else if (requestCode == 1001 || requestCode == 1002) {
            // For 1001 (camera) the path comes from the MediaStore URI created in openCamera,
            // because the camera returns no data URI. For 1002 (gallery) it comes from the picked
            // item's URI.
            if (requestCode == 1001) {
                imagePath3 = FileUtils.getFilePathFromUri(this, cameraUri);
            } else if (requestCode == 1002) {
                imagePath3 = FileUtils.getFilePathFromUri(this, data.getData());
            }
            uploadImage();
        } else if (requestCode == 1013) {
            // For 1013 the edited text is sent with a null image URL. The local topicData and the
            // content view are updated at once, without waiting for the server reply.
            String content = data.getStringExtra("content");
            OkmApplication.getApiRequester().replyTopic(UserSession.getUserInfo().getUserCookie(), topicId, null, content, handler);
            topicData.setContent(content);
            CommentTextHelper.bindEditableText(this, contentView, topicData.getContent(), true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each view id maps to one action. Collecting, publishing and voting all require a
        // logged-in user and send the user to login otherwise.
        switch (v.getId()) {
        case R.id.ll_title:
            finishToMain();
            break;
        // The more-menu needs loaded topic data. fillFromTopic copies it into the share fields,
        // and followed mirrors the collect state before the dialog opens.
        case R.id.ll_right:
            if (topicData == null) {
                return;
            }
            fillFromTopic(topicData);
            followed = topicData.isStore();
            showMoreDialog(4);
            // Reports an analytics event for opening the more-menu.
            MobclickAgent.onEvent(this, "C0102");
            break;
        case R.id.iv_search:
            // Opens search limited to this topic; the result code 1026 has no branch in
            // onActivityResult.
            Intent intent = SearchActivity.createClubTopicIntent(this, 2, null, topicId);
            startActivityForResult(intent, 1026);
            break;
        // Tapping the guide hides it with the exit animation but does not write the preference
        // flag; only the delayed runnable from initView writes it.
        case R.id.iv_guide: {
            Animation animation = AnimationUtils.loadAnimation(this, 2130772049);
            guideView.startAnimation(animation);
            guideView.setVisibility(View.GONE);
            break;
        }
        // The empty-view tap simply repeats the detail request.
        case R.id.tv_empty:
            initData();
            break;
        case R.id.tv_collect:
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            if (topicData == null) {
                return;
            }
            // The request is chosen by the current isStore value. The button text and background
            // change only when the reply arrives, in handleCollectResult or
            // handleCancelCollectResult.
            if (topicData.isStore()) {
                OkmApplication.getApiRequester().deleteTopic(UserSession.getUserInfo().getUserCookie(), topicId, handler);
            } else {
                OkmApplication.getApiRequester().storeTopic(UserSession.getUserInfo().getUserCookie(), topicId, handler);
            }
            break;
        case R.id.tv_publish:
            startPost();
            MobclickAgent.onEvent(this, "C0101");
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the upload-type preference written in initParams so it does not outlive this
        // page.
        OkmApplication.getPreferences().remove("sp_video_upload_type");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying a project JSON path opens the post screen for that project. The topic
        // title is sent only if the topic has loaded, otherwise null.
        if (intent.hasExtra("project_json_path")) {
            String projectPath = intent.getStringExtra("project_json_path");
            startActivity(SpotPostActivity.createTopicProjectIntent(this, -1, topicId, topicData != null ? topicData.getTitle() : null, projectPath));
        } else if (intent.hasExtra("isRelease") && intent.getExtras() != null) {
            viewPager.setCurrentItem(0);
            SpotTopicFragment.addCachedSpot((SpotData) intent.getExtras().getSerializable("SpotData"));
            SpotTopicFragment.setNeedRefreshOnResume(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission outcomes are handed to PermissionUtils together with permissionCallback18,
        // which maps request 124 to the gallery and 126 to the camera.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback18);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class handles the message first. The blocks below are separate if-chains, so a
        // single message matches at most one branch per chain. In each success/failure pair the
        // failure code passes null, and the handler then shows the no-network toast.
        super.dispatchMessage(msg);
        if (msg.what == 8295) {
            handleTopicResult((TopicDetailBean) msg.obj);
        } else if (msg.what == 8296) {
            handleTopicResult(null);
        }
        // Sent only by an owner's tap on the topic icon in handleTopicResult; it opens the
        // camera-or-gallery dialog.
        if (msg.what == 101) {
            showPhotoDialog();
        }

        if (msg.what == 8388) {
            handleCollectResult((BaseBean) msg.obj);
        } else if (msg.what == 8389) {
            handleCollectResult(null);
        } else if (msg.what == 8390) {
            handleCancelCollectResult((BaseBean) msg.obj);
        } else if (msg.what == 8391) {
            handleCancelCollectResult(null);
        }

        if (msg.what == 24598) {
            handleSpotImgResult((SpotImgPack) msg.obj);
        } else if (msg.what == 24599) {
            handleSpotImgResult(null);
        }
        if (msg.what == 8426) {
            handleEditResult((BaseBean) msg.obj);
        } else if (msg.what == 8427) {
            handleEditResult(null);
        }
        // Sent when the user picks a vote item, with arg1 set to the item's index. The item id is
        // looked up in the current topicData vote list at that index before the vote request goes
        // out.
        if (msg.what == 210) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), topicData.getVote().getVoteItem().get(msg.arg1).getItemId(), topicId, handler);
        } else if (msg.what == 8458) {
            handleVoteResult((TopicDetailBean) msg.obj);
        } else if (msg.what == 8459) {
            handleVoteResult(null);
        }
        // Sent after the user confirms cancelling a multi-item vote; the vote request is made with
        // item id -1 instead of a real item.
        if (msg.what == 211) {
            OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), -1, topicId, handler);
        }
        // The report text arrives as msg.obj; contentId is a field of the base class.
        if (msg.what == 803) {
            String content = (String) msg.obj;
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), contentId, content, handler);
        }
        // Success shows the toast and closes the screen.
        if (msg.what == 8336) {
            showToastRes(2131887297);
            finish();
        } else if (msg.what == 8337) {
            showToast("当前无网络，请稍后再试");
        }
    }

    /**
     * Without a login the user is sent to login and no post screen opens. With a login, the topic
     * title is passed only once topicData is loaded.
     */
    private void startPost() {
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }
        startActivity(SpotPostActivity.createTopicDetailIntent(this, 4, topicId, topicData != null ? topicData.getTitle() : null, true));
    }

    /**
     * Created lazily on first use and then reused, so both button listeners are attached only
     * once.
     */
    private PhotoDialog photoDialog;

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoDialog(this);
            // The second button asks for camera permission with code 126 and the first asks for
            // storage read permission with code 124. permissionCallback18 maps these codes back to
            // openCamera and openGallery.
            photoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermission(TopicDetailActivity.this, Manifest.permission.CAMERA, 126, permissionCallback18);
                    photoDialog.dismiss();
                }
            });
            photoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermission(TopicDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback18);
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Dismisses the progress shown by uploadImage and asks the user to retry.
     */
    private void onUploadFailed() {
        this.dismissProgress();
        this.showToast("提交失败，请重试");
    }

    /**
     * Created in openCamera before the camera starts, so that onActivityResult can turn it into a
     * file path for request 1001.
     */
    private Uri cameraUri;
    private String imagePath3;
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // The current time in milliseconds is used as the image title; the inserted row gives the
        // camera an output URI to write into.
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1001);
    }

    /**
     * Starts the system picker limited to image MIME types; the result returns as request 1002.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1002);
    }

    /**
     * Dispatches on the request code; codes other than 124 and 126 do nothing.
     */
    private PermissionUtils.PermissionCallback permissionCallback18 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 124) {
                openGallery();
            } else if (requestCode == 126) {
                openCamera();
            }
        }
    };

    /**
     * Shows the progress first. On failure onUploadFailed removes it, and on success it is removed
     * by dismissProgress in handleEditResult.
     */
    private void uploadImage() {
        this.showProgress("正在上传");
        requestUpload();
    }

    private void requestUpload() {
        // Uploads the file at imagePath3; the reply arrives as message 24598 or 24599.
        OkmApplication.getApiRequester().uploadIcon(this, UserSession.getUserInfo().getUserCookie(), imagePath3, null, handler);
    }

    /**
     * A null argument means the request failed. "A00000" is the success code, and any other code
     * is turned into a user message by ErrorMessages.
     */
    private void handleTopicResult(TopicDetailBean topic) {
        if (topic == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(topic.getError())) {
            topicData = topic.getData();
            // The collect button text and background follow isStore, and fall back to the
            // not-collected look when the data is null.
            if (topicData != null && topicData.isStore()) {
                collectView.setText("已收藏");
                collectView.setBackgroundResource(2131231460);
            } else {
                collectView.setText("收藏");
                collectView.setBackgroundResource(2131231461);
            }
            if (topicData != null) {
                GlideImageUtils.loadUrlImageSimple(this, topicData.getIcon(), coverImage);
                GlideImageUtils.loadRoundedImageWithRadius(this, topicData.getIcon(), iconImage, 5);
                // The title is wrapped in # marks; for example, "travel" is shown as "#travel#".
                titleView.setText(String.format("#%s#", topicData.getTitle()));
                vcView.setText(String.format(getString(2131887437), topicData.getVcStr()));
                joinCountView.setText(String.format(getString(2131887434), topicData.getJoinCount()));
                // Topics without a user hide the author row. Otherwise a tap on the row opens that
                // user's profile.
                if (topicData.getUser() == null) {
                    userLayout.setVisibility(View.GONE);
                } else {
                    userLayout.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadUrlImageWithOptions(this, topicData.getUser().getIcon(), userAvatarView);
                    userNameView.setText(topicData.getUser().getName());
                    userLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(UserActivity.newIntent(TopicDetailActivity.this, topicData.getUser().getUid()));
                        }
                    });
                }
                // True only when the topic's author uid equals the logged-in user's uid. It
                // controls whether the content is editable and what a tap on the icon does.
                final boolean ownerFlag = topicData.getUser() != null && (topicData.getUser().getUid() == UserSession.getUserInfo().getUid());
                CommentTextHelper.bindEditableText(this, contentView, topicData.getContent(), ownerFlag);
                refreshVoteView();
                // For the owner, a tap sends message 101 to open the photo dialog and replace the
                // icon. Anyone else gets the icon in a full-screen image view.
                iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ownerFlag) {
                            handler.sendEmptyMessage(101);
                        } else {
                            startActivity(ImageActivity.newIntentForUrl(TopicDetailActivity.this, topicData.getIcon()));
                            overridePendingTransition(2130771980, 2130771981);
                        }
                    }
                });
            }
            // When the viewer is the topic owner, the spot tab's adapter is switched into topic
            // mode.
            if (topicData != null && topicData.getUser() != null && topicData.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                ((SpotTopicFragment) fragments.get(0)).getSpotAdapter().setTopicMode(true);
            }
            // This runs after every successful load, including retries from the empty view, so a
            // skip intent can open the post screen more than once.
            if (skipPost && topicData != null) {
                startActivity(SpotPostActivity.createTopicIntent(this, 4, topicId, topicData.getTitle()));
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(topic.getError(), topic.getMsg()));
        }
    }

    /**
     * On success only the local isStore flag and the button change; the topic is not reloaded.
     */
    private void handleCollectResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(baseBean.getError())) {
            showToast("收藏成功");
            topicData.setStore(true);
            collectView.setText("已收藏");
            collectView.setBackgroundResource(2131231460);
        } else {
            showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    /**
     * Mirror of handleCollectResult: on success it clears isStore and restores the not-collected
     * button.
     */
    private void handleCancelCollectResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(baseBean.getError())) {
            showToast("取消收藏");
            topicData.setStore(false);
            collectView.setText("收藏");
            collectView.setBackgroundResource(2131231461);
        } else {
            showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void handleSpotImgResult(SpotImgPack results) {
        // The upload reply uses "200" as its success code, unlike "A00000" for the other replies,
        // and it also needs non-null data.
        if (results == null || !"200".equals(results.getError()) || results.getData() == null) {
            onUploadFailed();
        } else {
            // The new image URL is sent with null content. The local icon and both image views
            // update at once, without waiting for that reply.
            OkmApplication.getApiRequester().replyTopic(UserSession.getUserInfo().getUserCookie(), topicId, results.getData().getUrl(), null, handler);
            topicData.setIcon(results.getData().getUrl());
            GlideImageUtils.loadUrlImageSimple(this, topicData.getIcon(), coverImage);
            GlideImageUtils.loadRoundedImageWithRadius(this, topicData.getIcon(), iconImage, 5);
        }
    }

    private void handleEditResult(BaseBean baseBean) {
        // Progress is dismissed first on every outcome, so the upload spinner ends here whichever
        // branch runs.
        dismissProgress();
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(baseBean.getError())) {
            showToast("修改成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void showTitleBar() {
        // The early return stops the collapsing callback, which fires on every scroll step, from
        // re-applying colours and icons.
        if (titleBarInfo.getVisibility() == View.VISIBLE) {
            return;
        }
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleIcon.setImageResource(2131232388);
        if (topicData != null && !TextHelper.isBlank(topicData.getTitle())) {
            // Titles shorter than 12 characters are shown whole. Longer ones keep their first 12
            // characters plus "...", so a 15-character title shows 12 characters and "...", and a
            // title of exactly 12 also gets "..." appended.
            if (topicData.getTitle().length() < 12) {
                titleText.setText(String.format("#%s#", topicData.getTitle()));
            } else {
                titleText.setText(String.format("#%s#", topicData.getTitle().substring(0, 12) + "..."));
            }
        }
        rightIcon.setImageResource(2131232392);
        titleBarInfo.setVisibility(View.VISIBLE);
        if (!titleBarLayout.isClickable()) {
            titleBarLayout.setClickable(true);
        }
        // The collapsed bar gets a white status bar with dark icons to match the white background.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void hideTitleBar() {
        // Restores the expanded look: a transparent background, white back and more icons, no
        // title text, and a transparent status bar with light icons.
        if (titleBarInfo.getVisibility() == View.GONE) {
            return;
        }
        titleBarLayout.setBackgroundColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.transparent));
        titleIcon.setImageResource(com.aliyun.vodplayer.R.drawable.title_back_white);
        titleText.setText(null);
        rightIcon.setImageResource(com.aliyun.vodplayer.R.drawable.title_more_white);
        titleBarInfo.setVisibility(View.GONE);
        // The bar is made non-clickable while hidden and clickable again in showTitleBar.
        if (titleBarLayout.isClickable()) {
            titleBarLayout.setClickable(false);
        }
        ImmersionBar.with(this).statusBarColor(com.bytedance.volc.vod.scenekit.R.color.transparent).statusBarDarkFont(false).init();
    }

    private void initData() {
        // The reply comes back as message 8295 on success or 8296 on failure.
        OkmApplication.getApiRequester().loadTopicDetail(UserSession.getUserInfo().getUserCookie(), topicId, handler);
    }

    @Override
    public void toggleLike() {
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(TopicDetailActivity.this);
            return;
        }
        if (topicData.isStore()) {
            OkmApplication.getApiRequester().deleteTopic(UserSession.getUserInfo().getUserCookie(), topicId, handler);
        } else {
            OkmApplication.getApiRequester().storeTopic(UserSession.getUserInfo().getUserCookie(), topicId, handler);
        }
    }

    private void refreshVoteView() {
        // Topics without a vote leave both vote layouts at their default visibility.
        if (topicData.getVote() == null) {
            return;
        }
        // Type 1 is a two-sided vote using items 0 and 1, shown as one bar plus left and right
        // icons.
        if (topicData.getVote().getVoteType() == 1) {
            pkVoteLayout.setVisibility(View.VISIBLE);
            // The bar width is the left item's share of the screen width minus 30dp, clamped
            // between 10% and 90%. For a width of 1000 with 3 of 40 votes the share is 0.075,
            // giving 100. With 12 of 40 it is 1000*12/40 = 300, and with 38 of 40 it is 100*9 =
            // 900. With no votes at all it is 500.
            int width = DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 30);
            int surplus = topicData.getVote().getVoteItem().get(0).getItemCount();
            int count = topicData.getVote().getVoteCount();
            if (count == 0) {
                surplus = width / 2;
            } else {
                float proportion = (float) surplus / count;
                if (proportion < 0.1) {
                    surplus = width / 10;
                } else if (proportion > 0.9) {
                    // Integer division runs before the multiply, so a width of 1005 gives 100*9 =
                    // 900 rather than 904.
                    surplus = width / 10 * 9;
                } else {
                    surplus = (width * surplus) / count;
                }
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voteBarView.getLayoutParams();
            params.width = surplus;
            voteBarView.setLayoutParams(params);
            leftCountView.setText(topicData.getVote().getVoteItem().get(0).getItemCount() + "人");
            rightCountView.setText(topicData.getVote().getVoteItem().get(1).getItemCount() + "人");
            leftTitleView.setText(topicData.getVote().getVoteItem().get(0).getItemTitle());
            rightTitleView.setText(topicData.getVote().getVoteItem().get(1).getItemTitle());
            // The vote start and end times are compared with the current time in seconds. Before
            // the start, both icons are neutral and have no listeners.
            if ((System.currentTimeMillis() / 1000) < topicData.getVote().getStartTime()) {
                leftVoteIcon.setImageResource(2131232413);
                rightVoteIcon.setImageResource(2131232413);
                leftVoteIcon.setOnClickListener(null);
                rightVoteIcon.setOnClickListener(null);
                voteStatusView.setText("未开始");
            } else if ((System.currentTimeMillis() / 1000) > topicData.getVote().getEndTime()) {
                if (topicData.getVote().getVoteItem().get(0).isVote()) {
                    leftVoteIcon.setImageResource(2131232414);
                    rightVoteIcon.setImageResource(2131232413);
                } else if (topicData.getVote().getVoteItem().get(1).isVote()) {
                    leftVoteIcon.setImageResource(2131232413);
                    rightVoteIcon.setImageResource(2131232414);
                } else {
                    leftVoteIcon.setImageResource(2131232413);
                    rightVoteIcon.setImageResource(2131232413);
                }
                leftVoteIcon.setOnClickListener(null);
                rightVoteIcon.setOnClickListener(null);
                voteStatusView.setText("已结束");
            } else {
                // While the vote is open, a voted side is highlighted. If the user has not voted
                // yet, each side gets its own clickable icon.
                if (topicData.getVote().getVoteItem().get(0).isVote()) {
                    leftVoteIcon.setImageResource(2131232414);
                    rightVoteIcon.setImageResource(2131232413);
                } else if (topicData.getVote().getVoteItem().get(1).isVote()) {
                    leftVoteIcon.setImageResource(2131232413);
                    rightVoteIcon.setImageResource(2131232414);
                } else {
                    leftVoteIcon.setImageResource(2131232411);
                    rightVoteIcon.setImageResource(2131232412);
                }
                voteStatusView.setText("还有" + DateUtils.formatCountdown(topicData.getVote().getEndTime()) + "结束");
                // A tap on a side the user already voted for is ignored. Otherwise message 210 is
                // sent with that side's index in arg1.
                leftVoteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicData.getVote().getVoteItem().get(0).isVote()) {
                            return;
                        }
                        Message message = new Message();
                        message.arg1 = 0;
                        message.what = 210;
                        handler.sendMessage(message);
                    }
                });
                rightVoteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicData.getVote().getVoteItem().get(1).isVote()) {
                            return;
                        }
                        Message message = new Message();
                        message.arg1 = 1;
                        message.what = 210;
                        handler.sendMessage(message);
                    }
                });
            }
        } else if (topicData.getVote().getVoteType() == 2) {
            // Type 2 is a multi-item vote drawn by VoteView, with one child per vote item.
            multiVoteLayout.setVisibility(View.VISIBLE);
            int selected = -1;
            // The LinkedHashMap keeps item order, so child i of voteView matches item i. Items
            // sharing a title would merge into one entry.
            LinkedHashMap<String, Integer> votes = new LinkedHashMap<>();
            for (VoteItemData item : topicData.getVote().getVoteItem()) {
                votes.put(item.getItemTitle(), item.getItemCount());
            }
            voteView.initVote(votes);
            voteView.setAnimationRate(600);
            // Before the start the view is shown without a listener, so taps do nothing.
            if ((System.currentTimeMillis() / 1000) < topicData.getVote().getStartTime()) {
                multiVoteStatusView.setText("未开始");
                voteView.setVoteListener(null);
            } else if ((System.currentTimeMillis() / 1000) > topicData.getVote().getEndTime()) {
                voteView.b();
                multiVoteStatusView.setText("已结束");
                voteView.setVoteListener(null);
            } else {
                // Finds the first item the user voted for. If the vote's anim flag is set, the
                // selection is animated once and the flag is cleared, so later refreshes draw it
                // without animation.
                for (int i = 0; i < topicData.getVote().getVoteItem().size(); i++) {
                    if (topicData.getVote().getVoteItem().get(i).isVote()) {
                        if (topicData.getVote().isAnim()) {
                            topicData.getVote().setAnim(false);
                            voteView.notifyUpdateChildren(voteView.getChildAt(i), true, true);
                        } else {
                            voteView.notifyUpdateChildren(voteView.getChildAt(i), true, false);
                        }
                        selected = i;
                        break;
                    }
                }
                multiVoteStatusView.setText("还有" + DateUtils.formatCountdown(topicData.getVote().getEndTime()) + "结束");
                // A final copy is needed because the anonymous listener captures the selected
                // index; -1 means the user has not voted.
                final int selected2 = selected;
                voteView.setVoteListener(new com.comjia.library.vote.VoteListener() {
                    @Override
                    public boolean onItemClick(View v, final int position, boolean changeSelf) {
                        // Tapping the item already voted for asks whether to cancel. On confirm,
                        // the child is redrawn as unselected and message 211 sends the cancel
                        // request.
                        if (!changeSelf && selected2 == position) {
                            final CustomDialog dialog = new CustomDialog(TopicDetailActivity.this);
                            dialog.setTitle("是否取消投票？");
                            dialog.setLeftButton("取消", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton("确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View button) {
                                    dialog.dismiss();
                                    voteView.e();
                                    voteView.notifyUpdateChildren(v, false, true);
                                    Message message = new Message();
                                    message.arg1 = position;
                                    message.what = 211;
                                    handler.sendMessage(message);
                                }
                            });
                            dialog.show();
                        } else {
                            // Voting is allowed only while the topic status is 1; any other status
                            // shows a tip dialog and consumes the tap.
                            if (topicData.getStatus() != 1) {
                                TipDialog.make(TopicDetailActivity.this, 2131886618, 0).show();
                                return true;
                            }
                            // If another item was already chosen, the user must confirm the
                            // change. The anim flag is set so that the new selection animates
                            // after handleVoteResult refreshes the view.
                            if (selected2 != -1) {
                                final CustomDialog dialog = new CustomDialog(TopicDetailActivity.this);
                                dialog.setTitle("是否更改投票？");
                                dialog.setLeftButton("取消", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setRightButton("确定", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        topicData.getVote().setAnim(true);
                                        Message message = new Message();
                                        message.arg1 = position;
                                        message.what = 210;
                                        handler.sendMessage(message);
                                    }
                                });
                                dialog.show();
                            } else {
                                Message message = new Message();
                                message.arg1 = position;
                                message.what = 210;
                                handler.sendMessage(message);
                            }
                        }
                        // The listener always returns true, including after showing a dialog.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * The vote reply carries the full topic data, which replaces topicData entirely before the
     * vote view is redrawn.
     */
    private void handleVoteResult(TopicDetailBean topicDetailBean) {
        if (topicDetailBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(topicDetailBean.getError())) {
            TopicData topicData = topicDetailBean.getData();
            this.topicData = topicData;
            // For multi-item votes the anim flag is set so that refreshVoteView animates the newly
            // chosen item once.
            if (this.topicData.getVote().getVoteType() == 2) {
                this.topicData.getVote().setAnim(true);
            }
            refreshVoteView();
            // After a first successful vote, a one-time guide for that vote type appears, using
            // its own preference flag ("guide_topic_detail_pk" or "guide_topic_detail_vote"). It
            // hides after 8 seconds or on tap, and both paths write the flag.
            if (this.topicData.getVote().getVoteType() == 1 && !OkmApplication.getPreferences().getBoolean("guide_topic_detail_pk")) {
                guideView.setImageResource(2131231678);
                guideView.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(
                        0, 0, 0, 30);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                guideView.startAnimation(animation);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(
                                TopicDetailActivity.this, 2130772049);
                        guideView.startAnimation(animation);
                        guideView.setVisibility(View.GONE);
                        OkmApplication.getPreferences().putBoolean("guide_topic_detail_pk", true);
                    }
                }, 8000);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation animation = AnimationUtils.loadAnimation(
                                TopicDetailActivity.this, 2130772049);
                        guideView.startAnimation(animation);
                        guideView.setVisibility(View.GONE);
                        OkmApplication.getPreferences().putBoolean("guide_topic_detail_pk", true);
                    }
                });
            } else if (this.topicData.getVote().getVoteType() == 2 && !OkmApplication.getPreferences().getBoolean("guide_topic_detail_vote")) {
                guideView.setImageResource(2131231679);
                guideView.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(
                        0, 0, 0, 30);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                guideView.startAnimation(animation);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(
                                TopicDetailActivity.this, 2130772049);
                        guideView.startAnimation(animation);
                        guideView.setVisibility(View.GONE);
                        OkmApplication.getPreferences().putBoolean("guide_topic_detail_vote", true);
                    }
                }, 8000);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation animation = AnimationUtils.loadAnimation(
                                TopicDetailActivity.this, 2130772049);
                        guideView.startAnimation(animation);
                        guideView.setVisibility(View.GONE);
                        OkmApplication.getPreferences().putBoolean("guide_topic_detail_vote", true);
                    }
                });
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(topicDetailBean.getError(), topicDetailBean.getMsg()));
        }
    }

}
