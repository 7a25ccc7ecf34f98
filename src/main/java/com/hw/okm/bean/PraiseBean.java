/*
 * Page payload, not itself a BaseBean, holding a list of PraiseData and a remaining flag;
 * PraisePack wraps it.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PraiseBean {

    @Expose
    private List<PraiseData> praises;

    @Expose
    private boolean remaining;

    public List<PraiseData> getPraises() {
        return praises;
    }

    public boolean isRemaining() {
        return remaining;
    }
}
