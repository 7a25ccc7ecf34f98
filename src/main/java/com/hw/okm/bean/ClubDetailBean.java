/*
 * Response wrapper whose data payload is a single ClubData record.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ClubDetailBean extends BaseBean{

    @Expose
    private ClubData data;

    public ClubData getData() {
        return data;
    }

}
