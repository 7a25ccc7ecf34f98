/*
 * Holds four separate NewsData lists, broadcast, essence, full and preview, plus a remaining flag,
 * all parsed by Gson.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LiveSpecialData {
    @Expose
    private List<NewsData> broadcast;
    @Expose
    private List<NewsData> essence;
    @Expose
    private List<NewsData> full;
    @Expose
    private List<NewsData> preview;
    /**
     * One remaining flag covers the whole object rather than each list, and any list absent from
     * the JSON stays null.
     */
    @Expose
    private boolean remaining;

    public List<NewsData> getBroadcast() {
        return this.broadcast;
    }

    public List<NewsData> getEssence() {
        return this.essence;
    }

    public List<NewsData> getFull() {
        return this.full;
    }

    public List<NewsData> getPreview() {
        return this.preview;
    }

    public boolean isRemaining() {
        return this.remaining;
    }
}
