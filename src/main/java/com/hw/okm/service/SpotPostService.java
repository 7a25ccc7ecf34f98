/*
 * Publishes user posts one at a time as a foreground service: a broadcast delivers each post
 * entity, and an entity with an output path takes the video route, feed type 6 the long-form
 * route, and anything else the photo route. Each route first saves or replaces a local draft, then
 * starts uploads whose replies arrive as messages on the result Handler, which posts the feed once
 * every part is uploaded. Each route ends in finishPublish, which deletes the draft on success,
 * clears the per-post lists, broadcasts the outcome and then starts the next queued entity or
 * stops the service. The idle flag and the pendingEntities queue keep posts in arrival order, and
 * currentEntity, videoId and resultPacks describe only the post in flight.
 */
package com.hw.okm.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.RefreshVodVideoUploadAuth;
import com.aliyun.svideo.editor.publish.VodVideoUploadAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hw.okm.OkmApplication;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.SpotDelayDataEntity;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.VideoStreamMeta;
import com.hw.okm.bean.VideoTokenBean;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.PhotoPackMatcher;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.ss.bduploader.BDVideoInfo;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.BDVideoUploaderListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SpotPostService extends Service {
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * service.
     */
    private BroadcastReceiver entityReceiver;
    /**
     * FIFO queue of entities that arrived while a post was in flight; finishPublish takes them
     * from index 0.
     */
    private List<SpotDelayDataEntity> pendingEntities;
    /**
     * Set by startPublish and read by finishPublish and every upload callback, so those paths
     * assume a post has already been started.
     */
    private SpotDelayDataEntity currentEntity;
    /**
     * True between posts: startPublish sets it false and finishPublish sets it back before
     * starting the next entity.
     */
    private boolean idle = true;

    /**
     * Retries already made per local photo path, capped at 3 by retryImageUpload; cleared at the
     * start and end of each post.
     */
    private HashMap<String, Integer> uploadRetryCounts;
    /**
     * Local paths that must all be reported uploaded before publishImages posts the feed.
     */
    private List<String> pendingOrigins;
    /**
     * Local paths reported uploaded; publishImages compares it with pendingOrigins using
     * containsAll, so arrival order does not matter.
     */
    private List<String> completedOrigins;
    /**
     * Raw upload responses, later paired with the selected photos by PhotoPackMatcher.
     */
    private List<SpotImgPack> completedPacks;
    /**
     * Set only on the photo route, which is the only route that calls publishImages.
     */
    private List<PhotoModel> selectedPhotos;

    /***********************发帖/发视频相关参数********************/
    @SuppressLint("HandlerLeak")
    private Handler result = new Handler() {
        // Receives every asynchronous result for the post in flight; the Handler was created
        // during field initialisation on the service's main thread, so all state changes made here
        // run on that one thread.
        @Override
        public void handleMessage(Message msg) {

            // A message code without a case has no effect.
            switch (msg.what) {
                case 24594: {
                    // One uploaded photo's response; onImageUploaded records it and checks whether
                    // every photo is done.
                    SpotImgPack imgPack = (SpotImgPack) msg.obj;
                    onImageUploaded(imgPack);
                    break;
                }
                case 24596: {
                    SpotImgPack imgPack = (SpotImgPack) msg.obj;
                    // Only an error value of "200" with data counts as success; any other
                    // long-form photo response ends the whole post with "-1" instead of retrying.
                    if (imgPack != null && "200".equals(imgPack.getError()) && imgPack.getData() != null) {
                        // Pairs the response with the first item whose local path matches, stores
                        // the remote URL and clears the path so the same item is not matched
                        // again; a later response for a duplicate path then matches the next item.
                        for (LongData longData : longDatas) {
                            if (!TextHelper.isBlank(longData.getPhotoPath()) && longData.getPhotoPath().equals(imgPack.getData().getImgLocalPath())) {
                                longData.setPhotoUrl(imgPack.getData().getUrl());
                                longData.setPhotoPath(null);
                                break;
                            }
                        }
                        // Posts only after the last photo is in, since each response re-runs this
                        // check.
                        if (allLongDataUploaded()) {
                            publishLongData();
                        }
                    } else {
                        finishPublish("-1");
                    }
                    break;
                }
                // Both codes end the post as a failure with no further handling.
                case 8231:
                case 24601: {
                    finishPublish("-1");
                    break;
                }
                case 24595: {
                    // The message carries the local path of the photo that failed.
                    retryImageUpload((String) msg.obj);
                    break;
                }
                case 8230: {
                    // Reply to the final feed post request from postImageFeed, postVideoFeed or
                    // postFeedWithTemplate.
                    PostBean publishBean = (PostBean) msg.obj;
                    // A null reply is reported as having no network and fails the post; returning
                    // here ends handleMessage just as break would.
                    if (publishBean == null) {
                        Toast.makeText(SpotPostService.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT).show();
                        finishPublish("-1");
                        return;
                    }
                    // finishPublish runs before the toast; it may start the next entity or call
                    // stopSelf, but the toast only needs the service context.
                    if ("A00000".equals(publishBean.getError()) && publishBean.getData() != null) {
                        finishPublish(publishBean.getData().getFeedId());
                        Toast.makeText(SpotPostService.this, "发布成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SpotPostService.this, ErrorMessages.getErrorMessage(publishBean.getError(), publishBean.getMsg()), Toast.LENGTH_SHORT).show();
                        // "E00003" maps to "-2", which finishPublish treats like "-1" for the
                        // draft (kept), while listeners of the result broadcast can tell the two
                        // apart.
                        if ("E00003".equals(publishBean.getError())) {
                            finishPublish("-2");
                        } else {
                            finishPublish("-1");
                        }
                    }
                    break;
                }
                case 24600: {
                    // The upload credentials reply starts the file upload.
                    uploadVideoFile((VideoTokenBean) msg.obj);
                    break;
                }
                case 24597: {
                    // Sent by the uploader listener in uploadVideoFile after its restarts run out.
                    finishPublish("-1");
                    break;
                }
            }
        }
    };

    private AliyunVodCompose vodCompose;
    private List<LongData> longDatas;
    private List<SpotImgPack> resultPacks;
    private String videoId;
    private String imageUrl;

    @Override
    public void onCreate() {
        // Goes foreground with a bare notification under id 1 so the process is kept during long
        // uploads; the lists are created before the receiver is registered because its callback
        // uses pendingEntities.
        super.onCreate();
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;//一直进行，比如音乐播放或者下载
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_NO_CLEAR;//点击清除按钮时不会被清除
        startForeground(1, notification);
        pendingEntities = new ArrayList<>();

        uploadRetryCounts = new HashMap<>();
        pendingOrigins = new ArrayList<>();
        completedOrigins = new ArrayList<>();
        completedPacks = new ArrayList<>();

        // Called on the main thread for each entity broadcast by the posting screen under the key
        // "SpotPostActivity.entity".
        entityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    SpotDelayDataEntity dataEntity = intent.getParcelableExtra("SpotPostActivity.entity");
                    //如果是空闲，则直接发；如果不是空闲，则添加到待定队列
                    if (pendingEntities.size() == 0 && idle) {
                        // Publishes directly only when nothing is queued and no post runs, so a
                        // new entity can never overtake queued ones.
                        startPublish(dataEntity);
                    } else {
                        pendingEntities.add(dataEntity);
                    }
                }
            }
        };
        // Only broadcasts with this exact action reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hw.okm.service.SpotPostService");
        // From API 33 the receiver is registered as not exported; below it, senders need SPOT_POST,
        // a signature permission. Apps signed with another key then cannot send it entities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(entityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(entityReceiver, intentFilter, "com.hw.okm.permission.SPOT_POST", null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated if the system kills it, and entities still queued in memory
        // are lost with it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        // Nulling the compose makes any late upload callback see null and return early.
        if (vodCompose != null) {
            vodCompose.release();
            vodCompose = null;
        }
        if (entityReceiver != null) {
            unregisterReceiver(entityReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is driven only by broadcasts.
        return null;
    }

    /**
     * 发送广播返回结果
     *
     * @param feedId
     */
    private void finishPublish(String feedId) {
        // "-1" means failure, "-2" means an E00003 rejection, and anything else is a feed id; the
        // draft is deleted only on success with a positive draft id, e.g. feedId "12345" with
        // draftId 7 deletes draft 7, while "-1" keeps it.
        if (!feedId.equals("-1") && !feedId.equals("-2") && currentEntity.getDraftId() > 0) {
            OkmApplication.getLocalDataDao().deleteDraft(SpotPostService.this, currentEntity.getDraftId());
        }
        // Reset before the next startPublish so the state matches the post that follows.
        idle = true;
        // Each list is null-checked because only one route sets selectedPhotos or longDatas.
        if(selectedPhotos != null) {
            selectedPhotos.clear();
        }
        if(pendingOrigins != null) {
            pendingOrigins.clear();
        }
        if(completedPacks != null) {
            completedPacks.clear();
        }
        if(completedOrigins != null) {
            completedOrigins.clear();
        }
        if(uploadRetryCounts != null) {
            uploadRetryCounts.clear();
        }
        if(longDatas != null) {
            longDatas.clear();
        }
        // resultPacks is nulled by startPublish and filled only by publishImages, so non-photo
        // posts send no image list.
        ArrayList<String> imgs = new ArrayList<>();
        if (resultPacks != null && resultPacks.size() > 0) {
            for (SpotImgPack pack : resultPacks) {
                imgs.add(pack.getData().getUrl());
            }
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("feedId", feedId);
        resultIntent.putExtra("create", currentEntity.getCreateTime());
        // Photo URLs take precedence; videoId is added only when no image URL exists.
        if(imgs.size() > 0) {
            resultIntent.putStringArrayListExtra("imgs", imgs);
        } else if(!TextHelper.isBlank(videoId)) {
            resultIntent.putExtra("videoId", videoId);
        }
        // Chooses the listener action: a topic id wins, then a video output path, otherwise the
        // follow feed receives the result.
        if (!TextHelper.isBlank(currentEntity.getTopicId())) {
            resultIntent.setAction("com.hw.okm.fragment.SpotTopicFragment");
        } else if(!TextHelper.isBlank(currentEntity.getOutputPath())) {
            resultIntent.setAction("com.hw.okm.fragment.VideoDetailFragment");
        } else {
            resultIntent.setAction("com.hw.okm.fragment.MyFollowFragment");
        }
        sendBroadcast(resultIntent);
        LogUtils.logInfo("plq", "现场发布完成, 查看是否有等待数据: " + pendingEntities.size() + ", feedId: " + feedId);
        // Continues with the oldest queued entity; stopSelf runs only when the queue is empty,
        // which leads to onDestroy unregistering the receiver.
        if (pendingEntities != null && pendingEntities.size() > 0) {
            SpotDelayDataEntity startEntity = pendingEntities.remove(0);
            startPublish(startEntity);
        } else {
            stopSelf();
        }
    }

    /**
     * Requests a security token with the user's cookie; the reply is delivered to the result
     * handler.
     */
    private void requestUploadToken() {
        OkmApplication.getApiRequester().getSecurityToken(UserSession.getUserInfo().getUserCookie(), result);
    }

    /**
     * Requests an upload address and auth for the output path, titled with the user id, and then
     * starts the VOD upload with vodUploadCallback; it runs once the compose reports success while
     * still in the image-uploading state.
     */
    private void startVideoUpload() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("title", UserSession.getUserInfo().getUid());
        params.addFormDataPart("fileName", currentEntity.getOutputPath());
        HttpRequest.get("https://api.feedhub.example/kilos/ajax/createUploadVideo.action", params, new StringHttpRequestCallback() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                LogUtils.logInfo("aliyunShortVideo", "startVideoUpload onFailure failed");
                // A failed request ends the post with "-1".
                finishPublish("-1");
            }

            @Override
            protected void onSuccess(final String t) {
                super.onSuccess(t);
                // the response carries upload credentials, so it is not logged
                LogUtils.logInfo("aliyunShortVideo", "startVideoUpload onSuccess");
                VodVideoUploadAuth vidAuth = VodVideoUploadAuth.getVideoTokenInfo(t);
                if (vidAuth == null || vodCompose == null) {
                    LogUtils.logInfo("aliyunShortVideo", "startVideoUpload onSuccess failed2");
                    return;
                }
                // Stored before the upload starts so a token refresh and the final broadcast can
                // both use it.
                videoId = vidAuth.getVideoId();
                int uploadResult = vodCompose.uploadVideoWithVod(currentEntity.getOutputPath(), vidAuth.getUploadAddress(),
                        vidAuth.getUploadAuth(), vodUploadCallback);
                // A negative return is only logged here.
                if (uploadResult < 0) {
                    LogUtils.logInfo("aliyunShortVideo", "startVideoUpload onSuccess failed1");
                }
            }
        });
    }

    /**
     * A response with no data is not recorded, yet the completion check still runs and then waits
     * because that path is missing from completedOrigins.
     */
    private void onImageUploaded(SpotImgPack response) {
        if (response != null && response.getData() != null) {
            completedOrigins.add(response.getData().getImgLocalPath());
            completedPacks.add(response);
        }
        publishImages();
    }

    /**
     * Resets per-post state and saves the draft before any upload, so the draft survives a failed
     * post; e.g. draftId 0 makes saveDraft return a new id that is stored on the entity for
     * finishPublish to delete.
     */
    private void startPublish(SpotDelayDataEntity dataEntity) {
        idle = false;
        uploadRetryCounts.clear();
        resultPacks = null;
        videoId = null;
        currentEntity = dataEntity;
        // Route choice: a video output path first, then feed type 6, then photos.
        if (!TextHelper.isBlank(currentEntity.getOutputPath())) {
            if (currentEntity.getDraftId() > 0) {
                OkmApplication.getLocalDataDao().replaceDraft(this, currentEntity.getContent(), currentEntity.getFeedType(), currentEntity.getTopicId(),
                        currentEntity.getTopicTitle(), currentEntity.getThumbnail(), currentEntity.getConfig(), currentEntity.getDraftId());
            } else {
                int dId = OkmApplication.getLocalDataDao().saveDraft(this, currentEntity.getContent(), currentEntity.getFeedType(), currentEntity.getTopicId(), currentEntity.getTopicTitle(), currentEntity.getThumbnail(), currentEntity.getConfig());
                currentEntity.setDraftId(dId);
            }
            // Any previous compose is released before a fresh one is created and initialised.
            if (vodCompose != null) {
                vodCompose.release();
            }
            vodCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
            vodCompose.init(this);
            requestUploadToken();
        } else if (currentEntity.getFeedType() == 6) {
            if (currentEntity.getDraftId() > 0) {
                OkmApplication.getLocalDataDao().replaceDraftWithLongData(SpotPostService.this, currentEntity.getTitle(), 6, currentEntity.getLongDatas(), currentEntity.getDraftId());
            } else {
                int dId = OkmApplication.getLocalDataDao().saveDraftWithLongData(SpotPostService.this, currentEntity.getTitle(), 6, currentEntity.getLongDatas());
                currentEntity.setDraftId(dId);
            }
            longDatas = currentEntity.getLongDatas();
            // Uploads every long-form photo at once; each reply comes back separately to the 24596
            // case.
            OkmApplication.getApiRequester().uploadLongDataPhotos(SpotPostService.this, UserSession.getUserInfo().getUserCookie(), longDatas, null, result);

        } else {
            if (currentEntity.getDraftId() > 0) {
                OkmApplication.getLocalDataDao().replaceDraftWithPhotos(this, currentEntity.getContent(), currentEntity.getFeedType(), currentEntity.getTopicId(), currentEntity.getTopicTitle(), currentEntity.getSelectPhoto(), currentEntity.getDraftId());
            } else {
                int dId = OkmApplication.getLocalDataDao().saveDraftWithPhotos(this, currentEntity.getContent(), currentEntity.getFeedType(), currentEntity.getTopicId(), currentEntity.getTopicTitle(), currentEntity.getSelectPhoto());
                currentEntity.setDraftId(dId);
            }
            selectedPhotos = currentEntity.getSelectPhoto();
            uploadPhotos();
        }
    }

    /**
     * Blank original paths are skipped and so never waited on; all other paths go out in one
     * request whose replies arrive per photo.
     */
    private void uploadPhotos() {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            String path = selectedPhotos.get(i).getOriginalPath();
            if (!TextHelper.isBlank(path)) {
                pendingOrigins.add(path);
            }
        }
        if (pendingOrigins.size() > 0) {
            OkmApplication.getApiRequester().uploadPhotos(this, UserSession.getUserInfo().getUserCookie(), pendingOrigins, result);
        }
    }

    /**
     * Names the remote object as date/uid/uuid plus the local extension, e.g. a local path ending
     * "clip.mp4" gives "<yyyyMMdd>/<uid>/<uuid>.mp4".
     */
    private void uploadVideoFile(VideoTokenBean tokenBean) {
        // A missing token or token data fails the post before the uploader is created.
        if (tokenBean == null || tokenBean.getData() == null) {
            finishPublish("-1");
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String date = sdf.format(new Date());
            String id = UUID.randomUUID().toString();
            String filePrefix = date + "/" + UserSession.getUserInfo().getUid() + "/" + id;
            // A path with no dot makes substring throw, and the catch below turns that into a
            // failed post.
            String fileName = filePrefix + currentEntity.getOutputPath().substring(currentEntity.getOutputPath().lastIndexOf("."));
            LogUtils.logInfo("uploadVideo", "fileName=" + fileName);

            BDVideoUploader bdVideoUploader = new BDVideoUploader();
            bdVideoUploader.setEnableLogCallBack(true);
            bdVideoUploader.setListener(new BDVideoUploaderListener() {
                // Restart count for this uploader instance only.
                int uploadCount = 0;

                @Override
                public void onLog(int i, int i1, String s) {
                    LogUtils.logInfo("uploadVideo", "onLog i=" + i + ",i1=" + i1 + ",s=" + s);
                }

                @Override
                public void onNotify(int i, long l, BDVideoInfo bdVideoInfo) {
                    LogUtils.logInfo("uploadVideo", "onNotify i=" + i + ",l=" + l + ",bdVideoInfo=" + bdVideoInfo.toString() + ",bdVideoInfo.mVideoId=" + bdVideoInfo.mVideoId);
                    // Codes 0 and 50 are handled as completion: the uploader is closed and the
                    // stream metadata is read from the media info JSON.
                    if (i == 0 || i == 50) {
                        LogUtils.logInfo("uploadVideo", "mVideoMediaInfo=" + bdVideoInfo.mVideoMediaInfo);
                        bdVideoUploader.close();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(bdVideoInfo.mVideoMediaInfo).getAsJsonObject();
                        JsonElement videoStreamMeta = jsonObject.get("VideoStreamMeta");
                        Gson gson = new Gson();
                        VideoStreamMeta vsMeta = gson.fromJson(videoStreamMeta, VideoStreamMeta.class);
                        String name = bdVideoInfo.mVideoId;
                        // The cover and video URLs are built from filePrefix with a "-1" suffix,
                        // not read from the uploader's reply.
                        String coverUrl = "https://vod.feedhub.example/" + filePrefix + "-1.jpg";
                        String coverSize = vsMeta.getWidth() + "*" + vsMeta.getHeight();
                        String videoUrl = "https://vod.feedhub.example/" + filePrefix + "-1" + currentEntity.getOutputPath().substring(currentEntity.getOutputPath().lastIndexOf("."));
                        // The duration string is parsed as a float and truncated, e.g. "12.8"
                        // becomes 12 seconds.
                        int duration = (int) Float.parseFloat(vsMeta.getDuration());
                        LogUtils.logInfo("uploadVideo", "coverUrl=" + coverUrl +
                                ",coverSize=" + coverSize +
                                ",videoUrl=" + videoUrl +
                                ",duration=" + duration);
                        // The feed post reply arrives on the result handler as the final publish
                        // result.
                        OkmApplication.getApiRequester().postVideoFeed(UserSession.getUserInfo().getUserCookie(), currentEntity.getContent(),
                                currentEntity.getLng(), currentEntity.getLat(), currentEntity.getAddress(),
                                currentEntity.getSelfDeclaration(), currentEntity.getStatement(), name, coverUrl, coverSize,
                                videoUrl, duration, currentEntity.getTopicId(), currentEntity.getFeedType(), currentEntity.getMobile(), result);
                    } else if (i == 2) {
                        LogUtils.logInfo("uploadVideo", "count=" + uploadCount);
                        // Count 0, 1 and 2 each restart and increment, so the fourth such notice
                        // (count 3) closes the uploader and fails the post.
                        if (uploadCount > 2) {
                            bdVideoUploader.close();
                            result.sendEmptyMessage(24597);
                        } else {
                            bdVideoUploader.start();
                            uploadCount++;
                        }
                    }
                }

                @Override
                public void onUploadVideoStage(int i, long l) {
                    LogUtils.logInfo("uploadVideo", "onUploadVideoStage i=" + i + ",l=" + l);
                }

                @Override
                public String getStringFromExtern(int i) {
                    // Returns null for every requested key.
                    return null;
                }

                @Override
                public int videoUploadCheckNetState(int i, int i1) {
                    LogUtils.logInfo("uploadVideo", "videoUploadCheckNetState i=" + i + ",i1=" + i1);
                    // Returns 0 for every network check.
                    return 0;
                }
            });
            LogUtils.logInfo("uploadVideo", "outputPath=" + currentEntity.getOutputPath());
            bdVideoUploader.setPathName(currentEntity.getOutputPath());
            // The temporary key, secret and session token from the token reply authorise this
            // upload.
            bdVideoUploader.setTopAccessKey(tokenBean.getData().getAccessKeyId());
            bdVideoUploader.setTopSecretKey(tokenBean.getData().getSecretAccessKey());
            bdVideoUploader.setTopSessionToken(tokenBean.getData().getSessionToken());
            bdVideoUploader.setSpaceName("kilo-vod");
            bdVideoUploader.setFileName(fileName);
            bdVideoUploader.start();
        } catch (Exception e) {
            e.printStackTrace();
            finishPublish("-1");
        }
    }

    /**
     * Upload runs in two phases: success while uploading the image starts the video upload, and
     * any later success releases the compose.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack vodUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            if (vodCompose != null && vodCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                LogUtils.logInfo("aliyunShortVideo", "onUploadSucceed Image");
                startVideoUpload();
            } else {
                LogUtils.logInfo("aliyunShortVideo", "onUploadSucceed Video");
                LogUtils.logInfo("aliyunShortVideo", "upload imageUrl:" + imageUrl + ",videoId:" + videoId);
                if (vodCompose != null) {
                    vodCompose.release();
                    vodCompose = null;
                }
            }
        }

        @Override
        public void onUploadFailed(String code, String message) {
            LogUtils.logInfo("aliyunShortVideo", "onUploadFailed failed");
            // Any upload failure in either phase ends the post with "-1".
            finishPublish("-1");
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            LogUtils.logInfo("aliyunShortVideo", "onUploadProgress");
        }

        @Override
        public void onUploadRetry(String code, String message) {
            LogUtils.logInfo("aliyunShortVideo", "onUploadRetry");
        }

        @Override
        public void onUploadRetryResume() {
            LogUtils.logInfo("aliyunShortVideo", "onUploadRetryResume");
        }

        @Override
        public void onUploadTokenExpired() {
            LogUtils.logInfo("aliyunShortVideo", "onUploadTokenExpired");

            if (vodCompose == null) {
                return;
            }
            // The image phase gets a fresh token, while the video phase refreshes its auth by
            // videoId.
            if (vodCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                requestUploadToken();
            } else if (vodCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                refreshUploadAuth(videoId);
            }
        }
    };

    /**
     * Retries one path up to 3 times: counts go 0→1, 1→2 and 2→3 with a resend each, so the fourth
     * failure stops and fails the post only if the path belongs to the current post's
     * pendingOrigins.
     */
    private void retryImageUpload(String path) {
        if (TextHelper.isBlank(path)) {
            return;
        }
        int nums = 0;
        if (uploadRetryCounts.containsKey(path)) {
            nums = uploadRetryCounts.get(path);
        }
        if (nums < 3) {
            uploadRetryCounts.put(path, ++nums);
            // Only the failed path is resent, not the whole batch.
            List<String> newArray = new ArrayList<>();
            newArray.add(path);
            OkmApplication.getApiRequester().uploadPhotos(this, UserSession.getUserInfo().getUserCookie(), newArray, result);
        } else {
            LogUtils.logInfo("plq", "同一张图片上传失败超过N次");
            if (pendingOrigins.contains(path)) {
                finishPublish("-1");
            }
        }
    }

    /**
     * Requests new upload auth for the given video id and hands it to the compose; a failed
     * request does nothing beyond the superclass call.
     */
    private void refreshUploadAuth(String videoId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("videoId", videoId);
        HttpRequest.get("https://alivc-demo.aliyuncs.com/demo/refreshVideoUploadAuth?", params, new StringHttpRequestCallback() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
            }

            @Override
            protected void onSuccess(final String t) {
                super.onSuccess(t);
                RefreshVodVideoUploadAuth vidTokenInfo = RefreshVodVideoUploadAuth.getReVideoTokenInfo(t);
                if (vidTokenInfo == null || vodCompose == null) {
                    LogUtils.logInfo("aliyunShortVideo", "refreshVideoUpload onSuccess failed2");
                    return;
                }
                // This local shadows the result Handler field inside the callback.
                int result = vodCompose.refreshWithUploadAuth(vidTokenInfo.getUploadAuth());
                if (result < 0) {
                    LogUtils.logInfo("aliyunShortVideo", "refreshVideoUpload onSuccess failed1");
                }
            }
        });
    }

    /**
     * An item is still pending while it keeps a local path and its URL is blank or starts with
     * "file"; matched items have their path cleared, items without a path never block, and an
     * empty list returns true.
     */
    private boolean allLongDataUploaded() {
        for (LongData longData : longDatas) {
            if (!TextHelper.isBlank(longData.getPhotoPath()) && (TextHelper.isBlank(longData.getPhotoUrl()) || longData.getPhotoUrl().startsWith("file"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds bracketed, quoted arrays by string concatenation, using a video's cover URL or a
     * photo's URL with a fixed "100*100" size, e.g. two photos give ["u1","u2"] and
     * ["100*100","100*100"].
     */
    private void publishLongData() {
        StringBuilder imgs = new StringBuilder();
        StringBuilder sizes = new StringBuilder();
        imgs.append("[");
        sizes.append("[");
        for (LongData longData : longDatas) {
            if (longData.getVideo() != null) {
                imgs.append("\"" + longData.getVideo().getCoverUrl() + "\",");
                sizes.append("\"100*100\",");
            } else {
                String url = longData.getPhotoUrl();
                if (!TextHelper.isBlank(url)) {
                    imgs.append("\"" + url + "\",");
                    sizes.append("\"100*100\",");
                }
            }
        }
        // Drops the trailing comma; with no URLs at all the removed character is the opening
        // bracket, leaving only "]".
        imgs.deleteCharAt(imgs.length() - 1);
        sizes.deleteCharAt(sizes.length() - 1);
        imgs.append("]");
        sizes.append("]");

        // Serialises only @Expose fields, then Base64-encodes the UTF-8 bytes without line breaks;
        // UTF-8 is always supported, so the catch is not expected to run.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String datas = null;
        try {
            datas = new String(Base64.encode(gson.toJson(longDatas).getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply arrives on the result handler under the final publish code.
        OkmApplication.getApiRequester().postFeedWithTemplate(UserSession.getUserInfo().getUserCookie(), currentEntity.getTitle(), currentEntity.getLng(),
                currentEntity.getLat(), currentEntity.getAddress(), imgs.toString(), sizes.toString(), 6,
                datas, currentEntity.getTemplate(), currentEntity.getTextOrder(), currentEntity.getFeedId(), result);

    }

    /**
     * Runs after every photo reply and returns until every pending path is complete, e.g. with 3
     * pending and 2 complete it waits for the third.
     */
    private void publishImages() {
        LogUtils.logInfo("plq", "1: ");
        LogUtils.logInfo("plq", "completeOrigins.size(): " + completedOrigins.size());
        LogUtils.logInfo("plq", "needModels.size(): " + selectedPhotos.size());
        LogUtils.logInfo("plq", "completeOrigins.containsAll(needOrigins): " + completedOrigins.containsAll(pendingOrigins));
        if(pendingOrigins.size() == 0 || !completedOrigins.containsAll(pendingOrigins)) {
            return;
        }
        LogUtils.logInfo("plq", "2: ");
        StringBuilder imgs = new StringBuilder();
        StringBuilder sizes = new StringBuilder();
        // The paired list is kept in resultPacks because finishPublish reads its URLs for the
        // result broadcast.
        resultPacks = PhotoPackMatcher.matchPacks(selectedPhotos, completedPacks);
        if (resultPacks != null && resultPacks.size() != 0) {
            imgs.append("[");
            sizes.append("[");
            for (SpotImgPack pack : resultPacks) {
                // Unlike the long-form post, each size here is the one reported by the upload.
                imgs.append("\"" + pack.getData().getUrl() + "\",");
                sizes.append("\"" + pack.getData().getSize() + "\",");
            }
            imgs.deleteCharAt(imgs.length() - 1);
            sizes.deleteCharAt(sizes.length() - 1);
            imgs.append("]");
            sizes.append("]");
            OkmApplication.getApiRequester().postImageFeed(UserSession.getUserInfo().getUserCookie(),
                    currentEntity.getContent(), currentEntity.getLng(), currentEntity.getLat(), currentEntity.getAddress(),
                    currentEntity.getSelfDeclaration(), currentEntity.getStatement(), imgs.toString(), sizes.toString(),
                    currentEntity.getTopicId(), currentEntity.getFeedType(), currentEntity.getMobile(), result);
        } else {
            // With no paired packs, a "content cannot be empty" tip is shown and the post fails.
            TipDialog.make(getApplicationContext(), "发布内容不可为空", 0).show();
            finishPublish("-1");
        }
    }
}
