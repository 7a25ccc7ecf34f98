/*
 * Response bean extending BaseBean whose data payload is a PostData.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class PostBean extends BaseBean {

    @Expose
    private PostData data;

    public PostData getData() {
        return data;
    }
}
