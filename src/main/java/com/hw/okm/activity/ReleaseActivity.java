/*
 * Shows a vertically paged list of topics with a weather hint, plus entry points to record or
 * import video and to scan QR codes. initData starts weather, hot-topic and recommended-topic
 * requests. Their replies, and anything else sent through messageHandler (which the adapter also
 * holds), arrive in handleAppMessage and are dispatched on msg.what. Camera, microphone and
 * storage requests go through PermissionUtils with codes 100, 124 and 126. permissionCallback16
 * turns each of those codes into recording, importing or scanning. autoScrollEnabled is shared by
 * the scroll listener, the layout manager and scrollToTop, and locks the list once the bottom is
 * reached.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.ReleaseAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.ScanData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.TopicSlideBean;
import com.hw.okm.bean.WeatherBean;
import com.hw.okm.bean.WeatherData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.InviteDialog;
import com.hw.okm.dialog.InviteFailDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.mpaas.aar.demo.custom.ScanHelper;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ReleaseAdapter releaseAdapter;
    private ImageView backImage;
    /**
     * Created in initListeners and passed to the adapter. handleLaterTopicPack appends to it.
     */
    private List<TopicData> topicList;

    /**
     * While true, the custom layout manager allows vertical scrolling. Reaching the bottom sets it
     * false, which freezes the list until scrollToTop sets it true again.
     */
    private boolean autoScrollEnabled = true;

    /**
     * Both invite dialogs are created on first use and reused for later scans.
     */
    private InviteDialog inviteDialog;
    private InviteFailDialog inviteFailDialog;

    private CustomDialog permissionDialog;

    /**
     * Request code 124 makes permissionCallback16 call startVideoImport.
     */
    private void requestStoragePermission6() {
        PermissionUtils.requestPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                124,
                permissionCallback16);
    }

    /**
     * Handles the server reply to a scanned code. A non-blank url takes precedence over type.
     */
    private void handleScanResult(ScanBean scanBean) {
        if (scanBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(scanBean.getError())) {
            // A success code with null data shows nothing at all.
            if (scanBean.getData() != null) {
                ScanData scanData = scanBean.getData();
                // With a non-blank url, urlType 1 opens it in WebActivity. Any other urlType goes
                // to ScanResultActivity, which displays the url only for type 2.
                if (!TextHelper.isBlank(scanData.getUrl())) {
                    if (scanData.getUrlType() == 1) {
                        startActivity(WebActivity.getUrlIntent(this, scanData.getUrl()));
                    } else {
                        startActivity(ScanResultActivity.newIntent(this, scanData.getUrlType(), scanData.getUrl()));
                    }
                } else {
                    // With a blank url, type 1 opens news, 2 a spot feed, 3 a user profile and 4
                    // an invite dialog. Any other type just toasts content.
                    if (scanData.getType() == 1) {
                        startActivity(BaseShareNewsActivity.createIntentByLongId(this, scanData.getNewsId(), scanData.getNewsType()));
                    } else if (scanData.getType() == 2) {
                        startActivity(SpotDetailActivity.intentForFeed(this, scanData.getNewsId(), false));
                    } else if (scanData.getType() == 3) {
                        startActivity(UserActivity.newIntent(this, scanData.getUid()));
                    } else if (scanData.getType() == 4) {
                        // A blank money value selects the fail dialog with the server message.
                        // Otherwise money and unit fill the invite dialog.
                        if (TextHelper.isBlank(scanData.getMoney())) {
                            if (inviteFailDialog == null) {
                                inviteFailDialog = new InviteFailDialog(this);
                            }
                            inviteFailDialog.setMessage(scanData.getMessage());
                            inviteFailDialog.show();
                        } else {
                            if (inviteDialog == null) {
                                inviteDialog = new InviteDialog(this);
                            }
                            inviteDialog.setInviteInfo(scanData.getMoney(), scanData.getUnit());
                            inviteDialog.show();
                        }
                    } else {
                        showToastMessage(scanData.getContent());
                    }
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(scanBean.getError(), scanBean.getMsg()));
        }
    }

    private void handleTopicPack(TopicPack topicPack) {
        // A reply with null data is treated like no reply. So an error response that lacks data
        // shows the network toast rather than its own message.
        if (topicPack == null || topicPack.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(topicPack.getError())) {
            // Replaces the adapter's topics with this reply's list.
            releaseAdapter.setTopics(topicPack.getData().getTopics());
            releaseAdapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(topicPack.getError(), topicPack.getMsg()));
        }
    }

    /**
     * Appends later-join topics to topicList and refreshes the adapter's later count. A success
     * with null topics still updates the count.
     */
    private void handleLaterTopicPack(TopicPack topicPack) {
        if (topicPack == null || topicPack.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(topicPack.getError())) {
            if (topicPack.getData().getTopics() != null) {
                topicList.addAll(topicPack.getData().getTopics());
            }
            releaseAdapter.setLaterCount(topicPack.getLaterJoinCount());
            releaseAdapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(topicPack.getError(), topicPack.getMsg()));
        }
    }

    /**
     * A successful reply produces no visible change; only errors are reported.
     */
    private void handleTopicSlide(TopicSlideBean topicSlideBean) {
        if (topicSlideBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if (!"A00000".equals(topicSlideBean.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(topicSlideBean.getError(), topicSlideBean.getMsg()));
        }
    }

    private void handleWeather(WeatherBean weatherBean) {
        if (weatherBean == null) {
            // A null weather reply is ignored silently, with no toast unlike the other handlers.
            return;
        }

        // Requires status 1, infocode "10000" and at least one live entry. The first entry's
        // weather and temperature fill the format string, and the result becomes the adapter hint.
        if (weatherBean.getStatus() == 1 && "10000".equals(weatherBean.getInfocode())&&weatherBean.getLives()!=null && weatherBean.getLives().size()>0) {
            releaseAdapter.setHint(String.format(getString(2131886683), weatherBean.getLives().get(0).getWeather(), weatherBean.getLives().get(0).getTemperature()));
            releaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the media picker with fixed editing settings, including 30 fps, a GOP of 5 and
     * hardware H.264 encoding.
     */
    private void startVideoImport() {
        MediaActivity.startImport(this, new AlivcEditInputParam.Builder()
                .setRatio(3)
                .setScaleMode(VideoDisplayMode.FILL)
                .setVideoQuality(VideoQuality.SSD)
                .setResolutionMode(3)
                .setHasTailAnimation(false)
                .setFrameRate(30)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build());
    }

    /**
     * The durations are in milliseconds (60 000 and 3 000), so recorded clips must be 3 to 60
     * seconds long.
     */
    private void startVideoRecord() {
        AlivcSvideoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000).setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE).build());
    }

    /**
     * Releases the audio player tracked by PlaybackState. State 0 means there is nothing to
     * release.
     */
    private void releaseUploader() {
        if (PlaybackState.getState() == 0) {
            return;
        }
        AudioPlayer audioPlayer = PlaybackState.getPlayer();
        // The state is reset before release, so a second call returns at the guard instead of
        // releasing the same player again.
        PlaybackState.setState(0);
        audioPlayer.release();
    }

    @Override
    public void initContentView() {
        setContentView(2131558519);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The upload-type preference is reset to 0 each time this screen builds its content.
        OkmApplication.getPreferences().putInt("sp_video_upload_type", 0);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base handler sees each message first; the branches below add this screen's handling.
        super.handleAppMessage(msg);
        if (msg.what == 28673) {
            handleWeather((WeatherBean) msg.obj);
            return;
        } else if (msg.what == 28674) {
            handleWeather(null);
            return;
        } else if (msg.what == 8293) {
            handleTopicPack((TopicPack) msg.obj);
            return;
        } else if (msg.what == 8294) {
            handleTopicPack(null);
            return;
        } else if (msg.what == 902) {
            // 902 starts the record flow, which may first show an explanation dialog.
            requestPermissions();
        } else if (msg.what == 903) {
            requestStoragePermission6();
            // releaseUploader runs right after the storage request is issued, not after the grant
            // arrives.
            releaseUploader();
        } else if (msg.what == 8474) {
            handleLaterTopicPack((TopicPack) msg.obj);
        } else if (msg.what == 8475) {
            handleLaterTopicPack(null);
        } else if (msg.what == 904) {
            // Request code 126 makes a camera grant open the QR scanner.
            PermissionUtils.requestPermission(this,
                    Manifest.permission.CAMERA,
                    126,
                    permissionCallback16);
        } else if (msg.what == 905) {
            // 905 and 906 both carry a topic id string in obj. They differ only in the 1 or 2
            // passed to getTopicSlide.
            String topicID = (String) msg.obj;
            OkmApplication.getApiRequester().getTopicSlide(
                    UserSession.getUserInfo().getUserCookie(),
                    topicID, 1,
                    messageHandler);
        } else if (msg.what == 906) {
            String topicId2 = (String) msg.obj;
            OkmApplication.getApiRequester().getTopicSlide(
                    UserSession.getUserInfo().getUserCookie(),
                    topicId2, 2,
                    messageHandler);
        } else if (msg.what == 8476) {
            handleTopicSlide((TopicSlideBean) msg.obj);
            return;
        } else if (msg.what == 8477) {
            handleTopicSlide(null);
            return;
        } else if (msg.what == 907) {
            // Increments before requesting, so 907 asks for the page after the current one. For
            // example, a pageNumber of 1 becomes 2 and page 2 is fetched.
            pageNumber += 1;
            OkmApplication.getApiRequester().getRecommendedTopics(
                    UserSession.getUserInfo().getUserCookie(),
                    pageNumber, 20,
                    messageHandler);
        }else if (msg.what == 8430) {
            // 8430 carries a ScanBean. 8431 has no payload and ends in the network toast.
            handleScanResult((ScanBean) msg.obj);
        } else if (msg.what == 8431) {
            handleScanResult(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to PermissionUtils with the same callback, so grants reach permissionCallback16
        // keyed by request code.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback16);
    }

    public void requestPermissions() {

        // When hasAllPermissions returns true, the code-100 request goes out directly. Otherwise
        // the explanation dialog is shown first.
        if (PermissionUtils.hasAllPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        })) {
            PermissionUtils.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100, permissionCallback16);
        } else {
            // The dialog is built once and reused. Cancel only dismisses it; confirm dismisses it
            // and then issues the same code-100 request.
            if (permissionDialog == null) {
                permissionDialog = new CustomDialog(this);
                permissionDialog.setTitle("权限使用说明\n\n   需申请相机、存储、麦克风权限用于发布视频服务");
                permissionDialog.setLeftButton("取消", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionDialog.dismiss();
                    }
                });
                permissionDialog.setRightButton("确认", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionDialog.dismiss();
                        PermissionUtils.requestPermissions(ReleaseActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100, permissionCallback16);
                    }
                });
            }
            permissionDialog.show();
        }
    }

    /**
     * Dispatches on request code: 100 starts recording, 124 starts importing and 126 starts
     * scanning. Other codes do nothing.
     */
    public PermissionUtils.PermissionCallback permissionCallback16 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 100) {
                startVideoRecord();
            } else if (requestCode == 124) {
                startVideoImport();
            } else if (requestCode == 126) {
                ScanHelper.getInstance().startScan(ReleaseActivity.this, new ScanHelper.ScanCallback() {
                    @Override
                    public void onScanResult(boolean getContent, Intent data) {
                        // A cancelled or empty scan exits without feedback.
                        if (!getContent) {
                            return;
                        }
                        if (data != null && data.getData() != null) {
                            String url = data.getData().toString();
                            // The marker must appear after position 0 and the url must pass
                            // ApiConfig.isOwnUrl for the web login flow. Any other url is sent to
                            // the server through scanQrCode.
                            if (!TextHelper.isBlank(url) && url.indexOf("kilos_check_qrcode.json") > 0 && ApiConfig.isOwnUrl(url)) {
                                if (!UserSession.isLoggedIn()) {
                                    // Logged-out users are sent to login, and the scanned url is
                                    // not used.
                                    UserSession.startLogin(ReleaseActivity.this);
                                } else {
                                    startActivity(LoginWebActivity.newIntent(ReleaseActivity.this, url));
                                    // Opens the page and also fetches the same url directly, with
                                    // the reply directed to messageHandler.
                                    OkmApplication.getApiRequester().fetchDirect(url, messageHandler);
                                }
                            } else {
                                OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), url, messageHandler);
                            }
                        } else {
                            // Reached when the scanner reports content but returns no data URI.
                            Toast.makeText(ReleaseActivity.this, "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    };

    public void scrollToTop() {
        autoScrollEnabled = true;
        // The flag is set first because the layout manager refuses vertical scrolling while it is
        // false.
        recyclerView.smoothScrollToPosition(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 reads "removeLaterCount", the same key ReleaseLaterActivity puts in its
        // result. For example, a later count of 5 with 2 removed becomes 3.
        if (requestCode == 1) {
            int laterDeleteNum = data.getIntExtra("removeLaterCount", 0);
            releaseAdapter.setLaterCount(releaseAdapter.getLaterCount() - laterDeleteNum);
            releaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the id backImage is looked up with, so the case handles the back arrow.
            case 2131363041:
                this.finish();
                break;
        }
    }

    @Override
    public void initData() {
        backImage.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 到达顶部
                if (!recyclerView.canScrollVertically(-1) && autoScrollEnabled) {
                    // When the list is at the top and scrolling is allowed, the back arrow shows
                    // and edit mode ends.
                    backImage.setVisibility(View.VISIBLE);
                    releaseAdapter.setEditMode(false);
                    releaseAdapter.notifyDataSetChanged();
                } else if (!recyclerView.canScrollVertically(1)) {
                    // 到达底部
                    backImage.setVisibility(View.GONE);
                    // When the list is at the bottom, the arrow hides and edit mode begins.
                    releaseAdapter.setEditMode(true);
                    releaseAdapter.notifyDataSetChanged();
                    // Once false, the layout manager reports no vertical scrolling, so the list
                    // stays put until scrollToTop.
                    autoScrollEnabled = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Starts three requests: weather for the current location, hot topics with arguments 1 and
        // 3, and recommended topics for the current pageNumber at 20 per page.
        OkmApplication.getApiRequester().fetchWeather(LocationUtils.getLocation(), messageHandler, 0);
        OkmApplication.getApiRequester().getTopicAreaHots(
                UserSession.getUserInfo().getUserCookie(),
                1, 3, messageHandler, 0);
        OkmApplication.getApiRequester().getRecommendedTopics(
                UserSession.getUserInfo().getUserCookie(),
                pageNumber, 20,
                messageHandler);
    }

    // BaseActivity calls initListeners first, then initBehavior, then initData.
    @Override
    public void initListeners() {
        // topicList must exist before initBehavior builds the adapter around it.
        topicList = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        recyclerView = findViewById(R.id.release_recyclerview);
        // Vertical scrolling is refused whenever autoScrollEnabled is false, which is how reaching
        // the bottom locks the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                if(!autoScrollEnabled) {
                    return false;
                }
                return super.canScrollVertically();
            }
        };
        // 将 RecyclerView 设置为可分页滚动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snaps to one item per fling, so the list pages through topics one at a time.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares topicList and messageHandler with this activity.
        releaseAdapter = new ReleaseAdapter(this, topicList, messageHandler);
        recyclerView.setAdapter(releaseAdapter);

        // Looked up here so that initData can attach the click listener.
        backImage = findViewById(2131363041);
    }
}
