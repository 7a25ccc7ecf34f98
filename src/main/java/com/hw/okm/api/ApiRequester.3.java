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
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.bean.VoiceNewsBean;
import com.hw.okm.bean.WeatherBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

// Request methods for comments, feeds, users, news and weather, each run on a background
// executor and reporting back through a handler.
public class ApiRequester {

    /**
     * Static, so every ApiRequester instance queues its requests on this one executor. Each method
     * below submits a single task and returns at once. The result arrives later as a message,
     * never as a return value.
     */
    private static ExecutorService executor;

    /**
     * 用户点赞列表（评论）
     */
    public void fetchCommentAgreeList(final String userCookie, final String commentId, final int page, final int size, final Handler handler) {
        // Every argument is final so the anonymous Runnable can capture it. All values are
        // therefore fixed at call time, except the location the post methods read later.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Obtained before the try so that the success path and the failure path fill and
                // send this same message. handleMessage then runs on the handler's own thread, not
                // on this worker.
                Message message = handler.obtainMessage();

                try {
                    // LinkedHashMap keeps insertion order, so parameters go out in the order they
                    // are put here. It accepts null values, and a null String argument is put in
                    // as null.
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("commentId", commentId);
                    // Ints go out as decimal text. For example, page 2 and size 20 become "2" and
                    // "20".
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/comment/agreeList.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    // The raw body is logged before parsing. A body that fails to parse still
                    // shows up in the log before the failure message goes out.
                    LogUtils.logInfo("response", responseJson);

                    RelationPack responseBean = parseResponse(responseJson, RelationPack.class);

                    message.what = 12299;
                    message.obj = responseBean;
                    // sendMessage must stay the last statement in the try block. If anything
                    // earlier throws, the message has not been queued yet, so the catch can fill
                    // it and send it. A Message must not be sent twice, and the same ordering
                    // holds in every method below.
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // The failure code is the success code plus one, here 12299 then 12300. obj
                    // stays null, so the receiver gets neither a bean nor the exception. Any
                    // exception from building the map, sending, logging or parsing ends up here.
                    message.what = 12300;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 赞我的通知列表
     */
    public void fetchPraiseNotices(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/notify/praises.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    PraisePack responseBean = parseResponse(responseJson, PraisePack.class);

                    // Success is 8248 with a PraisePack, and failure is 8249.
                    message.what = 8248;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8249;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 投票动态
    public void postVoteFeed(final String userCookie, final String content, final double lng, final double lat,
                        final String addr, final String selfDeclaration, final String statement, final String voteTitle,
                        final int voteType, final String voteItem, final long duration, final String topicId, final int feedType,
                        final String mobile, final Handler handler) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    // Read on the worker when the task runs, not when postVoteFeed is called. If
                    // the location changes in between, the later value is the one sent.
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    // Double concatenation uses Double.toString, which switches to exponent form
                    // below 0.001 and from 10^7 up. For example, 116.4 gives "116.4" but 0.0005
                    // gives "5.0E-4".
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("voteTitle", voteTitle);
                    paramsMap.put("voteType", voteType + "");
                    paramsMap.put("voteItem", voteItem);
                    // duration is a long here but an int in postVideoFeed. Both go out as plain
                    // decimal text.
                    paramsMap.put("duration", duration + "");
                    paramsMap.put("topicId", topicId);
                    paramsMap.put("feedType", feedType + "");
                    paramsMap.put("mobile", mobile);

                    String url = ApiConfig.buildUrl("/apis/feed/post.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    PostBean responseBean = parseResponse(responseJson, PostBean.class);

                    // 8230 and 8231 are also sent by postImageFeed and postVideoFeed, and all
                    // three post to the same action. A handler serving more than one of them
                    // cannot tell from the code alone which kind of feed answered.
                    message.what = 8230;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频详情弹窗
     */
    public void fetchVideoPopDetail(final String userCookie, final long feedId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    // A long id keeps its full value as text. For example, 9876543210 becomes
                    // "9876543210", which would not fit in an int.
                    paramsMap.put("feedId", feedId + "");

                    String url = ApiConfig.buildUrl("/apis/feed/video_pop.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    VideoDetailPopBean responseBean = parseResponse(responseJson, VideoDetailPopBean.class);

                    // Success is 8490 with a VideoDetailPopBean, and failure is 8491.
                    message.what = 8490;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8491;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 表情
     */
    public void fetchKeyboardEmoji(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);

                    String url = ApiConfig.buildUrl("/apis/conf/keyboard_emoji.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);
                    LogUtils.logInfo("response", responseJson);
                    EmoticonBean responseBean = parseResponse(responseJson, EmoticonBean.class);

                    // Success is 12301 with an EmoticonBean, and failure is 12302.
                    message.what = 12301;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12302;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 收藏列表
    public void fetchCollectList(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/store/");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    CollectPack responseBean = parseResponse(responseJson, CollectPack.class);

                    // Success is 8209 with a CollectPack, and failure is 8210.
                    message.what = 8209;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8210;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 图片动态
    public void postImageFeed(final String userCookie, final String content, final double lng, final double lat, final String addr, final String selfDeclaration,
                         final String statement, final String img, final String size, final String topicId, final int feedType, final String mobile, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    // As in postVoteFeed, the location is read when the task runs, not at call
                    // time.
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    // Same Double.toString form as in postVoteFeed, so very small coordinates go
                    // out in exponent form.
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("img", img);
                    // size is a String here and is passed on exactly as given. The list requests
                    // take size as an int instead.
                    paramsMap.put("size", size);
                    paramsMap.put("topicId", topicId);
                    paramsMap.put("feedType", feedType + "");
                    paramsMap.put("mobile", mobile);

                    String url = ApiConfig.buildUrl("/apis/feed/post.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    PostBean responseBean = parseResponse(responseJson, PostBean.class);

                    message.what = 8230;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * VIP用户列表
     */
    public void fetchVipUsers(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/user/vip.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    UsersPack responseBean = parseResponse(responseJson, UsersPack.class);

                    // Success is 8386 with a UsersPack, and failure is 8387.
                    message.what = 8386;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8387;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论列表
     */
    public void fetchComments(final String userCookie, final int source, final String sourceId, final String commentId
            , final int type, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("source", source + "");
                    paramsMap.put("sourceId", sourceId);
                    paramsMap.put("commentId", commentId);
                    paramsMap.put("type", type + "");
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/comment/");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    CommentPack responseBean = parseResponse(responseJson, CommentPack.class);

                    // Success is 12289 with a CommentPack, and failure is 12290. fetchLiveComments
                    // uses the same pair.
                    message.what = 12289;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12290;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用户评论列表
     */
    public void fetchUserComments(final String userCookie, final long uid, final String keyword, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("uid", uid + "");
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/user/comments.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    CommentPack responseResult = parseResponse(responseJson, CommentPack.class);

                    // Success is 8258 with a CommentPack. This is the same bean type as the
                    // comment lists, but under its own code pair.
                    message.what = 8258;
                    message.obj = responseResult;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8259;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 视频动态
    public void postVideoFeed(final String userCookie, final String content, final double lng, final double lat, final String addr,
                         final String selfDeclaration, final String statement, final String vid, final String coverUrl, final String coverSize, final String videoUrl,
                         final int duration, final String topicId, final int feedType, final String mobile, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    // As in the other post methods, the location is read when the task runs, not
                    // at call time.
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    // Same Double.toString form as in postVoteFeed, so very small coordinates go
                    // out in exponent form.
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("vid", vid);
                    paramsMap.put("coverUrl", coverUrl);
                    paramsMap.put("coverSize", coverSize);
                    paramsMap.put("videoUrl", videoUrl);
                    // int duration, unlike the long one in postVoteFeed. Both end up as the same
                    // kind of decimal text.
                    paramsMap.put("duration", duration + "");
                    paramsMap.put("topicId", topicId);
                    paramsMap.put("feedType", feedType + "");
                    paramsMap.put("mobile", mobile);

                    String url = ApiConfig.buildUrl("/apis/feed/post.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    PostBean responseBean = parseResponse(responseJson, PostBean.class);

                    message.what = 8230;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8231;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 新闻广播详情
    public void fetchVoiceNews(final String userCookie, final long newsId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("newsId", newsId + "");
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/news/broadcast.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    VoiceNewsBean responseBean = parseResponse(responseJson, VoiceNewsBean.class);

                    // Success is 8438 with a VoiceNewsBean, and failure is 8439.
                    message.what = 8438;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8439;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 直播评论列表
     */
    public void fetchLiveComments(final String userCookie, final int source, final String sourceId, final String commentId
            , final int type, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("source", source + "");
                    paramsMap.put("sourceId", sourceId);
                    paramsMap.put("commentId", commentId);
                    paramsMap.put("type", type + "");
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/comment/live.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    CommentPack responseBean = parseResponse(responseJson, CommentPack.class);

                    // Same codes 12289 and 12290 as fetchComments, so the message code alone does
                    // not separate live comments from ordinary ones.
                    message.what = 12289;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12290;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 我的信息
     */
    public void fetchMyProfile(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);

                    String url = ApiConfig.buildUrl("/apis/user/my.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    UserPack responseBean = parseResponse(responseJson, UserPack.class);

                    // Success is 8244 with a UserPack, and failure is 8245.
                    message.what = 8244;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // obj stays null here as well, so the receiver must check what before it reads
                    // obj.
                    message.what = 8245;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 动态点赞
    public void praiseFeed(final String userCookie, final long feedId, final int praise, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("feedId", feedId + "");
                    // praise goes out as its int text, for example 1 becomes "1". Success is 8263
                    // with a SpotPraiseBean, and failure is 8264.
                    paramsMap.put("praise", praise + "");

                    String url = ApiConfig.buildUrl("/apis/feed/praise.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);
                    LogUtils.logInfo("response", responseJson);
                    SpotPraiseBean responseBean = parseResponse(responseJson, SpotPraiseBean.class);
                    message.what = 8263;
                    message.obj = responseBean;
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
     * 天气查询
     *
     * @param mIsLive 为0与非0时回调不同的消息码
     */
    public void fetchWeather(final String city, final Handler handler, final int mIsLive) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    // The only request here without userCookie. It carries just the city and the
                    // key.
                    paramsMap.put("city", city);
                    paramsMap.put("key", "YOUR_AMAP_KEY");

                    // This request goes to an absolute weather service address instead of
                    // ApiConfig.buildUrl. Its parameter map is the second argument, with null as
                    // the third. Every other call in this class does the reverse.
                    String responseJson = HttpUtil.sendRequest("https://restapi.amap.com/v3/weather/weatherInfo?", paramsMap, null);
                    LogUtils.logInfo("response", responseJson);
                    WeatherBean responseBean = parseResponse(responseJson, WeatherBean.class);
                    // One request reports under two code pairs, so two callers sharing a handler
                    // can tell the results apart. mIsLive 0 gives 28673 on success. Any other
                    // value gives 28675.
                    if(mIsLive == 0) {
                        message.what = 28673;
                    } else {
                        message.what = 28675;
                    }
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // The failure code follows the same choice, each one above its success code:
                    // 28674 for mIsLive 0, 28676 otherwise.
                    if(mIsLive == 0) {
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

    /**
     * 点赞（评论）
     */
    public void agreeComment(final String userCookie, final int source, final String sourceId, final String commentId
            , final String replyCommentId, final int agree, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("source", source + "");
                    paramsMap.put("sourceId", sourceId);
                    paramsMap.put("commentId", commentId);
                    paramsMap.put("replyCommentId", replyCommentId);

                    // agree goes out as its int text next to both the comment id and the reply id.
                    // Success is 12293 with a CommentPraiseBean, and failure is 12294.
                    paramsMap.put("agree", agree + "");

                    String url = ApiConfig.buildUrl("/apis/comment/agree.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    CommentPraiseBean responseBean = parseResponse(responseJson, CommentPraiseBean.class);

                    message.what = 12293;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 12294;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 用户动态列表
    public void fetchUserFeeds(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/user/feeds.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    SpotPack responseBean = parseResponse(responseJson, SpotPack.class);

                    // Success is 8256 with a SpotPack. The search methods return the same bean
                    // type but under 8323.
                    message.what = 8256;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8257;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 动态搜索
    public void searchFeeds(final String userCookie, final String keyword, final long uid, final int isVideo, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("uid", uid + "");
                    // isVideo is an int flag sent as decimal text. uid is a long and goes out the
                    // same way.
                    paramsMap.put("isVideo", isVideo + "");
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/search/feed.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    SpotPack responseResult = parseResponse(responseJson, SpotPack.class);

                    message.what = 8323;
                    message.obj = responseResult;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8324;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 链接回调，不向 handler 发送结果
     */
    public void sendCallbackLink(final String userCookie, final String link, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // No message is obtained or sent. A failure is only printed, so the caller never
                // learns whether the link was delivered.
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("link", link);

                    String url = ApiConfig.buildUrl("/apis/user/callback.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论榜单
     */
    public void fetchCommentRank(final String userCookie, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("size", size + "");
                    // source is always 2 in this request, since the method takes no source
                    // parameter.
                    paramsMap.put("source", 2 + "");

                    String url = ApiConfig.buildUrl("/apis/comment/gods.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);
                    LogUtils.logInfo("response", responseJson);

                    CommentRankBean responseBean = parseResponse(responseJson, CommentRankBean.class);
                    // Success is 8470 with a CommentRankBean, and failure is 8471.
                    message.what = 8470;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8471;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });

    }

    // 用户话题列表
    public void fetchUserTopics(final String userCookie, final long uid, final String keyword, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("uid", uid + "");
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/user/topic.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    TopicPack responseBean = parseResponse(responseJson, TopicPack.class);

                    // Success is 8384 with a TopicPack, and failure is 8385.
                    message.what = 8384;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8385;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按圈子、话题搜索动态
     */
    public void searchFeedsInClub(final String userCookie, final String keyword, final long uid, final int isVideo, final String clubId, final String topicId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("uid", uid + "");
                    // isVideo and uid are sent as decimal text, as in searchFeeds.
                    paramsMap.put("isVideo", isVideo + "");
                    paramsMap.put("clubId", clubId);
                    paramsMap.put("topicId", topicId);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/search/feed.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    SpotPack responseResult = parseResponse(responseJson, SpotPack.class);

                    // Same endpoint and the same codes 8323 and 8324 as searchFeeds. This variant
                    // only adds clubId and topicId to the parameters.
                    message.what = 8323;
                    message.obj = responseResult;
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
