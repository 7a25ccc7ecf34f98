/*
 * Serializable payload pairing a list of NewsData with a remaining flag. The getter getvNews keeps
 * the field's lowercase-v spelling.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class NewsHotData implements Serializable{

    @Expose
    private List<NewsData> vNews;

    @Expose
    private boolean remaining;

    public List<NewsData> getvNews() {
        return vNews;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
