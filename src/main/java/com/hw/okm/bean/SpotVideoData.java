/*
 * Holds one video's URLs, cover details, duration and id, which Gson can read from JSON and
 * Android can pass between components either as a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor handle the same seven fields in the same order, and
 * CREATOR passes an incoming Parcel to that constructor to rebuild the object. The thumbnail and
 * outputPath fields have no @Expose. A Gson instance that skips unannotated fields therefore
 * neither reads nor writes them, while the Parcel and Java serialization still carry them.
 */
package com.hw.okm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpotVideoData implements Serializable, Parcelable {

    @Expose
    private String videoUrl;
    @Expose
    private String coverUrl;
    @Expose
    private String coverSize;
    @Expose
    private long duration;

    private String thumbnail;
    /**
     * Has no setter, so it is set only by the single-argument constructor or when the object is
     * read back from a Parcel.
     */
    private String outputPath;
    @Expose
    private String videoId;

    public SpotVideoData() {
    }

    public String getCoverSize() {
        return coverSize;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: videoUrl, coverUrl, coverSize, duration, thumbnail,
        // outputPath, videoId. The Parcel constructor must read in exactly this sequence, or
        // values end up in the wrong fields.
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.coverSize);
        dest.writeLong(this.duration);
        dest.writeString(this.thumbnail);
        dest.writeString(this.outputPath);
        dest.writeString(this.videoId);
    }

    public SpotVideoData(String outputPath) {
        this.outputPath = outputPath;
    }

    protected SpotVideoData(Parcel in) {
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.coverSize = in.readString();
        this.duration = in.readLong();
        this.thumbnail = in.readString();
        this.outputPath = in.readString();
        this.videoId = in.readString();
    }

    public static final Parcelable.Creator<SpotVideoData> CREATOR = new Parcelable.Creator<SpotVideoData>() {
        @Override
        public SpotVideoData createFromParcel(Parcel source) {
            return new SpotVideoData(source);
        }

        @Override
        public SpotVideoData[] newArray(int size) {
            return new SpotVideoData[size];
        }
    };
}
