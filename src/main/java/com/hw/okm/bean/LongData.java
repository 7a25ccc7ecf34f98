/*
 * Holds text plus an optional local photo path, photo URL and SpotVideoData. Gson maps content and
 * photoUrl to the JSON keys text and image. Instances travel through an Android Parcel, where
 * writeToParcel and the Parcel constructor must use the same field order, or through Java
 * serialization.
 */
package com.hw.okm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LongData implements Serializable, Parcelable {
    private String photoPath;
    @Expose
    @SerializedName(value = "text")
    private String content;
    @Expose
    @SerializedName(value = "image")
    private String photoUrl;
    @Expose
    private SpotVideoData video;

    public LongData(String path, String content) {
        this.photoPath = path;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public SpotVideoData getVideo() {
        return video;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setVideo(SpotVideoData video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is photoPath, content, photoUrl, video; the Parcel constructor reads in
        // exactly this order, so changing one side alone shifts every later value.
        dest.writeString(this.photoPath);
        dest.writeString(this.content);
        dest.writeString(this.photoUrl);
        // writeSerializable uses Java serialization, so SpotVideoData must stay Serializable; a
        // null video comes back as null.
        dest.writeSerializable(this.video);
    }

    public LongData(SpotVideoData video, String content) {
        this.video = video;
        this.content = content;
    }

    protected LongData(Parcel in) {
        this.photoPath = in.readString();
        this.content = in.readString();
        this.photoUrl = in.readString();
        this.video = (SpotVideoData) in.readSerializable();
    }

    public static final Creator<LongData> CREATOR = new Creator<LongData>() {
        @Override
        public LongData createFromParcel(Parcel source) {
            return new LongData(source);
        }

        @Override
        public LongData[] newArray(int size) {
            return new LongData[size];
        }
    };
}
