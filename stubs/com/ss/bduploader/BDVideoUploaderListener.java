// Stand-in for the Volcengine BD uploader's listener.
package com.ss.bduploader;

public interface BDVideoUploaderListener {

    void onNotify(int what, long parameter, BDVideoInfo info);

    void onLog(int what, int code, String info);

    void onUploadVideoStage(int stage, long timestamp);

    String getStringFromExtern(int key);

    int videoUploadCheckNetState(int errorCode, int tryCount);
}
