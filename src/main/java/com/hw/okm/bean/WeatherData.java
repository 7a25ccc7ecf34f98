/*
 * One entry of the weather lives list: the weather text and the temperature, both kept as strings.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class WeatherData {
    @Expose
    private String weather;
    @Expose
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
