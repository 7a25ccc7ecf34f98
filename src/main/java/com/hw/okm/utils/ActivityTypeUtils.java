/*
 * Static instanceof checks that sort a screen into groups: image or video detail, video playback,
 * photo editing, launch, other special screens and detail or rank screens. Callers use these
 * groups to vary behaviour by screen kind. Each method is a stateless test. A null argument or an
 * unlisted class gives false, and a subclass of a listed activity also matches. The parameter
 * types differ between methods, so a caller must already hold an activity of the declared type.
 */
package com.hw.okm.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.ClubRankActivity;
import com.hw.okm.activity.CreationPostActivity;
import com.hw.okm.activity.CreationWhatActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.LiRankActivity;
import com.hw.okm.activity.NewsImagesActivity;
import com.hw.okm.activity.NewsLiveActivity;
import com.hw.okm.activity.NewsVideoActivity;
import com.hw.okm.activity.PhotoEditActivity;
import com.hw.okm.activity.PhotoPreviewActivity;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.activity.TipsActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.VideoLocalActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.okm.xmly.activity.XmlyRankActivity;

public class ActivityTypeUtils {
    /**
     * 判断是否为图片或视频详情界面类型
     */
    public static boolean isImageActivity(Activity activity) {
        return activity instanceof NewsImagesActivity
                || activity instanceof ImagesActivity
                || activity instanceof ImageActivity
                || activity instanceof VideoDetailActivity;
    }

    /**
     * 判断是否为视频播放界面类型（新闻视频和直播界面）
     */
    public static boolean isVideoActivity(AppCompatActivity activity) {
        // Takes AppCompatActivity rather than Activity, so a plain Activity reference needs a cast
        // before it can be passed; the test itself is the same instanceof chain.
        return activity instanceof NewsVideoActivity
                || activity instanceof NewsLiveActivity;
    }

    /**
     * 判断是否为编辑图片界面类型
     */
    public static boolean isPhotoActivity(FragmentActivity activity) {
        return activity instanceof PhotoEditActivity
                || activity instanceof PhotoPreviewActivity;
    }

    /**
     * 判断是否为启动界面
     */
    public static boolean isLaunchActivity(Activity activity) {
        return activity instanceof SplashActivity
                || activity instanceof TipsActivity;
    }

    /**
     * 判断是否为一些其他特殊界面类型
     */
    public static boolean isSpecialActivity(Activity activity) {
        // The five classes are listed one by one with no shared base type, so a new special screen
        // returns false here until its class is added.
        return activity instanceof TaskActivity
                || activity instanceof CreationWhatActivity
                || activity instanceof CreationPostActivity
                || activity instanceof WebNoTitleActivity
                || activity instanceof ClubRankActivity;
    }

    /**
     * Returns true for any of these six activity classes or their subclasses; the list mixes
     * detail, rank and local-video screens.
     */
    public static boolean isDetailActivity(AppCompatActivity activity) {
        return activity instanceof TopicDetailActivity
                || activity instanceof ClubDetailActivity
        || activity instanceof XmlyRankActivity
        || activity instanceof SearchRankActivity
        || activity instanceof VideoLocalActivity
        || activity instanceof LiRankActivity;
    }
}
