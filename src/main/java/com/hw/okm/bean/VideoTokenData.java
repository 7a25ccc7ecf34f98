/*
 * Upload credentials from the video service: an access key id, a secret key and a session token.
 * They are exposed through getters only.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class VideoTokenData {
    @Expose
    private String accessKeyId;
    @Expose
    private String secretAccessKey;
    @Expose
    private String sessionToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
