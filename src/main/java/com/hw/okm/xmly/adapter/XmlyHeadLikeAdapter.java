/*
 * Same album binding as XmlyHeadAlbumAdapter, only with the smaller list-row layout.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;

import com.aliyun.demo.R;

/**
 * 喜马拉雅首页分类行（小封面）：封面、标题、播放量、集数，点击进入专辑详情
 */
public class XmlyHeadLikeAdapter extends XmlyHeadAlbumAdapter {

    public XmlyHeadLikeAdapter(Context context) {
        super(context, R.layout.lv_album_list);
    }
}
