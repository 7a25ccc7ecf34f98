/*
 * Adds a CommentRankData list under data to BaseBean; it is null when the key is absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CommentRankBean extends BaseBean {

    @Expose
    private List<CommentRankData> data;

    public List<CommentRankData> getData() {
        return data;
    }
}
