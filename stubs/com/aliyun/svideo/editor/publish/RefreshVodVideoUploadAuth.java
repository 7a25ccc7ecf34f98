// Stand-in for the Aliyun short-video demo's RefreshVodVideoUploadAuth: parsed from the
// refreshVideoUploadAuth answer {"data":{"uploadAuth"}}; null when that cannot be read.
package com.aliyun.svideo.editor.publish;

import org.json.JSONObject;

public class RefreshVodVideoUploadAuth {

    private String mUploadAuth;

    public static RefreshVodVideoUploadAuth getReVideoTokenInfo(String json) {
        try {
            RefreshVodVideoUploadAuth auth = new RefreshVodVideoUploadAuth();
            auth.mUploadAuth = new JSONObject(json).getJSONObject("data").getString("uploadAuth");
            return auth;
        } catch (Exception e) {
            return null;
        }
    }

    public String getUploadAuth() {
        return mUploadAuth;
    }
}
