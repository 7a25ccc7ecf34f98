/*
 * Holds one draft: its text, feed type, id, image, input time, long-form parts, selected photos,
 * topic and video path. Every field has a getter, a setter and @Expose, so a draft can be built
 * field by field and none of its own fields is dropped when Gson honors @Expose. The class also
 * implements Serializable.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;
import com.hw.okm.album.PhotoModel;

import java.io.Serializable;
import java.util.List;

public class DraftData implements Serializable{

    @Expose
    private String content;
    @Expose
    private int feedType;
    @Expose
    private int id;
    @Expose
    private String image;
    /**
     * Held as a long, so a value beyond the int range, such as 1700000000000, fits here but would
     * not fit id or feedType.
     */
    @Expose
    private long inputTime;
    @Expose
    private List<LongData> longDatas;
    /**
     * Java serialization of a draft also writes these PhotoModel objects and the LongData list, so
     * those types must be serializable themselves.
     */
    @Expose
    private List<PhotoModel> selectPhoto;
    @Expose
    private String topicId;
    @Expose
    private String topicTitle;
    @Expose
    private String videoPath;

    public String getContent() {
        return content;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getInputTime() {
        return inputTime;
    }

    public List<LongData> getLongDatas() {
        return longDatas;
    }

    public List<PhotoModel> getSelectPhoto() {
        return selectPhoto;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public void setLongDatas(List<LongData> longDatas) {
        this.longDatas = longDatas;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in the
     * draft.
     */
    public void setSelectPhoto(List<PhotoModel> selectPhoto) {
        this.selectPhoto = selectPhoto;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
