/*
 * Carries a spot's audio URL, cover URL, int duration and text; with no accessors, the private
 * fields are reached only through reflection, as Gson does.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SpotAudioData implements Serializable {
    @Expose
    private String audioUrl;
    @Expose
    private String coverUrl;
    @Expose
    private int duration;
    @Expose
    private String text;
}
