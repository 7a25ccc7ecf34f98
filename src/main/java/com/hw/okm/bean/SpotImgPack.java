/*
 * Wraps the image upload response; getData returns the parsed SpotImgBean, or null when absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotImgPack extends BaseBean {
    @Expose
    private SpotImgBean data;//上传图片返回实体


    public SpotImgBean getData() {
        return data;
    }
}
