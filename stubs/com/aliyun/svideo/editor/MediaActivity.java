// Stand-in for the Aliyun short-video demo's import screen: picks a video with the system picker and
// returns "project_json_path" to the opener (see com.aliyun.svideo.base.ProjectActivity).
package com.aliyun.svideo.editor;

import android.content.Context;

import com.aliyun.svideo.base.ProjectActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class MediaActivity extends ProjectActivity {

    public static void startImport(Context context, AlivcEditInputParam param) {
        start(context, MediaActivity.class, param.getResolutionMode(), param.getRatio(), 0, false);
    }
}
