package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Weather reply: status 1 and infocode "10000" mean success, lives holds the current weather.
 */
public class WeatherBean {
    @Expose
    private int status;
    @Expose
    private String infocode;
    @Expose
    private List<WeatherData> lives;

    public int getStatus() {
        return status;
    }

    public String getInfocode() {
        return infocode;
    }

    public List<WeatherData> getLives() {
        return lives;
    }
}
