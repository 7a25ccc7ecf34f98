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
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.StrUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

// Request methods, each running on the executor and reporting back through a Handler.
public class ApiService {

    /**
     * Shared by every ApiService instance. Each request method calls execute on it from the
     * caller's thread, so it has to be assigned before the first request is made.
     */
    private static ExecutorService executor;

    /**
     * Sends the cleanUp value for the session. Replies 8450 with a BaseBean, or 8451 on any
     * failure.
     */
    public void cleanUp(final String userCookie, final String cleanUp,
                         final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // The message is taken before the try so the catch can send it on failure. Because
                // this line is outside the try, a null handler throws here on the executor thread
                // and no message is ever sent. Every method below follows the same shape.
                Message msg = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps insertion order, so HttpUtil receives the parameters in
                    // the order they are put.
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("cleanUp", cleanUp);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/cleanUp.action"), null, params);

                    LogUtils.debug("response", response);
                    // Success only means the response parsed. 8450 goes out with whatever bean
                    // parseJson returns, and judging its content is left to the handler.
                    BaseBean bean = parseJson(response, BaseBean.class);
                    msg.what = 8450;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception in the try ends up here, whether from the request or from
                    // parseJson. No bean is attached on this path, so the handler gets only the
                    // code.
                    msg.what = 8451;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Fetches the default icon without a session cookie. Replies 8446 with a HeadBean, or 8447.
     */
    public void getDefaultIcon(final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // This request carries no parameters, but an empty map is passed rather than
                    // null.
                    Map<String, String> params = new LinkedHashMap<String, String>();

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/user/default_icon.action"), null, params);

                    LogUtils.debug("response", response);
                    HeadBean bean = parseJson(response, HeadBean.class);
                    msg.what = 8446;
                    msg.obj = bean;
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
     * Fetches privacy settings, sending the optional locationR and searchR only when they are
     * non-empty. Replies 8504 with a PrivacyBean, or 8505.
     */
    public void getPrivacy(final String userCookie, final String locationR,
                           final String searchR, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // Values that StrUtils.isEmpty reports as empty are left out, so the server
                    // gets no key at all instead of a blank one. userCookie above is always put,
                    // whatever its value.
                    if (!StrUtils.isEmpty(locationR))
                        params.put("locationR", locationR);
                    if (!StrUtils.isEmpty(searchR))
                        params.put("searchR", searchR);


                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/conf/privacy.action"), null, params);

                    LogUtils.debug("response", response);
                    PrivacyBean bean = parseJson(response, PrivacyBean.class);
                    msg.what = 8504;
                    msg.obj = bean;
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
     * Fetches the slide data for one topic. Replies 8476 with a TopicSlideBean, or 8477.
     */
    public void getTopicSlide(final String userCookie,
                              final String topicId, final int type, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    // type + "" gives the decimal text, e.g. 2 becomes "2" and -1 becomes "-1". No
                    // range check is made here.
                    params.put("type", type + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/slide.action"), null, params);

                    LogUtils.debug("response", response);
                    TopicSlideBean bean = parseJson(response, TopicSlideBean.class);
                    msg.what = 8476;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8477;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Fetches talent info for the session. Replies 8342 with an AuthInfoBean, or 8343.
     */
    public void getAuthInfo(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/"), null, params);

                    LogUtils.debug("response", response);
                    AuthInfoBean bean = parseJson(response, AuthInfoBean.class);
                    msg.what = 8342;
                    msg.obj = bean;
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
     * Pages through the push list. Replies 8321 with a CollectPack, or 8322, which differ from the
     * codes getHistoryList uses for the same bean type.
     */
    public void getPushList(final String userCookie, final int page,
                            final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // page and size are sent as decimal strings without any check, so zero or
                    // negative values reach the server unchanged.
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/push/list.action"), null, params);

                    LogUtils.debug("response", response);
                    CollectPack bean = parseJson(response, CollectPack.class);
                    msg.what = 8321;
                    msg.obj = bean;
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
     * Logs in with the given openId and accessToken, plus the area code. Replies 4113 with a
     * UserInfoPack, or 4114.
     */
    public void loginQq(final String openId, final String accessToken,
                        final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("openId", openId);
                    params.put("accessToken", accessToken);
                    params.put("areaCode", AreaUtils.getAreaCode());

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/passport/qq.action"), null, params);

                    LogUtils.debug("response", response);
                    UserInfoPack bean = parseJson(response, UserInfoPack.class);
                    msg.what = 4113;
                    msg.obj = bean;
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
     * Pages through topic/list.action. Replies 8478 with a TopicPack, or 8479. getTopicPage
     * returns the same bean type under other codes.
     */
    public void getTopicList(final String userCookie, final int page,
                             final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/list.action"), null, params);

                    LogUtils.debug("response", response);
                    TopicPack bean = parseJson(response, TopicPack.class);
                    msg.what = 8478;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8479;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Posts the interest field to talent/post.action. Replies 8344 with a BaseBean, or 8345.
     */
    public void postInterest(final String userCookie, final String interest,
                             final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("interest", interest);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    // postInterest, postVocation, postCompanyInfo and postIdentity all post to
                    // talent/post.action and all report 8344 or 8345. A handler shared by two of
                    // them cannot tell from msg.what which one finished.
                    msg.what = 8344;
                    msg.obj = bean;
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
     * Pages through the history list. Replies 8319 with a CollectPack, or 8320.
     */
    public void getHistoryList(final String userCookie, final int page,
                               final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/history/list.action"), null, params);

                    LogUtils.debug("response", response);
                    CollectPack bean = parseJson(response, CollectPack.class);
                    msg.what = 8319;
                    msg.obj = bean;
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
     * Reports one news item as read. Replies 8434 with a ReadBean, or 8435.
     */
    public void readNews(final String userCookie,
                           final long newsId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // newsId is a long, so ids beyond the int range are sent whole, e.g.
                    // 3000000000 becomes "3000000000".
                    params.put("newsId", newsId + "");


                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/news/read.action"), null, params);

                    LogUtils.debug("response", response);
                    ReadBean bean = parseJson(response, ReadBean.class);
                    msg.what = 8434;
                    msg.obj = bean;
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
     * Pages through feeds for a topic, filtered by isVideo. Replies 8297 with a SpotPack, or 8298.
     */
    public void getFeedsByTopic(final String userCookie, final String topicId,
                                final int isVideo, final int page, final int size,
                                final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    params.put("isVideo", isVideo + "");
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    // getFeedsByTopic, getTopicFeeds and getClubFeeds share feeds.action, the
                    // SpotPack bean and the codes 8297 and 8298. Results of two of these sent to
                    // one handler look the same.
                    msg.what = 8297;
                    msg.obj = bean;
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
     * Posts vocation details to talent/post.action. Replies 8344 with a BaseBean, or 8345.
     */
    public void postVocation(final String userCookie, final String vocation,
                             final String company, final String position, final String additional,
                             final int display, final String vocationImg,
                             final String vocationDesc, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("vocation", vocation);
                    params.put("company", company);
                    params.put("position", position);
                    params.put("additional", additional);
                    // display goes out as its decimal text. The string fields go in as given.
                    // LinkedHashMap accepts null values, so a null argument still takes its key,
                    // and how it is sent is up to HttpUtil.
                    params.put("display", display + "");
                    params.put("vocationImg", vocationImg);
                    params.put("vocationDesc", vocationDesc);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    msg.what = 8344;
                    msg.obj = bean;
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
     * Pages through the news list for a channel, logging the request parameters without the
     * cookie. Replies 36875 with a BnBean, or 36876.
     */
    public void getNewsList(final String userCookie, final String channel, final int page,
                             final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("channel", channel);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    // the session cookie is left out of the logged parameters
                    Map<String, String> loggedParams = new LinkedHashMap<String, String>(params);
                    // Only the copy loses the cookie. The LinkedHashMap copy constructor builds a
                    // separate map, so the request below still carries userCookie. The response on
                    // the next log line is written in full.
                    loggedParams.remove("userCookie");
                    LogUtils.debug("记者在直播", loggedParams.toString());
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/newsList.action"), null, params);

                    LogUtils.debug("记者在直播", response);
                    BnBean bean = parseJson(response, BnBean.class);
                    // These codes sit apart from the 4xxx and 8xxx values the other requests use,
                    // so the receiving handler has to match 36875 and 36876 exactly.
                    msg.what = 36875;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36876;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Pages through the home list for a channel. Replies 8327 with a BnBean, or 8329.
     */
    public void getHomeList(final String userCookie, final String channel, final int page,
                            final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("channel", channel);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/"), null, params);

                    LogUtils.debug("response", response);
                    BnBean bean = parseJson(response, BnBean.class);
                    msg.what = 8327;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Failure here is 8329, not the success code plus one. No method in this class
                    // sends 8328, so a handler for this request has to test for 8329 itself.
                    msg.what = 8329;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Pages through feeds for a topic without the isVideo filter. Replies 8297 with a SpotPack, or
     * 8298.
     */
    public void getTopicFeeds(final String userCookie, final String topicId, final int page,
                                 final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("topicId", topicId);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    msg.what = 8297;
                    msg.obj = bean;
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
     * Posts company details and images to talent/post.action. Replies 8344 with a BaseBean, or
     * 8345.
     */
    public void postCompanyInfo(final String userCookie, final String industryInfo,
                                final String industry, final String companyImg, final String officeImg,
                                final String otherImg, final String operatorName,
                                final String operatorTel, final String authCode,
                                final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("industryInfo", industryInfo);
                    params.put("industry", industry);
                    params.put("companyImg", companyImg);
                    params.put("officeImg", officeImg);
                    params.put("otherImg", otherImg);
                    params.put("operatorName", operatorName);
                    params.put("operatorTel", operatorTel);
                    params.put("authCode", authCode);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    msg.what = 8344;
                    msg.obj = bean;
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
     * Calls user/init.action with the location area code. Replies 8226 with an UnreadBean, or
     * 8227.
     */
    public void getUnread(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // This request takes its area code from getLocationAreaCode. loginQq and
                    // registerByThird use getAreaCode instead.
                    params.put("areaCode", AreaUtils.getLocationAreaCode());

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/user/init.action"), null, params);

                    LogUtils.debug("response", response);
                    UnreadBean bean = parseJson(response, UnreadBean.class);
                    msg.what = 8226;
                    msg.obj = bean;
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
     * Fetches banners for a channel without a session cookie. Replies 8334 with a BannerBean, or
     * 8335.
     */
    public void getBanner(final String channel, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("channel", channel);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/banner.action"), null, params);

                    LogUtils.debug("response", response);
                    BannerBean bean = parseJson(response, BannerBean.class);
                    msg.what = 8334;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8335;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Pages through feeds for a club, sending clubId, type, page and size. Replies 8297 with a
     * SpotPack, or 8298.
     */
    public void getClubFeeds(final String userCookie, final String clubId, final int type,
                             final boolean father, final int page, final int size,
                             final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    params.put("type", type + "");
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    msg.what = 8297;
                    msg.obj = bean;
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
     * Posts identity fields and both ID images to talent/post.action. Replies 8344 with a
     * BaseBean, or 8345.
     */
    public void postIdentity(final String userCookie, final String name, final String idcard,
                             final String address, final String birth, final String nationality,
                             final String sex, final String startDate, final String endDate,
                             final String authority, final String idcardImg1, final String idcardImg2,
                             final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("name", name);
                    params.put("idcard", idcard);
                    params.put("address", address);
                    params.put("birth", birth);
                    params.put("nationality", nationality);
                    params.put("sex", sex);
                    // The server keys are start_date and end_date, not the camel-case names of the
                    // parameters.
                    params.put("start_date", startDate);
                    params.put("end_date", endDate);
                    params.put("authority", authority);
                    params.put("idcardImg1", idcardImg1);
                    params.put("idcardImg2", idcardImg2);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    msg.what = 8344;
                    msg.obj = bean;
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
     * Registers through a third-party account, sending openid and wxopenid side by side with the
     * area code. Replies 4123 with a UserInfoPack, or 4124.
     */
    public void registerByThird(final String phone, final String authCode, final String openid,
                                final String wxopenid, final String name, final String icon,
                                final int thirdType, final String invite, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("phone", phone);
                    params.put("authCode", authCode);
                    params.put("areaCode", AreaUtils.getAreaCode());
                    params.put("openid", openid);
                    params.put("wxopenid", wxopenid);
                    params.put("name", name);
                    params.put("icon", icon);
                    params.put("thirdType", thirdType + "");
                    params.put("invite", invite);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/passport/registerByThird.action"), null, params);

                    LogUtils.debug("response", response);
                    UserInfoPack bean = parseJson(response, UserInfoPack.class);
                    msg.what = 4123;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4124;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Pages through topic/ itself rather than topic/list.action. Replies 8456 with a TopicPack, or
     * 8457.
     */
    public void getTopicPage(final String userCookie, final int page,
                             final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/"), null, params);

                    LogUtils.debug("response", response);
                    TopicPack bean = parseJson(response, TopicPack.class);
                    msg.what = 8456;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8457;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Fetches the session's auth status. Replies 8448 with an AuthStatusBean, or 8449.
     */
    public void getAuthStatus(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/user/auth.action"), null, params);

                    LogUtils.debug("response", response);
                    AuthStatusBean bean = parseJson(response, AuthStatusBean.class);
                    msg.what = 8448;
                    msg.obj = bean;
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
