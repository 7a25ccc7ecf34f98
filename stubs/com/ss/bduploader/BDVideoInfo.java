// Stand-in for the Volcengine BD uploader's BDVideoInfo (result of an upload).
package com.ss.bduploader;

public class BDVideoInfo {

    public String mVideoId;
    /** Json: {"VideoStreamMeta":{"Width","Height","Duration" (seconds)}}. */
    public String mVideoMediaInfo;

    @Override
    public String toString() {
        return "BDVideoInfo{mVideoId=" + mVideoId + "}";
    }
}
