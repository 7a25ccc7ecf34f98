/*
 * Gson model of one game entry in a task response: an integer id plus name, icon and URL strings,
 * all read-only after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TaskGameData {
    @Expose
    private String gameIcon;
    @Expose
    private int gameId;
    @Expose
    private String gameName;
    @Expose
    private String gameUrl;

    public String getGameIcon() {
        return gameIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
