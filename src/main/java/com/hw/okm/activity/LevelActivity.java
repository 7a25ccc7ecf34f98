/*
 * Shows the user's level screen: badge, description, experience progress and today's points per
 * activity. initBehavior first fills the badge and description from UserSession; initData then
 * requests fresh data with getLevel. handleAppMessage passes the reply to showLevel, which reloads
 * the badge and description only when they changed, but always redraws the numbers and the daily
 * rows. Each daily row pairs an icon, chosen by whether its points are zero, with a "+ n" label.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.LevelBean;
import com.hw.okm.bean.LevelData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class LevelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView levelBadgeView;
    private TextView levelDescText, expText, expNextText, dailyText, helpButton;
    private ProgressBar expProgress;
    private ImageView startupIcon, feedIcon, commentIcon, inviteIcon, shareIcon, newsIcon, essenceIcon, clueIcon;
    private TextView startupText, feedText, commentText, inviteText, shareText, newsText, essenceText, clueText;

    /**
     * Together with level, holds what is on screen, so showLevel can compare it with the server
     * reply and skip needless reloads.
     */
    private String levelDesc;
    private int level;

    @Override
    public void initContentView() {
        setContentView(2131558474);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("我的等级");
        levelBadgeView = (ImageView) findViewById(R.id.iv_level_badge); //级别徽章
        levelDescText = (TextView) findViewById(R.id.tv_level_desc); //级别描述
        expProgress = (ProgressBar) findViewById(R.id.pb_level_exp);
        expText = (TextView) findViewById(R.id.tv_level_exp);
        expNextText = (TextView) findViewById(R.id.tv_level_exp_next);
        dailyText = (TextView) findViewById(R.id.tv_level_daily_exp);
        helpButton = (TextView) findViewById(R.id.tv_level_help_entry);
        startupIcon = (ImageView) findViewById(R.id.iv_level_startup_icon);
        startupText = (TextView) findViewById(R.id.tv_level_startup_name);
        feedIcon = (ImageView) findViewById(R.id.iv_level_feed_icon);
        feedText = (TextView) findViewById(R.id.tv_level_feed_name);
        commentIcon = (ImageView) findViewById(R.id.iv_level_comment_icon);
        commentText = (TextView) findViewById(R.id.tv_level_comment_name);
        inviteIcon = (ImageView) findViewById(R.id.iv_level_invite_icon);
        inviteText = (TextView) findViewById(R.id.tv_level_invite_name);
        shareIcon = (ImageView) findViewById(R.id.iv_level_share_icon);
        shareText = (TextView) findViewById(R.id.tv_level_share_name);
        newsIcon = (ImageView) findViewById(R.id.iv_level_news_icon);
        newsText = (TextView) findViewById(R.id.tv_level_news_name);
        essenceIcon = (ImageView) findViewById(R.id.iv_level_essence_icon);
        essenceText = (TextView) findViewById(R.id.tv_level_essence_name);
        clueIcon = (ImageView) findViewById(R.id.iv_level_clue_icon);
        clueText = (TextView) findViewById(R.id.tv_level_clue_name);

        level = UserSession.getUserData().getLevel();
        // The badge URL is built by formatting the level number into a fixed template; level 5
        // gives a file name ending "level_big_5.png".
        GlideImageUtils.loadUrlImageWithFlag(this, String.format("https://resource.app.example/app/level_big/level_big_%d.png", level),
                levelBadgeView, false);
        levelDesc = UserSession.getUserData().getLevelDesc();
        levelDescText.setText(levelDesc);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ll_titlebar_left).setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // The reply comes back through handleAppMessage as 32777 with a LevelBean, or 32784 with
        // none.
        OkmApplication.getApiRequester().getLevel(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            case 32777:
                LevelBean levelBean = (LevelBean) msg.obj;
                showLevel(levelBean);
                break;
            case 32784:
                showLevel(null);
                break;
        }
    }

    private void showLevel(LevelBean levelBean) {
        // A null bean is shown as a network error.
        if(levelBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // getData is read only when the error field equals "A00000"; any other code and message
        // become a toast through ErrorMessages.
        if ("A00000".equals(levelBean.getError())){

            LevelData levelData = levelBean.getData();

            // The badge image is reloaded only when the server level differs from the cached one.
            if(level != levelData.getLevel()){
                level = levelData.getLevel();
                GlideImageUtils.loadUrlImageWithFlag(this, String.format("https://resource.app.example/app/level_big/level_big_%d.png", level),
                        levelBadgeView, false);
            }
            // A blank cached description is always replaced; otherwise it changes only when the
            // text differs.
            if(TextHelper.isBlank(levelDesc) || !levelDesc.equals(levelData.getLevelDesc())){
                levelDesc = levelData.getLevelDesc();
                levelDescText.setText(levelDesc);
            }
            // The percentage is computed in float and then truncated: exp 30 with expNext 120
            // gives 25, and exp 119 gives 99.
            expProgress.setProgress((int)(((float)levelData.getExp()/(float)levelData.getExpNext())*100));
            // Uses level after the update above, so the text matches the badge.
            expText.setText(String.format(getString(2131887033), level, levelData.getExp()));
            // Shows the points still needed; exp 30 and expNext 120 show 90.
            expNextText.setText(String.format(getString(2131887034), levelData.getExpNext()-levelData.getExp()));
            // The concatenation turns the int into text; passing the int straight to setText would
            // make TextView treat it as a resource id.
            dailyText.setText(""+levelData.getDaliy());

            // Every daily row follows the same rule: zero points that day picks the first
            // drawable, any other value the second, and the label shows "+ " followed by the
            // count.
            if (levelData.getDaliyStartup() == 0) {//startup
                startupIcon.setImageResource(2131232094);
            } else {
                startupIcon.setImageResource(2131232095);
            }
            startupText.setText("+ " + levelData.getDaliyStartup());

            if (levelData.getDaliyFeed() == 0) {//feed
                feedIcon.setImageResource(2131232094);
            } else {
                feedIcon.setImageResource(2131232095);
            }
            feedText.setText("+ " + levelData.getDaliyFeed());

            if (levelData.getDaliyComment() == 0) {//comment
                commentIcon.setImageResource(2131232094);
            } else {
                commentIcon.setImageResource(2131232095);
            }
            commentText.setText("+ " + levelData.getDaliyComment());

            if (levelData.getDaliyInvite() == 0) {//invite
                inviteIcon.setImageResource(2131232094);
            } else {
                inviteIcon.setImageResource(2131232095);
            }
            inviteText.setText("+ " + levelData.getDaliyInvite());

            if (levelData.getDaliyShare() == 0) {//share
                shareIcon.setImageResource(2131232094);
            } else {
                shareIcon.setImageResource(2131232095);
            }
            shareText.setText("+ " + levelData.getDaliyShare());

            if (levelData.getDaliyNews() == 0) {//news
                newsIcon.setImageResource(2131232094);
            } else {
                newsIcon.setImageResource(2131232095);
            }
            newsText.setText("+ " + levelData.getDaliyNews());

            if (levelData.getDaliyEssence() == 0) {//essence
                essenceIcon.setImageResource(2131232094);
            } else {
                essenceIcon.setImageResource(2131232095);
            }
            essenceText.setText("+ " + levelData.getDaliyEssence());

            if (levelData.getDaliyClue() == 0) {//clue
                clueIcon.setImageResource(2131232094);
            } else {
                clueIcon.setImageResource(2131232095);
            }
            clueText.setText("+ " + levelData.getDaliyClue());

        } else{
            showToastMessage(ErrorMessages.getErrorMessage(levelBean.getError(), levelBean.getMsg()));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area closes the screen; the help entry opens the level explanation in
            // WebActivity.
            case R.id.ll_titlebar_left:
                finish();
                break;
            case R.id.tv_level_help_entry:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app.example/level.html"));
                break;
        }
    }


}
