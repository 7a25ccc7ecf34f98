/*
 * Item model that Gson fills from the exposed fields of a JSON response; code can also build items
 * directly through the constructors and setters. One object has slots for many kinds of content:
 * plain text, images and video fields, a topic, a SpotData feed post, lists of nested NewsData or
 * SpotData, live, club, hot-news and album data. Which slots are filled depends on the JSON, and
 * the rest stay null. Items nest recursively through videoNews, hotNews and special. Fields absent
 * from the JSON keep Java defaults of 0, false or null.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes every non-null nested object (UserData,
 * TopicData, SpotData, LiveData, ClubData and the others). Each of those types must therefore be
 * Serializable, or writeObject throws NotSerializableException.
 */
public class NewsData implements Serializable {

    @Expose
    private int newsType;

    @Expose
    private int showType;

    @Expose
    private long xmAlbumId;

    @Expose
    private long newsId;

    @Expose
    private int catId;

    @Expose
    private String title;

    @Expose
    private String video;

    @Expose
    private String videoTime;

    @Expose
    private String headImage;

    @Expose
    private String author;

    @Expose
    private String source;

    @Expose
    private String showTime;

    @Expose
    private List<String> images;

    @Expose
    private String shareUrl;

    @Expose
    private UserData user;

    @Expose
    private String location;

    /**
     * With Gson's default field naming the JSON key is the field name itself, isStore, while the
     * bean accessors are isStore() and setStore(). isUp and isBanner follow the same pattern.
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
    private long uid;

    @Expose
    private String vcStr;

    @Expose
    private int disableReward;

    @Expose
    private int videoVertical;

    @Expose
    private List<UserData> users;

    @Expose
    private int imageCount;

    @Expose
    private TopicData topic;

    @Expose
    private List<TopicData> topicList;

    @Expose
    private NewsLightData highLight;

    @Expose
    private int status;        // 0  点赞  1 删除    2 屏蔽

    @Expose
    private String subTitle;

    @Expose
    private String newsTag;

    @Expose
    private ClubData club;

    @Expose
    private List<NewsData> videoNews;

    @Expose
    private SpotData feed;

    @Expose
    private List<SpotData> videoFeed;

    @Expose
    private LiveData live;

    @Expose
    private HotNewsData hotNewsList;

    private int followRecommendType;

    private List<UserData> followRecommendUsers;

    @Expose
    private List<String> xiaoliHelp;

    @Expose
    private List<ImageData> albumImages;

    @Expose
    private int noComment;

    @Expose
    private List<NewsData> hotNews;

    @Expose
    private List<NewsData> special;

    /**
     * Builds an item that wraps a topic under the given newsType. Every other field keeps its
     * default, so for example getTitle returns null and getCommentCount returns 0.
     */
    public NewsData(int newsType, TopicData topic) {
        this.newsType = newsType;
        this.topic = topic;
    }

    /**
     * Works like the topic constructor but wraps a SpotData feed post instead, leaving topic null.
     */
    public NewsData(int newsType, SpotData feed) {
        this.newsType = newsType;
        this.feed = feed;
    }

    public List<ImageData> getAlbumImages() {
        return albumImages;
    }

    public String getAuthor() {
        return author;
    }

    public int getCatId() {
        return catId;
    }

    public ClubData getClub() {
        return club;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDisableReward() {
        return disableReward;
    }

    public SpotData getFeed() {
        return feed;
    }

    public int getFollowRecommendType() {
        return followRecommendType;
    }

    public List<UserData> getFollowRecommendUsers() {
        return followRecommendUsers;
    }

    public String getHeadImage() {
        return headImage;
    }

    public NewsLightData getHighLight() {
        return highLight;
    }

    public List<NewsData> getHotNews() {
        return hotNews;
    }

    public HotNewsData getHotNewsList() {
        return hotNewsList;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<String> getImages() {
        return images;
    }

    public LiveData getLive() {
        return live;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getNoComment() {
        return noComment;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getShowType() {
        return showType;
    }

    public String getSource() {
        return source;
    }

    public List<NewsData> getSpecial() {
        return special;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public TopicData getTopic() {
        return topic;
    }

    public List<TopicData> getTopicList() {
        return topicList;
    }

    public long getUid() {
        return uid;
    }

    public int getUpCount() {
        return upCount;
    }

    public UserData getUser() {
        return user;
    }

    public List<UserData> getUsers() {
        return users;
    }

    public String getVcStr() {
        return vcStr;
    }

    public String getVideo() {
        return video;
    }

    public List<SpotData> getVideoFeed() {
        return videoFeed;
    }

    public List<NewsData> getVideoNews() {
        return videoNews;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public int getVideoVertical() {
        return videoVertical;
    }

    public List<String> getXiaoliHelp() {
        return xiaoliHelp;
    }

    public long getXmAlbumId() {
        return xmAlbumId;
    }

    public String getLocation() {
        return location;
    }

    public String getNote() {
        return note;
    }

    public int getLabel() {
        return label;
    }

    public int getModelType() {
        return modelType;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public boolean isStore() {
        return isStore;
    }

    public boolean isUp() {
        return isUp;
    }

    public String getLink() {
        return link;
    }

    /**
     * These fields are mapped by name like the rest; their position after the accessors changes
     * nothing about which JSON keys they receive.
     */
    @Expose
    private int modelType;

    @Expose
    private String icon;

    @Expose
    private boolean isBanner;

    @Expose
    private String link;

    @Expose
    private String note;


    @Expose
    private int label;


    /**
     * Setters exist for only part of the fields. Fields without one, such as club, live,
     * videoNews, hotNews and special, can only be filled by Gson from JSON.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFeed(SpotData feed) {
        this.feed = feed;
    }

    public void setFollowRecommendType(int followRecommendType) {
        this.followRecommendType = followRecommendType;
    }

    public void setFollowRecommendUsers(List<UserData> followRecommendUsers) {
        this.followRecommendUsers = followRecommendUsers;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores any int without checking it against the codes documented on the status field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(TopicData topic) {
        this.topic = topic;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Gson uses a no-argument constructor when one exists, creating the instance before filling
     * fields; code can also use it to start from an empty item.
     */
    public NewsData() {
    }
}
