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
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.SearchBean;
import com.hw.okm.bean.SearchHotBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.VideoTokenBean;
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.Logger;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Runs each server call as a task on a shared executor and reports back through the caller's
 * Handler. Every task sends exactly one Message: a success code with the parsed bean, or a failure
 * code. The what values are the only thing a handler can switch on, so each pair must stay as
 * written here.
 */
public class ApiService {

    /**
     * Static, so every instance queues onto the same executor. Tasks can run concurrently, and
     * replies arrive in completion order, not call order.
     */
    private static ExecutorService executor;

    /**
     * Uploads a local image as a profile icon. Success sends 24598 with the SpotImgPack, its data
     * stamped with the local path. Every failure sends 24599 with filePath as obj, so the caller
     * always learns which file a result belongs to.
     */
    public void uploadIconImage(final Context context, final String userCookie, final String filePath, final String uploadToken, Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Obtained before the try so the success branch and the catch can both fill it.
                // Each path sends it once only, since a Message that has already been sent cannot
                // be sent again.
                Message m = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps the parameters in insertion order, so they reach
                    // HttpClient in the order they are put here.
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("uploadToken", uploadToken);
                    params.put("watermark", "0");
                    // The extension is taken with its dot, from the last '.' in the path:
                    // "/sdcard/a.jpg" gives ".jpg". A path with no dot makes lastIndexOf return
                    // -1, so substring throws and the catch reports failure 24599.
                    params.put("ext", filePath.substring(filePath.lastIndexOf('.')));
                    params.put("by", "icon");
                    String url = "https://files.example/video/imgs";
                    String response = HttpClient.uploadFile(context, url, filePath, params);
                    Logger.log("response", response);
                    SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                    // The error field must be exactly the string "200" and data must be present. A
                    // parsed reply with any other code is reported the same way as a network
                    // error.
                    if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                        // Stamping the local path lets the handler pair the server's reply with
                        // the file it sent.
                        spotImgPack.getData().setImgLocalPath(filePath);
                        m.what = 24598;
                        m.obj = spotImgPack;
                        handler.sendMessage(m);
                    } else {
                        m.what = 24599;
                        m.obj = filePath;
                        handler.sendMessage(m);
                    }
                } catch (Exception e) {
                    m.what = 24599;
                    m.obj = filePath;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The birthday string is sent as given; no format is checked here.
     */
    public void changeBirthday(final String userCookie, final String birthday, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("birthday", birthday);
                    String url = ServerConfig.buildUrl("/apis/passport/birthday_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 4135 is sent whenever the request and parse complete, whatever result the
                    // bean holds. Checking the server's verdict is left to the handler.
                    m.what = 4135;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // Failure messages from these plain requests carry no obj, unlike the upload
                    // methods.
                    m.what = 4136;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchLevel(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    String url = ServerConfig.buildUrl("/apis/user/level.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LevelBean levelBean = parseJson(response, LevelBean.class);
                    m.what = 32777;
                    m.obj = levelBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // The failure code is not success plus one (32777 against 32784). Handlers
                    // switch on these exact values.
                    m.what = 32784;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void scanQrCode(final String userCookie, final String content, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("content", content);
                    String url = ServerConfig.buildUrl("/apis/home/qrcode.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    ScanBean scanBean = parseJson(response, ScanBean.class);
                    m.what = 8430;
                    m.obj = scanBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8431;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues one upload task per image, so uploads may run in parallel and finish in any order.
     * Each image yields exactly one 24594 or 24595 message. An empty list queues nothing and sends
     * no message at all. A caller waiting for the batch must therefore count replies against
     * localImgs.size().
     */
    public void uploadFeedImages(final Context context, final String userCookie, final List<String> localImgs, final Handler handler) {
        for (int i = 0; i < localImgs.size(); i++) {
            // Each iteration captures its own final path. Every task therefore uploads, and
            // reports, the image it was created for.
            final String imagePath = localImgs.get(i);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Message m = handler.obtainMessage();
                    try {
                        Map<String, String> params = new LinkedHashMap<>();
                        params.put("userCookie", userCookie);
                        // This follows the same extension rule as the icon upload. A dotless path
                        // throws and is reported as failure 24595 for that image only; the other
                        // tasks are unaffected.
                        params.put("ext", imagePath.substring(imagePath.lastIndexOf('.')));
                        params.put("by", "feed");
                        String url = "https://files.example/video/imgs";
                        String response = HttpClient.uploadFile(context, url, imagePath, params);
                        Logger.log("response", response);
                        SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                            // Replies come back out of order, so the local path is what ties each
                            // result to its list entry.
                            spotImgPack.getData().setImgLocalPath(imagePath);
                            m.what = 24594;
                            m.obj = spotImgPack;
                            handler.sendMessage(m);
                        } else {
                            m.what = 24595;
                            // The failed path is the obj, so the caller can tell which image to
                            // retry or drop.
                            m.obj = imagePath;
                            handler.sendMessage(m);
                        }
                    } catch (Exception e) {
                        m.what = 24595;
                        m.obj = imagePath;
                        handler.sendMessage(m);
                        e.printStackTrace();
                    }
                }
            };
            executor.execute(task);
        }
    }

    public void changeDescription(final String userCookie, final String desc, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("description", desc);
                    String url = ServerConfig.buildUrl("/apis/passport/desc_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 4105;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // This pair also skips values (4105 against 4112); keep both codes as written.
                    m.what = 4112;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchNewsByType(final String userCookie, final int type, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // Numbers are sent as decimal strings: type 2, page 3, size 20 go out as "2",
                    // "3", "20".
                    params.put("type", "" + type);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/news/xiaoli.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BnBean bnBean = parseJson(response, BnBean.class);
                    m.what = 8472;
                    m.obj = bnBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8473;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Three search methods share this endpoint and the 8224/8225 codes. A handler cannot tell
     * which search a reply came from, so callers running more than one at once need their own way
     * to keep them apart.
     */
    public void searchNewsByUid(final String userCookie, final String keyword, final long uid, final int nation, final int day, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    params.put("uid", "" + uid);
                    // The nation argument is sent under the key "isNation".
                    params.put("isNation", "" + nation);
                    params.put("day", "" + day);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    m.what = 8224;
                    m.obj = searchBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8225;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchVideoToken(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    String url = ServerConfig.buildUrl("/apis/volc/getSecurityToken.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    VideoTokenBean videoTokenBean = parseJson(response, VideoTokenBean.class);
                    m.what = 24600;
                    m.obj = videoTokenBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 24601;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void changeGender(final String userCookie, final int gender, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("gender", "" + gender);
                    String url = ServerConfig.buildUrl("/apis/passport/gender_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 4133;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 4134;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchBarrages(final String userCookie, final long sourceId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("sourceId", "" + sourceId);
                    String url = ServerConfig.buildUrl("/apis/user/live_comment_gift.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BarrageBean barrageBean = parseJson(response, BarrageBean.class);
                    m.what = 8531;
                    m.obj = barrageBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8532;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void searchLiveOrVideo(final String userCookie, final String keyword, final long uid, final int value, final int page, final int size, final Handler handler, final boolean isLive) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    params.put("uid", "" + uid);
                    // Only one of isLive or isVideo is sent, chosen by the flag, and either one
                    // carries the same value.
                    if (isLive) {
                        params.put("isLive", "" + value);
                    } else {
                        params.put("isVideo", "" + value);
                    }
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    // This is the same endpoint and the same reply codes as the other two
                    // searches.
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    m.what = 8224;
                    m.obj = searchBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8225;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The url is used as passed, not built through ServerConfig.buildUrl, so the caller supplies
     * the full address. The reply is parsed as a BaseBean under codes 16393/16394.
     */
    public void loadUrl(final String url, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    // Unlike every other request here, the empty map goes in the second argument
                    // and null in the third.
                    String response = HttpClient.request(url, params, null);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 16393;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 16394;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * iconType and icon go out unchanged as "type" and "icon". The reply is parsed as a
     * ChangeHeadBean, not a BaseBean.
     */
    public void changeIcon(final String userCookie, final String iconType, final String icon, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("type", iconType);
                    params.put("icon", icon);
                    String url = ServerConfig.buildUrl("/apis/passport/icon_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    ChangeHeadBean changeHeadBean = parseJson(response, ChangeHeadBean.class);
                    m.what = 4103;
                    m.obj = changeHeadBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 4104;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void subscribeNews(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("newsId", "" + newsId);
                    String url = ServerConfig.buildUrl("/apis/news/subscribe.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 8440;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8441;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This search sends no live, video, nation or day filter, only keyword, uid and paging.
     */
    public void searchNewsPage(final String userCookie, final String keyword, final long uid, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    params.put("uid", "" + uid);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    m.what = 8224;
                    m.obj = searchBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8225;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The uid is sent under the key "followUid", the same key followUser uses on its own endpoint.
     */
    public void cancelFollow(final String userCookie, final long uid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("followUid", "" + uid);
                    String url = ServerConfig.buildUrl("/apis/user/cancel_follow.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 8281;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // This failure code skips values too (8281 against 8288).
                    m.what = 8288;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void changeName(final String userCookie, final String nickname, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("name", nickname);
                    String url = ServerConfig.buildUrl("/apis/passport/name_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 4101;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 4102;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchLiveTopics(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/home/live_topic.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LiveSpecialBean liveSpecialBean = parseJson(response, LiveSpecialBean.class);
                    m.what = 8515;
                    m.obj = liveSpecialBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8516;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This is the only call that sends no userCookie; its one parameter is the fixed pair t=sub.
     */
    public void fetchSearchHot(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("t", "sub");
                    String url = ServerConfig.buildUrl("/apis/search/");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchHotBean searchHotBean = parseJson(response, SearchHotBean.class);
                    m.what = 8315;
                    m.obj = searchHotBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8316;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows a single user by numeric id. It shares its endpoint with followUsers but has its own
     * codes, 8279/8280, so a handler can tell the two apart.
     */
    public void followUser(final String userCookie, final long uid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("followUid", "" + uid);
                    String url = ServerConfig.buildUrl("/apis/user/follow_user.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 8279;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8280;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The remark applies to the user given by uid, not to the caller.
     */
    public void changeRemark(final String userCookie, final long uid, final String remark, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("uid", "" + uid);
                    params.put("remark", remark);
                    String url = ServerConfig.buildUrl("/apis/passport/remark_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 4139;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 4140;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchAreaCodes(final String userCookie, final String codeType, final String areaCode, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("codeType", codeType);
                    params.put("areaCode", areaCode);
                    // Every request asks with isNew fixed to "1"; callers cannot change it.
                    params.put("isNew", "1");
                    String url = ServerConfig.buildUrl("/apis/conf/area_code.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LocationBean locationBean = parseJson(response, LocationBean.class);
                    m.what = 16387;
                    m.obj = locationBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 16388;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchHotNewsWords(final String userCookie, final int type, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("type", "" + type);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/news/hot_news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    HotNewsWordBean hotNewsWordBean = parseJson(response, HotNewsWordBean.class);
                    m.what = 8468;
                    m.obj = hotNewsWordBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8469;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The uids string is sent unchanged as "followUids", so its format is up to the caller. The
     * endpoint is the same as followUser's, but the codes are 8482/8483.
     */
    public void followUsers(final String userCookie, final String uids, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("followUids", uids);
                    String url = ServerConfig.buildUrl("/apis/user/follow_user.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    m.what = 8482;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    m.what = 8483;
                    handler.sendMessage(m);
                    e.printStackTrace();
                }
            }
        });
    }

}
