/*
 * Gson model that pairs an integer from value with a name string, read-only after parsing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class UserFromData {

    @Expose
    private int from;
    @Expose
    private String name;

    public int getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }
}
