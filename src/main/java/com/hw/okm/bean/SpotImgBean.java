/*
 * Describes an uploaded image: Gson fills url and size from the response, while imgLocalPath has
 * no @Expose and is set only through setImgLocalPath, so it stays null unless app code records it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotImgBean {
    @Expose
    private String url;
    @Expose
    private String size;
    private String imgLocalPath;//图片上传前图片的本地路径

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }
}
