/*
 * Wraps the praise payload of a spot detail; getData returns the parsed SpotDetailPraiseData, or
 * null.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class SpotDetailPraiseBean extends BaseBean {
    @Expose
    private SpotDetailPraiseData data;

    public SpotDetailPraiseData getData() {
        return data;
    }
}
