/*
 * Groups channel lists from JSON: mini, noUser and user hold ChannelData, todayNews holds
 * HotNewsWordData, and background is a string. Only mini and user have setters, so code can
 * replace those two lists after decoding while the others keep their decoded values.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {

    @Expose
    private List<ChannelData> mini;
    @Expose
    private List<HotNewsWordData> todayNews;
    @Expose
    private List<ChannelData> noUser;
    @Expose
    private List<ChannelData> user;
    @Expose
    private String background;

    public void setMini(List<ChannelData> mini) {
        this.mini = mini;
    }

    public List<ChannelData> getMini() {
        return mini;
    }

    public List<ChannelData> getNoUser() {
        return noUser;
    }

    public List<HotNewsWordData> getTodayNews() {
        return todayNews;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getUser.
     */
    public void setUser(List<ChannelData> list) {
        this.user = list;
    }

    public List<ChannelData> getUser() {
        return user;
    }

    public String getBackground() {
        return background;
    }

}
