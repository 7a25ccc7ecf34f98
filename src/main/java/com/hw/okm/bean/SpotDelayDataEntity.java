/*
 * Bundles a spot's content, photos or prepared image strings, location, topic, mobile and draft id
 * into a Parcelable so it can be passed between Android components. Three constructors cover
 * different inputs: selected photos, a prepared image given by config, thumbnail and output path,
 * or long-form content with title, longDatas, template and text order; each leaves the fields it
 * does not take null or zero. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel carries no field names. Apart from setCreateTime and
 * setDraftId, state is fixed at construction.
 */
package com.hw.okm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hw.okm.album.PhotoModel;

import java.util.List;

public class SpotDelayDataEntity implements Parcelable {
    private List<PhotoModel> selectPhoto;
    private String config;//图片配置信息
    private String thumbnail;//缩略图
    private String outputPath;//图片地址

    private String title;
    private String content;
    private String address;
    private double lng;
    private double lat;
    private String selfDeclaration;
    private String statement;
    private int createTime;
    private String topicId;
    private int feedType;
    private String mobile;
    private String topicTitle;
    private List<LongData> longDatas;
    private long feedId;
    private int draftId;

    private int textOrder;
    private int template;


    /**
     * Photo-based form: keeps the selected PhotoModel list, while config, thumbnail, outputPath,
     * title, longDatas, template, textOrder and feedId stay null or 0.
     */
    public SpotDelayDataEntity(List<PhotoModel> selectPhoto, String content, String address, String selfDeclaration,
                               String statement, double lng, double lat, int createTime, String topicId, String topicTitle,
                               int feedType, String mobile, int draftId) {
        this.selectPhoto = selectPhoto;
        this.content = content;
        this.address = address;
        this.selfDeclaration = selfDeclaration;
        this.statement = statement;
        this.lng = lng;
        this.lat = lat;
        this.createTime = createTime;
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.feedType = feedType;
        this.mobile = mobile;
        this.draftId = draftId;
    }


    public String getAddress() {
        return address;
    }

    public String getConfig() {
        return config;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getDraftId() {
        return draftId;
    }

    public long getFeedId() {
        return feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<LongData> getLongDatas() {
        return longDatas;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public List<PhotoModel> getSelectPhoto() {
        return selectPhoto;
    }

    public String getSelfDeclaration() {
        return selfDeclaration;
    }

    public String getStatement() {
        return statement;
    }

    public int getTemplate() {
        return template;
    }

    public int getTextOrder() {
        return textOrder;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    /**
     * createTime and draftId are the only fields that can change after construction.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectPhoto);
        dest.writeString(content);
        dest.writeString(address);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(selfDeclaration);
        dest.writeString(statement);
        dest.writeInt(createTime);
        dest.writeString(topicId);
        dest.writeString(topicTitle);
        dest.writeInt(feedType);
        dest.writeString(mobile);
        dest.writeString(config);
        dest.writeString(thumbnail);
        dest.writeString(outputPath);
        dest.writeString(title);
        dest.writeTypedList(longDatas);
        dest.writeInt(template);
        dest.writeInt(textOrder);
        dest.writeLong(feedId);
        dest.writeInt(draftId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Prepared-image form: takes config, thumbnail and outputPath instead of photos, so
     * selectPhoto stays null and is written as a null list.
     */
    public SpotDelayDataEntity(String config, String thumbnail, String outputPath, String content, String address, String selfDeclaration, String statement,
                               double lng, double lat, int createTime, String topicId, String topicTitle, int feedType, String mobile, int draftId) {
        this.config = config;
        this.thumbnail = thumbnail;
        this.outputPath = outputPath;
        this.content = content;
        this.address = address;
        this.selfDeclaration = selfDeclaration;
        this.statement = statement;
        this.lng = lng;
        this.lat = lat;
        this.createTime = createTime;
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.feedType = feedType;
        this.mobile = mobile;
        this.draftId = draftId;
    }

    /**
     * Long-form form: only this constructor sets title, longDatas, template, textOrder and feedId,
     * while content, photos, topic, mobile, statements and the image strings stay null.
     */
    public SpotDelayDataEntity(String title, List<LongData> longDatas, int template, int textOrder, String address, double lng, double lat, int createTime,
                               int feedType, long feedId, int draftId) {
        this.title = title;
        this.longDatas = longDatas;
        this.template = template;
        this.textOrder = textOrder;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
        this.createTime = createTime;
        this.feedType = feedType;
        this.feedId = feedId;
        this.draftId = draftId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each list is rebuilt with its
     * element type's CREATOR, so PhotoModel and LongData must stay Parcelable with a CREATOR
     * field.
     */
    protected SpotDelayDataEntity(Parcel in) {
        selectPhoto = in.createTypedArrayList(PhotoModel.CREATOR);
        content = in.readString();
        address = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
        selfDeclaration = in.readString();
        statement = in.readString();
        createTime = in.readInt();
        topicId = in.readString();
        topicTitle = in.readString();
        feedType = in.readInt();
        mobile = in.readString();
        config = in.readString();
        thumbnail = in.readString();
        outputPath = in.readString();
        title = in.readString();
        longDatas = in.createTypedArrayList(LongData.CREATOR);
        template = in.readInt();
        textOrder = in.readInt();
        feedId = in.readLong();
        draftId = in.readInt();
    }

    /**
     * The Parcelable contract requires this field: the framework calls createFromParcel to rebuild
     * an instance and newArray to size arrays of them.
     */
    public static final Creator<SpotDelayDataEntity> CREATOR = new Creator<SpotDelayDataEntity>() {
        @Override
        public SpotDelayDataEntity createFromParcel(Parcel in) {
            return new SpotDelayDataEntity(in);
        }

        @Override
        public SpotDelayDataEntity[] newArray(int size) {
            return new SpotDelayDataEntity[size];
        }
    };
}
