/*
 * Holds a name, a list of icon strings and a list of boolean checks. Only checks has a setter, so
 * callers can replace that list after parsing while the rest stays as read.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HeadData {
    @Expose
    private List<Boolean> checks;
    @Expose
    private List<String> icon;
    @Expose
    private String name;

    public List<Boolean> getChecks() {
        return this.checks;
    }

    public List<String> getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public void setChecks(List<Boolean> checks) {
        this.checks = checks;
    }
}
