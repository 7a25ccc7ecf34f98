/*
 * Shows the current user's received comments page by page and lets the user open the commenter,
 * open the commented article or feed, or reply. Rows report taps through onItemAction with an
 * action code. A reply stores the row in selectedComment and opens a shared CommentDialog. Sending
 * runs through the handler. A local image is uploaded first, and the upload reply in
 * dispatchMessage calls sendComment; a blank or http image path posts directly. Picking an image
 * goes through a storage permission request, PhotoChooseActivity and onActivityResult, which fills
 * pendingImagePath and the dialog preview.
 */
package com.hw.okm.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.PhotoChooseActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.album.adapter.CommonAdapter;
import com.hw.okm.album.adapter.ViewHolder;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageLayoutUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.expandtv.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class MsgCommentFragment extends BaseListFragment<CommentData> implements CommonAdapter.OnItemActionListener<CommentData>{
    /**
     * Created once in showCommentDialog and reused for every later reply. Text and image left in
     * it carry over between openings until a successful send or the delete button clears them.
     */
    private CommentDialog commentDialog;
    /**
     * Set in onItemAction for action 0 or 2 before the dialog opens. sendComment and
     * showCommentDialog read it without a null check.
     */
    private CommentData selectedComment;
    /**
     * Filled either by a successful upload or by an http pending path. These values are kept after
     * a send until a reply without a pending image clears them.
     */
    protected String uploadedImageUrl;
    /**
     * Size string sent with uploadedImageUrl: taken from the upload reply, or the fixed "300*300"
     * when the pending path is already an http URL.
     */
    protected String uploadedImageSize;
    /**
     * Local file path or http URL of the image to attach. Set by onActivityResult or
     * setPendingImagePath, and cleared by the delete button or a successful send.
     */
    protected String pendingImagePath;
    /**
     * This class only reads latitude, longitude and address, passing them unchanged to
     * postComment; as fields they start at 0.0, 0.0 and null.
     */
    protected double latitude;
    protected double longitude;
    protected String address;
    /**
     * Request code 124 is what permissionCallback checks before opening the picker.
     * onRequestPermissionsResult forwards the system answer to that same callback.
     */
    private void requestStoragePermission() {
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                124, permissionCallback);
    }
    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Only code 124 opens the picker. The chosen photo comes back under request code 1003
            // in onActivityResult.
            if (requestCode == 124) {
                startActivityForResult(PhotoChooseActivity.createIntent(getActivity(), null, 1), 1003);
            }
        }
    };
    public static MsgCommentFragment newInstance() {
        return new MsgCommentFragment();
    }

    /**
     * A null bean means the failure message arrived, so a no-network toast is shown. On "A00000"
     * the list is passed to the dialog only when it is non-empty, so an empty reply keeps whatever
     * emoticons the dialog already has.
     */
    private void handleEmoticonResult(EmoticonBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                commentDialog.setEmoticons(bean.getData());
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * On success the typed text, pendingImagePath and the dialog preview are all cleared. On a
     * null bean or an error code they are kept, so the same reply can be sent again.
     */
    private void handleCommentSent(CommentSendBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            showToast("评论成功");
            commentDialog.getEditText().setText(null);
            pendingImagePath = null;
            commentDialog.setImagePath(null);
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }
    /**
     * Upload success is the code "200", not "A00000" as in the other handlers. The comment is
     * posted only after url and size are stored, so it carries the uploaded image. A null pack,
     * which comes from the upload failure message, or any other code only shows a retry toast and
     * posts nothing.
     */
    private void handleImageUploaded(com.hw.okm.bean.SpotImgPack pack) {
        if (pack != null && "200".equals(pack.getError()) && pack.getData() != null) {
            uploadedImageUrl = pack.getData().getUrl();
            uploadedImageSize = pack.getData().getSize();
            sendComment();
        } else {
            showToast("提交失败，请重试");
        }
    }

    /**
     * Builds the notify JSON and the target id from the selected comment's sourceType: 1 uses its
     * news, 2 uses its feed. For any other sourceType, feedId stays 0 and notify serialises as an
     * empty object.
     */
    private void sendComment() {
        String content = commentDialog.getEditText().getText().toString();
        int forwardVal = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
        long feedId = 0L;
        JsonObject notify = new JsonObject();
        if (selectedComment.getSourceType() == 1) { // 文章评论
            feedId = selectedComment.getNews().getNewsId();
            notify.addProperty("newsId", String.valueOf(selectedComment.getNews().getNewsId()));
            notify.addProperty("sourceType", selectedComment.getSourceType());
            notify.addProperty("recorder", selectedComment.getNews().getUid());
            notify.addProperty("newsTitle", selectedComment.getNews().getTitle());
        } else if (selectedComment.getSourceType() == 2) { // 动态评论
            feedId = selectedComment.getFeed().getFeedId();
            notify.addProperty("feedId", String.valueOf(selectedComment.getFeed().getFeedId()));
            notify.addProperty("sourceType", selectedComment.getSourceType());
            notify.addProperty("recorder", selectedComment.getFeed().getUid());
            notify.addProperty("newsTitle", selectedComment.getFeed().getTitle());
        }
        // The two calls differ only in the reply ids. If the selected comment carries a non-blank
        // replyCommentId, that id takes the reply-target slot and the selected comment's own id
        // goes in the later slot. Otherwise the selected comment's id takes the reply-target slot
        // and the later slot is null.
        if (selectedComment.getReplyComment() != null && !TextHelper.isBlank(selectedComment.getReplyComment().getReplyCommentId())) {
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    selectedComment.getSourceType(),
                    feedId, content,
                    notify.toString(), 1, selectedComment.getUser().getUid(),
                    selectedComment.getUser().getName(), selectedComment.getReplyComment().getReplyCommentId(), selectedComment.getContent(), selectedComment.getCommentId(),
                    uploadedImageUrl, uploadedImageSize,forwardVal, latitude, longitude, address,handler);
        } else {
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    selectedComment.getSourceType(),
                    feedId, content,
                    notify.toString(), 1, selectedComment.getUser().getUid(),
                    selectedComment.getUser().getName(), selectedComment.getCommentId(), selectedComment.getContent(), null,
                    uploadedImageUrl, uploadedImageSize,forwardVal, latitude, longitude, address,handler);
        }
    }

    /**
     * The first call creates the dialog and requests the emoticon list once; its reply reaches
     * handleEmoticonResult through the handler. Every call sets the hint to the selected
     * commenter's name and sets all listeners again before showing.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity());
            OkmApplication.getApiRequester().fetchKeyboardEmoji(UserSession.getUserInfo().getUserCookie(), handler);
        }
        commentDialog.setReplyHint(selectedComment.getUser().getName());
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is opened 100 ms later through the handler rather than directly
                // inside onShow.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 100);
            }
        });

        commentDialog.setSendListener(view -> {
            // With no pending image, both upload fields are nulled so an image from an earlier
            // send is not attached again. An http path is reused as is. A local path is uploaded,
            // and the post waits for handleImageUploaded. The dialog is dismissed at once in every
            // case, before any server reply.
            if (TextHelper.isBlank(pendingImagePath)) {
                uploadedImageUrl = null;
                uploadedImageSize = null;
                sendComment();
            } else {
                // 如果已经是服务器 URL，直接使用，不再上传
                if (pendingImagePath.startsWith("http")) {
                    uploadedImageUrl = pendingImagePath;
                    uploadedImageSize = "300*300";
                    sendComment();
                } else {
                    OkmApplication.getApiRequester().uploadIcon(getActivity(),
                            UserSession.getUserInfo().getUserCookie(), pendingImagePath, null, handler);
                }
            }
            commentDialog.dismiss();
        });
        // Hides the emoticon panel and starts the storage permission request that leads to the
        // photo picker, then sets the dialog's skip-back flag.
        commentDialog.setSendIconListener(view -> {
            commentDialog.hideEmoticons();
            requestStoragePermission();
            commentDialog.setSkipBackAction(true);
        });
        // Clears both the field and the preview so the next send takes the blank-image path.
        commentDialog.setDeleteReplyListener(view -> {
            pendingImagePath = null;
            commentDialog.setImagePath(null);
        });
        commentDialog.show();
    }

    /**
     * The base class handles the message first. Each success and failure code pair then maps to
     * one handler, and the failure code passes null so that handler shows its network or retry
     * toast.
     */
    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (message.what == 24598) {
            handleImageUploaded((SpotImgPack) message.obj);
        } else if (message.what == 24599) {
            handleImageUploaded(null);
        } else if (message.what == 12291) {
            handleCommentSent((CommentSendBean) message.obj);
        } else if (message.what == 12292) {
            handleCommentSent(null);
        } else if (message.what == 12301) {
            handleEmoticonResult((EmoticonBean) message.obj);
        } else if (message.what == 12302) {
            handleEmoticonResult(null);
        }
    }

    /**
     * Requests the current page with a page size of 20. The reply goes through the handler to
     * handleData.
     */
    @Override
    protected void requestData() {
        showEmptyImage(2131232051);
        OkmApplication.getApiRequester().getComments(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    /**
     * isFirstPageEmpty is true for a null pack, null data, null list or an empty list. Example:
     * data with an empty list and remaining true gives isFirstPageEmpty true and hasMore true, and
     * adds nothing. A pull refresh clears dataList first, so the page replaces the list; otherwise
     * the page is appended.
     */
    @Override
    protected void handleData(Message message) {
        CommentPack commentPack = (CommentPack) message.obj;
        boolean isFirstPageEmpty = commentPack == null || commentPack.getData() == null
                || commentPack.getData().getComments() == null || commentPack.getData().getComments().size() == 0;
        if (isPullRefresh) {
            dataList.clear();
        }
        boolean hasMore = false;
        if (commentPack != null && commentPack.getData() != null) {
            if (commentPack.getData().getComments() != null) {
                dataList.addAll(commentPack.getData().getComments());
            }
            hasMore = commentPack.getData().isRemaining();
        }

        handleResponse(commentPack == null ? null : commentPack.getError(),
                commentPack == null ? null : commentPack.getMsg(),
                isFirstPageEmpty, hasMore);
    }

    @Override
    protected void initAdapter() {
        // convert binds one row. It sets every click listener on each bind, and they send action
        // codes to itemActionListener.
        adapter = new CommonAdapter<CommentData>(getActivity(), dataList, 2131558606) {
            @Override
            public void convert(ViewHolder holder, final CommentData comment) {
                holder.getView(R.id.separator_line).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.time)).setText(DateUtils.formatTimeAgo(comment.getCreateTime()));
                // Only the last row hides its divider.
                if (holder.getPosition() == getCount() - 1) {
                    holder.getView(R.id.cell_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.cell_line).setVisibility(View.VISIBLE);
                }
                final UserData userData = comment.getUser();
                // A comment without a user leaves the name, avatar and grade views untouched.
                if (userData != null) {
                    ((TextView) holder.getView(R.id.name)).setText(userData.getName());
                    GlideImageUtils.loadUrlImageWithOptions(getActivity(), userData.getIcon(), (ImageView) holder.getView(R.id.avatar));
                    ImageViewUtil.setLevelIcon(getActivity(), userData.getVip(), (ImageView) holder.getView(R.id.grade_icon));
                }
                holder.getView(R.id.avatar).setOnClickListener(v -> {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(comment,1);
                    }
                });
                // Status -1 shows the error view in place of both the text and the image.
                if (comment.getStatus() == -1) {
                    holder.getView(R.id.comment_content).setVisibility(View.GONE);
                    holder.getView(R.id.comment_image).setVisibility(View.GONE);
                    holder.getView(R.id.comment_error).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.comment_content).setVisibility(View.VISIBLE);
                    holder.getView(R.id.comment_error).setVisibility(View.GONE);
                    CommentTextHelper.bindComment(getActivity(),
                            (ExpandTextView) holder.getView(R.id.comment_content), comment, 167);

                    // The image view is sized from the image's size string before a rounded load
                    // with radius 5. Tapping it opens the full image by URL with custom transition
                    // animations.
                    if (comment.getImgs() == null) {
                        holder.getView(R.id.comment_image).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.comment_image).setVisibility(View.VISIBLE);
                        ImageLayoutUtils.setImageViewSize(getActivity(), (ImageView) holder.getView(R.id.comment_image), comment.getImgs().getSize());
                        GlideImageUtils.loadRoundedImageWithRadius(getActivity(),
                                comment.getImgs().getUrl(), (ImageView) holder.getView(R.id.comment_image), 5);

                        holder.getView(R.id.comment_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转到独立的图片预览界面，使用当前图片的 URL
                                startActivity(ImageActivity.newIntentForUrl(getActivity(), comment.getImgs().getUrl()));
                                getActivity().overridePendingTransition(2130771980, 2130771981);
                            }
                        });
                    }

                }
                // The target preview for an article uses its first image, or its title if it has
                // none. For a feed, the video cover comes first, then the first image, then the
                // text with emoji. A feed comment with a null feed leaves both target views as
                // they were.
                if (comment.getSourceType() == 1) {
                    NewsData newsData = comment.getNews();
                    List<String> images = newsData.getImages();
                    if (images != null && images.size() > 0) {
                        holder.getView(R.id.comment_target_text).setVisibility(View.GONE);
                        holder.getView(R.id.comment_target_image).setVisibility(View.VISIBLE);
                        GlideImageUtils.loadRoundedImageWithRadius(getActivity(),
                                images.get(0), (ImageView) holder.getView(R.id.comment_target_image), 5);
                    } else {
                        holder.getView(R.id.comment_target_text).setVisibility(View.VISIBLE);
                        holder.getView(R.id.comment_target_image).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.comment_target_text)).setText(newsData.getTitle());
                    }
                } else if (comment.getSourceType() == 2) {
                    SpotData feedData = comment.getFeed();
                    if (feedData != null) {
                        if (feedData.getVideo() != null) {
                            holder.getView(R.id.comment_target_text).setVisibility(View.GONE);
                            holder.getView(R.id.comment_target_image).setVisibility(View.VISIBLE);
                            GlideImageUtils.loadRoundedImageWithRadius(getActivity(),
                                    feedData.getVideo().getCoverUrl(), (ImageView) holder.getView(R.id.comment_target_image), 5);

                        } else if (feedData.getImgs() != null && feedData.getImgs().size() > 0) {
                            holder.getView(R.id.comment_target_text).setVisibility(View.GONE);
                            holder.getView(R.id.comment_target_image).setVisibility(View.VISIBLE);
                            GlideImageUtils.loadRoundedImageWithRadius(getActivity(),
                                    feedData.getImgs().get(0).getUrl(),
                                    (ImageView) holder.getView(R.id.comment_target_image), 5);
                        } else {
                            holder.getView(R.id.comment_target_text).setVisibility(View.VISIBLE);
                            holder.getView(R.id.comment_target_image).setVisibility(View.GONE);
                            TextView targetText = (TextView) holder.getView(R.id.comment_target_text);
                            CommentTextHelper.bindEmojiText(getActivity(), targetText, feedData.getContent());
                        }
                    }
                }

                // Action codes passed to onItemAction: 0 row, 1 avatar, 2 reply, 3 target text
                // or image.
                holder.getView(R.id.reply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(comment,2);
                        }
                    }
                });
                // A tap on the whole row sends code 0, which onItemAction handles the same as the
                // reply button.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(comment,0);
                        }
                    }
                });

                holder.getView(R.id.comment_target_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(comment,3);
                        }

                    }
                });
                holder.getView(R.id.comment_target_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(comment,3);
                        }
                    }
                });
            }
        };
        // The adapter's click handlers check itemActionListener for null, so taps do nothing until
        // this listener is set.
        listView.setAdapter(adapter);
        ((CommonAdapter<CommentData>) adapter).setOnItemActionListener(this);
    }

    /**
     * Code 1 opens the commenter's profile, code 3 opens the commented item, and codes 0 and 2
     * start a reply. Any other code does nothing.
     */
    @Override
    public void onItemAction(CommentData      comment,
                                int actionType) {
        if (actionType == 1) {
            startActivity(UserActivity.newIntent(getActivity(), comment.getUser().getUid()));
        } else if (actionType == 3) {
            if (comment.getSourceType() == 1) {
                startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(),
                        comment.getNews().getNewsId(), comment.getNews().getNewsType()));
            } else if (comment.getSourceType() == 2) {
                // A feed whose status is not 1 shows a resource toast instead of opening.
                if (comment.getFeed().getStatus() != 1) {
                    showToastRes(2131886662);
                } else {
                    // Feed types 6 and 15 open in NewsLinkActivity; every other feed type opens
                    // SpotDetailActivity.
                    if (comment.getFeed().getFeedType() == 6 || comment.getFeed().getFeedType() == 15) {
                        startActivity(NewsLinkActivity.createIntentById(getActivity(), comment.getFeed().getFeedId()));
                    } else {
                        startActivity(SpotDetailActivity.intentForFeed(getActivity(), comment.getFeed().getFeedId(), false));
                    }
                }
            }
        }
        else if (actionType == 0 || actionType == 2) {
            // selectedComment is set even if the dialog does not open. Because && binds tighter
            // than ||, the test reads as an article comment whose own status is 1, or a feed
            // comment whose feed status is 1.
            selectedComment = comment;
            if (comment.getSourceType() == 1 &&
                    comment.getStatus() == 1 || comment.getSourceType() == 2 && comment.getFeed().getStatus() == 1) {
                showCommentDialog();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
    }
    /**
     * Only sets the field; the dialog preview is not updated here.
     */
    public void setPendingImagePath(String imagePath) {
        pendingImagePath = imagePath;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the first chosen photo is used. It goes into both the field and the dialog preview,
        // and the keyboard is reopened after 100 ms.
        if(requestCode == 1003) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ArrayList<PhotoModel> imagePathList =
                        (ArrayList<PhotoModel>) bundle.getSerializable("key_jump_album");
                if (imagePathList != null && imagePathList.size() > 0) {
                    pendingImagePath = imagePathList.get(0).getPath();
                    commentDialog.setImagePath(pendingImagePath);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showKeyboard();
                        }
                    }, 100);
                }
            }
        }else if (requestCode == 504) {
            // 处理@用户返回的数据
            String name = data.getStringExtra("UserData.name");
            // A blank or missing name inserts nothing into the dialog.
            if (!TextHelper.isBlank(name)) {
                commentDialog.insertMention(name);
            }
        }
    }

    /**
     * Passes the same permissionCallback, so a grant for code 124 leads to the photo picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionCallback);
    }
}
