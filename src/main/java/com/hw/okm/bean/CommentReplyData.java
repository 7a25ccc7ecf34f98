/*
 * Holds the reply-target fields of a comment: id, content, image, uid and username. CommentData
 * uses this type both for replyComment and for its replys list, and it is Serializable so those
 * comments can be Java-serialized.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommentReplyData implements Serializable {

    @Expose
    private String replyCommentId;
    @Expose
    private String replyContent;
    @Expose
    private String replyImage;
    @Expose
    private long replyUid;
    @Expose
    private String replyUsername;

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyImage() {
        return replyImage;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    /**
     * Only the username can be changed after parsing; the other four fields stay as Gson set them.
     */
    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }
}
