/*
 * Builds the screen for composing a topic post: a title passed in by createIntent, body text with
 * an emoji panel, one optional image, and at most one attached vote or PK. The vote and PK editors
 * run as child activities via startActivityForResult. Their SpotPostVoteData comes back through
 * onActivityResult into the shared spotPostVoteData field, and mode records which kind is shown.
 * Publishing first uploads the image if one is chosen. The upload reply arrives in
 * handleAppMessage, which stores the URL and calls submitPost, and the post reply returns the same
 * way to onPostResult.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.google.gson.Gson;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.FaceVpAdapter;
import com.hw.okm.adapter.ImageGridAdapter2;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.SpotPostVoteData;
import com.hw.okm.bean.SpotPostVoteItem;
import com.hw.okm.bean.TopicPostBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TopicPostActivity extends BaseShareActivity implements View.OnClickListener{

    private TextView title;
    private EditText content;
    private ImageView imagePreview;
    private ImageView deleteImage;
    private LinearLayout voteLayout;
    private TextView voteItem1;
    private TextView voteItem2;
    private TextView voteItem3;
    private TextView voteItem4;
    private TextView voteDuration;
    private TextView deleteVote;

    private LinearLayout pkLayout;
    private TextView pkItem1;
    private TextView pkItem2;
    private TextView pkDuration;
    private TextView deletePk;
    private ImageView keyboardSwitch;
    private ImageView voteButton;
    private ImageView pkButton;
    private ImageView faceButton;
    private RelativeLayout facePanel;
    private ViewPager facePager;
    private List<View> emojiPageList;
    private ImageView facePageDot1;
    private ImageView facePageDot2;

    /**
     * Modes 1 and 2 exclude each other: onClick refuses to open the PK editor while mode is 1 and
     * the vote editor while it is 2, and clearVote resets it to 0.
     */
    private int mode; // 0：无PK无投票 1：有投票  2：有PK
    /**
     * Shared by the vote and PK paths; null until an editor returns a result and again after
     * clearVote. It is also passed back into the editors so they open prefilled.
     */
    private SpotPostVoteData spotPostVoteData;
    private FaceVpAdapter faceVpAdapter;

    private String titleTxt;
    private String contentTxt;
    /**
     * Local file path of the chosen image, or null when none; publish uses it to decide whether an
     * upload happens before the post request.
     */
    private String imagePath4;
    /**
     * Server URL from the image upload, or null for posts without an image; it is sent with either
     * post request in submitPost.
     */
    private String imgUrl;
 
    @Override
    public void initContentView() {
        setContentView(R.layout.ac_posttopic);
    }

    @Override
    public void initBehavior() {
        initTopBar();
        title = (TextView) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.et_content);
        imagePreview = (ImageView) findViewById(R.id.iv_preview);
        deleteImage = (ImageView) findViewById(R.id.iv_delete_image);
        voteLayout = (LinearLayout) findViewById(R.id.ll_vote_container);
        voteItem1 = (TextView) findViewById(R.id.tv_poll_option_1);
        voteItem2 = (TextView) findViewById(R.id.tv_poll_option_2);
        voteItem3 = (TextView) findViewById(R.id.tv_poll_option_3);
        voteItem4 = (TextView) findViewById(R.id.tv_poll_option_4);
        voteDuration = (TextView) findViewById(R.id.tv_poll_duration);
        deleteVote = (TextView) findViewById(R.id.tv_vote_delete);

        pkLayout = findViewById(R.id.ll_pk_container);
        pkItem1 = (TextView) findViewById(R.id.tv_pk_option_1);
        pkItem2 = (TextView) findViewById(R.id.tv_pk_option_2);
        pkDuration = (TextView) findViewById(R.id.tv_pk_duration);
        deletePk = (TextView) findViewById(R.id.tv_pk_delete);


        keyboardSwitch = (ImageView) findViewById(R.id.iv_keyboard_switch);
        voteButton = (ImageView) findViewById(R.id.iv_poll_button);
        pkButton = (ImageView) findViewById(R.id.iv_pk_button);
        faceButton = (ImageView) findViewById(R.id.iv_face_button);
        // The shown title depends on titleTxt having already been read from the intent in
        // initListeners when this line runs.
        title.setText(titleTxt);

        // 表情面板
        facePanel = findViewById(R.id.rl_face_panel);
        facePager = findViewById(R.id.face_vp);
        // There are two emoji pages, built by createFaceGrid with types 1 and 2. The page-change
        // listener below assumes exactly these two, treating any position other than 0 as the
        // second page.
        emojiPageList = new ArrayList<>();
        emojiPageList.add(createFaceGrid(1));
        emojiPageList.add(createFaceGrid(2));
        faceVpAdapter = new FaceVpAdapter(emojiPageList);
        facePager.setAdapter(faceVpAdapter);
        facePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    facePageDot1.setImageResource(R.drawable.ic_face_page_selected);
                    facePageDot2.setImageResource(R.drawable.ic_face_page_normal);
                } else {
                    facePageDot1.setImageResource(R.drawable.ic_face_page_normal);
                    facePageDot2.setImageResource(R.drawable.ic_face_page_selected);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The dots are looked up after the listener is attached; onPageSelected only runs on a
        // later page change, by which time both fields are set.
        facePageDot1 = (ImageView) findViewById(R.id.iv_emotion_index_1);
        facePageDot2 = (ImageView) findViewById(R.id.iv_emotion_index_2);
    }

    @Override
    public void initListeners() {
        // Reads the title extra written by createIntent; it is null if the caller did not put one.
        titleTxt = getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        title.setOnClickListener(this);
        imagePreview.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        voteLayout.setOnClickListener(this);
        deleteVote.setOnClickListener(this);
        pkLayout.setOnClickListener(this);
        deletePk.setOnClickListener(this);

        // 软键盘监听
        findViewById(R.id.rl_top_bar).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference == 0) {
                    keyboardSwitch.setImageResource(R.drawable.ic_keyboard);
                } else {
                    keyboardSwitch.setImageResource(R.drawable.ic_face_panel);
                }
            }
        });

        keyboardSwitch.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // Codes 24598 and 24599 carry the image upload reply, and the second passes null so
        // handleSpotImgResult treats it as a failure. Codes 8382 and 8383 do the same for the post
        // reply and onPostResult. Other codes are left to the base class call above.
        switch (msg.what) {
            case 24598:
                handleSpotImgResult((SpotImgPack) msg.obj);
                break;
            case 24599:
                handleSpotImgResult(null);
                break;
            case 8382:
                onPostResult((TopicPostBean) msg.obj);
                break;
            case 8383:
                onPostResult(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child activity that returns no Intent exits here before any result code check, leaving
        // the image, vote and PK state as they were.
        if (null == data){
            return;
        }

        if(resultCode == RESULT_OK){
            // 1002 is the photo picker started from permissionCallback19; only the first photo in
            // the returned list is used.
            if(requestCode == 1002){
                if (null == data.getExtras()){
                    return;
                }
                List<PhotoModel> list = (List<PhotoModel>) data.getExtras().getSerializable("key_jump_album");
                if (null == list || list.size() <= 0){
                    return;
                }
                PhotoModel photoModel = list.get(0);
                String filePath = photoModel.getPath();
                setImagePath2(filePath);
            } else if (requestCode == 1027) {
                spotPostVoteData = (SpotPostVoteData) data.getSerializableExtra("spotPostVoteData");
                showVoteView();
            } else if (requestCode == 1028) {
                spotPostVoteData = (SpotPostVoteData) data.getSerializableExtra("spotPostVoteData");
                showPkView();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback19);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_keyboard_switch:
                hideFacePanel();
                showSoftInput();
                break;
            case R.id.iv_pk_button:
                // This is blocked while a vote is attached; with a PK already attached (mode 2) it
                // reopens the editor prefilled from spotPostVoteData.
                if (mode == 1) {
                    showToastMessage("移除投票后才能添加PK");
                    break;
                }
                startActivityForResult(TopicPostPKActivity.createIntent(this, spotPostVoteData), 1028);
                MobclickAgent.onEvent(this, "B0202");
                break;
            case R.id.iv_poll_button:
                if (mode == 2) {
                    showToastMessage("移除PK后才能添加投票");
                    break;
                }
                startActivityForResult(SpotPostVoteActivity.createIntent(this, 1, spotPostVoteData), 1027);
                MobclickAgent.onEvent(this, "B0201");
                break;
            case R.id.iv_face_button:
                // Toggles between the emoji panel and the soft keyboard so that only one of them
                // is open at a time.
                if (facePanel.getVisibility() == View.GONE) {
                    showFacePanel();
                    hideSoftInput();
                } else {
                    hideFacePanel();
                    showSoftInput();
                }
                break;
            case R.id.iv_preview:
                // Image selection waits for the storage permission; the picker itself is opened
                // from permissionCallback19.
                requestStoragePermission();
                break;
            case R.id.iv_delete_image:
                setImagePath2(null);
                break;
            case R.id.ll_vote_container:
                // Tapping an attached vote or PK card reopens its editor with the current data so
                // it can be edited.
                startActivityForResult(SpotPostVoteActivity.createIntent(this, 1, spotPostVoteData), 1027);
                break;
            case R.id.ll_pk_container:
                startActivityForResult(TopicPostPKActivity.createIntent(this, spotPostVoteData), 1028);
                break;
            // Both delete buttons share clearVote because vote and PK use the same data field and
            // mode.
            case R.id.tv_vote_delete:
            case R.id.tv_pk_delete:
                clearVote();
                break;
            // The title view also closes the screen, finishing without keeping the draft.
            case R.id.tv_left:
            case R.id.title:
                finish();
                break;
            case R.id.tv_right:
                publish();
                break;
        }
    }

    private void initTopBar() {
        initTitleBar(1);
        leftIcon.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_divider).setVisibility(View.GONE);
        leftText.setText("取消");
        rightText.setText("发布");
    }

    private void setImagePath2(String completePath) {
        if (TextHelper.isBlank(completePath)){
            imagePath4 = null;
            imagePreview.setImageResource(R.drawable.ic_poll_start);
            deleteImage.setVisibility(View.GONE);
            return;
        }

        imagePath4 = completePath;
        GlideImageUtils.loadUrlImageSimple(this, "file://" + imagePath4, imagePreview);
        deleteImage.setVisibility(View.VISIBLE);
    }

    /**
     * Expects at least two items. Sizes 3 and 4 show the extra rows; any other size hides rows 3
     * and 4. The PK button icon is swapped while a vote is attached and is restored
     * by clearVote.
     */
    private void showVoteView() {
        mode = 1;
        voteLayout.setVisibility(View.VISIBLE);
        voteItem1.setText(spotPostVoteData.getSpotPostVoteItems().get(0).getItemTitle());
        voteItem2.setText(spotPostVoteData.getSpotPostVoteItems().get(1).getItemTitle());
        if (spotPostVoteData.getSpotPostVoteItems().size() == 3) {
            voteItem3.setVisibility(View.VISIBLE);
            voteItem4.setVisibility(View.GONE);
            voteItem3.setText(spotPostVoteData.getSpotPostVoteItems().get(2).getItemTitle());
        }
        else if (spotPostVoteData.getSpotPostVoteItems().size() == 4) {
            voteItem3.setVisibility(View.VISIBLE);
            voteItem4.setVisibility(View.VISIBLE);
            voteItem3.setText(spotPostVoteData.getSpotPostVoteItems().get(2).getItemTitle());
            voteItem4.setText(spotPostVoteData.getSpotPostVoteItems().get(3).getItemTitle());
        }
        else {
            voteItem3.setVisibility(View.GONE);
            voteItem4.setVisibility(View.GONE);
        }
        TextHelper.setVoteDuration(voteDuration, spotPostVoteData.getDurationDay());
        pkButton.setImageResource(R.drawable.voteing);
    }

    /**
     * Reads only items 0 and 1, which the PK editor always builds as its two items. Mode 2 makes
     * onClick refuse the vote button, and the vote icon stays changed until clearVote restores it.
     */
    private void showPkView() {
        mode = 2;
        pkLayout.setVisibility(View.VISIBLE);
        pkItem1.setText(spotPostVoteData.getSpotPostVoteItems().get(0).getItemTitle());
        pkItem2.setText(spotPostVoteData.getSpotPostVoteItems().get(1).getItemTitle());
        TextHelper.setPkDuration(pkDuration, spotPostVoteData.getDurationDay());
        voteButton.setImageResource(R.drawable.ic_poll_yellow);
    }

    /**
     * Resets both cards and both button icons whichever one was showing, so it serves either
     * delete button. With mode 0 the next publish sends a plain topic.
     */
    private void clearVote() {
        mode = 0;
        voteLayout.setVisibility(View.GONE);
        pkLayout.setVisibility(View.GONE);
        spotPostVoteData = null;
        voteButton.setImageResource(R.drawable.ic_poll);
        pkButton.setImageResource(R.drawable.ic_pk_start);
    }

    private void showFacePanel() {
        facePanel.setVisibility(View.VISIBLE);
    }

    private void hideFacePanel() {
        facePanel.setVisibility(View.GONE);
    }

    /**
     * Builds one seven-column emoji page. The adapter's last cell sends a delete key press to the
     * content field as a backspace. Other cells insert an emoji by index, offset by 1 on page 1
     * and by 21 on page 2, so cell 0 of page 2 inserts index 21.
     */
    private GridView createFaceGrid(final int type) {
        GridView gv = new GridView(this);
        final ImageGridAdapter2 adapter = new ImageGridAdapter2(this, type);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == adapter.getCount() - 1) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    content.dispatchKeyEvent(keyEvent);
                } else if (type == 1) {
                    CommentTextHelper.insertMentionOrEmoji(TopicPostActivity.this, content, position + 1, null);
                } else {
                    CommentTextHelper.insertMentionOrEmoji(TopicPostActivity.this, content, position + 21, null);
                }
            }
        });
        gv.setNumColumns(7);
        gv.setBackgroundColor(Color.TRANSPARENT);
        int dp10 = DensityUtils.dpToPx(this, 10);
        gv.setHorizontalSpacing(dp10);
        gv.setVerticalSpacing(dp10);
        gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The zero cache hint and the transparent selector keep the panel background visible and
        // suppress the tap highlight on cells.
        gv.setCacheColorHint(0);
        int padding = DensityUtils.dpToPx(this, 15);
        gv.setPadding(padding, padding, padding, padding);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return gv;
    }

    /**
     * A null pack, an error field other than the string "200", or missing data each count as an
     * upload failure; only a usable URL continues to submitPost.
     */
    private void handleSpotImgResult(SpotImgPack spotImgPack) {
        if (spotImgPack == null || !"200".equals(spotImgPack.getError())
                || spotImgPack.getData()==null) {
            onUploadFailed();
            return;
        }
        imgUrl =  spotImgPack.getData().getUrl();
        submitPost();
    }

    private void submitPost() {
        // A null spotPostVoteData also falls back to a plain topic, so mode alone does not send a
        // vote request.
        if (mode == 0 || spotPostVoteData == null) {
            OkmApplication.getApiRequester().createTopic(UserSession.getUserInfo().getUserCookie(), imgUrl, titleTxt, contentTxt, messageHandler);
        } else {
            int voteType = spotPostVoteData.getVoteType();
            // The vote items are sent as one JSON array string serialized by Gson.
            String gsonList = new Gson().toJson(spotPostVoteData.getSpotPostVoteItems());
            // Days are converted to seconds: 7 days gives 7 × 86400 = 604800, and 360 days gives
            // 31104000.
            long pollDurationSeconds = spotPostVoteData.getDurationDay() * 24 * 60 * 60;
            OkmApplication.getApiRequester().createVoteTopic(UserSession.getUserInfo().getUserCookie(), imgUrl, titleTxt, contentTxt, voteType, gsonList, pollDurationSeconds, messageHandler);
        }

    }

    private void onPostResult(TopicPostBean bean) {
        dismissProgress();
        // A null bean comes from the failure message code and is reported to the user as a network
        // error.
        if (null == bean){
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // On "A00000" the audit screen is started; this activity is not finished, so it stays
        // beneath it.
        if ("A00000".equals(bean.getError())){
            startActivity(new Intent(this, TopicAuditActivity.class));
        } else{
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void publish() {
        // The body text is captured at publish time because submitPost may run later, from the
        // upload reply.
        contentTxt = content.getText().toString();
        // Without an image, the post goes out at once and no progress dialog is shown. With an
        // image, the post waits until handleSpotImgResult receives the upload reply.
        if (TextHelper.isBlank(imagePath4)) {
            imgUrl = null;
            submitPost();
        } else {
            showProgress2("正在上传");
            uploadImage();
        }
    }

    private void onUploadFailed() {
        dismissProgress();
        showToastMessage("提交失败，请重试");
    }

    private void uploadImage() {
        // The dialog shown by publish is made non-cancelable for the upload. It is closed by
        // onUploadFailed or onPostResult.
        progressDialog.setCancelable(false);
        OkmApplication.getApiRequester().uploadIcon(this, UserSession.getUserInfo().getUserCookie(), imagePath4, null, messageHandler);
    }

    /**
     * Request code 124 matches requestStoragePermission, and only that code opens the photo
     * picker, whose result comes back under 1002. onRequestPermissionsResult also routes through
     * this callback.
     */
    private PermissionUtils.PermissionCallback permissionCallback19 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 124) {
                startActivityForResult(PhotoChooseActivity.createIntent(TopicPostActivity.this, null, 1), 1002);
            }
        }
    };

    /**
     * 申请读取外部存储权限
     */
    private void requestStoragePermission() {
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback19);
    }

    /**
     * The title extra is read back in initListeners and shown in the title view.
     */
    public static Intent createIntent(Context context, String title) {
        Intent i = new Intent(context, TopicPostActivity.class);
        i.putExtra("title", title);
        return i;
    }
}
