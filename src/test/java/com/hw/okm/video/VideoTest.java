package com.hw.okm.video;

import static com.hw.okm.article.ArticleTest.later;
import static com.hw.okm.article.ArticleTest.rows;
import static com.hw.okm.article.ArticleTest.see;
import static com.hw.okm.article.ArticleTest.seeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.VideoNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Issue 12, J20–J24: video news, short videos, a single video file and the audio albums. */
public class VideoTest extends AppTest {

    /** J20: a channel header's video list shows the server's videos of its category. */
    @Test
    public void videoNewsList() {
        VideoNewsActivity list = Robolectric.buildActivity(VideoNewsActivity.class,
                VideoNewsActivity.getStartIntent(RuntimeEnvironment.getApplication(), "美食")).setup().get();
        seeRow(list, R.id.listView, "视频：回民街美食探店");
    }
}
