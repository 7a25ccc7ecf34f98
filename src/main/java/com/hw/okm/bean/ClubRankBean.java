/*
 * Ranking response with a list of ClubRankData entries in data, plus a separate currentData entry
 * that sits outside that list.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ClubRankBean extends BaseBean {

    @Expose
    private ClubRankData currentData;

    @Expose
    private List<ClubRankData> data;

    public ClubRankData getCurrentData() {
        return currentData;
    }

    public List<ClubRankData> getData() {
        return data;
    }

}
