/*
 * Gson response extending BaseBean with a single laterJoinCount integer, which reads as 0 when
 * absent.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class TopicSlideBean extends BaseBean {
    @Expose
    private int laterJoinCount;

    public int getLaterJoinCount() {
        return laterJoinCount;
    }
}
