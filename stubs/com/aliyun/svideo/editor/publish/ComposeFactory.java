// Stand-in for the Aliyun short-video demo's ComposeFactory.
package com.aliyun.svideo.editor.publish;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;

public enum ComposeFactory {
    INSTANCE;

    public AliyunVodCompose getAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}
