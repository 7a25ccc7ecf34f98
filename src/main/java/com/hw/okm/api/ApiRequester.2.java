package com.hw.okm.api;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.hw.okm.bean.ALiVerifyBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubPack;
import com.hw.okm.bean.ClubRankBean;
import com.hw.okm.bean.ClubSignPack;
import com.hw.okm.bean.ClubStatBean;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.DataBean;
import com.hw.okm.bean.LongTemplateBean;
import com.hw.okm.bean.MainPopBean;
import com.hw.okm.bean.MallBean;
import com.hw.okm.bean.MentionPack;
import com.hw.okm.bean.MergeCodeBean;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 请求api的工具类
 */
public class ApiRequester {
    /**
     * Every request below runs on this shared executor, never on the caller's thread. Results come
     * back only through the Handler each caller passes in, so the Handler's looper thread is where
     * msg.what and msg.obj are read.
     */
    private static ExecutorService executor;
    /**
     * Fetches the ranking for clubId on the executor. The Handler receives 8498 with a
     * ClubRankBean, or 8499 on failure.
     */
    public void getClubRanking(final String userCookie, final String clubId, final int type, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The Message is taken before the try so that the catch block can send the same
                // object. On failure it is sent with only what set, and obj is left as obtained.
                // Receivers must not read obj for a failure code.
                Message msg = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps insertion order, so parameters are handed to HttpUtil in
                    // the order they are put here.
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    // type is sent only when positive. With 0 or a negative value, the key is
                    // absent and the server decides the ranking kind.
                    if (type > 0) {
                        params.put("type", type+"");
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/club/top.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ClubRankBean responseBean = parseResponse(response, ClubRankBean.class);
                    // Success codes pair with a failure code one higher. Each pair must match what
                    // the receiving Handler switches on.
                    msg.what = 8498;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8499;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the long-post template list. The result is 8374 with a LongTemplateBean, or 8375 on
     * failure.
     */
    public void getLongTemplate(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // No parameters are sent. The map is passed empty rather than null.
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/template.action"), null, params);
                    LogUtils.logInfo("response", response);
                    LongTemplateBean responseBean = parseResponse(response, LongTemplateBean.class);
                    msg.what = 8374;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8375;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes feedId. The result is 8289 with a BaseBean, or 8290 on failure.
     */
    public void deleteFeed2(final String userCookie, final long feedId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedId", feedId+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/del.action"), null, params);
                    LogUtils.logInfo("response", response);
                    BaseBean responseBean = parseResponse(response, BaseBean.class);
                    msg.what = 8289;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8290;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Validates the session for uid. The result is 4117 with a UserInfoPack, or 4118 on failure.
     */
    public void validateUser(final long uid, final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("uid", uid+"");
                    params.put("userCookie", userCookie);
                    // This reads LocationUtils.getSavedLocation, while the post methods read
                    // LocationUtils.getLocation. Keep each call as written, since they are
                    // different sources.
                    params.put("areaCode", LocationUtils.getSavedLocation());
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/validate.action"), null, params);
                    LogUtils.logInfo("response", response);
                    UserInfoPack responseBean = parseResponse(response, UserInfoPack.class);
                    msg.what = 4117;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4118;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Searches clubs by keyword, one page of size items. The result is 8512 with a ClubPack, or
     * 8513 on failure.
     */
    public void searchClubs(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/search/club.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ClubPack responseBean = parseResponse(response, ClubPack.class);
                    msg.what = 8512;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8513;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8517 with a MainPopBean, or 8518 on failure.
     */
    public void getMainPop(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/home/popNews.action"), null, params);
                    LogUtils.logInfo("response", response);
                    MainPopBean responseBean = parseResponse(response, MainPopBean.class);
                    msg.what = 8517;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8518;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This hits the same detail endpoint as getSpotDetail but discards the response. No Message is
     * built or sent, so the caller gets no callback on success or failure.
     */
    public void prefetchFeedDetail(final String userCookie, final long feedId, final int noData, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedId", feedId+"");
                    params.put("noData", noData+"");
                    // The response is only logged, and any error is only printed. Nothing reaches
                    // the caller.
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests an SMS code for phone. The result is 4099 with a VerifyBean, or 4100 on failure.
     */
    public void sendSmsCode(final String phone, final int requestType, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("phone", phone);
                    params.put("requestType", requestType+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/sms.action"), null, params);
                    LogUtils.logInfo("response", response);
                    VerifyBean responseBean = parseResponse(response, VerifyBean.class);
                    msg.what = 4099;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4100;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The result is 8527 with a ClubSignPack, or 8528 on failure.
     */
    public void getClubSign(final String userCookie, final String clubId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/club/sign_view.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ClubSignPack responseBean = parseResponse(response, ClubSignPack.class);
                    msg.what = 8527;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8528;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8348 with a MallBean, or 8349 on failure.
     */
    public void loginMall(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // This path has no /apis prefix and no .action suffix, unlike the rest. Keep
                    // it exactly as written, since buildUrl receives it verbatim.
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/duiba/login"), null, params);
                    LogUtils.logInfo("response", response);
                    MallBean responseBean = parseResponse(response, MallBean.class);
                    msg.what = 8348;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8349;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8273 with a SpotDetailBean, or 8274 on failure.
     */
    public void getSpotDetail(final String userCookie, final long feedId, final String utmUid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedId", feedId+"");
                    // utm_uid is added only when TextHelper.isBlank says it has content. A blank
                    // value leaves the key out instead of sending an empty string.
                    if (!TextHelper.isBlank(utmUid)) {
                        params.put("utm_uid", utmUid);
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                    SpotDetailBean responseBean = parseResponse(response, SpotDetailBean.class);
                    msg.what = 8273;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8274;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Face verification is two steps in one method. An empty certifyId (per StringUtil.isEmpty)
     * marks the first call and gets codes 36871 and 36872. A non-empty one marks the follow-up and
     * gets 36873 and 36874. The receiver tells the steps apart only by these codes.
     */
    public void verifyFace(final String userCookie, final String certifyId, final String name, final String idcard, final String metaInfo, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // certifyId is left out of the request entirely when empty rather than sent
                    // blank. The same isEmpty test below picks the reply code, so the two checks
                    // must stay in step.
                    if (!StringUtil.isEmpty(certifyId)) {
                        params.put("certifyId", certifyId);
                    }
                    params.put("name", name);
                    params.put("idcard", idcard);
                    // The key is capitalized, unlike every other key here. Keep its exact casing,
                    // since the map key is the parameter name.
                    params.put("MetaInfo", metaInfo);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/verifyFace.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ALiVerifyBean responseBean = parseResponse(response, ALiVerifyBean.class);
                    // The code depends on certifyId, not on the response. An empty id with a
                    // parsed reply still yields 36871, even if the server refused the request.
                    if (StringUtil.isEmpty(certifyId)) {
                        msg.what = 36871;
                    } else {
                        msg.what = 36873;
                    }
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // The failure code mirrors the success branch: 36872 pairs with 36871 and
                    // 36874 pairs with 36873.
                    if (StringUtil.isEmpty(certifyId)) {
                        msg.what = 36872;
                    } else {
                        msg.what = 36874;
                    }
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8529 with a ClubStatBean, or 8530 on failure.
     */
    public void getClubStat(final String userCookie, final String clubId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/club/stat.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ClubStatBean responseBean = parseResponse(response, ClubStatBean.class);
                    msg.what = 8529;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8530;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The areaCode is passed in here, not read from LocationUtils. The result is 8301 with a
     * MergeCodeBean, or 8302 on failure.
     */
    public void getMergeCode(final String userCookie, final String areaCode, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("areaCode", areaCode);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/conf/merge_code.action"), null, params);
                    LogUtils.logInfo("response", response);
                    MergeCodeBean responseBean = parseResponse(response, MergeCodeBean.class);
                    msg.what = 8301;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8302;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every String argument is put into the map unchecked, and the server receives whatever
     * HttpUtil makes of each value. The result is 8230 with a PostBean, or 8231 on failure.
     */
    public void postFeed(final String userCookie, final String content, final double lng, final double lat, final String addr, final String selfDeclaration, final String statement, final String img, final String size, final String mobile, final long feedId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // The area code is read on the executor thread at send time, not when postFeed
                    // was called.
                    params.put("areaCode", LocationUtils.getLocation());
                    params.put("content", content);
                    // Doubles become strings via Double.toString. For example, 116.4 becomes
                    // "116.4" and -33.85 becomes "-33.85". Only magnitudes of 1e7 or more switch
                    // to E notation, which longitude and latitude never reach.
                    params.put("lng", lng+"");
                    params.put("lat", lat+"");
                    params.put("addr", addr);
                    params.put("selfDeclaration", selfDeclaration);
                    params.put("statement", statement);
                    params.put("img", img);
                    params.put("size", size);
                    params.put("mobile", mobile);
                    // This is always sent. A feedId of 0 goes out as "0" rather than being
                    // omitted, unlike postFeedWithTemplate.
                    params.put("feedId", feedId+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/post.action"), null, params);
                    LogUtils.logInfo("response", response);
                    PostBean responseBean = parseResponse(response, PostBean.class);
                    msg.what = 8230;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8231;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8378 with a SpotPack, or 8379 on failure. These codes are shared with the
     * other video-list calls.
     */
    public void getSpotVideoFeed(final String userCookie, final long feedId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedId", feedId+"");
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/video.action"), null, params);
                    LogUtils.logInfo("response", response);
                    SpotPack responseBean = parseResponse(response, SpotPack.class);
                    // 8378 / 8379 are shared by getSpotVideoFeed, getUserSpotVideos and
                    // getSpotVideoList. All three post to /apis/feed/video.action and parse a
                    // SpotPack, so a receiver cannot tell which call answered from what alone.
                    msg.what = 8378;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8379;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lists club members page by page. The result is 8502 with a RelationPack, or 8503 on failure.
     */
    public void getClubMembers(final String userCookie, final String clubId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/club/clubber.action"), null, params);
                    LogUtils.logInfo("response", response);
                    RelationPack responseBean = parseResponse(response, RelationPack.class);
                    msg.what = 8502;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8503;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8246 with a CommentPack, or 8247 on failure.
     */
    public void getComments(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/notify/comments.action"), null, params);
                    LogUtils.logInfo("response", response);
                    CommentPack responseBean = parseResponse(response, CommentPack.class);
                    msg.what = 8246;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8247;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This posts to the same endpoint as postFeed but parses only a BaseBean. The result is 8406,
     * or 8407 on failure.
     */
    public void postTopicFeed(final String userCookie, final String content, final double lng, final double lat, final String topicId, final int feedType, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("areaCode", LocationUtils.getLocation());
                    params.put("content", content);
                    params.put("lng", lng+"");
                    params.put("lat", lat+"");
                    params.put("topicId", topicId);
                    params.put("feedType", feedType+"");
                    // A long becomes its decimal digits, so 0 is sent as "0", not omitted.
                    params.put("newsId", newsId+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/post.action"), null, params);
                    LogUtils.logInfo("response", response);
                    BaseBean responseBean = parseResponse(response, BaseBean.class);
                    msg.what = 8406;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8407;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8378 with a SpotPack, or 8379 on failure, the same codes as the other video
     * calls.
     */
    public void getUserSpotVideos(final String userCookie, final long uid, final String topicId, final int isLocal, final long feedId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("uid", uid+"");
                    params.put("topicId", topicId);
                    params.put("isLocal", isLocal+"");
                    params.put("feedId", feedId+"");
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/video.action"), null, params);
                    LogUtils.logInfo("response", response);
                    SpotPack responseBean = parseResponse(response, SpotPack.class);
                    msg.what = 8378;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8379;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 12297 with a DataBean, or 12298 on failure.
     */
    public void deleteComment(final String userCookie, final String sourceId, final String commentId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("sourceId", sourceId);
                    params.put("commentId", commentId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/comment/delete.action"), null, params);
                    LogUtils.logInfo("response", response);
                    DataBean responseBean = parseResponse(response, DataBean.class);
                    msg.what = 12297;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 12298;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result is 8422 with a MentionPack, or 8423 on failure.
     */
    public void getMentions(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/notify/ats.action"), null, params);
                    LogUtils.logInfo("response", response);
                    MentionPack responseBean = parseResponse(response, MentionPack.class);
                    msg.what = 8422;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8423;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This shares the post endpoint and reply codes with postFeed, but sends template fields and
     * only a positive feedId.
     */
    public void postFeedWithTemplate(final String userCookie, final String content, final double lng, final double lat, final String addr, final String img, final String size, final int feedType, final String contentJson, final int template, final int textOrder, final long feedId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("areaCode", LocationUtils.getLocation());
                    params.put("content", content);
                    params.put("lng", lng+"");
                    params.put("lat", lat+"");
                    params.put("addr", addr);
                    params.put("img", img);
                    params.put("size", size);
                    params.put("feedType", feedType+"");
                    params.put("contentJson", contentJson);
                    params.put("template", template+"");
                    params.put("textOrder", textOrder+"");
                    // feedId is sent only when positive, so 0 or a negative id leaves the key out.
                    // postFeed, by contrast, always sends feedId, even when it is 0.
                    if (feedId > 0) {
                        params.put("feedId", feedId+"");
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/post.action"), null, params);
                    LogUtils.logInfo("response", response);
                    PostBean responseBean = parseResponse(response, PostBean.class);
                    // This uses the same codes as postFeed (8230 / 8231) and the same PostBean
                    // type. A handler serving both cannot tell them apart by the code.
                    msg.what = 8230;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8231;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * from is sent even when null or empty. The result is 8378 with a SpotPack, or 8379 on
     * failure.
     */
    public void getSpotVideoList(final String userCookie, final String from, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("from", from);
                    params.put("page", page+"");
                    params.put("size", size+"");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/video.action"), null, params);
                    LogUtils.logInfo("response", response);
                    SpotPack responseBean = parseResponse(response, SpotPack.class);
                    msg.what = 8378;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8379;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

}
