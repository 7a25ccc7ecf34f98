/*
 * Lets the user write a forward of a news feed item and post it. The intent extras from newIntent
 * are read in initListeners, initBehavior builds the views from them, and initData wires listeners
 * to those views, so the three must run in that order. Typing '@' or '#', or tapping the mention
 * or topic button, opens a picker for request 503 or 502. onActivityResult then inserts the
 * mention or stores the chosen topic, and uses the pending flags to tell the two launch paths
 * apart. Publishing posts the text, location, topic, feed type and news id, and the reply reaches
 * handleSendResult through handleAppMessage.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.FaceVpAdapter;
import com.hw.okm.adapter.ImageGridAdapter2;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ForwardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView newsImageView;
    private TextView newsTitleView;
    private EditText contentEditText;

    private ImageView emojiButton;
    private ImageView mentionButton;
    private ImageView faceButton;
    private ImageView topicButton;
    private RelativeLayout facePanel;
    private ViewPager faceViewPager;
    private FaceVpAdapter faceAdapter;
    private List<View> faceViews;
    private ImageView pageIndicatorLeft;
    private ImageView pageIndicatorRight;

    /**
     * Feed type sent with the post; it defaults to 11 when the starting intent has no feedType
     * extra.
     */
    private int feedType;
    private long newsId;
    private String newsImageUrl;
    private String newsTitle;
    private String forwardContent;
    /**
     * Overwritten by every successful topic picker result before the blank check, and sent as-is
     * when publishing; null until a topic result arrives.
     */
    private String topicId;   //话题
    private String topicTitle;
    /**
     * True while a picker opened from the mention or topic button is outstanding. A picker opened
     * by typing '@' or '#' leaves the flag false, which tells onActivityResult to delete the typed
     * trigger character.
     */
    private boolean mentionPending;
    private boolean topicPending;

    @Override
    public void initContentView() {
        setContentView(2131558469);

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        switch (msg.what) {
            // 8406 carries the server reply; 8407 passes null, which handleSendResult ignores, so
            // the screen stays open with no message.
            case 8406:
                handleSendResult((BaseBean)msg.obj);
                break;
            case 8407:
                handleSendResult(null);
                break;
        }
    }

    /**
     * Packs the values that initListeners reads back, so the extra keys here and there must match;
     * feedId is stored under "newsId".
     */
    public static Intent newIntent(Context context, int type, long feedId, String imageUrl, String title, String content) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("feedType", type);
        intent.putExtra("newsId", feedId);
        intent.putExtra("newsImage", imageUrl);
        intent.putExtra("newsTitle", title);
        intent.putExtra("forwardContent", content);
        return intent;
    }

    /**
     * Builds one emoji page: a 7-column grid whose last cell deletes a character and whose other
     * cells insert an emoji. Type 1 maps position p to emoji index p + 1 and any other type to p +
     * 21. So position 0 gives 1 on the first page and 21 on the second, and position 3 on the
     * second page gives 24.
     */
    private GridView createFaceGrid(final int type) {
        GridView gridView = new GridView(this);
        final ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(this, type);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == gridAdapter.getCount() - 1) {
                    // A DEL key press lets the edit text do the deletion itself, so the change
                    // still passes through the text watcher set in initData.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    contentEditText.dispatchKeyEvent(event);
                } else {
                    if (type == 1) {
                        CommentTextHelper.insertMentionOrEmoji(ForwardActivity.this, contentEditText, position + 1, null);
                    } else {
                        CommentTextHelper.insertMentionOrEmoji(ForwardActivity.this, contentEditText, position + 21, null);
                    }
                }
            }
        });
        gridView.setNumColumns(7);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        // The same 10dp gap, converted to pixels, is used between both columns and rows; 15dp of
        // padding goes on all four sides.
        int verticalSpacing = DensityUtils.dpToPx(this, 10.0F);
        gridView.setHorizontalSpacing(verticalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        int padding = DensityUtils.dpToPx(this, 15.0F);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }

    private void hideFacePanel() {
        facePanel.setVisibility(View.GONE);
    }

    private void showFacePanel() {
        facePanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one with no data changes nothing in the text, and its pending flag
        // is cleared.
        if (data == null || resultCode != RESULT_OK) {
            if (requestCode == 503) {
                mentionPending = false;
            } else if (requestCode == 502) {
                topicPending = false;
            }
            return;
        }
        // A chosen user name is inserted as a mention through the helper, with -1 in place of an
        // emoji index. A blank name leaves the text untouched and, when the picker came from the
        // button, leaves mentionPending set.
        if (requestCode == 503) {
            String userName = data.getStringExtra("UserData.name");
            if (TextHelper.isBlank(userName)) {
                return;
            }
            if (mentionPending) {
                mentionPending = false;
            } else {
                // Only reached when the picker was opened by typing '@'. Example: with "hi@" and
                // the cursor at 3, the character at 2 is '@' and is deleted, leaving "hi" for the
                // helper to insert the name into.
                int index = contentEditText.getSelectionStart();
                Editable editable = contentEditText.getText();
                if (editable.charAt(index - 1) == '@') {
                    contentEditText.getText().delete(index - 1, index);
                }
            }
            CommentTextHelper.insertMentionOrEmoji(this, contentEditText, -1, userName);
        } else if (requestCode == 502) {
            // The topic is not written into the text; the hint and the title bar show it, and
            // topicId is sent when publishing. A blank id or title returns early and leaves
            // topicPending as it was.
            topicId = data.getStringExtra("TopicData.topicId");
            topicTitle = data.getStringExtra("TopicData.title");
            if (TextHelper.isBlank(topicId) || TextHelper.isBlank(topicTitle)) {
                return;
            }
            if (topicPending) {
                topicPending = false;
            } else {
                int index = contentEditText.getSelectionStart();
                Editable editable = contentEditText.getText();
                if (editable.charAt(index - 1) == '#') {
                    contentEditText.getText().delete(index - 1, index);
                }
            }
            // The hint resource is formatted with the topic title, and the title bar switches from
            // the forward label to the title wrapped in '#', e.g. "#news#" for a topic titled
            // "news".
            contentEditText.setHint(String.format(getString(2131887389), topicTitle));
            titleText.setText("#" + topicTitle + "#");
        }
    }

    /**
     * Turns the title bar into text-only buttons: cancel on the left, forward as the title and
     * publish on the right. onClick handles the left and right labels as tv_left and tv_right.
     */
    private void setupTitleLabels() {
        initTitleBar(1);
        leftIcon.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText("取消");
        titleText.setText("转发");
        rightText.setText("发布");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Sends the raw edit text together with the current longitude and latitude,
                // topicId (possibly null), feedType and newsId; the reply arrives later as message
                // 8406 or 8407.
                String content = contentEditText.getText().toString();
                OkmApplication.getApiRequester().postTopicFeed(UserSession.getUserInfo().getUserCookie(), content, LocationUtils.getLongitude(), LocationUtils.getLatitude(), topicId, feedType, newsId, messageHandler);
                break;

            case R.id.iv_mention:
                hideFacePanel();
                // The flag tells onActivityResult that no '@' was typed, so the text before the
                // cursor is left alone.
                startActivityForResult(RelationFollowActivity.newIntent(this, 0L, 1), 503);
                mentionPending = true;
                break;
            case R.id.iv_emoji1:
                // iv_emoji1 toggles between the face panel and the soft keyboard, showing one
                // while hiding the other; iv_emoji2 always returns to the keyboard.
                if (facePanel.getVisibility() == View.GONE) {
                    showFacePanel();
                    hideSoftInput();
                } else {
                    hideFacePanel();
                    showSoftInput();
                }
                break;
            case R.id.iv_emoji2:
                hideFacePanel();
                showSoftInput();
                break;
            case R.id.iv_topic:
                hideFacePanel();
                startActivityForResult(TopicActivity.newIntent(this, 1), 502);
                topicPending = true;
                break;
        }
    }

    /**
     * A null bean ends here without feedback. Error code "A00000" counts as success: a short tip
     * dialog is shown and the screen closes. Any other code keeps the screen open and shows the
     * message ErrorMessages maps from the code and the server text.
     */
    private void handleSendResult(BaseBean bean) {
        if (bean == null) {
            return;
        }
        if ("A00000".equals(bean.getError())) {
            TipDialog.make(this, 2131232220, 2131886965, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void initData() {
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting the ']' of a five-character "[xxx]" token removes the whole token.
                // The text after it is kept. Example: with "hi[abc]ok", deleting ']' at 6 finds
                // '[' at 2 and leaves "hiok".
                if (start < s.length()) {
                    char ch = s.charAt(start);
                    if (ch == ']' && start >= 4) {
                        // count == 1 limits this to changes that replace a single character, and
                        // start >= 4 keeps start - 4 inside the text.
                        if (s.charAt(start - 4) == '[' && count == 1) {
                            contentEditText.setText(TextUtils.concat(s.subSequence(0, start - 4), s.subSequence(start + 1, s.length())));
                            contentEditText.setSelection(start - 4);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was just inserted at start, so pasting
                // "@x" or deleting text opens no picker. The picker is launched without setting
                // mentionPending, which is how onActivityResult knows to remove the typed '@' or
                // '#'.
                if (s.length() > 0 && start < s.length() && count==1) {
                    char ch = s.charAt(start);
                    if (ch == '@') {
                        startActivityForResult(RelationFollowActivity.newIntent(ForwardActivity.this, 0L, 1), 503);
                    } else if (ch == '#') {
                        startActivityForResult(TopicActivity.newIntent(ForwardActivity.this, 1), 502);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field closes the face panel; returning false leaves the touch
                // to the edit text's own handling.
                hideFacePanel();
                return false;
            }
        });

        findViewById(R.id.root_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // heightDiff is how far the visible frame falls short of the root view's bottom.
                // Only exactly 0 picks the first icon; any overlap, such as an open keyboard,
                // picks the second.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                if (heightDiff == 0) {
                    // 没有键盘
                    emojiButton.setImageResource(2131232282);
                } else {
                    emojiButton.setImageResource(2131232283);
                }
            }
        });

        // emojiButton is iv_emoji2 and faceButton is iv_emoji1, so these two route to different
        // emoji cases in onClick.
        emojiButton.setOnClickListener(this);
        mentionButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        topicButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        // Missing extras fall back to type 11 and id 0; missing strings stay null, which
        // initBehavior treats as blank.
        feedType = intent.getIntExtra("feedType", 11);
        newsId = intent.getLongExtra("newsId", 0L);
        newsImageUrl = intent.getStringExtra("newsImage");
        newsTitle = intent.getStringExtra("newsTitle");
        forwardContent = intent.getStringExtra("forwardContent");
    }

    @Override
    public void initBehavior() {
        setupTitleLabels();

        contentEditText = findViewById(R.id.et_content);
        // Prefilled forward text is set and then highlighted by the helper; blank text leaves the
        // field empty.
        if (!TextHelper.isBlank(forwardContent)) {
            contentEditText.setText(forwardContent);
            CommentTextHelper.highlightEditText(this, contentEditText);
        }
        newsImageView = findViewById(R.id.iv_news);
        newsTitleView = findViewById(R.id.tv_news_title);
        // Without an image URL, the image view is removed from the layout; the title is set either
        // way, null included.
        if (TextHelper.isBlank(newsImageUrl)) {
            newsImageView.setVisibility(View.GONE);
        } else {
            newsImageView.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlImageWithFlag(this, newsImageUrl, newsImageView, false);
        }
        newsTitleView.setText(newsTitle);

        emojiButton = findViewById(R.id.iv_emoji2);
        mentionButton = findViewById(R.id.iv_mention);
        faceButton = findViewById(R.id.iv_emoji1);
        topicButton = findViewById(R.id.iv_topic);
        facePanel = findViewById(R.id.emoji_face_panel);
        faceViewPager = findViewById(R.id.vp_face);
        // Page 0 is emoji grid type 1 and page 1 is type 2; onPageSelected swaps its two indicator
        // images on the assumption that there are exactly these two pages.
        faceViews = new ArrayList<>();
        faceViews.add(createFaceGrid(1));
        faceViews.add(createFaceGrid(2));
        faceAdapter = new FaceVpAdapter(faceViews);
        faceViewPager.setAdapter(faceAdapter);
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pageIndicatorLeft.setImageResource(2131231249);
                    pageIndicatorRight.setImageResource(2131231248);
                } else {
                    pageIndicatorLeft.setImageResource(2131231248);
                    pageIndicatorRight.setImageResource(2131231249);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator fields are assigned after the page listener is registered, so that
        // listener must not run before this point.
        pageIndicatorLeft = findViewById(R.id.iv_point1);
        pageIndicatorRight = findViewById(R.id.iv_point2);
    }
}
