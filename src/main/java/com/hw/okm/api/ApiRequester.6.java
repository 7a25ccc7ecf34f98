package com.hw.okm.api;

import android.os.Handler;
import android.os.Message;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.BannerBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.CollectPack;
import com.hw.okm.bean.HeadBean;
import com.hw.okm.bean.PrivacyBean;
import com.hw.okm.bean.ReadBean;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.TopicSlideBean;
import com.hw.okm.bean.UnreadBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each request method runs one blocking HTTP call on the shared executor and reports back through
 * the caller's Handler. The Message's what value tells success from failure. On success obj
 * carries the parsed bean; on failure obj is left unset. The handler therefore has to branch on
 * what before reading obj.
 */
public class ApiRequester {

    /**
     * This is static, so every ApiRequester instance queues onto the same executor. It must be
     * assigned before any request method is called, because every method calls execute on it.
     */
    private static ExecutorService executor;

    /**
     * Fetches one page of recommended topics. Reports 8474 with a TopicPack on success, or 8475 on
     * failure.
     */
    public void getRecommendedTopics(final String userCookie, final int page, final int size,
                        final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The message is obtained before the try block so the catch branch can still send
                // it with the failure code. Obtaining it from the handler sets that handler as its
                // target.
                Message msg = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps insertion order, so parameters reach sendRequest in the
                    // order they are put here.
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // Numbers are sent as decimal strings. For example, page 2 becomes "2" and
                    // size 20 becomes "20".
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/topic/recomm.action"), null, params);
                    // The raw response is logged before parsing, so a malformed body is still
                    // recorded before the parse step throws into the catch.
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    TopicPack result = parseResponse(json, TopicPack.class);
                    // 发送消息
                    msg.what = 8474;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // This failure code is one above its success code. Most methods below follow
                    // the same pairing.
                    msg.what = 8475;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the cleanUp value for the cookie's user. Reports 8450 with a BaseBean, or 8451 on
     * failure.
     */
    public void cleanUpTalent(final String userCookie, final String cleanUp,
                              final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("cleanUp", cleanUp);
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/cleanUp.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BaseBean result = parseResponse(json, BaseBean.class);
                    // 发送消息
                    msg.what = 8450;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8451;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the default icon with no parameters. Reports 8446 with a HeadBean, or 8447 on
     * failure.
     */
    public void getDefaultIcon(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // There are no parameters, but an empty map is still passed rather than none.
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/user/default_icon.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    HeadBean result = parseResponse(json, HeadBean.class);
                    // 发送消息
                    msg.what = 8446;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8447;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches privacy settings, with optional location and search values. Reports 8504 with a
     * PrivacyBean, or 8505 on failure.
     */
    public void getPrivacy(final String userCookie, final String location,
                               final String search, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // Blank values are left out entirely, so the request then has no locationR key
                    // rather than an empty one. The same holds for searchR below.
                    if (!TextHelper.isBlank(location))
                        params.put("locationR", location);
                    if (!TextHelper.isBlank(search))
                        params.put("searchR", search);
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/conf/privacy.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    PrivacyBean result = parseResponse(json, PrivacyBean.class);
                    // 发送消息
                    msg.what = 8504;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8505;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Searches topics by keyword, one page at a time. Reports 8380 with a TopicPack, or 8381 on
     * failure. The cookie argument is not added to the parameters.
     */
    public void searchTopics(final String userCookie, final String keyword, final long uid,
                    final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("keyword", keyword);
                    // The uid key is sent only for a positive uid. A uid of 0 or below leaves the
                    // key out of the request.
                    if (uid > 0) {
                        params.put("uid", uid + "");
                    }
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/search/topic.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    TopicPack result = parseResponse(json, TopicPack.class);
                    // 发送消息
                    msg.what = 8380;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8381;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches talent info for the cookie's user. Reports 8342 with an AuthInfoBean, or 8343 on
     * failure.
     */
    public void getAuthInfo(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // The path ends in a bare directory with no .action suffix. The cookie is the
                    // only parameter.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    AuthInfoBean result = parseResponse(json, AuthInfoBean.class);
                    // 发送消息
                    msg.what = 8342;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8343;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of the push list. Reports 8321 with a CollectPack, or 8322 on failure.
     */
    public void getPushList(final String userCookie, final int page, final int size,
                         final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/push/list.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    CollectPack result = parseResponse(json, CollectPack.class);
                    // 发送消息
                    msg.what = 8321;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8322;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs in with a QQ openId and access token. Reports 4113 with a UserInfoPack, or 4114 on
     * failure.
     */
    public void loginQq(final String openId, final String accessToken,
                final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("openId", openId);
                    params.put("accessToken", accessToken);
                    // The area code is read from LocationUtils.getSavedLocation(), as
                    // registerByThird also does. getUnread uses getLocation() instead.
                    params.put("areaCode", LocationUtils.getSavedLocation());
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/passport/qq.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    UserInfoPack result = parseResponse(json, UserInfoPack.class);
                    // 发送消息
                    msg.what = 4113;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4114;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches slides for a topic and type. Reports 8476 with a TopicSlideBean, or 8477 on failure.
     */
    public void getTopicSlide(final String userCookie, final String topicId,
                              final int type, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    params.put("type", type + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/topic/slide.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    TopicSlideBean result = parseResponse(json, TopicSlideBean.class);
                    // 发送消息
                    msg.what = 8476;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8477;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void postInterest(final String userCookie,final String interest,
                             final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("interest", interest);
                    // postInterest, postTalentInfo, postIndustryInfo and postIdentityInfo all post
                    // to this same endpoint and share codes 8344/8345. The what value alone does
                    // not say which of them answered.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/post.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BaseBean result = parseResponse(json, BaseBean.class);
                    // 发送消息
                    msg.what = 8344;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8345;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of history. Reports 8319 with a CollectPack, or 8320 on failure. The codes
     * sit next to getPushList's, which returns the same type.
     */
    public void getHistoryList(final String userCookie, final int page, final int size,
                            final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/history/list.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    CollectPack result = parseResponse(json, CollectPack.class);
                    // 发送消息
                    msg.what = 8319;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8320;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a read for one news item. Reports 8434 with a ReadBean, or 8435 on failure.
     */
    public void readNews(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // newsId is a long, sent as its decimal string.
                    params.put("newsId", newsId + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/news/read.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    ReadBean result = parseResponse(json, ReadBean.class);
                    // 发送消息
                    msg.what = 8434;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8435;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of the topic list. Reports 8478 with a TopicPack, or 8479 on failure.
     */
    public void getTopicList(final String userCookie, final int page, final int size,
                               final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/topic/list.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    TopicPack result = parseResponse(json, TopicPack.class);
                    // 发送消息
                    msg.what = 8478;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8479;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void postTalentInfo(final String userCookie,
                               final String vocation,final String company,
                               final String position,final String additional,
                               final int display,final String vocationImg,final String vocationDesc,
                               final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("vocation", vocation);
                    params.put("company", company);
                    params.put("position", position);
                    params.put("additional", additional);
                    // display is sent as its decimal string. For example, 1 becomes "1".
                    params.put("display", display + "");
                    params.put("vocationImg", vocationImg);
                    params.put("vocationDesc", vocationDesc);
                    // This uses the same endpoint and codes as postInterest, postIndustryInfo and
                    // postIdentityInfo. Only the parameter set differs.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/post.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BaseBean result = parseResponse(json, BaseBean.class);
                    // 发送消息
                    msg.what = 8344;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8345;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of a channel's news. Reports 36875 with a BnBean, or 36876 on failure.
     */
    public void getNewsList(final String userCookie, final String channel,
                             final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("channel", channel);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    // the session cookie is kept out of the log
                    Map<String, String> logged = new LinkedHashMap<>(params);
                    logged.remove("userCookie");
                    // The parameters are logged before the request, so they appear even when the
                    // request then fails.
                    LogUtils.logInfo("记者在直播", logged.toString());
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/home/newsList.action"), null, params);
                    // The raw response is logged under the same tag, before parsing. A body that
                    // fails to parse is still visible in the log.
                    LogUtils.logInfo("记者在直播", json);
                    // 解析结果
                    BnBean result = parseResponse(json, BnBean.class);
                    // 发送消息
                    msg.what = 36875;
                    // getNewsList and getHomeList both parse into BnBean but report under
                    // different codes: 36875/36876 here, and 8327/8329 in getHomeList.
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36876;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getHomeList(final String userCookie, final String channel,
                            final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("channel", channel);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    // The path ends in a bare directory, unlike newsList.action, which receives
                    // the same four parameters.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/home/"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BnBean result = parseResponse(json, BnBean.class);
                    // 发送消息
                    msg.what = 8327;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // In this method the failure code is 8329, two above the success code 8327. A
                    // handler that assumes failure equals success plus one will miss it.
                    msg.what = 8329;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of a topic's feeds, filtered by isVideo. Reports 8297 with a SpotPack, or
     * 8298 on failure.
     */
    public void getTopicFeeds(final String userCookie, final String topicId,
                               final int isVideo, final int page, final int size,
                               final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    params.put("isVideo", isVideo + "");
                    params.put("page", page + "");
                    params.put("size", size + "");
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/feed/feeds.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    SpotPack result = parseResponse(json, SpotPack.class);
                    // 发送消息
                    msg.what = 8297;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8298;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void postIndustryInfo(final String userCookie,
                               final String industryInfo,final String industry,
                               final String companyImg,final String officeImg,
                               final String otherImg,final String operatorName,
                               final String operatorTel,final String authCode,
                               final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("industryInfo", industryInfo);
                    params.put("industry", industry);
                    params.put("companyImg", companyImg);
                    params.put("officeImg", officeImg);
                    params.put("otherImg", otherImg);
                    params.put("operatorName", operatorName);
                    params.put("operatorTel", operatorTel);
                    params.put("authCode", authCode);
                    // This uses the same endpoint and codes as the other talent post calls. The
                    // parameter set marks it as industry info.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/post.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BaseBean result = parseResponse(json, BaseBean.class);
                    // 发送消息
                    msg.what = 8344;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8345;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches unread counts along with the current area code. Reports 8226 with an UnreadBean, or
     * 8227 on failure.
     */
    public void getUnread(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // This uses LocationUtils.getLocation(), not getSavedLocation() as the login
                    // and register calls do.
                    params.put("areaCode", LocationUtils.getLocation());
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/user/init.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    UnreadBean result = parseResponse(json, UnreadBean.class);
                    // 发送消息
                    msg.what = 8226;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8227;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches banners for a channel without a cookie. Reports 8334 with a BannerBean, or 8335 on
     * failure.
     */
    public void getBanner(final String channel, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("channel", channel);
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/home/banner.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BannerBean result = parseResponse(json, BannerBean.class);
                    // 发送消息
                    msg.what = 8334;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8335;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getTopicFeedsPage(final String userCookie, final String topicId,
                              final int page, final int size,
                              final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    params.put("page", page + "");
                    params.put("size", size + "");
                    // getTopicFeeds, getTopicFeedsPage and getClubFeeds all call this endpoint and
                    // share codes 8297/8298, so a handler receiving those codes cannot tell them
                    // apart. This variant sends no isVideo key.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/feed/feeds.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    SpotPack result = parseResponse(json, SpotPack.class);
                    // 发送消息
                    msg.what = 8297;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8298;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void postIdentityInfo(final String userCookie,final String name,
                                 final String idcard,final String address,
                                 final String birth,final String nationality,
                                 final String sex,final String startDate,
                                 final String endDate,final String authority,
                                 final String idcardImg1,final String idcardImg2,
                                   final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("name", name);
                    params.put("idcard", idcard);
                    params.put("address", address);
                    params.put("birth", birth);
                    params.put("nationality", nationality);
                    params.put("sex", sex);
                    // The fields are named startDate and endDate in Java, but they are sent under
                    // snake_case keys, unlike the camelCase keys used everywhere else.
                    params.put("start_date", startDate);
                    params.put("end_date", endDate);
                    params.put("authority", authority);
                    params.put("idcardImg1", idcardImg1);
                    params.put("idcardImg2", idcardImg2);
                    // This uses the same endpoint and codes as the other talent post calls. The
                    // parameter set marks it as identity info.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/talent/post.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    BaseBean result = parseResponse(json, BaseBean.class);
                    // 发送消息
                    msg.what = 8344;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8345;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers through a third-party account together with a phone and auth code. Reports 4123
     * with a UserInfoPack, or 4124 on failure.
     */
    public void registerByThird(final String phone,final String authCode,final String openid,
                                 final String wxopenid,final String name,final String icon,
                                 final int thirdType, final String invite, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("phone", phone);
                    params.put("authCode", authCode);
                    // Third-party registration sends the saved area code, the same source loginQq
                    // uses.
                    params.put("areaCode", LocationUtils.getSavedLocation());
                    params.put("openid", openid);
                    params.put("wxopenid", wxopenid);
                    params.put("name", name);
                    params.put("icon", icon);
                    params.put("thirdType", thirdType + "");
                    params.put("invite", invite);
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/passport/registerByThird.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    UserInfoPack result = parseResponse(json, UserInfoPack.class);
                    // 发送消息
                    msg.what = 4123;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4124;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getClubFeeds(final String userCookie, final String clubId,
                                 final int type, final boolean isSubmit,
                               final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    params.put("type", type + "");
                    params.put("page", page + "");
                    params.put("size", size + "");
                    // This uses the same feeds endpoint and codes as the topic feed calls, but
                    // sends clubId and type in place of topicId. The isSubmit argument is not
                    // added to the parameters.
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/feed/feeds.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    SpotPack result = parseResponse(json, SpotPack.class);
                    // 发送消息
                    msg.what = 8297;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8298;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the auth status for the cookie's user. Reports 8448 with an AuthStatusBean, or 8449
     * on failure.
     */
    public void getAuthStatus(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/user/auth.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    AuthStatusBean result = parseResponse(json, AuthStatusBean.class);
                    // 发送消息
                    msg.what = 8448;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8449;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
}
