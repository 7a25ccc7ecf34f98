/*
 * Response bean extending BaseBean that wraps a RelationBean page as its data.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class RelationPack extends BaseBean {

    @Expose
    private RelationBean data;

    public RelationBean getData() {
        return data;
    }
}
