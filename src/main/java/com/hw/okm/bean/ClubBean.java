/*
 * Page of clubs with a list of category strings and a remaining flag. Both lists are null and
 * remaining is false when their keys are missing.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ClubBean extends BaseBean{
    @Expose
    private List<String> categorys;
    @Expose
    private List<ClubData> clubs;
    @Expose
    private boolean remaining;

    public List<String> getCategorys() {
        return categorys;
    }

    public List<ClubData> getClubs() {
        return clubs;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
