/*
 * Models a single spot as received from the server and as assembled by app code: Gson fills the
 * @Expose fields, while the unannotated fields and the setters let local code build or patch an
 * instance. Nested objects cover the author, club, topic, images, video, audio, vote, news,
 * forward and reward data, and feeds can hold child SpotData items. Getters return stored
 * references, so lists are shared with the caller and values the JSON omits stay null, 0 or false.
 * Because the class is Serializable, every non-null nested object must also be Serializable for
 * Java serialization to succeed.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SpotData implements Serializable {
    @Expose
    private ClubData club;
    @Expose
    private boolean follow;
    @Expose
    private int god;
    @Expose
    private String shareUrl;
    @Expose
    private String content;
    @Expose
    private CommentData comment;
    @Expose
    private SpotVideoData video;
    @Expose
    private BpData meipian;
    @Expose
    private String title;
    @Expose
    private TopicData topic;
    /**
     * Only upCount has a setter, so local code can adjust it alongside setUp while commentCount
     * keeps the parsed value.
     */
    @Expose
    private int commentCount;
    /**
     * User and feed ids are long, so values above 2147483647 parse without overflow.
     */
    @Expose
    private long uid;
    @Expose
    private int process;
    @Expose
    private int upCount;
    @Expose
    private String addr;
    @Expose
    private List<TopicData> topics;
    @Expose
    private String h5Url;
    @Expose
    private List<String> praiseList;
    @Expose
    private String statement;
    @Expose
    private UserData user;
    @Expose
    private SpotAudioData audio;
    @Expose
    private int status;
    @Expose
    private int feedType;
    @Expose
    private long feedId;
    @Expose
    private boolean isUp;
    @Expose
    private int answerTime;
    /**
     * Coordinates default to 0.0 when absent, so a missing location cannot be told apart from a
     * real point at 0,0.
     */
    @Expose
    private double lat;
    @Expose
    private double lng;
    @Expose
    private String mobile;
    /**
     * Stored as int, so the server value must fit in 32 bits; Gson raises an error for a larger
     * number rather than truncating it.
     */
    @Expose
    private int createTime;
    @Expose
    private String ipLand;
    @Expose
    private VoteData vote;
    @Expose
    private NewsData news;
    @Expose
    private String paper;
    @Expose
    private boolean isStore;
    @Expose
    private JoinVoteData joinedVote;
    @Expose
    private int pretty;
    @Expose
    private List<SpotPicData> imgs;
    @Expose
    private UserData answerUser;
    @Expose
    private String desc;
    @Expose
    private String vcStr;
    @Expose
    private List<UserData> rewardUser;
    @Expose
    private int rewardCount;
    /**
     * Child spots of the same type, so an instance can form a tree, and serializing it walks every
     * nested level.
     */
    @Expose
    private List<SpotData> feeds;
    @Expose
    private int headline;
    @Expose
    private ForwardData forward;
    @Expose
    private boolean istop;
    @Expose
    private String selfDeclaration;//本人声明
    @Expose
    private CityData huangye;//黄页列表

    private List<LongData> longDatas;
    private int followRecommendType; // 关注推荐 type 1关注  2推荐 3单条推荐
    private List<UserData> followRecommendUsers; // 关注推荐 用户列表
    private int draftId;

    private int template;//排版类型id
    private int textOrder;//文字和图片顺序

    public int getTextOrder() {
        return textOrder;
    }

    public void setTextOrder(int textOrder) {
        this.textOrder = textOrder;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getDraftId() {
        return draftId;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    public SpotVideoData getVideo() {
        return video;
    }

    public BpData getMeipian() {
        return meipian;
    }

    public String getMobile() {
        return mobile;
    }

    public ForwardData getForward() {
        return forward;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public String getPaper() {
        return paper;
    }

    public int getHeadline() {
        return headline;
    }

    public List<SpotData> getFeeds() {
        return feeds;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public List<UserData> getRewardUser() {
        return rewardUser;
    }

    public String getVcStr() {
        return vcStr;
    }

    public String getDesc() {
        return desc;
    }

    public UserData getAnswerUser() {
        return answerUser;
    }

    public List<SpotPicData> getImgs() {
        return imgs;
    }

    public int getPretty() {
        return pretty;
    }

    public JoinVoteData getJoinedVote() {
        return joinedVote;
    }

    public boolean isStore() {
        return isStore;
    }

    public String getStatement() {
        return statement;
    }

    public int getGod() {
        return god;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public TopicData getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public CommentData getComment() {
        return comment;
    }

    public int getFeedType() {
        return feedType;
    }

    public SpotAudioData getAudio() {
        return audio;
    }

    public long getFeedId() {
        return feedId;
    }

    public List<String> getPraiseList() {
        return praiseList;
    }

    public UserData getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public int getUpCount() {
        return upCount;
    }

    public boolean isUp() {
        return isUp;
    }

    public int getCommentCount() {
        return commentCount;
    }


    public VoteData getVote() {
        return vote;
    }

    public NewsData getNews() {
        return news;
    }

    public String getAddr() {
        return addr;
    }

    public int getProcess() {
        return process;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getCreateTime() {
        return createTime;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Changes only the isUp flag; upCount is left as it was, so a caller switching the flag must
     * also call setUpCount to keep the two consistent, for example isUp false with upCount 3
     * becomes true with 4.
     */
    public void setUp(boolean up) {
        isUp = up;
    }

    /**
     * Changes only the isStore flag reported by isStore(); no other field follows it.
     */
    public void setStore(boolean isStore) {
        this.isStore = isStore;
    }

    public ClubData getClub() {
        return club;
    }

    public String getIpLand() {
        return ipLand;
    }

    public boolean isFollow() {
        return follow;
    }

    public List<LongData> getLongDatas() {
        return longDatas;
    }

    public boolean isIstop() {
        return istop;
    }

    public String getSelfDeclaration() {
        return selfDeclaration;
    }

    public CityData getHuangye() {
        return huangye;
    }

    /**
     * Explicit no-arg constructor, so Gson and local code start from an empty instance whose
     * fields are null, 0 or false.
     */
    public SpotData() {
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(TopicData topic) {
        this.topic = topic;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    /**
     * Local code may replace the parsed uid; nothing here checks it against the user object.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Replaces the whole topics list reference and does not touch the single topic set by
     * setTopic.
     */
    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Takes an int like the field, so a value produced as long must be narrowed by the caller
     * before this call.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setVcStr(String vcStr) {
        this.vcStr = vcStr;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getLongDatas.
     */
    public void setLongDatas(List<LongData> longDatas) {
        this.longDatas = longDatas;
    }

    public int getFollowRecommendType() {
        return followRecommendType;
    }

    public void setFollowRecommendType(int followRecommendType) {
        this.followRecommendType = followRecommendType;
    }

    public List<UserData> getFollowRecommendUsers() {
        return followRecommendUsers;
    }

    public void setFollowRecommendUsers(List<UserData> followRecommendUsers) {
        this.followRecommendUsers = followRecommendUsers;
    }

    public void setSelfDeclaration(String selfDeclaration) {
        this.selfDeclaration = selfDeclaration;
    }

    public void setNews(NewsData news) {
        this.news = news;
    }

    public void setPretty(int pretty) {
        this.pretty = pretty;
    }

    /**
     * Stores the list reference as given; edits to the caller's list are visible through getImgs.
     */
    public void setImgs(List<SpotPicData> imgs) {
        this.imgs = imgs;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Reward users and rewardCount are set separately, and nothing ties rewardCount to the list's
     * size.
     */
    public void setRewardUser(List<UserData> rewardUser) {
        this.rewardUser = rewardUser;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAudio(SpotAudioData audio) {
        this.audio = audio;
    }

    public void setVideo(SpotVideoData video) {
        this.video = video;
    }

    public void setVote(VoteData vote) {
        this.vote = vote;
    }

    /**
     * Overwrites the text read from JSON; title and desc are separate fields with their own
     * setters.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
