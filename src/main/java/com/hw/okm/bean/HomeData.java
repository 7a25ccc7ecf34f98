/*
 * Holds two boolean flags, each with a URL string, and a province, all parsed by Gson and exposed
 * read-only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class HomeData {
    /**
     * With Gson's default naming, the capital J means this maps from the JSON key JobUrl, not
     * jobUrl.
     */
    @Expose
    private String JobUrl;
    @Expose
    private boolean house;
    @Expose
    private String houseUrl;
    @Expose
    private boolean job;
    @Expose
    private String province;

    public String getHouseUrl() {
        return this.houseUrl;
    }

    public String getJobUrl() {
        return this.JobUrl;
    }

    public String getProvince() {
        return this.province;
    }

    public boolean isHouse() {
        return this.house;
    }

    public boolean isJob() {
        return this.job;
    }
}
