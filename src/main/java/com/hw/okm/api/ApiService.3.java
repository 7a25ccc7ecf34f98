package com.hw.okm.api;

import android.os.Handler;
import android.os.Message;
import com.hw.okm.bean.CollectPack;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentRankBean;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.PraisePack;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.bean.VoiceNewsBean;
import com.hw.okm.bean.WeatherBean;
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.Logger;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each public method queues one request on the shared executor and reports back through the
 * caller's Handler. The failure what code is always the success code plus one, for example 8248
 * for praises and 8249 when that request fails. On failure obj stays null, so a handler must check
 * what before casting obj. Some methods share a code pair, so what alone does not always identify
 * the request.
 */
public class ApiService {

    /**
     * Static, so every ApiService instance queues work on the same executor. Replies reach the
     * handler in the order the tasks finish, not necessarily the order the methods were called.
     */
    private static ExecutorService executor;

    public void fetchCommentAgreeList(final String userCookie, final String commentId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                // obtainMessage runs before the try, so a null handler throws out of run and
                // nothing is reported. Taking the Message here also lets the catch reuse it with
                // obj still unset.
                Message message = handler.obtainMessage();
                try {
                    // LinkedHashMap keeps insertion order, so anything iterating parameters sees
                    // them in the order they are put below.
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("commentId", commentId);
                    // Ints go over the wire as decimal strings. Page 2 with size 20 becomes "2"
                    // and "20".
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    // The request and the parse both come before sendMessage. Any exception from
                    // them leaves this Message unqueued, so the catch can fill in the failure code
                    // and send the same object.
                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/agreeList.action"), null, parameters);
                    // The whole raw response is logged before parsing, so the body is in the log
                    // even when the parse then fails.
                    Logger.log("response", response);

                    RelationPack pack = parseJson(response, RelationPack.class);
                    message.what = 12299;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12300;
                    handler.sendMessage(message);
                    // The exception itself never reaches the handler; only the failure code does.
                    // The stack trace is printed after the message is already queued.
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchPraises(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/notify/praises.action"), null, parameters);
                    Logger.log("response", response);

                    PraisePack pack = parseJson(response, PraisePack.class);
                    message.what = 8248;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8249;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void publishFeed(final String userCookie, final String content, final double lng,
                            final double lat, final String addr, final String selfDeclaration,
                            final String statement, final String topic, final int voteRole,
                            final String option, final long duration, final String topicId,
                            final int feedType, final String mobile, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    // The area code is read when the task runs on the executor, not when
                    // publishFeed is called. A change made in between is the one that gets sent.
                    parameters.put("areaCode", AreaUtils.getAreaCode());
                    parameters.put("content", content);
                    // double + "" goes through Double.toString, which switches to E notation below
                    // 0.001 in magnitude. So 0.0005 is sent as "5.0E-4", while 116.4 stays
                    // "116.4".
                    parameters.put("lng", lng + "");
                    parameters.put("lat", lat + "");
                    parameters.put("addr", addr);
                    parameters.put("selfDeclaration", selfDeclaration);
                    parameters.put("statement", statement);
                    // Wire names differ from the argument names here. topic is sent as voteTitle,
                    // voteRole as voteType and option as voteItem.
                    parameters.put("voteTitle", topic);
                    parameters.put("voteType", voteRole + "");
                    parameters.put("voteItem", option);
                    // duration is a long here but an int in publishVideoFeed. Both reach the
                    // server as plain decimal strings, for example 30 becomes "30".
                    parameters.put("duration", duration + "");
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    // All three publish variants post to /apis/feed/post.action and reply with
                    // 8230 or 8231. A handler cannot tell from what which variant it came from;
                    // only the parameter set differs (vote fields, image fields or video fields).
                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    message.what = 8230;
                    message.obj = postBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchVipUsers(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/vip.action"), null, parameters);
                    Logger.log("response", response);

                    UsersPack pack = parseJson(response, UsersPack.class);
                    message.what = 8386;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8387;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchEmoticonKeyboard(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/conf/keyboard_emoji.action"), null, parameters);
                    Logger.log("response", response);

                    EmoticonBean bean = parseJson(response, EmoticonBean.class);
                    message.what = 12301;
                    message.obj = bean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12302;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchCollects(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/store/"), null, parameters);
                    Logger.log("response", response);

                    CollectPack pack = parseJson(response, CollectPack.class);
                    message.what = 8209;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8210;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void publishFeedWithImages(final String userCookie, final String content, final double lng,
                                      final double lat, final String addr, final String selfDeclaration,
                                      final String statement, final String imgThumbUrls, final String imgSizes,
                                      final String topicId, final int feedType, final String mobile,
                                      final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("areaCode", AreaUtils.getAreaCode());
                    parameters.put("content", content);
                    parameters.put("lng", lng + "");
                    parameters.put("lat", lat + "");
                    parameters.put("addr", addr);
                    parameters.put("selfDeclaration", selfDeclaration);
                    parameters.put("statement", statement);
                    parameters.put("img", imgThumbUrls);
                    // Here "size" carries the imgSizes string, not a page size as in the list
                    // requests.
                    parameters.put("size", imgSizes);
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    message.what = 8230;
                    message.obj = postBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchVoiceBroadcast(final String userCookie, final long newsId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("newsId", newsId + "");
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/news/broadcast.action"), null, parameters);
                    Logger.log("response", response);

                    VoiceNewsBean bean = parseJson(response, VoiceNewsBean.class);
                    message.what = 8438;
                    message.obj = bean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8439;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchComments(final String userCookie, final int source, final String sourceId, final String commentId,
                              final int type, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("source", source + "");
                    parameters.put("sourceId", sourceId);
                    parameters.put("commentId", commentId);
                    parameters.put("type", type + "");
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/"), null, parameters);
                    Logger.log("response", response);

                    CommentPack pack = parseJson(response, CommentPack.class);
                    message.what = 12289;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12290;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchUserComments(final String userCookie, final long uid, final String nick,
                                  final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    // The nick argument is sent under the key keyword, the same key searchFeeds
                    // uses for its search text.
                    parameters.put("keyword", nick);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/comments.action"), null, parameters);
                    Logger.log("response", response);

                    CommentPack pack = parseJson(response, CommentPack.class);
                    message.what = 8258;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8259;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void publishVideoFeed(final String userCookie, final String content, final double lng,
                                 final double lat, final String addr, final String selfDeclaration,
                                 final String statement, final String tempVid, final String coverImgUrl,
                                 final String coverImgSize, final String videoUrl, final int duration,
                                 final String topicId, final int feedType, final String mobile, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("areaCode", AreaUtils.getAreaCode());
                    parameters.put("content", content);
                    parameters.put("lng", lng + "");
                    parameters.put("lat", lat + "");
                    parameters.put("addr", addr);
                    parameters.put("selfDeclaration", selfDeclaration);
                    parameters.put("statement", statement);
                    // tempVid is sent under the key vid.
                    parameters.put("vid", tempVid);
                    parameters.put("coverUrl", coverImgUrl);
                    parameters.put("coverSize", coverImgSize);
                    parameters.put("videoUrl", videoUrl);
                    parameters.put("duration", duration + "");
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    message.what = 8230;
                    message.obj = postBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // requestType 0 and any other value report through different message codes
    public void fetchWeather(final String city, final Handler handler, final int requestType) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> query = new LinkedHashMap<>();
                    query.put("city", city);
                    query.put("key", "YOUR_AMAP_KEY");

                    // Unlike the app endpoints, the fields go in the second argument here and the
                    // third is null. The URL is absolute rather than built by
                    // ServerConfig.buildUrl.
                    String response = HttpClient.request("https://restapi.amap.com/v3/weather/weatherInfo?", query, null);
                    Logger.log("response", response);

                    WeatherBean bean = parseJson(response, WeatherBean.class);
                    // Type 0 reports 28673 on success and 28674 on failure. Any other value
                    // reports 28675 and 28676, keeping the plus-one pairing.
                    if (requestType == 0) {
                        message.what = 28673;
                    } else {
                        message.what = 28675;
                    }
                    message.obj = bean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    if (requestType == 0) {
                        message.what = 28674;
                    } else {
                        message.what = 28676;
                    }
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchLiveComments(final String userCookie, final int source, final String sourceId,
                                  final String commentId, final int type, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("source", source + "");
                    parameters.put("sourceId", sourceId);
                    parameters.put("commentId", commentId);
                    parameters.put("type", type + "");
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/live.action"), null, parameters);
                    Logger.log("response", response);

                    CommentPack pack = parseJson(response, CommentPack.class);
                    // Live comments reuse the 12289/12290 pair from fetchComments. A handler that
                    // issues both requests cannot tell the replies apart by what.
                    message.what = 12289;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12290;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchMyProfile(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/my.action"), null, parameters);
                    Logger.log("response", response);

                    UserPack pack = parseJson(response, UserPack.class);
                    message.what = 8244;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8245;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void likeFeed(final String userCookie, final long feedId, final int praise, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("feedId", feedId + "");
                    parameters.put("praise", praise + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/praise.action"), null, parameters);
                    Logger.log("response", response);

                    SpotPraiseBean praiseBean = parseJson(response, SpotPraiseBean.class);
                    message.what = 8263;
                    message.obj = praiseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8264;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The handler argument is never used. No message is sent on success or on failure, and the
     * response is only logged.
     */
    public void reportCallbackLink(final String userCookie, final String link, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("link", link);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/callback.action"), null, parameters);
                    Logger.log("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void agreeComment(final String userCookie, final int source, final String sourceId,
                             final String commentId, final String replyCommentId, final int agree, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("source", source + "");
                    parameters.put("sourceId", sourceId);
                    parameters.put("commentId", commentId);
                    parameters.put("replyCommentId", replyCommentId);
                    parameters.put("agree", agree + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/agree.action"), null, parameters);
                    Logger.log("response", response);

                    CommentPraiseBean praiseBean = parseJson(response, CommentPraiseBean.class);
                    message.what = 12293;
                    message.obj = praiseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12294;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchUserFeeds(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/feeds.action"), null, parameters);
                    Logger.log("response", response);

                    SpotPack pack = parseJson(response, SpotPack.class);
                    message.what = 8256;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8257;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void searchFeeds(final String userCookie, final String keyword, final long uid, final int isVideo,
                            final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("keyword", keyword);
                    parameters.put("uid", uid + "");
                    parameters.put("isVideo", isVideo + "");
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/search/feed.action"), null, parameters);
                    Logger.log("response", response);

                    SpotPack pack = parseJson(response, SpotPack.class);
                    message.what = 8323;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8324;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void loginWithWechat(final String code, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("code", code);
                    // Login takes the default area code rather than AreaUtils.getAreaCode, which
                    // the publish methods use. It also sends no userCookie.
                    parameters.put("areaCode", AreaUtils.getDefaultAreaCode());
                    parameters.put("wxid", "YOUR_WECHAT_APP_ID");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/passport/wx.action"), null, parameters);
                    Logger.log("response", response);

                    UserInfoPack pack = parseJson(response, UserInfoPack.class);
                    message.what = 4103;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 4104;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchCommentRank(final String userCookie, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("size", size + "");
                    // The source is fixed to "2" whatever the caller is showing, since this method
                    // takes no source argument.
                    parameters.put("source", "2");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/gods.action"), null, parameters);
                    Logger.log("response", response);

                    CommentRankBean rankBean = parseJson(response, CommentRankBean.class);
                    message.what = 8470;
                    message.obj = rankBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8471;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchUserTopics(final String userCookie, final long uid, final String keyword,
                                final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    parameters.put("keyword", keyword);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/topic.action"), null, parameters);
                    Logger.log("response", response);

                    TopicPack pack = parseJson(response, TopicPack.class);
                    message.what = 8384;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8385;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    public void searchFeedsInClub(final String userCookie, final String keyword, final long uid,
                                  final int isVideo, final String clubId, final String topicId, final int page,
                                  final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("keyword", keyword);
                    parameters.put("uid", uid + "");
                    parameters.put("isVideo", isVideo + "");
                    parameters.put("clubId", clubId);
                    parameters.put("topicId", topicId);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    // This uses the same endpoint and the same 8323/8324 codes as searchFeeds,
                    // with clubId and topicId added. Replies from the two methods look alike to
                    // the handler.
                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/search/feed.action"), null, parameters);
                    Logger.log("response", response);

                    SpotPack pack = parseJson(response, SpotPack.class);
                    message.what = 8323;
                    message.obj = pack;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8324;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

}
