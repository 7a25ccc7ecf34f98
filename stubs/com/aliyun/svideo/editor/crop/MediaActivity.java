// Stand-in for the Aliyun short-video demo's crop screen: picks a video with the system picker (no
// trimming) and returns "project_json_path" to the opener (see com.aliyun.svideo.base.ProjectActivity).
package com.aliyun.svideo.editor.crop;

import android.content.Context;

import com.aliyun.svideo.base.ProjectActivity;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class MediaActivity extends ProjectActivity {

    public static void startCrop(Context context, AliyunSnapVideoParam param) {
        start(context, MediaActivity.class, param.getResolutionMode(), param.getRatioMode(), 0, false);
    }
}
