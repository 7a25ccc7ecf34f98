package com.hw.okm.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.CreationBean;
import com.hw.okm.bean.CreationWhatBubbleBean;
import com.hw.okm.bean.ExchangeBean;
import com.hw.okm.bean.MyWalletBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsCountBean;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TaskBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.bean.XmlyBannerBean;
import com.hw.okm.xmly.bean.XmlyMyBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each request method builds form parameters, runs the call on the shared executor and reports to
 * the given handler with a pair of what codes. The success code carries the parsed bean in obj.
 * The failure code has no obj and is posted when anything in the try throws, parsing included. The
 * handler delivers on its own looper thread, so UI work belongs in the handler, not here.
 */
public class ApiRequester {

    /**
     * This is static, so every ApiRequester instance submits its work to the same executor.
     */
    private static ExecutorService executor;

    public void loginWechat(final String code, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The message is obtained before the try so the catch can post the same message
                // with the failure code. Each run posts it once, on either path.
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    // LinkedHashMap keeps the parameters in the order they are put, so they are
                    // handed on in that order.
                    params = new LinkedHashMap<String, String>();
                    params.put("code", code);
                    // The area code comes from the last saved location, not from a fresh position
                    // fix.
                    params.put("areaCode", LocationUtils.getSavedLocation());
                    params.put("wxid", "YOUR_WECHAT_APP_ID");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/wx.action"), null, params);
                    LogUtils.logInfo("response", response);
                    UserInfoPack responsePack = parseResponse(response, UserInfoPack.class);
                    // 4103 carries a UserInfoPack in obj. 4104 covers any failure, including a
                    // response that does not parse.
                    msg.what = 4103;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4104;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void postComment(final String userCookie, final int source, final long sourceId, final String content, final String ext, final int type, final long replyUid, final String replyUsername, final String replyCommentId, final String replyContent, final String replyCommentId2, final String url, final String imgSize, final int isForward, final double lat, final double lng, final String address, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // Numbers become decimal text by concatenation, so a zero replyUid is sent as
                    // "0" rather than left out.
                    params.put("source", "" + source);
                    params.put("sourceId", "" + sourceId);
                    // String arguments are put as given. A null one stays in the map as a key with
                    // a null value.
                    params.put("content", content);
                    params.put("ext", ext);
                    params.put("type", "" + type);
                    params.put("replyUid", "" + replyUid);
                    params.put("replyUsername", replyUsername);
                    params.put("replyCommentId", replyCommentId);
                    params.put("replyContent", replyContent);
                    params.put("replyCommentId2", replyCommentId2);
                    params.put("url", url);
                    params.put("imgSize", imgSize);
                    params.put("isForward", "" + isForward);
                    // The address travels under the key "addr".
                    params.put("addr", address);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/comment/post.action"), null, params);
                    LogUtils.logInfo("response", response);
                    CommentSendBean responsePack = parseResponse(response, CommentSendBean.class);
                    // 12291 carries a CommentSendBean and 12292 signals failure.
                    msg.what = 12291;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 12292;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getWallet(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/wallet.action"), null, params);
                    LogUtils.logInfo("response", response);
                    MyWalletBean responsePack = parseResponse(response, MyWalletBean.class);
                    // 8519 carries a MyWalletBean and 8520 signals failure.
                    msg.what = 8519;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8520;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The id list is passed through as one string under "feedIds". The response is only logged,
     * and no message is posted on success or failure.
     */
    public void fetchFeedStats(final String userCookie, final String ids, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedIds", ids);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/stat.action"), null, params);
                    LogUtils.logInfo("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getXmlyBanners(final int count, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("count", "" + count);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/ximalaya/banners.action"), null, params);
                    LogUtils.logInfo("response", response);
                    XmlyBannerBean responsePack = parseResponse(response, XmlyBannerBean.class);
                    // 36865 carries an XmlyBannerBean and 36866 signals failure. count is sent as
                    // decimal text.
                    msg.what = 36865;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36866;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getCreation(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/creation.action"), null, params);
                    LogUtils.logInfo("response", response);
                    CreationBean responsePack = parseResponse(response, CreationBean.class);
                    // 8464 carries a CreationBean and 8465 signals failure.
                    msg.what = 8464;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8465;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getUserNewsCount(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/data.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsCountBean responsePack = parseResponse(response, NewsCountBean.class);
                    // 8410 carries a NewsCountBean and 8411 signals failure.
                    msg.what = 8410;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8411;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void setFeedTop(final String userCookie, final long feedId, final int isTop, final String uid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("feedId", "" + feedId);
                    // The flag goes out under the lowercase key "istop", and uid is sent as
                    // "topicId".
                    params.put("istop", "" + isTop);
                    params.put("topicId", uid);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/istop.action"), null, params);
                    LogUtils.logInfo("response", response);
                    BaseBean responsePack = parseResponse(response, BaseBean.class);
                    msg.what = 8424;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8425;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getXmlyHistory(final String userCookie, final int source, final int pageIndex, final int pageSize, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // source is sent under the key "from", next to "page" and "size".
                    params.put("from", "" + source);
                    params.put("page", "" + pageIndex);
                    params.put("size", "" + pageSize);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/ximalaya/history.action"), null, params);
                    LogUtils.logInfo("response", response);
                    XmlyMyBean responsePack = parseResponse(response, XmlyMyBean.class);
                    // 36869 carries an XmlyMyBean and 36870 signals failure.
                    msg.what = 36869;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36870;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getCreationBubbles(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/bubbles.action"), null, params);
                    LogUtils.logInfo("response", response);
                    CreationWhatBubbleBean responsePack = parseResponse(response, CreationWhatBubbleBean.class);
                    // 8466 carries a CreationWhatBubbleBean and 8467 signals failure.
                    msg.what = 8466;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8467;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getNewsList(final String userCookie, final int page, final int size, final double lat, final double lng, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", "" + page);
                    params.put("size", "" + size);

                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/news/"), null, params);
                    LogUtils.logInfo("response", response);
                    BnBean responsePack = parseResponse(response, BnBean.class);
                    // 8193 carries a BnBean and 8194 signals failure. Paging is defined only by
                    // page and size.
                    msg.what = 8193;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8194;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void voteSpot(final String userCookie, final int itemId, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("itemId", "" + itemId);
                    // newsId is sent under the key "feedId", and itemId names the chosen side.
                    params.put("feedId", "" + newsId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/pk.action"), null, params);
                    LogUtils.logInfo("response", response);
                    SpotVoteBean responsePack = parseResponse(response, SpotVoteBean.class);
                    msg.what = 8460;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8461;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getXmlyReadDetail(final String userCookie, final long xmlyId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // xmlyId goes out as "xmAlbumId". The reply is parsed as a NewsDetailBean and
                    // posted under 36867, with 36868 for failure.
                    params.put("xmAlbumId", "" + xmlyId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/ximalaya/read.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsDetailBean responsePack = parseResponse(response, NewsDetailBean.class);
                    msg.what = 36867;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 36868;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Nothing is posted back here, so a caller can learn of completion only by checking dest
     * itself.
     */
    public void saveFile(final String url, final String dest) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpUtil.downloadFile(url, dest);
            }
        });
    }

    public void collectNews(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("newsId", "" + newsId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/store/storeNews.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsCollectBean responsePack = parseResponse(response, NewsCollectBean.class);
                    // 8199 carries a NewsCollectBean and 8200 signals failure.
                    msg.what = 8199;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8200;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendFeedback(final String userCookie, final String what, final String desc, final String img, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // what is sent as "type", desc as "content" and img as "images", each passed
                    // through unchanged.
                    params.put("type", what);
                    params.put("content", desc);
                    params.put("images", img);

                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/report/feedback.action"), null, params);
                    LogUtils.logInfo("response", response);
                    BaseBean responsePack = parseResponse(response, BaseBean.class);
                    msg.what = 8394;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8395;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveImage(final String base64, final String path, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // http sources are downloaded; anything else is treated as (data-URI) base64 image data
                if (base64.startsWith("http")) {
                    HttpUtil.downloadFile(base64, path);
                } else {
                    String image = base64;
                    // Only a comma after the first character counts as a data-URI header. So
                    // "data:image/png;base64,iVBO..." (comma at index 21) is cut to the text after
                    // the comma, while a string that starts with a comma is decoded whole.
                    int indexOfDataFlag = base64.indexOf(",");
                    if (indexOfDataFlag > 0) {
                        // split keeps just the second segment, so anything after a further comma
                        // is left out of the decoded image.
                        image = base64.split(",")[1];
                    }

                    byte[] bitmapArray;
                    bitmapArray = Base64.decode(image, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    // Input that decodes but is not a readable image ends the task here, before
                    // 28679 is posted, so the caller gets no message at all for it.
                    if (bitmap == null) {
                        return;
                    }

                    // This is declared outside the try so the close step below can reach it. It
                    // stays null when the file could not be opened, which the null check covers.
                    FileOutputStream fos = null;
                    try {
                        File file = new File(path);
                        fos = new FileOutputStream(file);
                        // Whatever format the source had, the file is written as PNG. PNG is
                        // lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // This is posted after a download and after a write attempt alike, even when the
                // file could not be opened. So 28679 means the task ran, not that the file exists.
                handler.sendEmptyMessage(28679);
            }
        });
    }

    /**
     * This delegates to deleteNews with the id as a decimal string, so 42 becomes "42". Replies
     * therefore arrive as 8201 on success and 8208 on failure.
     */
    public void removeNewsCollect(final String userCookie, final long newsId, final Handler handler) {
        deleteNews(userCookie, newsId + "", handler);
    }

    public void getTasks(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/task.action"), null, params);
                    LogUtils.logInfo("response", response);
                    TaskBean responsePack = parseResponse(response, TaskBean.class);
                    // 8432 carries a TaskBean and 8433 signals failure.
                    msg.what = 8432;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8433;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getExchange(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/exchange.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ExchangeBean responsePack = parseResponse(response, ExchangeBean.class);
                    // 8368 carries an ExchangeBean and 8369 signals failure.
                    msg.what = 8368;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8369;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Success posts 8201 with a NewsCollectBean and failure posts 8208. The two codes are not
     * adjacent, so match them individually. newsId is sent exactly as given.
     */
    public void deleteNews(final String userCookie, final String newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("newsId", newsId);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/store/delNews.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsCollectBean responsePack = parseResponse(response, NewsCollectBean.class);
                    msg.what = 8201;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8208;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void changeTeenagerMode(final String userCookie, final String type, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // type is sent as the "teenager" value. 4145 carries a BaseBean and 4146
                    // signals failure.
                    params.put("teenager", type);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/teenager_change.action"), null, params);
                    LogUtils.logInfo("response", response);
                    BaseBean responsePack = parseResponse(response, BaseBean.class);
                    msg.what = 4145;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4146;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getFansUsers(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // keyword is put even when null, and page and size go out as decimal text.
                    params.put("keyword", keyword);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/fans_users.action"), null, params);
                    LogUtils.logInfo("response", response);
                    RelationPack responsePack = parseResponse(response, RelationPack.class);
                    msg.what = 8232;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8233;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This calls the same detail endpoint as getNewsDetail, but it only logs the response and
     * never posts a reply. isFeed is sent under the key "noData".
     */
    public void logNewsDetail(final String userCookie, final long newsId, final int isFeed, final String from, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("newsId", "" + newsId);
                    params.put("noData", "" + isFeed);
                    // The banner flag is read and cleared in one pass, so one banner click tags
                    // only the next detail request with "stick". Whichever of logNewsDetail and
                    // getNewsDetail runs first consumes it; the other gets the caller's value.
                    if (NewsFeedAdapter.isBannerClicked()) {
                        NewsFeedAdapter.setBannerClicked(false);
                        params.put("from", "stick");
                    } else {
                        params.put("from", from);
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/news/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getTopicAreaHots(final String userCookie, final int page, final int size, final Handler handler, final int type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("page", "" + page);
                    params.put("size", "" + size);

                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/topic/area_hots.action"), null, params);
                    LogUtils.logInfo("response", response);
                    TopicPack responsePack = parseResponse(response, TopicPack.class);
                    // type 0 selects 8293 and 8294, and every other value selects 8303 and 8304.
                    // This lets two topic lists share one handler and still tell their replies
                    // apart.
                    if (type == 0) {
                        msg.what = 8293;
                    } else {
                        msg.what = 8303;
                    }
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    if (type == 0) {
                        msg.what = 8294;
                    } else {
                        msg.what = 8304;
                    }
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This posts the same 8232 and 8233 codes and the same RelationPack as getFansUsers, so a
     * handler serving both cannot tell from what alone which request answered. botId is sent under
     * the key "uid".
     */
    public void getUserFans(final String userCookie, final long botId, final int pageIndex, final int pageSize, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("uid", "" + botId);
                    params.put("page", "" + pageIndex);
                    params.put("size", "" + pageSize);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/fans_users2.action"), null, params);
                    LogUtils.logInfo("response", response);
                    RelationPack responsePack = parseResponse(response, RelationPack.class);
                    msg.what = 8232;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8233;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getNewsDetail(final String userCookie, final long newsId, final String pos, final String utmUid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("newsId", "" + newsId);
                    // This is the same one-shot banner flag as in logNewsDetail. After a banner
                    // click, pos is replaced by "stick" once and the flag is reset.
                    if (NewsFeedAdapter.isBannerClicked()) {
                        NewsFeedAdapter.setBannerClicked(false);
                        params.put("from", "stick");
                    } else {
                        params.put("from", pos);
                    }
                    // utm_uid is added only when TextHelper.isBlank says it is not blank.
                    // Otherwise the key is left out of the request entirely.
                    if (!TextHelper.isBlank(utmUid)) {
                        params.put("utm_uid", utmUid);
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/news/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsDetailBean responsePack = parseResponse(response, NewsDetailBean.class);
                    // 8195 carries a NewsDetailBean and 8196 signals failure.
                    msg.what = 8195;
                    msg.obj = responsePack;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8196;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
}
