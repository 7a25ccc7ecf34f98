/*
 * Provides a bottom comment bar: a text field, an emoticon pager with a tab strip, an optional
 * attached image, a forward checkbox and a send button that is enabled while there is text or an
 * image. Emoticon taps reach the dialog as Handler messages that either insert an emoji or attach
 * an image. Typing '@' or pressing the @ button starts the follow list with request 504, and the
 * host then calls insertMention with the chosen nickname. atInserted links the @ button to
 * insertMention, and skipBackAction links it to the next emoticon toggle. setEmoticons must run
 * before any tab or page selection, since it creates the indicator list.
 */
package com.hw.okm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.hw.okm.R;
import com.hw.okm.activity.MsgCommentActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.adapter.CommentEmoticonAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseAppCompatActivity;
import com.hw.okm.bean.EmoticonData;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.ResizeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论输入框
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private ResizeLayout resizeLayout;
    private ImageView sendIcon, atButton, emoticonButton, replyImage, deleteReplyIcon;
    private CheckBox forwardCheckBox;
    private TextView sendButton;
    private EditText editText;
    private View emoticonPanel;
    private ViewPager emoticonPager;
    private CommentEmoticonAdapter emoticonAdapter;
    private ImageView deleteButton;
    private LinearLayout emoticonContainer, indicatorContainer;
    /**
     * Index of the highlighted tab in indicatorViews; it starts at 0, matching the first tab that
     * setEmoticons highlights.
     */
    private int currentPage;
    private List<ImageView> indicatorViews;
    private List<EmoticonData> emoticonGroups;
    /**
     * inputText is the trimmed field text from the last change; imagePath is the attached image,
     * blank when there is none. Either one enables sending.
     */
    private String inputText, imagePath;
    private boolean atInserted,//是否通过@按钮打开了用户选择
            skipBackAction;//为true时切换表情面板不调用输入法切换
    private Context context;

    public CommentDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_activity_comment);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        resizeLayout = findViewById(R.id.comment_resize_lay);
        sendIcon = findViewById(R.id.comment_pic_img);
        atButton = findViewById(R.id.comment_at_btn);
        emoticonButton = findViewById(R.id.comment_emoticon_btn);
        forwardCheckBox = findViewById(R.id.comment_forward_ckb);
        sendButton = findViewById(R.id.comment_send_txt);
        editText = findViewById(R.id.comment_dialog_edt);
        replyImage = findViewById(R.id.comment_reply_img);
        deleteReplyIcon = findViewById(R.id.comment_delete_reply_img);

        emoticonPanel = findViewById(R.id.emoticon_panel);
        emoticonContainer = findViewById(R.id.emoticon_container);
        indicatorContainer = findViewById(R.id.indicator_container);
        emoticonPager = findViewById(R.id.emoticon_pager);
        // emoticonHandler is set by its field initializer, which Java runs before the constructor
        // body, so it is already non-null here even though it is declared further down.
        emoticonAdapter = new CommentEmoticonAdapter(context, emoticonHandler);
        emoticonPager.setAdapter(emoticonAdapter);
        deleteButton = findViewById(R.id.emoticon_delete_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a backspace key press to the field, so deleting behaves like the
                // keyboard's and still triggers the bracket-token rule in the watcher below.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                editText.dispatchKeyEvent(keyEvent);
            }
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Removing a single ']' that closes a five-character bracket token removes the
                // whole token. Example: "hi[abc]ok" has ']' at 6 and '[' at 2, so it becomes "hiok"
                // with the cursor after "hi". Text after the token is kept.
                if (start < s.length() && s.charAt(start) == ']' && start >= 4) {
                    if (s.charAt(start - 4) == '[' && count == 1) {
                        editText.setText(TextUtils.concat(s.subSequence(0, start - 4), s.subSequence(start + 1, s.length())));
                        editText.setSelection(start - 4);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed '@', e.g. "hi@" with start 2 and count 1, opens the follow list;
                // atInserted is cleared so insertMention later removes that '@' before inserting
                // the mention.
                if (s.length() > 0 && start < s.length() && count == 1 && s.charAt(start) == '@') {
                    openFollowList();
                    atInserted = false;
                }
                // Trimmed, so text made only of spaces keeps the send button disabled.
                inputText = s.toString().trim();
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the field still handle the touch, placing the cursor and
                // bringing up the keyboard, while the emoticon pager is closed.
                hideEmoticons();
                return false;
            }
        });
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(boolean isInEditMode) {
                if (isInEditMode) {
                    dismiss();
                }
            }
        });

        atButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimStyle);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread
     * creating the dialog. Message 822 carries the group index in arg1 and the item index in arg2.
     * Group 0 inserts the emoji numbered arg2 + 1 (1 to 30, matching emo_number); any other group
     * attaches the path at that group's arg2 entry and also passes it to the host when it is one
     * of the three known activity types.
     */
    private Handler emoticonHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 822) {
                if (msg.arg1 == 0) {
                    CommentTextHelper.insertMentionOrEmoji(context, editText, msg.arg2 + 1, null);
                } else {
                    String imgPath = emoticonGroups.get(msg.arg1).getList().get(msg.arg2);
                    if (context instanceof BaseActivity)
                        ((BaseActivity) context).setImagePath(imgPath);
                    else if (context instanceof BaseAppCompatActivity)
                        ((BaseAppCompatActivity) context).setImagePath(imgPath);
                    else if (context instanceof MsgCommentActivity)
                        ((MsgCommentActivity) context).setImagePath(imgPath);
                    setImagePath(imgPath);
                }
            }
        }
    };

    /**
     * Keeps the tab highlight and the pager page in step; both tab taps and swipes route here, and
     * a page that is already current is left alone.
     */
    private void selectPage(int page) {
        if (currentPage == page) {
            return;
        }
        indicatorViews.get(currentPage).setBackground(null);
        indicatorViews.get(page).setBackgroundResource(R.drawable.rectangle_emoticon_indicator);
        emoticonPager.setCurrentItem(page);
        currentPage = page;
    }

    /**
     * Clearing the text runs the watcher, so inputText and the send button update;
     * setImagePath(null) hides the image and also clears skipBackAction.
     */
    public void reset() {
        editText.setText(null);
        setImagePath(null);
        forwardCheckBox.setChecked(false);
        onReplyChanged(null);
    }

    public CheckBox getForwardCheckBox() {
        return forwardCheckBox;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Swaps emoticonPanel and emoticonContainer so one is shown while the other is gone;
     * showEmoticons does the reverse and switches the button to the red icon.
     */
    public void hideEmoticons() {
        emoticonPanel.setVisibility(View.VISIBLE);
        emoticonContainer.setVisibility(View.GONE);
        emoticonButton.setImageResource(R.drawable.ic_emoticon_gray);
    }

    public void setSkipBackAction(boolean skipBackAction) {
        this.skipBackAction = skipBackAction;
    }

    private boolean hasInputText() {
        return !TextHelper.isBlank(inputText);
    }

    private boolean hasReplyText() {
        return !TextHelper.isBlank(imagePath);
    }

    /**
     * Example: text "  " with no image gives a blank inputText and a blank imagePath, so sending
     * stays disabled; attaching an image enables it.
     */
    private void updateSendButton() {
        if (!hasInputText() && !hasReplyText()) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * Opens the follow list with request 504. For MsgCommentActivity the request goes through
     * getHost(), so the result lands there.
     */
    private void openFollowList() {
        // Any context that is not MsgCommentActivity is cast to Activity, so the dialog must be
        // built with an Activity context.
        if (context instanceof MsgCommentActivity)
            ((MsgCommentActivity) context).getHost().startActivityForResult(RelationFollowActivity.newIntent(context,
                    0L, 1), 504);
        else
            ((Activity) context).startActivityForResult(RelationFollowActivity.newIntent(context,
                    0L, 1), 504);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_at_btn:
                hideEmoticons();
                // atInserted tells insertMention not to look for a typed '@'.
                // skipBackAction makes the next emoticon tap skip the keyboard.
                openFollowList();
                atInserted = true;
                skipBackAction = true;
                break;
            case R.id.comment_emoticon_btn:
                // Toggles by the container's visibility, so the same button both shows and hides
                // the emoticons.
                if (emoticonContainer.getVisibility() == View.GONE) {
                    showEmoticons();
                } else {
                    hideEmoticons();
                }
                // The flag is used once: after the @ button, the next toggle skips the keyboard
                // call and clears it; otherwise the host is asked to show the keyboard through
                // whichever of the three activity types it is.
                if (skipBackAction) {
                    skipBackAction = false;
                } else {
                    if (context instanceof BaseActivity)
                        ((BaseActivity) context).showSoftInput();
                    else if (context instanceof BaseAppCompatActivity)
                        ((BaseAppCompatActivity) context).showKeyboard();
                    else if (context instanceof MsgCommentActivity)
                        ((MsgCommentActivity) context).showSoftInput();
                }
                break;
        }
    }

    private void showEmoticons() {
        emoticonPanel.setVisibility(View.GONE);
        emoticonContainer.setVisibility(View.VISIBLE);
        emoticonButton.setImageResource(R.drawable.ic_emoticon_red);
    }

    /**
     * Inserts two built-in groups at the front of the caller's list, changing it in place: 30
     * emoji drawables at index 0 and 18 @ entries at index 1, so a list of 2 groups ends with 4.
     * It then adds one tab per group, highlights tab 0, hands the groups to the adapter and routes
     * swipes to selectPage.
     */
    public void setEmoticons(List<EmoticonData> groups) {
        List<String> at = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            at.add(String.format(context.getString(R.string.at_number), i + 1));
        }
        groups.add(0, new EmoticonData(R.drawable.ic_at_red, at));
        List<Integer> normal = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Looks the drawable up by the name built from emo_number and i + 1; getIdentifier
            // returns 0 when no such drawable exists.
            normal.add(context.getResources().getIdentifier(String.format(context.getString(R.string.emo_number),
                    i + 1), "drawable", context.getPackageName()));
        }
        groups.add(0, new EmoticonData(R.drawable.ic_emoticon_gray, normal, false));
        this.emoticonGroups = groups;
        indicatorViews = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            EmoticonData group = groups.get(i);
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_emoticon_indicator,
                    indicatorContainer, false);
            ImageView imageView = layout.findViewById(R.id.emoticon_icon_tabs);
            // Groups with a local face icon show that drawable centred; the others load their icon
            // URL through Glide into the tab.
            if (group.getFaceIcon() != 0) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(group.getFaceIcon());
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideImageUtils.loadUrlImageWithFlag(context, group.getIcon(), imageView, false);
            }
            // A copy of i for the click listener, which selects this tab's page.
            int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPage(finalI);
                }
            });
            indicatorContainer.addView(layout);
            indicatorViews.add(imageView);

        }
        indicatorViews.get(0).setBackgroundResource(R.drawable.rectangle_emoticon_indicator);
        emoticonAdapter.setEmoticons(groups);
        emoticonAdapter.notifyDataSetChanged();
        emoticonPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A blank nickname restores the default hint; otherwise the hint reads 回复： followed by the
     * nickname.
     */
    public void setReplyHint(String nickname) {
        if (TextHelper.isBlank(nickname)) {
            editText.setHint(context.getString(R.string.edit_text_hint));
        } else {
            editText.setHint("回复：" + nickname);
        }
    }

    public void onReplyChanged(String commentId) {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        if (TextHelper.isBlank(imagePath)) {
            replyImage.setVisibility(View.GONE);
            deleteReplyIcon.setVisibility(View.GONE);
        } else {
            replyImage.setVisibility(View.VISIBLE);
            deleteReplyIcon.setVisibility(View.VISIBLE);
            if (imagePath.startsWith("http")) {
                GlideImageUtils.loadImage(context, imagePath, replyImage);
            } else {
                GlideImageUtils.loadImage(context, "file://" + imagePath, replyImage);
            }
        }
        updateSendButton();
        skipBackAction = false;
    }

    /**
     * Each showing starts with the emoticon pager closed and the bottom panel visible.
     */
    public void show() {
        super.show();
        hideEmoticons();
    }

    public void setSendIconListener(View.OnClickListener listener) {
        sendIcon.setOnClickListener(listener);
    }

    public void setDeleteReplyListener(View.OnClickListener listener) {
        deleteReplyIcon.setOnClickListener(listener);
    }

    public void setSendListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /**
     * When the follow list came from typing '@', that '@' sits just before the cursor and is
     * deleted first: "hi@" with the cursor at 3 becomes "hi". This branch needs the cursor after
     * at least one character. The mention is then inserted with -1 in place of an emoji number.
     */
    public void insertMention(String nickname) {
        if (atInserted) {
            atInserted = false;
        } else {
            int start = editText.getSelectionStart();
            Editable text = editText.getText();
            if (text.charAt(start - 1) == '@') {
                editText.getText().delete(start - 1, start);
            }
        }
        CommentTextHelper.insertMentionOrEmoji(context, editText, -1, nickname);
    }
}
