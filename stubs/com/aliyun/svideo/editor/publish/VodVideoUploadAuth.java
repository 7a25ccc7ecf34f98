// Stand-in for the Aliyun short-video demo's VodVideoUploadAuth: parsed from the createUploadVideo
// answer {"data":{"videoId","uploadAddress","uploadAuth"}}; null when that cannot be read.
package com.aliyun.svideo.editor.publish;

import org.json.JSONObject;

public class VodVideoUploadAuth {

    private String mVideoId;
    private String mUploadAddress;
    private String mUploadAuth;

    public static VodVideoUploadAuth getVideoTokenInfo(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            VodVideoUploadAuth auth = new VodVideoUploadAuth();
            auth.mVideoId = data.getString("videoId");
            auth.mUploadAddress = data.getString("uploadAddress");
            auth.mUploadAuth = data.getString("uploadAuth");
            return auth;
        } catch (Exception e) {
            return null;
        }
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getUploadAddress() {
        return mUploadAddress;
    }

    public String getUploadAuth() {
        return mUploadAuth;
    }
}
