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
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UpdateBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.Logger;
import com.hw.okm.utils.StringUtils;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Every request method here runs on the shared executor and reports back only through the given
 * Handler. Each call posts one message: a success code with the parsed bean in obj, or the next
 * code up with no bean. One exception is uploadSpotImages, which posts once per image. Handler
 * codes must stay in step with whatever switches on them.
 */
public class ApiService {
    /**
     * All request work runs on this shared executor, so no method here blocks the caller or
     * touches the network on the calling thread.
     */
    private static ExecutorService executor;

    /**
     * 获取拒绝名单
     */
    public void getRejectList(final String userCookie, final int page, final int size, final Handler handler) {
        // Pages through the reject list by page and size and posts a UsersPack as 8414, or 8415 on
        // failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The message is obtained before the try, so both the success and the failure path
                // send it. A null handler throws here, before the try, and no message is sent.
                Message msg = handler.obtainMessage();
                try {
                    // A LinkedHashMap keeps the parameters in the order they are put, so each
                    // request lists them in that order.
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // Numbers go out as plain decimal strings, e.g. page 2 becomes "2".
                    param.put("page", page + "");
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reject.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    // A reply that cannot be parsed into the expected bean throws into the catch
                    // below, so the caller sees the failure code rather than a half-filled bean.
                    UsersPack pack = parseJson(response, UsersPack.class);
                    msg.what = 8414;
                    msg.obj = pack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Failure messages leave obj unset; obtainMessage hands out a message with its
                    // fields cleared, so obj stays null here.
                    msg.what = 8415;
                    handler.sendMessage(msg);
                    // The failure message is sent before the stack trace is printed, so logging
                    // cannot stop the caller from being told.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 话题
     */
    public void searchTopics(final String userCookie, final String clubId, final String keyword, final int page, final int size, final Handler handler) {
        // Searches topics within clubId by keyword and page. clubId and keyword go out as given,
        // including null.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("clubId", clubId);
                    param.put("keyword", keyword);
                    param.put("page", page + "");
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/topic/");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    TopicPack pack = parseJson(response, TopicPack.class);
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
     * Opens the lucky bag tied to newsId and posts the parsed BagBean as 8523, or 8524 on any
     * exception.
     */
    public void openLuckyBag(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("newsId", newsId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/lucky_open.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BagBean bagBean = parseJson(response, BagBean.class);
                    msg.what = 8523;
                    msg.obj = bagBean;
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
     * Asks the server for the IP-based location and posts an IpLocationBean as 8513, or 8514 on
     * failure.
     */
    public void getIpLocation(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    // This request sends an empty parameter map; no user cookie goes with it.
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/ipconfig.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    IpLocationBean bean = parseJson(response, IpLocationBean.class);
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
     * 拒绝标签
     */
    public void rejectTag(final String userCookie, final long newsId, final Handler handler) {
        // Marks the tag of newsId as rejected and posts 8418 on success, 8419 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("newsId", newsId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/rejectTag.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8418;
                    msg.obj = baseBean;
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
     * 获取或设置兴趣类别
     */
    public void fetchCategories(final String userCookie, final String cate, final String noCate, final Handler handler) {
        // Reads interest categories when cate and noCate are both empty, and sets them otherwise.
        // The what codes differ between the two modes.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("cate", cate);
                    param.put("noCate", noCate);
                    String apiUrl = ServerConfig.buildUrl("/apis/home/cate.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    // The same call both reads and writes categories. With cate and noCate both
                    // empty, the reply is read as an InterestBean and posted as 8330. If either is
                    // set, it is read as a BaseBean and posted as 8332.
                    if (StringUtils.isEmpty(cate) && StringUtils.isEmpty(noCate)) {
                        InterestBean baseBean = parseJson(response, InterestBean.class);
                        msg.what = 8330;
                        msg.obj = baseBean;
                        handler.sendMessage(msg);
                    } else {
                        BaseBean baseBean = parseJson(response, BaseBean.class);
                        msg.what = 8332;
                        msg.obj = baseBean;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // On failure only cate picks the code: empty cate posts 8331, anything else
                    // posts 8333. A call with empty cate and non-empty noCate therefore fails with
                    // 8331 but succeeds with 8332.
                    if (StringUtils.isEmpty(cate)) {
                        msg.what = 8331;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 8333;
                        handler.sendMessage(msg);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解绑账号
     */
    public void unbindAccount(final String userCookie, final String type, final Handler handler) {
        // Unbinds the account of the given type. The reply is read as a plain BaseBean, not as
        // user info.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("type", type);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/unbind.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean userInfoPack = parseJson(response, BaseBean.class);
                    msg.what = 4133;
                    msg.obj = userInfoPack;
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
     * 绑定手机号
     */
    public void bindMobile(final String userCookie, final String mobile, final String authCode, final Handler handler) {
        // Binding calls reply with a full UserInfoPack, so the handler receives the updated user
        // and not just a status.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // Mobile binding sends getMobileAreaCode, while the QQ, WeChat and report
                    // calls send getAreaCode.
                    param.put("areaCode", AreaUtils.getMobileAreaCode());
                    param.put("mobile", mobile);
                    param.put("authCode", authCode);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindMobile.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack userInfoPack = parseJson(response, UserInfoPack.class);
                    msg.what = 4119;
                    msg.obj = userInfoPack;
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
     * 获取私信列表
     */
    public void listLetters(final String userCookie, final int page, final int size, final Handler handler) {
        // Lists letters by page and size and posts 8366 and 8367; the detail view reuses
        // LetterPack under other codes.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("page", page + "");
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    LetterPack letterPack = parseJson(response, LetterPack.class);
                    msg.what = 8366;
                    msg.obj = letterPack;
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
     * 拒绝用户
     */
    public void rejectUser(final String userCookie, final long uid, final int type, final Handler handler) {
        // Type is sent as its decimal value; the same endpoint serves every type.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    param.put("type", type + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/rejectUid.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8416;
                    msg.obj = baseBean;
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
     * 版本检测
     */
    public void checkVersion(final int from, final Handler handler) {
        // checkVersion and checkLatestVersion hit the same endpoint and post the same codes, 16385
        // and 16386. The handler cannot tell which of the two asked; this one also sends "from".
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("from", from + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/versionCheck.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UpdateBean updateBean = parseJson(response, UpdateBean.class);
                    msg.what = 16385;
                    msg.obj = updateBean;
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
     * 绑定qq
     */
    public void bindQq(final String userCookie, final String openId, final String accessToken,
                       final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("areaCode", AreaUtils.getAreaCode());
                    param.put("openId", openId);
                    param.put("accessToken", accessToken);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindQq.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack baseBean = parseJson(response, UserInfoPack.class);
                    msg.what = 4125;
                    msg.obj = baseBean;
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
     * 设置私信权限
     */
    public void setLetterConfig(final String userCookie, final int type, final int allow, final Handler handler) {
        // Type and allow are sent as decimal strings; the reply carries only a status.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("type", type + "");
                    param.put("allow", allow + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/config.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8398;
                    msg.obj = baseBean;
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
     * 举报
     */
    public void sendFeedback(final String userCookie, final long extId, final String report,
                             final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // The type is always this fixed label, so every report sent through this
                    // method is filed under the same kind.
                    param.put("type", "用户举报");
                    param.put("areaCode", AreaUtils.getAreaCode());
                    param.put("extId", extId + "");
                    param.put("report", report);
                    String apiUrl = ServerConfig.buildUrl("/apis/report/feedback.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8336;
                    msg.obj = baseBean;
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
     * 版本检测
     */
    public void checkLatestVersion(final Handler handler) {
        // Same endpoint and codes as checkVersion, but with no "from" parameter, so the server
        // sees a request with no parameters at all.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/versionCheck.action");
                    String response = HttpClient.request(apiUrl, null, params);
                    Logger.debug("response", response);
                    UpdateBean updateBean = parseJson(response, UpdateBean.class);
                    msg.what = 16385;
                    msg.obj = updateBean;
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
     */
    public void bindWechat(final String userCookie, final String code, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("areaCode", AreaUtils.getAreaCode());
                    param.put("code", code);
                    param.put("wxid", "WECHAT_APP_ID");
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindWechat.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack baseBean = parseJson(response, UserInfoPack.class);
                    msg.what = 4121;
                    msg.obj = baseBean;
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
     */
    public void removeLetter(final String userCookie, final long uid, final long letterId,
                             final Handler handler) {
        // Both uid and letterId are sent, so one letter is named by the pair.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    param.put("letterId", letterId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/remove.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8404;
                    msg.obj = baseBean;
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
     * 打赏
     */
    public void rewardUser(final String userCookie, final int gold, final long uid, final long sourceId, final int giftId, final Handler handler) {
        // Sends gold together with a giftId. The reply shares codes 8400 and 8401 with rewardGold.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("gold", gold + "");
                    param.put("uid", uid + "");
                    param.put("sourceId", sourceId + "");
                    param.put("giftId", giftId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reward.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    RewardBean baseBean = parseJson(response, RewardBean.class);
                    msg.what = 8400;
                    msg.obj = baseBean;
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
     * 验证身份证
     */
    public void verifyIdCard(final Context context, final int type, final String base64, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // This request goes through HttpClient.recognizeIdCard with the image as
                    // base64 and the given type, not through ServerConfig.buildUrl and request.
                    String response = HttpClient.recognizeIdCard(context, type, base64);
                    Logger.debug("response", response);
                    IdCardBean baseBean = parseJson(response, IdCardBean.class);
                    msg.what = 28677;
                    msg.obj = baseBean;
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
     * 获取私信详情
     */
    public void getLetterDetail(final String userCookie, final long uid, final int page, final int size,
                                final Handler handler) {
        // Pages through the letters exchanged with one user; the reply uses the same LetterPack
        // type as listLetters but posts 8402 and 8403.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    param.put("page", page + "");
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/detail.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    LetterPack letterPack = parseJson(response, LetterPack.class);
                    msg.what = 8402;
                    msg.obj = letterPack;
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
     * 打赏
     */
    public void rewardGold(final String userCookie, final int gold, final long uid, final long sourceId, final Handler handler) {
        // Same endpoint and codes, 8400 and 8401, as rewardUser, but without giftId. Replies from
        // the two cannot be told apart by what alone.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("gold", gold + "");
                    param.put("uid", uid + "");
                    param.put("sourceId", sourceId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reward.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    RewardBean baseBean = parseJson(response, RewardBean.class);
                    msg.what = 8400;
                    msg.obj = baseBean;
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
     * Uploads each listed image as its own task, so the handler gets one message per non-empty
     * path and never a single combined result. An empty list, or one where every path is empty,
     * sends no message at all. A null list throws on the calling thread before any task is queued.
     */
    public void uploadSpotImages(final Context context, final String userCookie, List<LongData> mImageList, final String uploadToken, final Handler handler) {
        for (int i = 0; i < mImageList.size(); i++) {
            // Entries with no photo path are skipped and produce neither a success nor a failure
            // message.
            if (StringUtils.isEmpty(mImageList.get(i).getPhotoPath())) {
                continue;
            }
            // The path is copied into a final local on each pass, so every task uploads its own
            // image and not whatever i points at when it runs.
            final String photoPath = mImageList.get(i).getPhotoPath();

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    try {
                        Map<String, String> param = new LinkedHashMap<>();
                        param.put("userCookie", userCookie);
                        param.put("uploadToken", uploadToken);
                        // The extension is cut from the last '.', dot included:
                        // "/sdcard/a.b/pic.jpg" gives ".jpg". A path with no '.' makes lastIndexOf
                        // return -1, so substring throws. That lands in the catch and reports this
                        // path as failed.
                        param.put("ext", photoPath.substring(photoPath.lastIndexOf('.')));
                        param.put("by", "feed");
                        // This upload goes to a fixed address instead of through
                        // ServerConfig.buildUrl, so changing the server config does not move it.
                        String apiUrl = "https://files.example/video/imgs";
                        String response = HttpClient.uploadImage(context, apiUrl, photoPath, param);
                        Logger.debug("response", response);
                        SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                        // A reply counts as success only if it parses, its error field is the
                        // string "200" and it carries data. Any other reply is reported the same
                        // way as an exception.
                        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                            // The returned data gets the local path written into it, so the
                            // handler can tell which picture a success message belongs to.
                            spotImgPack.getData().setImgLocalPath(photoPath);
                            msg.what = 24596;
                            msg.obj = spotImgPack;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 24597;
                            // On failure obj is the path String rather than a bean, so the handler
                            // must branch on what before casting obj.
                            msg.obj = photoPath;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        msg.what = 24597;
                        msg.obj = photoPath;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            };

            // Tasks are only queued here; the method returns before any upload has finished.
            executor.execute(task);
        }
    }

    /**
     * 验证滑块
     */
    public void verifyCaptcha(final String uuid, final String captchaVerifyParam, final Handler handler) {
        // No user cookie is sent here, only the uuid and the verify parameter.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("uuid", uuid);
                    param.put("captchaVerifyParam", captchaVerifyParam);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/captcha.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    VerifyBean verifyBean = parseJson(response, VerifyBean.class);
                    msg.what = 36871;
                    msg.obj = verifyBean;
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
     * Sends one letter to uid. The reply is read as a BaseBean, so the handler learns only the
     * status, not the stored letter.
     */
    public void sendLetter(final String userCookie, final long uid, final String content, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    param.put("content", content);
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/send.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8364;
                    msg.obj = baseBean;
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
     * 上报视频任务
     */
    public void reportTaskVideo(final String userCookie, final String from, final Handler handler) {
        // Reports a finished video task under the given "from" label; the reply is status only.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("from", from);
                    String apiUrl = ServerConfig.buildUrl("/apis/user/taskVideo.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    msg.what = 8436;
                    msg.obj = baseBean;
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
