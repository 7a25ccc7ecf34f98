package com.hw.okm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.hw.okm.bean.BarrageBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.ChangeHeadBean;
import com.hw.okm.bean.HotNewsWordBean;
import com.hw.okm.bean.LevelBean;
import com.hw.okm.bean.LiveSpecialBean;
import com.hw.okm.bean.LocationBean;
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.SearchBean;
import com.hw.okm.bean.SearchHotBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.VideoTokenBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

// Request methods that run on the shared executor, send a request and post the parsed
// result back to a handler.
public class ApiRequester {

    /**
     * Shared by every instance: each request method queues its work here, so no request runs on
     * the calling thread. Results come back only through the handler passed in.
     */
    private static ExecutorService executor;

    /**
     * Queues one upload per entry whose photo path is not blank. Blank entries get no task and no
     * message, so a caller counting replies must count only the non-blank paths. Each queued
     * upload sends exactly one message: 24596 on success or 24597 on failure.
     */
    public void uploadLongDataPhotos(Context context, final String userCookie,
                                     List<LongData> paths, final String uploadToken, final Handler handler) {
        // The list is read on the calling thread while the tasks are queued, so later changes to
        // the list do not affect uploads that are already queued.
        for (int i = 0; i < paths.size(); i++) {
            // Blank paths are skipped here rather than sent, so they never produce a 24597 failure
            // message.
            if (!TextHelper.isBlank(paths.get(i).getPhotoPath())) {
                // Copied into a final local so the task keeps this entry's path even after the
                // loop moves on.
                final String imgPath = paths.get(i).getPhotoPath();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The message is obtained before the try so the catch can reuse it. This
                        // also means the handler must not be null: a null handler fails here,
                        // outside the try, on the executor thread, and no message is sent.
                        Message msg = handler.obtainMessage();
                        try {
                            Map<String, String> loginParams = new LinkedHashMap<>();
                            loginParams.put("userCookie", userCookie);
                            loginParams.put("uploadToken", uploadToken);
                            // The extension keeps the dot, e.g. "/sdcard/a.jpg" gives ".jpg". A
                            // path with no dot makes lastIndexOf return -1, substring(-1) throws,
                            // and the catch reports the upload as failed.
                            loginParams.put("ext", imgPath.substring(imgPath.lastIndexOf('.')));
                            loginParams.put("by", "feed");
                            String url = "https://uploads.example/video/imgs";
                            String response = HttpUtil.uploadMultipart(context, url, imgPath, loginParams);
                            LogUtils.logInfo("response", response);
                            SpotImgPack imgPack = parseResponse(response, SpotImgPack.class);
                            // Success needs all three checks: a parsed pack, an error field equal
                            // to the string "200", and non-null data. Anything else, including a
                            // parse that yields null, is reported as a failure carrying the path.
                            if (imgPack != null && "200".equals(imgPack.getError()) && imgPack.getData() != null) {
                                // Stores the local file path on the result. Uploads may finish in
                                // any order, so this is how the handler matches a result to its
                                // file.
                                imgPack.getData().setImgLocalPath(imgPath);
                                msg.what = 24596;
                                msg.obj = imgPack;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = 24597;
                                // On failure the message object is the local path, not a pack. The
                                // handler must check what before casting obj.
                                msg.obj = imgPath;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            msg.what = 24597;
                            msg.obj = imgPath;
                            handler.sendMessage(msg);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Like the other non-upload calls below, this sends the success code whenever the request and
     * the parse do not throw. The server's own status inside the bean is not checked here, so the
     * handler must inspect the bean before treating the change as applied.
     */
    public void changeBirthday(final String userCookie, final String birthday, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("birthday", birthday);
                    String url = ApiConfig.buildUrl("/apis/passport/birthday_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    // 4135 means only that no exception was thrown. The bean may still report a
                    // server-side error.
                    msg.what = 4135;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Failure messages carry no object, so obj stays unset.
                    msg.what = 4136;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The success and failure codes here are 32777 and 32784, which are not adjacent. Handlers
     * must match each code by its exact value rather than assuming failure is success plus one.
     */
    public void getLevel(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    String url = ApiConfig.buildUrl("/apis/user/level.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    LevelBean levelBean = parseResponse(response, LevelBean.class);
                    msg.what = 32777;
                    msg.obj = levelBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 32784;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void scanQrCode(final String userCookie, final String content, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("content", content);
                    String url = ApiConfig.buildUrl("/apis/home/qrcode.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    ScanBean scanBean = parseResponse(response, ScanBean.class);
                    msg.what = 8430;
                    msg.obj = scanBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8431;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads a single file and sends 24598 with the pack on success, or 24599 with the file path
     * on failure. Unlike the feed uploads it sends "watermark" = "0" and "by" = "icon".
     */
    public void uploadIcon(final Context context, final String userCookie, final String filePath,
                           final String uploadToken, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("uploadToken", uploadToken);
                    loginParams.put("watermark", "0");
                    // A file path with no dot throws here, and the catch reports it as a 24599
                    // failure.
                    loginParams.put("ext", filePath.substring(filePath.lastIndexOf('.')));
                    loginParams.put("by", "icon");
                    String url = "https://uploads.example/video/imgs";
                    String response = HttpUtil.uploadMultipart(context, url, filePath, loginParams);
                    LogUtils.logInfo("response", response);
                    SpotImgPack imgPack = parseResponse(response, SpotImgPack.class);
                    // This uses the same success test as the feed uploads: the error field must
                    // equal "200" and the data must be non-null.
                    if (imgPack != null && "200".equals(imgPack.getError()) && imgPack.getData() != null) {
                        imgPack.getData().setImgLocalPath(filePath);
                        msg.what = 24598;
                        msg.obj = imgPack;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 24599;
                        msg.obj = filePath;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    msg.what = 24599;
                    msg.obj = filePath;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The codes are 4105 for success and 4112 for failure.
     */
    public void changeDescription(final String userCookie, final String description, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("description", description);
                    String url = ApiConfig.buildUrl("/apis/passport/desc_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 4105;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4112;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Numeric arguments are sent as decimal strings, e.g. page 2 becomes "2". The values are
     * passed through unchanged, with no range check.
     */
    public void fetchNewsByType(final String userCookie, final int type, final int page,
                                final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("type", "" + type);
                    loginParams.put("page", "" + page);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/news/xiaoli.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BnBean bnBean = parseResponse(response, BnBean.class);
                    msg.what = 8472;
                    msg.obj = bnBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8473;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This shares its endpoint and both codes (8224 and 8225) with searchLiveOrVideo and
     * searchNewsByUser. A handler serving more than one of them cannot tell from what alone which
     * search produced the result.
     */
    public void searchNewsByKeyword(final String userCookie, final String keyword, final long uid,
                                    final int isNation, final int day, final int page, final int size,
                                    final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("keyword", keyword);
                    loginParams.put("uid", "" + uid);
                    loginParams.put("isNation", "" + isNation);
                    loginParams.put("day", "" + day);
                    loginParams.put("page", "" + page);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/search/news.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    SearchBean searchBean = parseResponse(response, SearchBean.class);
                    msg.what = 8224;
                    msg.obj = searchBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8225;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike uploadLongDataPhotos, every path is queued, with no blank check and no upload token.
     * Success sends 24594 with the pack, and failure sends 24595 with the path.
     */
    public void uploadPhotos(Context context, final String userCookie, List<String> paths, final Handler handler) {
        for (int i = 0; i < paths.size(); i++) {
            // A null entry is still queued. Its task throws on the substring call, and the failure
            // message then carries a null obj.
            final String imgPath = paths.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    try {
                        Map<String, String> loginParams = new LinkedHashMap<>();
                        loginParams.put("userCookie", userCookie);
                        loginParams.put("ext", imgPath.substring(imgPath.lastIndexOf('.')));
                        loginParams.put("by", "feed");
                        String url = "https://uploads.example/video/imgs";
                        String response = HttpUtil.uploadMultipart(context, url, imgPath, loginParams);
                        LogUtils.logInfo("response", response);
                        SpotImgPack imgPack = parseResponse(response, SpotImgPack.class);
                        if (imgPack != null && "200".equals(imgPack.getError()) && imgPack.getData() != null) {
                            imgPack.getData().setImgLocalPath(imgPath);
                            msg.what = 24594;
                            msg.obj = imgPack;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 24595;
                            msg.obj = imgPath;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        msg.what = 24595;
                        msg.obj = imgPath;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The gender is sent as its decimal string with no range check. The codes are 4133 and 4134.
     */
    public void changeGender(final String userCookie, final int gender, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("gender", "" + gender);
                    String url = ApiConfig.buildUrl("/apis/passport/gender_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 4133;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4134;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getLiveCommentGift(final String userCookie, final long sourceId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("sourceId", "" + sourceId);
                    String url = ApiConfig.buildUrl("/apis/user/live_comment_gift.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BarrageBean barrageBean = parseResponse(response, BarrageBean.class);
                    msg.what = 8531;
                    msg.obj = barrageBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8532;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This posts to the same endpoint and uses the same codes as the other searches. The isLive
     * flag only chooses the key under which type is sent.
     */
    public void searchLiveOrVideo(final String userCookie, final String keyword, final long uid,
                                  final int type, final int page, final int size, final Handler handler,
                                  final boolean isLive) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("keyword", keyword);
                    loginParams.put("uid", "" + uid);
                    // Only one of "isLive" or "isVideo" is ever sent, and it carries the value of
                    // type, e.g. isLive=true with type 1 sends isLive=1.
                    if (isLive) {
                        loginParams.put("isLive", "" + type);
                    } else {
                        loginParams.put("isVideo", "" + type);
                    }
                    loginParams.put("page", "" + page);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/search/news.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    SearchBean searchBean = parseResponse(response, SearchBean.class);
                    msg.what = 8224;
                    msg.obj = searchBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8225;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other calls, this one does not write the response to the log.
     */
    public void getSecurityToken(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    String url = ApiConfig.buildUrl("/apis/volc/getSecurityToken.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    // The handler receives 24600 with the token bean, or 24601 with no object on
                    // failure.
                    VideoTokenBean tokenBean = parseResponse(response, VideoTokenBean.class);
                    msg.what = 24600;
                    msg.obj = tokenBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 24601;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The address_type argument is sent under the key "type".
     */
    public void changeIcon(final String userCookie, final String address_type,
                           final String iconString, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("type", address_type);
                    loginParams.put("icon", iconString);
                    String url = ApiConfig.buildUrl("/apis/passport/icon_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    ChangeHeadBean changeHeadBean = parseResponse(response, ChangeHeadBean.class);
                    msg.what = 4103;
                    msg.obj = changeHeadBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4104;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void subscribeNews(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("newsId", "" + newsId);
                    String url = ApiConfig.buildUrl("/apis/news/subscribe.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 8440;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8441;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void searchNewsByUser(final String userCookie, final String keyword, final long uid,
                                 final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("keyword", keyword);
                    loginParams.put("uid", "" + uid);
                    loginParams.put("page", "" + page);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/search/news.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    SearchBean searchBean = parseResponse(response, SearchBean.class);
                    msg.what = 8224;
                    msg.obj = searchBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8225;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the given URL as is, without building it through ApiConfig and without a cookie. An
     * empty map goes in the second argument slot and null in the third, the reverse of every other
     * call here.
     */
    public void fetchDirect(final String url, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    String response = HttpUtil.sendRequest(url, params, null);
                    LogUtils.logInfo("response", response);
                    // The response is always parsed as a BaseBean, whatever the URL returns. The
                    // codes are 16393 and 16394.
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 16393;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 16394;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void changeName(final String userCookie, final String name, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("name", name);
                    String url = ApiConfig.buildUrl("/apis/passport/name_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 4101;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4102;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The codes are 8515 and 8516.
     */
    public void getLiveTopics(final String userCookie, final int page,
                              final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("page", "" + page);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/home/live_topic.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    LiveSpecialBean liveSpecialBean = parseResponse(response, LiveSpecialBean.class);
                    msg.what = 8515;
                    msg.obj = liveSpecialBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8516;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This is the only call that sends no userCookie. Its single parameter is fixed as "t" =
     * "sub".
     */
    public void getSearchHotWords(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("t", "sub");
                    String url = ApiConfig.buildUrl("/apis/search/");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    SearchHotBean searchHotBean = parseResponse(response, SearchHotBean.class);
                    msg.what = 8315;
                    msg.obj = searchHotBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8316;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The codes are 8281 and 8288. They differ from followUser's 8279 and 8280, so one handler can
     * serve both calls and still tell them apart.
     */
    public void cancelFollow(final String userCookie, final long followUid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("followUid", "" + followUid);
                    String url = ApiConfig.buildUrl("/apis/user/cancel_follow.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 8281;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8288;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The uid is sent next to the caller's own cookie, so the remark applies to that uid. The
     * codes are 4139 and 4140.
     */
    public void changeRemark(final String userCookie, final long uid,
                             final String remark, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("uid", "" + uid);
                    loginParams.put("remark", remark);
                    String url = ApiConfig.buildUrl("/apis/passport/remark_change.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 4139;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4140;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getAreaCode(final String userCookie, final String codeType,
                            final String areaCode, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("codeType", codeType);
                    loginParams.put("areaCode", areaCode);
                    // "isNew" is always sent as "1". Callers cannot change it.
                    loginParams.put("isNew", "1");
                    String url = ApiConfig.buildUrl("/apis/conf/area_code.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    // The codes are 16387 and 16388.
                    LocationBean locationBean = parseResponse(response, LocationBean.class);
                    msg.what = 16387;
                    msg.obj = locationBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 16388;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getHotNewsWords(final String userCookie, final int type,
                                final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("type", "" + type);
                    loginParams.put("size", "" + size);
                    String url = ApiConfig.buildUrl("/apis/news/hot_news.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    // The codes are 8468 and 8469.
                    HotNewsWordBean hotNewsWordBean = parseResponse(response, HotNewsWordBean.class);
                    msg.what = 8468;
                    msg.obj = hotNewsWordBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8469;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The codes are 8279 and 8280, distinct from cancelFollow's codes.
     */
    public void followUser(final String userCookie, final long followUid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    loginParams.put("userCookie", userCookie);
                    loginParams.put("followUid", "" + followUid);
                    String url = ApiConfig.buildUrl("/apis/user/follow_user.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
                    BaseBean baseBean = parseResponse(response, BaseBean.class);
                    msg.what = 8279;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8280;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
}
