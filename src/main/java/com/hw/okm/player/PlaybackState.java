/*
 * Holds the read-aloud state in static fields, so every page reads and changes the same values.
 * init creates the one AudioPlayer once; the other members are plain getters and setters. State,
 * the current news item, the list being read, the index into it and the speed are changed only
 * through these setters.
 */
package com.hw.okm.player;

import android.content.Context;

import com.hw.okm.bean.NewsDetailData;

import java.util.List;

/**
 * 新闻朗读的全局状态：state 0 未播放，1 正在播放，2 暂停；正在读的新闻、朗读列表和其中的位置、语速。
 * 各页面共用同一个 AudioPlayer。
 */
public class PlaybackState {
    /**
     * Any int is stored here; only callers keep it to the 0, 1 and 2 codes described above.
     */
    private static int state;
    private static AudioPlayer player;
    private static NewsDetailData news;
    private static List<NewsDetailData> voiceNews;
    /**
     * Position of the item being read in voiceNews; it is not checked against the list's size.
     */
    private static int playIndex;
    /**
     * Starts at normal speed, 1.0, until a page sets another value.
     */
    private static float speed = 1.0F;

    /**
     * 首次调用时创建播放器
     */
    public static void init(Context context) {
        if (player == null) {
            // Uses the application context, so the shared player does not hold on to the page that
            // first called init.
            player = new AudioPlayer(context.getApplicationContext());
        }
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        PlaybackState.state = state;
    }

    public static AudioPlayer getPlayer() {
        return player;
    }

    public static NewsDetailData getNews() {
        return news;
    }

    public static void setNews(NewsDetailData news) {
        PlaybackState.news = news;
    }

    public static List<NewsDetailData> getVoiceNews() {
        return voiceNews;
    }

    public static void setVoiceNews(List<NewsDetailData> voiceNews) {
        PlaybackState.voiceNews = voiceNews;
    }

    public static int getPlayIndex() {
        return playIndex;
    }

    public static void setPlayIndex(int playIndex) {
        PlaybackState.playIndex = playIndex;
    }

    public static float getSpeed() {
        return speed;
    }

    public static void setSpeed(float speed) {
        PlaybackState.speed = speed;
    }
}
