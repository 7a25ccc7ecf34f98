// Stand-in for the Aliyun short-video demo's recorder screen: records with the system camera and
// returns "project_json_path" to the opener (see com.aliyun.svideo.base.ProjectActivity).
package com.aliyun.demo.recorder.activity;

import android.content.Context;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.ProjectActivity;

public class AlivcSvideoRecordActivity extends ProjectActivity {

    public static void startRecord(Context context, AlivcRecordInputParam param) {
        start(context, AlivcSvideoRecordActivity.class, param.getResolutionMode(), param.getRatioMode(),
                param.getMaxDuration(), true);
    }
}
