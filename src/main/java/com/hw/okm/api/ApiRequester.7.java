package com.hw.okm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.hw.okm.bean.BagBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.IdCardBean;
import com.hw.okm.bean.InterestBean;
import com.hw.okm.bean.IpLocationBean;
import com.hw.okm.bean.LetterPack;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UpdateBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 网络请求类
 */
public class ApiRequester {
    /**
     * Every request in this class runs as a task on this one shared executor, so each public
     * method returns at once. The result comes back later as a Message on the given Handler's
     * thread. Each task sends exactly one message: a success code with the parsed bean in obj, or
     * that code plus one with obj left unset. For example, loadLetters answers 8366 with a
     * LetterPack, or 8367 on failure.
     */
    private static ExecutorService executor;

    /**
     * 加载或提交兴趣分类
     *
     * @param cate
     * @param noCate
     */
    public void loadInterests(final String userCookie, final String cate, final String noCate, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // The message is taken before the request so that one object serves both the
                // success and the failure path. Once it has gone to sendMessage it must not be
                // touched again.
                Message msg = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps insertion order, so the parameters are handed to
                    // HttpUtil in the order they are put here.
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("cate", cate);
                    parameters.put("noCate", noCate);
                    // Any exception from the request, the log call or parsing lands in the catch
                    // below. A body that parses is passed on under the success code whatever
                    // status it carries, so the receiver has to check the bean itself.
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/home/cate.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    // When cate and noCate are both blank the call is a load and answers an
                    // InterestBean under 8330. When either holds text it is a submit and answers a
                    // BaseBean under 8332. On failure, 8331 or 8333 is sent.
                    if (TextHelper.isBlank(cate) && TextHelper.isBlank(noCate)) {
                        InterestBean bean = parseResponse(result, InterestBean.class);
                        msg.what = 8330;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    } else {
                        BaseBean bean = parseResponse(result, BaseBean.class);
                        msg.what = 8332;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (TextHelper.isBlank(cate)) {
                        msg.what = 8331;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 8333;
                        handler.sendMessage(msg);
                    }
                    // The stack trace is printed after the failure message has been sent, so the
                    // handler may already be acting on it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载屏蔽过滤列表
     *
     * @param page
     * @param size
     */
    public void loadRejectedUsers(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // page and size are sent as decimal strings, for example page 2 and size 20
                    // become "2" and "20". No range check is made here. A parsed UsersPack answers
                    // 8414 and a failure answers 8415.
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/reject.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    UsersPack pack = parseResponse(result, UsersPack.class);
                    msg.what = 8414;
                    msg.obj = pack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8415;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载话题列表
     *
     * @param userCookie
     * @param page
     * @param size
     * @param handler
     */
    public void loadTopics(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    // loadTopics shares this path and the 8456/8457 codes with searchTopics, so a
                    // handler serving both cannot tell a plain list from a search result by what
                    // alone.
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/topic/"), null, parameters);
                    LogUtils.logInfo("response", result);
                    TopicPack pack = parseResponse(result, TopicPack.class);
                    msg.what = 8456;
                    msg.obj = pack;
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
     * 打开礼包
     *
     * @param userCookie
     * @param handler
     */
    public void openLuckyBag(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // newsId is a long sent as its decimal text, for example 123456789012 becomes
                    // "123456789012". A BagBean answers 8523 and a failure answers 8524.
                    parameters.put("newsId", newsId + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/lucky_open.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    BagBean bean = parseResponse(result, BagBean.class);
                    msg.what = 8523;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8524;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载Ip地址
     *
     * @param handler
     */
    public void loadIpLocation(final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
                    // No parameters are sent. The map is passed empty rather than as null. An
                    // IpLocationBean answers 8513 and a failure answers 8514.
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/conf/ipconfig.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    IpLocationBean bean = parseResponse(result, IpLocationBean.class);
                    msg.what = 8513;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8514;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This posts newsId to rejectTag.action. A BaseBean answers 8418 and a failure answers 8419;
     * these sit next to the 8416/8417 codes used by rejectUser.
     */
    public void rejectTag(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("newsId", newsId + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/rejectTag.action"),
                            null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8418;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8419;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 搜索话题
     *
     * @param userCookie
     * @param clubId
     * @param keyword
     * @param page
     * @param size
     * @param handler
     */
    public void searchTopics(final String userCookie, final String clubId, final String keyword
            , final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("clubId", clubId);
                    parameters.put("keyword", keyword);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    // This shares the "/apis/topic/" path and the 8456/8457 codes with loadTopics.
                    // clubId and keyword are the only extra parameters.
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/topic/"), null, parameters);
                    LogUtils.logInfo("response", result);
                    TopicPack pack = parseResponse(result, TopicPack.class);
                    msg.what = 8456;
                    msg.obj = pack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8457;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void bindMobile(final String userCookie, final String mobile, final String authCode, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // The area code here comes from LocationUtils.getSavedLocation(). bindQq,
                    // bindWechat and reportFeedback use LocationUtils.getLocation() instead, so
                    // changing one source does not change the other.
                    parameters.put("areaCode", LocationUtils.getSavedLocation());
                    parameters.put("mobile", mobile);
                    parameters.put("authCode", authCode);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/bindMobile.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    UserInfoPack bean = parseResponse(result, UserInfoPack.class);
                    msg.what = 4119;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4120;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载私信列表
     *
     * @param userCookie
     * @param page
     * @param size
     * @param handler
     */
    public void loadLetters(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/letter/"), null, parameters);
                    LogUtils.logInfo("response", result);
                    LetterPack pack = parseResponse(result, LetterPack.class);
                    msg.what = 8366;
                    msg.obj = pack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8367;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 过滤指定用户
     *
     * @param userCookie
     * @param uid
     * @param handler
     */
    public void rejectUser(final String userCookie, final long uid, final int type, final Handler handler) {
        // uid and type are sent as decimal text, for example type 1 becomes "1". A BaseBean
        // answers 8416 and a failure answers 8417.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    parameters.put("type", type + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/rejectUid.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8416;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8417;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Here type is a String passed through as given, unlike the int type in rejectUser. A BaseBean
     * answers 4133 and a failure answers 4134.
     */
    public void unbindAccount(final String userCookie, final String type, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("type", type);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/unbind.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 4133;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4134;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The binding calls use the 4119–4126 range for their codes: mobile 4119/4120, wechat
     * 4121/4122, and this one 4125/4126. Each answers a UserInfoPack on success.
     */
    public void bindQq(final String userCookie, final String openId, final String accessToken, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // The area code comes from LocationUtils.getLocation(), not from the saved
                    // location that bindMobile uses.
                    parameters.put("areaCode", LocationUtils.getLocation());
                    parameters.put("openId", openId);
                    parameters.put("accessToken", accessToken);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/bindQq.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    UserInfoPack bean = parseResponse(result, UserInfoPack.class);
                    msg.what = 4125;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4126;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type and allow are ints sent as decimal text, for example allow 0 becomes "0". A BaseBean
     * answers 8398 and a failure answers 8399.
     */
    public void setLetterConfig(final String userCookie, final int type, final int allow, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("type", type + "");
                    parameters.put("allow", allow + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/letter/config.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8398;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8399;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The area code comes from LocationUtils.getLocation(). A BaseBean answers 8336 and a failure
     * answers 8337.
     */
    public void reportFeedback(final String userCookie, final long extId, final String report, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // The type is fixed, so every call through this method files the same kind of
                    // feedback. The caller supplies only extId and the report text.
                    parameters.put("type", "用户举报");
                    parameters.put("areaCode", LocationUtils.getLocation());
                    parameters.put("extId", extId + "");
                    parameters.put("report", report);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/report/feedback.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8336;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8337;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 检测最新版本
     *
     * @param from
     * @param handler
     */
    public void checkVersion(final int from, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    // from is the only parameter and goes out as decimal text, for example 2
                    // becomes "2". checkLatestVersion calls the same endpoint with no parameters
                    // and answers with the same 16385/16386 codes.
                    parameters.put("from", from + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/conf/versionCheck.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    UpdateBean bean = parseResponse(result, UpdateBean.class);
                    msg.what = 16385;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 16386;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param code
     * @param handler
     */
    public void bindWechat(final String userCookie, final String code, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // The code is passed on exactly as given, with the area code taken from
                    // LocationUtils.getLocation(). A UserInfoPack answers 4121 and a failure
                    // answers 4122.
                    parameters.put("areaCode", LocationUtils.getLocation());
                    parameters.put("code", code);
                    parameters.put("wxid", "YOUR_WECHAT_APP_ID");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/bindWechat.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    UserInfoPack bean = parseResponse(result, UserInfoPack.class);
                    msg.what = 4121;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4122;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除私信
     *
     * @param userCookie
     * @param uid
     */
    public void removeLetter(final String userCookie, final long uid, final long letterId, final Handler handler) {
        // Both uid and letterId are sent with the request. A BaseBean answers 8404 and a failure
        // answers 8405.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    parameters.put("letterId", letterId + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/letter/remove.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8404;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8405;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打赏用户
     *
     * @param userCookie
     * @param gold
     * @param uid
     * @param sourceId
     * @param handler
     */
    public void rewardUser(final String userCookie, final int gold, final long uid, final long sourceId
            , final int giftId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("gold", gold + "");
                    parameters.put("uid", uid + "");
                    parameters.put("sourceId", sourceId + "");
                    // Only this method sends giftId. rewardUserWithSource posts to the same
                    // endpoint without it and answers with the same 8400/8401 codes.
                    parameters.put("giftId", giftId + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/reward.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    RewardBean bean = parseResponse(result, RewardBean.class);
                    msg.what = 8400;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8401;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检测最新版本
     *
     * @param handler
     */
    public void checkLatestVersion(final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
                    // This is the same endpoint and the same 16385/16386 codes as checkVersion,
                    // but without from. The handler receives an UpdateBean either way.
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/conf/versionCheck.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    UpdateBean bean = parseResponse(result, UpdateBean.class);
                    msg.what = 16385;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 16386;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载私信详情
     *
     * @param userCookie
     * @param uid
     * @param page
     * @param size
     * @param handler
     */
    public void loadLetterDetail(final String userCookie, final long uid, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // This uses LetterPack like loadLetters, but under 8402/8403 instead of
                    // 8366/8367, so one handler can serve both and tell them apart by what.
                    parameters.put("uid", uid + "");
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/letter/detail.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    LetterPack pack = parseResponse(result, LetterPack.class);
                    msg.what = 8402;
                    msg.obj = pack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8403;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打赏用户
     *
     * @param userCookie
     * @param gold
     * @param uid
     * @param sourceId
     * @param handler
     */
    public void rewardUserWithSource(final String userCookie, final int gold, final long uid
            , final long sourceId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("gold", gold + "");
                    parameters.put("uid", uid + "");
                    // This is the same request as rewardUser but without giftId. Success and
                    // failure still arrive as 8400 and 8401, so the handler cannot tell which
                    // method was called.
                    parameters.put("sourceId", sourceId + "");
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/reward.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    RewardBean bean = parseResponse(result, RewardBean.class);
                    msg.what = 8400;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8401;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This does not go through sendRequest: HttpUtil.recognizeIdCard takes the context, side and
     * image path directly. The task holds the context until it has run. An IdCardBean answers
     * 28677 and a failure answers 28678.
     */
    public void recognizeIdCard(final Context context, final int side, final String imagePath, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    String result = HttpUtil.recognizeIdCard(context, side, imagePath);
                    LogUtils.logInfo("response", result);
                    IdCardBean bean = parseResponse(result, IdCardBean.class);
                    msg.what = 28677;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 28678;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证码
     *
     * @param uuid
     * @param captchaVerifyParam
     * @param handler
     */
    public void verifyCaptcha(final String uuid, final String captchaVerifyParam, final Handler handler) {
        // This request carries no userCookie, only uuid and captchaVerifyParam. A VerifyBean
        // answers 36871 and a failure answers 36872.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("uuid", uuid);
                    parameters.put("captchaVerifyParam", captchaVerifyParam);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/captcha.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    VerifyBean bean = parseResponse(result, VerifyBean.class);
                    msg.what = 36871;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36872;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送私信
     *
     * @param userCookie
     * @param uid
     * @param content
     */
    public void sendLetter(final String userCookie, final long uid, final String content, final Handler handler) {
        // content is passed as given, with no trimming or length check in this method. A BaseBean
        // answers 8364 and a failure answers 8365.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    parameters.put("content", content);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/letter/send.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8364;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8365;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频上报
     *
     * @param userCookie
     * @param from
     * @param handler
     */
    public void reportVideoTask(final String userCookie, final String from, final Handler handler) {
        // Here from is a String passed through as given, unlike the int from in checkVersion. A
        // BaseBean answers 8436 and a failure answers 8437.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("from", from);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/taskVideo.action")
                            , null, parameters);
                    LogUtils.logInfo("response", result);
                    BaseBean bean = parseResponse(result, BaseBean.class);
                    msg.what = 8436;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8437;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

}
