/*
 * Full detail payload for one item, parsed by Gson. It holds text, media and page assets (content,
 * h5Url and the css and js lists), author and user, counts, location, a vote, an ad, live and
 * goods data, related items in other, and prev and next strings. Values are read-only after
 * parsing except through setStore, setUp and setUpCount. Missing JSON keys leave numbers at 0,
 * booleans false and objects or lists null, so callers must null-check lists such as contentImages
 * and rewardUser before iterating.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance walks every non-null nested object (UserData, VoteData, AdData,
 * LiveData, GoodsData, TopicData, NewsData, ImageData), so each of those types must be
 * Serializable as well.
 */
public class NewsDetailData  implements Serializable {

    @Expose
    private long newsId;

    @Expose
    private String title;

    @Expose
    private String subTitle;

    @Expose
    private String video;

    @Expose
    private String videoTime;

    @Expose
    private int videoVertical;

    @Expose
    private String headImage;

    @Expose
    private String author;

    @Expose
    private UserData user;

    @Expose
    private String source;

    /**
     * Held as an int, so a JSON number above 2147483647 makes Gson fail the whole parse rather
     * than truncate the value.
     */
    @Expose
    private int createTime;

    @Expose
    private List<String> contentImages;

    @Expose
    private String location;

    @Expose
    private long xmAlbumId;

    @Expose
    private String h5Url;

    @Expose
    private List<String> css;

    @Expose
    private List<String> js;

    @Expose
    private String content;

    @Expose
    private String shareUrl;

    @Expose
    private List<NewsData> other;

    @Expose
    private String paper;

    /**
     * Gson maps the key isStore to this field by its name, with setStore and isStore() as its bean
     * accessors; isUp works the same way.
     */
    @Expose
    private boolean isStore;

    @Expose
    private int upCount;

    @Expose
    private int commentCount;

    @Expose
    private boolean isUp;

    @Expose
    private VoteData vote;

    @Expose
    private String vcStr;

    @Expose
    private List<ImageData> albumImages;

    @Expose
    private long trackCount;

    @Expose
    private int status;    // 0  点赞  1 删除  2 屏蔽   3 已点赞

    /**
     * lat and lng default to 0.0 when absent, which cannot be told apart from a real zero
     * coordinate.
     */
    @Expose
    private double lat;

    @Expose
    private double lng;

    @Expose
    private AdData ad;

    @Expose
    private LiveData live;

    @Expose
    private int newsType;

    @Expose
    private GoodsData goods;

    // 是否有定时活动倒计时
    @Expose
    private int luckyTime;
    // 是否允许打赏
    @Expose
    private int disableReward;

    @Expose
    private int noComment;

    @Expose
    private int label;

    @Expose
    private String prev;

    @Expose
    private String next;

    @Expose
    private int modelType;

    @Expose
    private int rewardCount;

    // 打赏用户
    @Expose
    private List<UserData> rewardUser;

    @Expose
    private boolean remaining;

    @Expose
    private boolean tencent;

    @Expose
    private TopicData newsTopic;

    @Expose
    private String tags;

    public String getTags() {
        return tags;
    }

    public boolean isTencent() {
        return tencent;
    }

    public TopicData getNewsTopic() {
        return newsTopic;
    }

    public List<UserData> getRewardUser() {
        return rewardUser;
    }

    public boolean isRemaining() {
        return remaining;
    }

    public int getModelType() {
        return modelType;
    }

    public String getPrev() {
        return prev;
    }

    public String getNext() {
        return next;
    }

    public GoodsData getGoods() {
        return goods;
    }

    public int getNoComment() {
        return noComment;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getLuckyTime() {
        return luckyTime;
    }

    public int getDisableReward() {
        return disableReward;
    }

    public LiveData getLive() {
        return live;
    }

    public AdData getAd() {
        return ad;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getStatus() {
        return status;
    }

    public UserData getUser() {
        return user;
    }

    public long getTrackCount() {
        return trackCount;
    }

    public List<ImageData> getAlbumImages() {
        return albumImages;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public List<String> getCss() {
        return css;
    }

    public List<String> getJs() {
        return js;
    }

    public String getVcStr() {
        return vcStr;
    }

    public String getContent() {
        return content;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public int getVideoVertical() {
        return videoVertical;
    }

    public long getXmAlbumId() {
        return xmAlbumId;
    }

    public String getSource() {
        return source;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getAuthor() {
        return author;
    }

    public String getLocation() {
        return location;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<NewsData> getOther() {
        return other;
    }

    public String getPaper() {
        return paper;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public VoteData getVote() {
        return vote;
    }

    public boolean isStore() {
        return isStore;
    }

    public boolean isUp() {
        return isUp;
    }

    public int getLabel() {
        return label;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    /**
     * These three setters are the only mutators in the class. Nothing ties upCount to isUp, so a
     * caller toggling isUp must adjust upCount itself.
     */
    public void setStore(boolean isStore) {
        this.isStore = isStore;
    }

    public void setUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }
}
