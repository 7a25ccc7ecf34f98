// Stand-in for the Volcengine VOD playerkit's MediaSource (a url source with a cover).
package com.bytedance.playerkit.player.source;

public class MediaSource {

    private final String mMediaId;
    private final String mUrl;
    private String mCoverUrl;

    private MediaSource(String mediaId, String url) {
        mMediaId = mediaId;
        mUrl = url;
    }

    /**
     * cacheKey is ignored in this stub, unlike the playerkit, which keeps it for caching.
     */
    public static MediaSource createUrlSource(String mediaId, String url, String cacheKey) {
        return new MediaSource(mediaId, url);
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getUrl() {
        return mUrl;
    }
}
