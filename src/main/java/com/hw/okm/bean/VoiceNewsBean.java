package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The news items read aloud after the current one.
 */
public class VoiceNewsBean extends BaseBean {
    @Expose
    private List<NewsDetailData> data;

    public List<NewsDetailData> getData() {
        return data;
    }
}
