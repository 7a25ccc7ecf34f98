/*
 * Bottom panel for news read-aloud that shows the current article's title and passes pause, resume
 * and stop taps to the owning NewsDetailActivity, which holds the playback state. The play
 * button's label is read back from activity.isPlayerPaused() each time the panel is shown, and is
 * set directly after each tap.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.bean.NewsDetailData;

/**
 * 新闻朗读控制面板：标题、暂停/继续、停止。播放由 NewsDetailActivity 控制。
 */
public class VoiceDialog extends Dialog implements View.OnClickListener {
    private NewsDetailActivity activity;
    private TextView titleText;
    private TextView playButton;

    public VoiceDialog(NewsDetailActivity activity) {
        super(activity, R.style.bottomDialogStyle);
        this.activity = activity;
        setContentView(R.layout.dialog_voice);
        getWindow().setGravity(Gravity.BOTTOM);

        titleText = findViewById(R.id.tv_voice_title);
        playButton = findViewById(R.id.tv_voice_play);
        playButton.setOnClickListener(this);
        findViewById(R.id.tv_voice_stop).setOnClickListener(this);
    }

    public void setVoiceNews(NewsDetailData news) {
        // A null article clears the title instead of failing.
        titleText.setText(news == null ? null : news.getTitle());
    }

    @Override
    public void show() {
        super.show();
        // The label is refreshed on every show because playback may have been paused or resumed
        // elsewhere while the panel was hidden.
        playButton.setText(activity.isPlayerPaused() ? "继续" : "暂停");
    }

    @Override
    public void onClick(View v) {
        // Only the play view and the stop view use this listener, so any click that is not from
        // stop comes from the play button and toggles between resume and pause.
        if (v.getId() == R.id.tv_voice_stop) {
            activity.stopPlayback();
        } else if (activity.isPlayerPaused()) {
            activity.resumePlayback(true);
            playButton.setText("暂停");
        } else {
            activity.pausePlayback();
            playButton.setText("继续");
        }
    }
}
