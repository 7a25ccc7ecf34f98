/*
 * Record of a video file: path, duration, size and thumbnail path, all set in the constructor and
 * never changed afterwards. It has no Gson annotations and is not Serializable.
 */
package com.hw.okm.bean;

public class VideoData {

    private String path;
    /**
     * duration is an int here while SpotVideoData uses a long, so copying between them needs a
     * cast in one direction.
     */
    private int duration;
    private long size;
    private String thumbPath;

    public VideoData(String path, int duration, long size, String thumbPath) {
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.thumbPath = thumbPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
