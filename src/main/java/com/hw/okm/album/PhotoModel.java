/*
 * Holds one picked picture as a value that is both Parcelable and Serializable, so it can travel
 * in Intent extras or Bundles. setPath can replace path later, while originalPath keeps the value
 * given at construction. size is set only by the two-argument constructor and stays null
 * otherwise. The Parcel constructor reads the three strings in the same order that writeToParcel
 * writes them.
 */
package com.hw.okm.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 选中的一张图片。path 开始是本地路径，上传后换成图片地址；originalPath 一直是选图时的本地路径。
 * size 是图片地址对应的尺寸（编辑旧帖时带来）。
 */
public class PhotoModel implements Parcelable, Serializable {
    private String path;
    private String originalPath;
    private String size;

    public PhotoModel(String path) {
        this.path = path;
        this.originalPath = path;
    }

    public PhotoModel(String path, String size) {
        this(path);
        this.size = size;
    }

    /**
     * The read order must match writeToParcel exactly: path, then originalPath, then size.
     * Reordering either side swaps the values when the object is unparcelled.
     */
    protected PhotoModel(Parcel in) {
        path = in.readString();
        originalPath = in.readString();
        size = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(originalPath);
        dest.writeString(size);
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
