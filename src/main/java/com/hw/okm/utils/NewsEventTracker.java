/*
 * Builds the attribute map for an analytics event and sends it through
 * MobclickAgent.onEventObject. The app id and app name are always included. When detail data is
 * present, the article id, the title, the news type as channel_id and a channel_title label
 * derived from that type are added as well.
 */
package com.hw.okm.utils;

import android.content.Context;

import com.hw.okm.bean.NewsDetailData;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewsEventTracker {
    public static void reportNewsEvent(Context mContext, String event, NewsDetailData newsDetailData) {
        Map<String, Object> map = new HashMap<>();
        if (newsDetailData != null) {
            map.put("app_id", "demoapp");
            map.put("app_name", "示例应用");

            map.put("article_id", newsDetailData.getNewsId());

            map.put("article_title", newsDetailData.getTitle());

            // Types 1, 2, 3, 6 and 9 and the pair 15/26 each get a fixed label, and any other type
            // gets "其他"; for example, type 26 gives channel_id 26 and channel_title "直播".
            map.put("channel_id", newsDetailData.getNewsType());
            if (newsDetailData.getNewsType() == 1) {//图文
                map.put("channel_title", "图文");
            } else if (newsDetailData.getNewsType() == 2) {//图集
                map.put("channel_title", "图集");
            } else if (newsDetailData.getNewsType() == 3) {//外链
                map.put("channel_title", "外链");
            } else if (newsDetailData.getNewsType() == 6) {//视频
                map.put("channel_title", "视频");
            } else if (newsDetailData.getNewsType() == 9) {//专题
                map.put("channel_title", "专题");
            } else if (newsDetailData.getNewsType() == 15 || newsDetailData.getNewsType() == 26) {//直播
                map.put("channel_title", "直播");
            } else {
                map.put("channel_title", "其他");
            }
        } else {
            // With null detail data the event is still sent, carrying only the two app fields.
            map.put("app_id", "demoapp");
            map.put("app_name", "示例应用");
        }

        MobclickAgent.onEventObject(mContext, event, map);
    }
}
