/*
 * Holds a forwarded item's image, title, news ids, user id and name, and an album id. All fields
 * are read-only, and the class is Serializable.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ForwardData implements Serializable {
    @Expose
    private String image;
    /**
     * newsId, uid and xmAlbumId are longs while newsType is an int, so an id above 2147483647 fits
     * only the long fields.
     */
    @Expose
    private long newsId;
    @Expose
    private int newsType;
    @Expose
    private String title;
    @Expose
    private long uid;
    @Expose
    private String userName;
    @Expose
    private long xmAlbumId;

    public String getImage() {
        return image;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public long getXmAlbumId() {
        return xmAlbumId;
    }
}
