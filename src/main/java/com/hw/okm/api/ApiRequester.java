/*
 * Wraps the app's server calls as methods that queue the work on a shared pool of three background
 * threads, return at once and report later through an Android Handler. Most methods fill an
 * insertion-ordered map of form fields, send it with an ApiConfig URL through
 * HttpUtil.sendRequest, log the raw reply, parse it with a Gson that reads only @Expose fields,
 * and post a Message whose what is a success code and whose obj is the parsed bean. If anything in
 * that sequence throws, they post a paired failure code with no obj instead. initExecutor must run
 * before any request method, because every one submits to the static executor it creates. A few
 * methods post nothing, and saveImage, saveFile, recognizeIdCard and the upload methods take their
 * own paths.
 */
package com.hw.okm.api;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.ChannelPack;
import com.hw.okm.bean.ClearCacheBean;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.ClubPack;
import com.hw.okm.bean.LocationHotBean;
import com.hw.okm.bean.LocationSearchPack;
import com.hw.okm.bean.LogoutCheckPack;
import com.hw.okm.bean.LongPreviewData;
import com.hw.okm.bean.SearchThinkBean;
import com.hw.okm.bean.SignBean;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.TextHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.hw.okm.bean.ALiVerifyBean;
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
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.bean.CollectPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentRankBean;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.PraisePack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.bean.VoiceNewsBean;
import com.hw.okm.bean.WeatherBean;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.CreationBean;
import com.hw.okm.bean.CreationWhatBubbleBean;
import com.hw.okm.bean.ExchangeBean;
import com.hw.okm.bean.MyWalletBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsCountBean;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TaskBean;
import com.hw.okm.xmly.bean.XmlyBannerBean;
import com.hw.okm.xmly.bean.XmlyMyBean;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.os.Build;
import com.hw.okm.bean.AboutBean;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.AuthAssortBean;
import com.hw.okm.bean.FollowContactsBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.FollowSpotPack;
import com.hw.okm.bean.GiftPack;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPostBean;
import com.hw.okm.bean.VoteBean;
import com.hw.okm.utils.Md5Utils;
import java.net.URLEncoder;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.BannerBean;
import com.hw.okm.bean.HeadBean;
import com.hw.okm.bean.PrivacyBean;
import com.hw.okm.bean.ReadBean;
import com.hw.okm.bean.TopicSlideBean;
import com.hw.okm.bean.UnreadBean;
import android.content.Context;
import com.hw.okm.bean.BagBean;
import com.hw.okm.bean.IdCardBean;
import com.hw.okm.bean.InterestBean;
import com.hw.okm.bean.IpLocationBean;
import com.hw.okm.bean.LetterPack;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.UpdateBean;
import com.hw.okm.bean.BarrageBean;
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
import java.util.List;

/**
 * Keeps no per-request state: each public method copies its arguments into final locals, queues
 * one Runnable (or one per image in the batch uploads) and returns, so results reach the Handler's
 * thread later and in completion order, not call order. Callers tell results apart only by
 * Message.what, and several methods share one pair on purpose: postFeed, postFeedWithTemplate,
 * postVoteFeed, postImageFeed and postVideoFeed all report 8230 on success and 8231 on failure, so
 * a handler serving more than one must remember which it started.
 */
public class ApiRequester {
	/**
	 * Filled by getGson on first use and reused for every later parse on this instance; it is an
	 * instance field, so two ApiRequester objects each build and keep their own parser.
	 */
	private Gson gson;
	/**
	 * Shared by every instance and null until initExecutor runs. A fixed pool of three threads
	 * runs at most three requests at a time; later tasks wait in the pool's queue and start in
	 * submission order, but they can finish in any order.
	 */
	private static ExecutorService executor = null;
	
	/**
	 * Every parsing method sends its raw reply through here. A body that does not match classOfT
	 * throws JsonSyntaxException, and the caller's catch turns that into its failure code. Gson
	 * returns null for a null input string, so a null reply is posted under the success code with
	 * a null obj.
	 */
	private <T> T parseResponse(String responseText, Class<T> classOfT) throws JsonSyntaxException {
		return getGson().fromJson(responseText, classOfT);
	}
	
	/**
	 * Creates the pool only while the field is still null, so calling this twice keeps the first
	 * pool and its three threads. It must run before any request method, because they all call
	 * executor.execute directly on this field.
	 */
	public static void initExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3);
		}
	}
	
	private Gson getGson() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			//只处理带@Expose注解的字段
			builder.excludeFieldsWithoutExposeAnnotation();
			gson = builder.create();
		}
		return gson;
	}
	
	//获取频道
	public void getChannels(final String userCookie, final Handler handler) {
		// Loads the channel list for the signed-in user: userCookie is posted to channel.action,
		// the reply is parsed as a ChannelPack and sent under 8350. Any exception in the try
		// block, from the network call or the parse, sends 8351 with obj left empty.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The message is taken from the handler's pool before the try so the catch can
				// reuse the same object; the success branch and the catch each send it, and only
				// one of them runs to the send for a given task.
				Message message = handler.obtainMessage();
				try {
					// LinkedHashMap keeps insertion order, so iterating the map yields userCookie
					// first and then any later keys in the order they are put; the same holds for
					// every request map in this class.
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					String requsetUrl = ApiConfig.buildUrl("/apis/home/channel.action");
					// The null second argument with the map in the third slot is the form every
					// server call here uses; only fetchWeather and fetchDirect put their map in
					// the second slot and pass null as the third.
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					// The raw body is logged before parsing, so a reply that later fails to parse
					// still appears in the log under the tag "response" even though the handler
					// only gets the failure code.
					LogUtils.logInfo("response", response);
					ChannelPack pack = parseResponse(response, ChannelPack.class);
					message.what = 8350;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8351;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取热门地点
	public void getHotLocations(final Handler handler) {
		// Fetches popular places for the current area from hotCode.action. The only field is the
		// area code, and the reply is sent as a LocationHotBean under 16391, or 16392 on failure.
		// No cookie is sent with this request.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					// Read inside run(), on the pool thread, so a location change between the call
					// and the moment a thread picks up the task is reflected in the request.
					params.put("areaCode", LocationUtils.getLocation());
					String requsetUrl = ApiConfig.buildUrl("/apis/conf/hotCode.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					LocationHotBean bean = parseResponse(response, LocationHotBean.class);
					message.what = 16391;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 16392;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取地址列表
	public void searchLocations(final String keyword, final int page, final int size, final Handler handler) {
		// Pages through area codes matching keyword on search/area_code.action. page and size are
		// sent as decimal text, so page 2 and size 20 become "2" and "20". The reply is a
		// LocationSearchPack under 16389, or 16390 on failure, and this request carries no
		// userCookie.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/search/area_code.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					LocationSearchPack pack = parseResponse(response, LocationSearchPack.class);
					message.what = 16389;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 16390;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取用户动态信息
	public void getUserInfos(final String userCookie, final long uid, final int type, final int page, final int size, final Handler handler) {
		// Loads one page of a user's activity of a given kind from user/infos.action. The same
		// endpoint returns different shapes, so type picks the bean class below. Whichever class
		// is chosen is sent under 8412, and any failure under 8413, so the handler has to cast obj
		// to the class that matches the type it asked for.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("uid", uid + "");
					params.put("type", type + "");
					params.put("page", page + "");
					params.put("size", size + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/user/infos.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					// Declared as BaseBean so it can hold any of the three parsed classes; this
					// compiles only because BnBean, TopicPack and SpotPack are all subtypes of
					// BaseBean.
					BaseBean bean = null;
					//按type选择返回数据的解析类型
					if (type == 2
							||type == 3
							|| type == 6
							|| type == 8
							|| type == 10) {
						// Types 2, 3, 6, 8 and 10 are parsed as BnBean; for example, a call with
						// type 8 lands here.
						bean = parseResponse(response, BnBean.class);
					} else if (type == 4
							|| type == 11
							|| type == 12) {
						// Types 4, 11 and 12 are parsed as TopicPack.
						bean = parseResponse(response, TopicPack.class);
					} else {
						// Every other type, including 0, 1, 5, 7, 9 and negative values, falls
						// through to SpotPack.
						bean = parseResponse(response, SpotPack.class);
					}
					message.what = 8412;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8413;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取Feed信息
	public void getFeed(final String userCookie, final int page, final int size, final double latitude, final double longitude, final int type, final int feedType, final Handler handler) {
		// Loads one page of the feed with the given type and feedType from the feed/ root path.
		// The map carries userCookie, page, size, type and feedType as text in that order, and the
		// reply is a SpotPack under 8228, or 8229 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					params.put("type", type + "");
					params.put("feedType", feedType + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/feed/");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					SpotPack pack = parseResponse(response, SpotPack.class);
					message.what = 8228;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8229;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取用户信息
	public void getMyInfo(final String userCookie, final long uid, final String name, final Handler handler) {
		// Fetches a user's profile by uid and name from myInfo.action. The uid is sent as decimal
		// text, so 10086L becomes "10086", and the result is a UserPack under 8265, or 8272 on
		// failure. fetchMyProfile returns the same class for the signed-in user under other codes.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("uid", uid + "");
					params.put("name", name);
					String requsetUrl = ApiConfig.buildUrl("/apis/user/myInfo.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					UserPack pack = parseResponse(response, UserPack.class);
					message.what = 8265;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8272;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//收藏feed
	public void storeFeed(final String userCookie, final long feedId, final Handler handler) {
		// Adds feedId to the user's favourites through store_feed.action. Success sends a plain
		// BaseBean under 8275 and failure sends 8276, so the handler learns the outcome but gets
		// no copy of the stored item.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/store/store_feed.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 8275;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8276;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//删除收藏Feed
	public void deleteFeed(final String userCookie, final long feedId, final Handler handler) {
		// Counterpart of storeFeed: it removes feedId through store/del_feed.action, with 8277 on
		// success and 8278 on failure. This is a different endpoint from deleteFeed2, which calls
		// feed/del.action and reports 8289/8290.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/store/del_feed.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 8277;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8278;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//预览长文章
	public void previewLongText(final String userCookie, final String title, final String userName, final String contentJson,
								final int template, final int textOrder, final Handler handler) {
		// Asks the server to render a long post before publishing. Title, author name, the content
		// JSON string, template and text order go to ApiConfig.longTextUrl, a ready URL used as is
		// rather than one built from a path. The result comes back as LongPreviewData under 8376,
		// or 8377 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("title", title);
					params.put("userName", userName);
					params.put("contentJson", contentJson);
					// template and textOrder travel as decimal text, so template 2 and textOrder 0
					// become "2" and "0"; postFeedWithTemplate sends the same two keys in the same
					// form when a templated post is published.
					params.put("template", template + "");
					params.put("textOrder", textOrder + "");
					String requsetUrl = ApiConfig.longTextUrl;
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					LongPreviewData data = parseResponse(response, LongPreviewData.class);
					message.what = 8376;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8377;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取更多用户
	public void getMoreUsers(final String userCookie, final int vip, final int page, final int size, final Handler handler) {
		// Loads a page of users from more_users.action with the vip value sent as text. The reply
		// is a UsersPack under 8352, or 8353 on failure; searchUsers and fetchVipUsers return the
		// same class under their own pairs.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("vip", vip + "");
					params.put("page", page + "");
					params.put("size", size + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/user/more_users.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					UsersPack pack = parseResponse(response, UsersPack.class);
					message.what = 8352;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8353;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//查找用户
	public void searchUsers(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
		// Searches users by keyword, one page at a time, through search/users.action. keyword is
		// put into the map unchanged, so any encoding is left to HttpUtil. Results come as a
		// UsersPack under 8354, or 8355 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/search/users.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					UsersPack pack = parseResponse(response, UsersPack.class);
					message.what = 8354;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8355;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//搜索建议
	public void getSearchTips(final String keyword, final Handler handler) {
		// Gets suggestions for a partial keyword from search/tips.action without a cookie. The
		// result is a SearchThinkBean under 8428, or 8429 on failure. The message does not carry
		// the keyword, and with three pool threads replies for successive keywords can arrive in a
		// different order, so a handler that issues several must match replies itself.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("keyword", keyword);
					String requsetUrl = ApiConfig.buildUrl("/apis/search/tips.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					SearchThinkBean bean = parseResponse(response, SearchThinkBean.class);
					message.what = 8428;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8429;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//批量关注用户
	public void followUsers(final String userCookie, final String followUids, final Handler handler) {
		// Follows several users in one call through follow_user.action. followUids is sent as one
		// string, with whatever separator the caller used. Success sends a BaseBean under 8482 and
		// failure sends 8483; followUser posts a single followUid to the same endpoint but reports
		// under 8279/8280.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("followUids", followUids);
					String requsetUrl = ApiConfig.buildUrl("/apis/user/follow_user.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 8482;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8483;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//按类型关注用户
	public void followUserByType(final String userCookie, final int type, final long followUid, final String uids, final Handler handler) {
		// Follow request on follow_user2.action that carries a numeric type, a single followUid
		// and a uids string together; type and followUid are sent as decimal text. The reply is a
		// UserFollowBean under 8372, or 8373 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("type", type + "");
					params.put("followUid", followUid + "");
					params.put("uids", uids);
					String requsetUrl = ApiConfig.buildUrl("/apis/user/follow_user2.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					UserFollowBean bean = parseResponse(response, UserFollowBean.class);
					message.what = 8372;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8373;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//检查账号
	public void checkAccount(final String userCookie, final Handler handler) {
		// Sends only userCookie to accountCheck.action and returns a LogoutCheckPack under 4141,
		// or 4142 on failure; logoff uses the next pair, 4143/4144.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					String requsetUrl = ApiConfig.buildUrl("/apis/passport/accountCheck.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					LogoutCheckPack pack = parseResponse(response, LogoutCheckPack.class);
					message.what = 4141;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 4142;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取清理信息
	public void clearCache(final String userCookie, final int push, final Handler handler) {
		// Requests cleaner configuration from conf/cleaner.action with the cookie, the push value
		// as text and the current area code. It deletes nothing locally; it only returns a
		// ClearCacheBean under 8462, or 8463 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("push", push + "");
					params.put("areaCode", LocationUtils.getLocation());
					String requsetUrl = ApiConfig.buildUrl("/apis/conf/cleaner.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					ClearCacheBean bean = parseResponse(response, ClearCacheBean.class);
					message.what = 8462;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8463;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//登录
	public void loginByPhone(final String phone, final int authCode, final String invitedCode, final String uuid, final Handler handler) {
		// Logs in with phone number and SMS code. authCode is an int here and is sent as decimal
		// text, so 123456 becomes "123456". Like loginWechat, loginQq, validateUser,
		// registerByThird and bindMobile, it takes the area code from
		// LocationUtils.getSavedLocation() rather than getLocation(). The result is a UserInfoPack
		// under 4097, or 4098 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("phone", phone);
					params.put("authCode", authCode + "");
					params.put("areaCode", LocationUtils.getSavedLocation());
					params.put("invitedCode", invitedCode);
					params.put("uuid", uuid);
					String requsetUrl = ApiConfig.buildUrl("/apis/passport/phone.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					UserInfoPack pack = parseResponse(response, UserInfoPack.class);
					message.what = 4097;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 4098;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//注销
	public void logoff(final String userCookie, final String phone, final String authCode, final int cause, final Handler handler) {
		// Sends the logoff request to passport/logoff.action with the cookie, the current area
		// code, phone, the SMS code (already a string here, unlike loginByPhone) and a numeric
		// cause as text. Success sends a BaseBean under 4143, failure 4144.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("areaCode", LocationUtils.getLocation());
					params.put("phone", phone);
					params.put("authCode", authCode);
					params.put("cause", cause + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/passport/logoff.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 4143;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 4144;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//分享新闻
	public void shareNews(final String userCookie, final String shareUrl, final Handler handler) {
		// Reports shareUrl to news/share.action together with the cookie and current area code;
		// the reply is a BaseBean under 32775, or 32776 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("areaCode", LocationUtils.getLocation());
					params.put("shareUrl", shareUrl);
					String requsetUrl = ApiConfig.buildUrl("/apis/news/share.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 32775;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 32776;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取Club列表
	public void getClubs(final String userCookie, final String category, final int page, final int size, final Handler handler) {
		// Lists clubs in category page by page from club/clubs.action, as a ClubPack under 8496,
		// or 8497 on failure; searchClubs returns the same class under 8512/8513.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("category", category);
					params.put("page", page + "");
					params.put("size", size + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/club/clubs.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					ClubPack pack = parseResponse(response, ClubPack.class);
					message.what = 8496;
					message.obj = pack;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8497;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取Club数据
	public void getClubFeed(final String userCookie, final String clubId, final Handler handler) {
		// Loads a club's content from the club/ root path. It parses the same ClubDetailBean as
		// getClubDetail but reports under 8494/8495 instead of 8500/8501, so one handler can tell
		// the two requests apart.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					String requsetUrl = ApiConfig.buildUrl("/apis/club/");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					ClubDetailBean bean = parseResponse(response, ClubDetailBean.class);
					message.what = 8494;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8495;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取Club的详情
	public void getClubDetail(final String userCookie, final String clubId, final Handler handler) {
		// Loads club detail from club/detail.action; the ClubDetailBean is posted under 8500, or
		// 8501 on failure.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					String requsetUrl = ApiConfig.buildUrl("/apis/club/detail.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					ClubDetailBean bean = parseResponse(response, ClubDetailBean.class);
					message.what = 8500;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8501;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//Club的加入操作
	public void joinClub(final String userCookie, final String clubId, final int type, final Handler handler) {
		// Sends a membership action of kind type for clubId to club/join.action, with type as
		// decimal text. Success sends a BaseBean under 8492, failure 8493.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					params.put("type", type + "");
					String requsetUrl = ApiConfig.buildUrl("/apis/club/join.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					BaseBean bean = parseResponse(response, BaseBean.class);
					message.what = 8492;
					message.obj = bean;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8493;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//签到
	public void signIn(final String userCookie, final String from, final Handler handler) {
		// Sends a sign-in to user/sign.action with the current area code and a from marker. Only a
		// blank from gets a reply: the body is then parsed as SignBean and sent under 8325, or
		// 8326 on error. With a non-blank from, such as "task", the request still goes out and is
		// logged, but no message is sent and an exception is not printed.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("areaCode", LocationUtils.getLocation());
					params.put("from", from);
					String requsetUrl = ApiConfig.buildUrl("/apis/user/sign.action");
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					LogUtils.logInfo("response", response);
					// TextHelper.isBlank(from) decides whether a result is posted; the catch
					// repeats the same test so the failure path matches the success path for each
					// kind of call.
					if (TextHelper.isBlank(from)) {
						SignBean bean = parseResponse(response, SignBean.class);
						message.what = 8325;
						message.obj = bean;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					if (TextHelper.isBlank(from)) {
						message.what = 8326;
						handler.sendMessage(message);
						e.printStackTrace();
					}
				}
			}
		});
	}

    /**
     * Loads a club's ranking from club/top.action as a ClubRankBean under 8498, or 8499 on
     * failure.
     */
    public void getClubRanking(final String userCookie, final String clubId, final int type, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("clubId", clubId);
                    // type is optional: only values above zero are put, so 0 or -1 leave the key
                    // out of the request, while 2 is sent as "2".
                    if (type > 0) {
                        params.put("type", type+"");
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/club/top.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ClubRankBean responseBean = parseResponse(response, ClubRankBean.class);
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
     * Fetches the long-post template list from feed/template.action. The map is empty but still
     * passed, so the call goes through the same HttpUtil path as the others. The result is a
     * LongTemplateBean under 8374, or 8375 on failure.
     */
    public void getLongTemplate(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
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
     * Deletes feedId through feed/del.action, unlike deleteFeed, which calls
     * store/del_feed.action. Success sends a BaseBean under 8289, failure 8290.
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
     * Sends uid, cookie and the saved area code to passport/validate.action. The reply is a
     * UserInfoPack, the same class the login calls return, under 4117, or 4118 on failure.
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
     * Keyword search over clubs on search/club.action, paged by page and size. The result is a
     * ClubPack under 8512, or 8513 on failure.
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
     * Fetches the home pop-up content from home/popNews.action with only the cookie; a MainPopBean
     * is posted under 8517, or 8518 on failure.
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
     * Calls the feed detail endpoint with a noData value and only logs the reply. Nothing is
     * parsed and no message is sent, so the caller gets no result. noData goes as text (1 becomes
     * "1"). getSpotDetail calls the same path and does parse the reply.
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
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/feed/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests an SMS code for phone from passport/sms.action, with requestType sent as decimal
     * text and no cookie. The reply is a VerifyBean under 4099, or 4100 on failure; verifyCaptcha
     * parses the same class.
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
     * Loads a club's sign view from club/sign_view.action; a ClubSignPack is posted under 8527, or
     * 8528 on failure.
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
     * Posts userCookie to a login path outside the /apis tree and parses a MallBean, sent under
     * 8348, or 8349 on failure.
     */
    public void loginMall(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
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
     * Loads a feed's detail from feed/detail.action as a SpotDetailBean under 8273, or 8274 on
     * failure. feedId is sent as decimal text.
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
                    // When TextHelper.isBlank reports utmUid blank, the utm_uid key is left out of
                    // the request entirely; getNewsDetail applies the same rule.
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
     * Two call shapes share this method, selected by certifyId. When StringUtil.isEmpty(certifyId)
     * holds, certifyId is left out and the codes are 36871 for success and 36872 for failure;
     * otherwise it is sent and the codes are 36873 and 36874. Both shapes send name, idcard and
     * the metaInfo string under the key MetaInfo, with a capital M, and both parse ALiVerifyBean.
     */
    public void verifyFace(final String userCookie, final String certifyId, final String name, final String idcard, final String metaInfo, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // The key is added only in the non-empty shape, so the server receives
                    // certifyId in exactly the requests that later report 36873/36874.
                    if (!StringUtil.isEmpty(certifyId)) {
                        params.put("certifyId", certifyId);
                    }
                    params.put("name", name);
                    params.put("idcard", idcard);
                    params.put("MetaInfo", metaInfo);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/user/verifyFace.action"), null, params);
                    LogUtils.logInfo("response", response);
                    ALiVerifyBean responseBean = parseResponse(response, ALiVerifyBean.class);
                    // Repeats the emptiness test from above, so the code posted always matches
                    // whether certifyId was sent; the catch applies the same test to choose
                    // between 36872 and 36874.
                    if (StringUtil.isEmpty(certifyId)) {
                        msg.what = 36871;
                    } else {
                        msg.what = 36873;
                    }
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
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
     * Loads club statistics from club/stat.action as a ClubStatBean under 8529, or 8530 on
     * failure.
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
     * Sends an areaCode chosen by the caller instead of reading LocationUtils, unlike most methods
     * here; the reply is a MergeCodeBean under 8301, or 8302 on failure.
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
     * Publishes a post with text, location, image list and declarations on feed/post.action. All
     * twelve keys are put, feedId included, so a 0 goes out as "0"; postFeedWithTemplate instead
     * omits feedId unless it is positive. The reply is a PostBean under 8230, or 8231 on failure.
     */
    public void postFeed(final String userCookie, final String content, final double lng, final double lat, final String addr, final String selfDeclaration, final String statement, final String img, final String size, final String mobile, final long feedId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("areaCode", LocationUtils.getLocation());
                    params.put("content", content);
                    // Doubles use Java's default string form, so 121.5 becomes "121.5" and 0.0
                    // becomes "0.0"; very small or large values would come out in exponent form
                    // such as "1.0E-5".
                    params.put("lng", lng+"");
                    params.put("lat", lat+"");
                    params.put("addr", addr);
                    params.put("selfDeclaration", selfDeclaration);
                    params.put("statement", statement);
                    params.put("img", img);
                    params.put("size", size);
                    params.put("mobile", mobile);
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
     * Loads a page of videos around feedId from feed/video.action as a SpotPack under 8378/8379.
     * getUserSpotVideos and getSpotVideoList use the same path and the same codes with other
     * filters, so one handler can page through any of them.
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
     * Loads a page of club members from club/clubber.action as a RelationPack under 8502, or 8503
     * on failure; page and size are sent as text.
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
     * Loads comments addressed to the user from notify/comments.action as a CommentPack under
     * 8246, or 8247 on failure. fetchComments and fetchUserComments return the same class from
     * other endpoints under their own pairs.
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
     * Posts a feed tied to topicId and newsId on the same feed/post.action that postFeed uses, but
     * parses only a BaseBean and reports under 8406/8407 rather than 8230/8231. newsId and
     * feedType are always sent, so a 0 goes out as "0".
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
     * Same video endpoint and codes (8378/8379) as getSpotVideoFeed, filtered by uid, topicId and
     * isLocal; every key is put even when its value is null or zero, and the numbers are sent as
     * decimal text.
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
     * Deletes commentId under sourceId through comment/delete.action. The reply is parsed as a
     * DataBean rather than a BaseBean and sent under 12297, or 12298 on failure.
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
     * Loads mentions of the user from notify/ats.action as a MentionPack under 8422, or 8423 on
     * failure.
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
     * Publishes a templated long post: besides the plain post fields it sends feedType, the
     * content JSON, template and textOrder, and reports a PostBean under 8230/8231 like postFeed.
     * The same content JSON and template values can be previewed first with previewLongText.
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
                    // feedId is sent only when positive, so 0 leaves the key out while 57 adds
                    // feedId "57".
                    if (feedId > 0) {
                        params.put("feedId", feedId+"");
                    }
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
     * Third caller of feed/video.action, filtered by a from string; it parses the same SpotPack
     * and reports the same 8378/8379 pair as getSpotVideoFeed and getUserSpotVideos.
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




    /**
     * 用户点赞列表（评论）
     */
    public void fetchCommentAgreeList(final String userCookie, final String commentId, final int page, final int size, final Handler handler) {
        // Loads the users who agreed with commentId, page by page, from comment/agreeList.action.
        // The result is a RelationPack under 12299, or 12300 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("commentId", commentId);
                    paramsMap.put("page", page + "");
                    paramsMap.put("size", size + "");

                    String url = ApiConfig.buildUrl("/apis/comment/agreeList.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    RelationPack responseBean = parseResponse(responseJson, RelationPack.class);

                    message.what = 12299;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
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
        // Loads praise notifications from notify/praises.action as a PraisePack under 8248, or
        // 8249 on failure.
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

        // Publishes a poll post: voteTitle, voteType, voteItem and duration are sent with the
        // regular post fields on feed/post.action. The reply is a PostBean under the shared
        // 8230/8231 pair, so the handler cannot tell a poll from an ordinary post by the message
        // alone.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("voteTitle", voteTitle);
                    paramsMap.put("voteType", voteType + "");
                    paramsMap.put("voteItem", voteItem);
                    // duration is a long and is sent as plain decimal text, so 86400L becomes
                    // "86400".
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

    /**
     * 视频详情弹窗
     */
    public void fetchVideoPopDetail(final String userCookie, final long feedId, final Handler handler) {
        // Loads the pop-up detail for a video feed from feed/video_pop.action as a
        // VideoDetailPopBean under 8490, or 8491 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("feedId", feedId + "");

                    String url = ApiConfig.buildUrl("/apis/feed/video_pop.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);

                    LogUtils.logInfo("response", responseJson);

                    VideoDetailPopBean responseBean = parseResponse(responseJson, VideoDetailPopBean.class);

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
        // Loads the emoticon set from conf/keyboard_emoji.action as an EmoticonBean under 12301,
        // or 12302 on failure.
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
        // Loads a page of the user's favourites from the store/ root path as a CollectPack under
        // 8209, or 8210 on failure; getPushList and getHistoryList return the same class from
        // other endpoints.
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
        // Image post on feed/post.action: like postFeed but with topicId and feedType and without
        // feedId. The reply is a PostBean under 8230, or 8231 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("img", img);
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
        // Loads a page of users from user/vip.action as a UsersPack under 8386, or 8387 on
        // failure.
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
        // Loads a comment thread for sourceId of a given source kind, anchored at commentId and
        // shaped by type, from the comment/ root path. The result is a CommentPack under 12289, or
        // 12290 on failure; fetchLiveComments sends the same seven keys to live.action and reports
        // the same pair.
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
        // Loads comments written by uid, filtered by keyword, from user/comments.action as a
        // CommentPack under 8258, or 8259 on failure.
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
        // Video post on feed/post.action: vid, cover URL and size, video URL and an int duration
        // join the regular fields, sixteen keys in all. The reply is a PostBean under 8230, or
        // 8231 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("areaCode", LocationUtils.getLocation());
                    paramsMap.put("content", content);
                    paramsMap.put("lng", lng + "");
                    paramsMap.put("lat", lat + "");
                    paramsMap.put("addr", addr);
                    paramsMap.put("selfDeclaration", selfDeclaration);
                    paramsMap.put("statement", statement);
                    paramsMap.put("vid", vid);
                    paramsMap.put("coverUrl", coverUrl);
                    paramsMap.put("coverSize", coverSize);
                    paramsMap.put("videoUrl", videoUrl);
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
        // Loads the broadcast for newsId, paged, from news/broadcast.action as a VoiceNewsBean
        // under 8438, or 8439 on failure.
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
        // Same parameters, bean and 12289/12290 pair as fetchComments, sent to
        // comment/live.action, so one comment list handler can serve both.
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
        // Loads the signed-in user's profile from user/my.action as a UserPack under 8244, or 8245
        // on failure; getMyInfo returns the same class for an explicit uid under 8265/8272.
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

                    message.what = 8244;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 8245;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    // 动态点赞
    public void praiseFeed(final String userCookie, final long feedId, final int praise, final Handler handler) {
        // Sends the praise value for feedId to feed/praise.action as text. The reply is a
        // SpotPraiseBean under 8263, or 8264 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("feedId", feedId + "");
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
        // Queries the weather service at ApiConfig.weatherUrl for city. The reply is parsed as a
        // WeatherBean; mIsLive only chooses the codes, and the request is identical either way.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("city", city);
                    paramsMap.put("key", "YOUR_AMAP_KEY");

                    // Unlike the server calls, the map goes in the second argument and the third
                    // is null.
                    String responseJson = HttpUtil.sendRequest(ApiConfig.weatherUrl, paramsMap, null);
                    LogUtils.logInfo("response", responseJson);
                    WeatherBean responseBean = parseResponse(responseJson, WeatherBean.class);
                    // 0 gives 28673 on success; any other value, for example 1 or -1, gives 28675.
                    // The catch makes the same split between 28674 and 28676.
                    if(mIsLive == 0) {
                        message.what = 28673;
                    } else {
                        message.what = 28675;
                    }
                    message.obj = responseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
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
        // Sends an agree value for a comment, or for a reply through replyCommentId, on
        // source/sourceId to comment/agree.action. source and agree go as decimal text; the reply
        // is a CommentPraiseBean under 12293, or 12294 on failure.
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
        // Loads a page of the signed-in user's own feeds from user/feeds.action as a SpotPack
        // under 8256, or 8257 on failure.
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
        // Searches feeds on search/feed.action with keyword, and with uid and isVideo always sent
        // as decimal text, zeros included. The result is a SpotPack under 8323, or 8324 on
        // failure, the same pair searchFeedsInClub uses.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("uid", uid + "");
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
        // Sends the link to user/callback.action and only logs the reply; failures are printed and
        // go no further.
        executor.execute(new Runnable() {
            @Override
            public void run() {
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
        // Loads the comment leaderboard from comment/gods.action with the caller's size and a
        // source fixed at 2. The result is a CommentRankBean under 8470, or 8471 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("size", size + "");
                    // 2 + "" is string concatenation, so the value sent is "2", the same form the
                    // other numeric fields take.
                    paramsMap.put("source", 2 + "");

                    String url = ApiConfig.buildUrl("/apis/comment/gods.action");

                    String responseJson = HttpUtil.sendRequest(url, null, paramsMap);
                    LogUtils.logInfo("response", responseJson);

                    CommentRankBean responseBean = parseResponse(responseJson, CommentRankBean.class);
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
        // Loads topics by uid, filtered by keyword, from user/topic.action as a TopicPack under
        // 8384, or 8385 on failure.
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
        // Same search endpoint and 8323/8324 pair as searchFeeds, with clubId and topicId added,
        // so one result handler can render either search.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();

                try {
                    Map<String, String> paramsMap = new LinkedHashMap<String, String>();
                    paramsMap.put("userCookie", userCookie);
                    paramsMap.put("keyword", keyword);
                    paramsMap.put("uid", uid + "");
                    paramsMap.put("isVideo", isVideo + "");
                    paramsMap.put("clubId", clubId);
                    paramsMap.put("topicId", topicId);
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
     * Exchanges an authorization code for a session on passport/wx.action, sending code, the saved
     * area code and a fixed wxid value. The result is a UserInfoPack under 4103, or 4104 on
     * failure.
     */
    public void loginWechat(final String code, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("code", code);
                    params.put("areaCode", LocationUtils.getSavedLocation());
                    params.put("wxid", "YOUR_WECHAT_APP_ID");
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/passport/wx.action"), null, params);
                    LogUtils.logInfo("response", response);
                    UserInfoPack responsePack = parseResponse(response, UserInfoPack.class);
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

    /**
     * Posts a comment or reply to comment/post.action with fifteen keys: source, sourceId, type,
     * replyUid and isForward as decimal text, the content, ext, reply details, image url and size,
     * and the address. The reply is a CommentSendBean under 12291, or 12292 on failure.
     */
    public void postComment(final String userCookie, final int source, final long sourceId, final String content, final String ext, final int type, final long replyUid, final String replyUsername, final String replyCommentId, final String replyContent, final String replyCommentId2, final String url, final String imgSize, final int isForward, final double lat, final double lng, final String address, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // "" + source gives the same decimal text as source + "", so source 2 becomes
                    // "2" and sourceId 1001L becomes "1001".
                    params.put("source", "" + source);
                    params.put("sourceId", "" + sourceId);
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
                    // The address goes under key addr, not address, the same key the feed-posting
                    // methods use.
                    params.put("addr", address);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/comment/post.action"), null, params);
                    LogUtils.logInfo("response", response);
                    CommentSendBean responsePack = parseResponse(response, CommentSendBean.class);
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

    /**
     * Loads wallet data for the cookie from user/wallet.action as a MyWalletBean under 8519, or
     * 8520 on failure.
     */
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
     * Sends a string of feed ids under the key feedIds to feed/stat.action and only logs the
     * reply; nothing is parsed and no message is posted.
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

    /**
     * Loads banners from the banners endpoint with count sent as text and no cookie; the result is
     * an XmlyBannerBean under 36865, or 36866 on failure.
     */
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

    /**
     * Loads creation data for the user from user/creation.action as a CreationBean under 8464, or
     * 8465 on failure.
     */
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

    /**
     * Loads the user's counters from user/data.action as a NewsCountBean under 8410, or 8411 on
     * failure.
     */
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

    /**
     * Sends isTop for feedId to feed/istop.action. The reply is a BaseBean under 8424, or 8425 on
     * failure.
     */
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
                    // The key is the lowercase istop, and the value is decimal text, so isTop 1
                    // becomes "1".
                    params.put("istop", "" + isTop);
                    // The argument named uid is sent under the key topicId.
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

    /**
     * Loads a history page in which source goes out under the key from and pageIndex and pageSize
     * under page and size. The result is an XmlyMyBean under 36869, or 36870 on failure.
     */
    public void getXmlyHistory(final String userCookie, final int source, final int pageIndex, final int pageSize, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    params.put("from", "" + source);
                    params.put("page", "" + pageIndex);
                    params.put("size", "" + pageSize);
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/ximalaya/history.action"), null, params);
                    LogUtils.logInfo("response", response);
                    XmlyMyBean responsePack = parseResponse(response, XmlyMyBean.class);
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

    /**
     * Loads bubble content for the user from user/bubbles.action as a CreationWhatBubbleBean under
     * 8466, or 8467 on failure.
     */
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

    /**
     * Loads a news page from the news/ root path with cookie, page and size. The result is a
     * BnBean under 8193, or 8194 on failure, the same pair that loadVideos posts.
     */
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

    /**
     * Votes for itemId in a feed's poll through feed/pk.action. The reply is a SpotVoteBean under
     * 8460, or 8461 on failure; voteNews and pkTopic vote on other targets through their own
     * endpoints.
     */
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
                    // The argument named newsId is sent under the key feedId.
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

    /**
     * Sends the album id under the key xmAlbumId and parses the reply as a NewsDetailBean, the
     * class getNewsDetail also returns, under 36867, or 36868 on failure.
     */
    public void getXmlyReadDetail(final String userCookie, final long xmlyId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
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
     * Downloads url to dest on a pool thread with no Handler and no message; the caller sees only
     * whatever HttpUtil.downloadFile itself does.
     */
    public void saveFile(final String url, final String dest) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpUtil.downloadFile(url, dest);
            }
        });
    }

    /**
     * Stores newsId in favourites through store/storeNews.action. The reply is a NewsCollectBean
     * under 8199, or 8200 on failure; deleteNews returns the same class under 8201/8208.
     */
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

    /**
     * Sends feedback to report/feedback.action with the category under key type, the description
     * under content and the image string under images. The reply is a BaseBean under 8394, or 8395
     * on failure; reportFeedback posts to the same endpoint with a fixed type.
     */
    public void sendFeedback(final String userCookie, final String what, final String desc, final String img, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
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

    /**
     * Saves an image to path from either a URL or base64 text, and in every outcome posts 28679
     * with no obj: after a download, after a PNG write, or after giving up on bad data. The
     * handler therefore learns only that the task has ended, not whether a file was written.
     */
    public void saveImage(final String base64, final String path, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // http sources are downloaded; anything else is treated as (data-URI) base64 image data
                if (base64.startsWith("http")) {
                    HttpUtil.downloadFile(base64, path);
                } else {
                    // Text with no comma is decoded as a whole.
                    String image = base64;
                    int indexOfDataFlag = base64.indexOf(",");
                    // A comma after position 0 marks a data-URI prefix; split keeps the piece
                    // between the first and second comma, so "data:image/png;base64,<payload>"
                    // becomes "<payload>". A comma at index 0 fails the > 0 test and the whole
                    // string is decoded.
                    if (indexOfDataFlag > 0) {
                        image = base64.split(",")[1];
                    }

                    byte[] bitmapArray;
                    try {
                        // Android's Base64.DEFAULT decoding throws IllegalArgumentException on
                        // malformed padding, which ends the task here with the usual 28679.
                        bitmapArray = Base64.decode(image, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(28679);
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    // Input that decodes but is not a readable image ends the task here; no file
                    // is written, but 28679 is still posted.
                    if (bitmap == null) {
                        handler.sendEmptyMessage(28679);
                        return;
                    }

                    FileOutputStream fos = null;
                    try {
                        File file = new File(path);
                        fos = new FileOutputStream(file);
                        // Always re-encodes as PNG, whatever the source format was; PNG is
                        // lossless, so the quality value 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (FileNotFoundException e) {
                        // A path that cannot be opened leaves fos null and nothing written; the
                        // close below is then skipped and 28679 still follows.
                        e.printStackTrace();
                    }
                    // Closing sits in its own try after the write, so a failed close is printed
                    // but does not keep the final message from being sent.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached by the download branch after downloadFile returns and by the base64
                // branch after the write attempt; the two early returns above send the same code
                // themselves.
                handler.sendEmptyMessage(28679);
            }
        });
    }

    /**
     * Thin alias for deleteNews that converts newsId to decimal text, so 9001L becomes "9001";
     * results therefore arrive under deleteNews's 8201/8208.
     */
    public void removeNewsCollect(final String userCookie, final long newsId, final Handler handler) {
        deleteNews(userCookie, newsId + "", handler);
    }

    /**
     * Loads the user's task list from user/task.action as a TaskBean under 8432, or 8433 on
     * failure.
     */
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

    /**
     * Loads exchange data from user/exchange.action as an ExchangeBean under 8368, or 8369 on
     * failure.
     */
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
     * Removes newsId, passed in already as text, from stored news through store/delNews.action.
     * The reply is a NewsCollectBean under 8201, or 8208 on failure; removeNewsCollect reaches
     * here with a numeric id.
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

    /**
     * Sends the type string under the key teenager to passport/teenager_change.action. The reply
     * is a BaseBean under 4145, or 4146 on failure.
     */
    public void changeTeenagerMode(final String userCookie, final String type, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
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

    /**
     * Loads the signed-in user's fans, filtered by keyword, from user/fans_users.action as a
     * RelationPack under 8232, or 8233 on failure, the pair getUserFans also uses for another uid.
     */
    public void getFansUsers(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Map<String, String> params;
                try {
                    params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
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
     * Reports a news view to news/detail.action without returning data: the reply is only logged
     * and no message is posted, whatever the outcome.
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
                    // The isFeed argument travels under the key noData.
                    params.put("noData", "" + isFeed);
                    // Consumes the static banner flag on NewsFeedAdapter: when a banner click is
                    // recorded, the flag is cleared and from becomes "stick" instead of the
                    // caller's value. getNewsDetail does the same, so only whichever of the two
                    // reads the flag first, on whichever pool thread runs first, reports "stick".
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

    /**
     * Loads hot topics for the area from topic/area_hots.action as a TopicPack. type only chooses
     * the codes; the request is the same for every type.
     */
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
                    // 0 gives 8293 on success; any other value, for example 1, gives 8303. The
                    // catch splits between 8294 and 8304 the same way.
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
     * The botId argument is sent as uid, and pageIndex and pageSize as page and size, to
     * user/fans_users2.action. The reply is a RelationPack under 8232, or 8233 on failure.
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

    /**
     * Loads an article's detail from news/detail.action as a NewsDetailBean under 8195, or 8196 on
     * failure. from comes from the banner flag or from pos, and utm_uid is added only when
     * present.
     */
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
                    // Same one-shot banner flag as logNewsDetail: a pending click turns this
                    // request's from into "stick" and resets the flag; otherwise pos is sent.
                    if (NewsFeedAdapter.isBannerClicked()) {
                        NewsFeedAdapter.setBannerClicked(false);
                        params.put("from", "stick");
                    } else {
                        params.put("from", pos);
                    }
                    if (!TextHelper.isBlank(utmUid)) {
                        params.put("utm_uid", utmUid);
                    }
                    String response = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/news/detail.action"), null, params);
                    LogUtils.logInfo("response", response);
                    NewsDetailBean responsePack = parseResponse(response, NewsDetailBean.class);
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



	/**
	 * 收藏话题
	 * @param userCookie
	 * @param topicId 话题ID
	 * @param handler
	 */
	public void storeTopic(final String userCookie, final String topicId, final Handler handler) {
		// Adds topicId to favourites through store/storeTopic.action. The reply is a BaseBean
		// under 8388, or 8389 on failure; deleteTopic reverses it under 8390/8391.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("topicId", topicId);
					final String url = ApiConfig.buildUrl("/apis/store/storeTopic.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BaseBean data = parseResponse(response, BaseBean.class);
					msg.what = 8388;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8389;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 联系我们
	 * @param handler
	 */
	public void contactUs(final Handler handler) {
		// Sends an empty map to user/contactus.action and parses an AboutBean, posted under 8362,
		// or 8363 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					final String url = ApiConfig.buildUrl("/apis/user/contactus.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					AboutBean data = parseResponse(response, AboutBean.class);
					msg.what = 8362;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8363;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载关注用户
	 * 
	 * @param userCookie
	 * @param keyword
	 *            搜索关键词
	 * @param page
	 *            页码
	 * @param size
	 *            每页显示的记录条数
	 * @param handler
	 */
	public void searchFollowUsers(final String userCookie, final String keyword, final int page, final int size,
			final Handler handler) {
		// Loads followed users matching keyword from user/follow_users.action as a RelationPack
		// under 8240, or 8241 on failure, the pair loadFollowUsersOfUser also uses.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					final String url = ApiConfig.buildUrl("/apis/user/follow_users.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					RelationPack pack = parseResponse(response, RelationPack.class);
					msg.what = 8240;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8241;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载热点文章
	 * 
	 * @param userCookie
	 * @param page
	 *            页码
	 * @param size
	 *            每页显示的记录条数
	 * @param handler
	 */
	public void loadHotNews(final String userCookie, final int page, final int size, final Handler handler) {
		// Loads a page of hot news from news/hotNews.action as a BnBean under 8420, or 8421 on
		// failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					final String url = ApiConfig.buildUrl("/apis/news/hotNews.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BnBean bnPack = parseResponse(response, BnBean.class);
					msg.what = 8420;
					msg.obj = bnPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8421;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 删除话题
	 * @param userCookie
	 * @param topicId 话题ID
	 * @param handler
	 */
	public void deleteTopic(final String userCookie, final String topicId, final Handler handler) {
		// Removes topicId from favourites through store/delTopic.action; the reply is a BaseBean
		// under 8390, or 8391 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("topicId", topicId);
					final String url = ApiConfig.buildUrl("/apis/store/delTopic.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BaseBean data = parseResponse(response, BaseBean.class);
					msg.what = 8390;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8391;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载某人所关注的用户列表
	 * 
	 * @param userCookie
	 * @param uid
	 *            用户帐号
	 * @param page
	 *            页码
	 * @param size
	 *            每页显示的记录条数
	 * @param handler
	 */
	public void loadFollowUsersOfUser(final String userCookie, final long uid, final int page, final int size,
			final Handler handler) {
		// Calls user/follow_users2.action for any uid and reports the same RelationPack under
		// 8240/8241 as searchFollowUsers, so one list handler serves both.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("uid", uid + "");
					params.put("page", page + "");
					params.put("size", size + "");
					final String url = ApiConfig.buildUrl("/apis/user/follow_users2.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					RelationPack pack = parseResponse(response, RelationPack.class);
					msg.what = 8240;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8241;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 投票
	 * @param userCookie
	 * @param newsId 文章ID
	 * @param vote 投票选项
	 * @param handler
	 */
	public void voteNews(final String userCookie, final long newsId, final int vote, final Handler handler) {
		// Sends the vote argument as itemId, so vote 2 becomes itemId "2", together with newsId to
		// news/vote.action. The reply is a VoteBean under 8488, or 8489 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					params.put("itemId", vote + "");
					final String url = ApiConfig.buildUrl("/apis/news/vote.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					VoteBean pack = parseResponse(response, VoteBean.class);
					msg.what = 8488;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8489;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载话题详情
	 * 
	 * @param userCookie
	 * @param topicId
	 *            话题ID
	 * @param handler
	 */
	public void loadTopicDetail(final String userCookie, final String topicId, final Handler handler) {
		// Loads topic detail from topic/detail.action as a TopicDetailBean under 8295, or 8296 on
		// failure; pkTopic returns the same class under 8458/8459.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("topicId", topicId);
					final String url = ApiConfig.buildUrl("/apis/topic/detail.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					TopicDetailBean pack = parseResponse(response, TopicDetailBean.class);
					msg.what = 8295;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8296;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 登录
	 * 
	 * @param name
	 *            登录名
	 * @param password
	 *            登录密码
	 * @param uuid
	 * @param handler
	 */
	public void login(final String name, final String password, final String uuid, final Handler handler) {
		// Password login on passport/login.action with name, hashed password and uuid. The result
		// is a UserInfoPack under 4129, or 4130 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("name", name);
					// The password is hashed twice with Md5Utils.md5, the outer call hashing the
					// inner call's string result, before it enters the map; changePassword applies
					// the same double hash, so both must change together if the scheme changes.
					params.put("password", Md5Utils.md5(Md5Utils.md5(password)));
					params.put("uuid", uuid);
					final String url = ApiConfig.buildUrl("/apis/passport/login.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					UserInfoPack userInfoPack = parseResponse(response, UserInfoPack.class);
					msg.what = 4129;
					msg.obj = userInfoPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 4130;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 根据手机通讯录查找联系人
	 * 
	 * @param userCookie
	 * @param addressBook
	 *            通讯录
	 * @param handler
	 */
	public void findContactsByPhone(final String userCookie, final String addressBook, final Handler handler) {
		// Sends the whole address book as a single string to user/telephone_user.action. The reply
		// is a FollowContactsBean under 8360, or 8361 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("addressBook", addressBook);
					final String url = ApiConfig.buildUrl("/apis/user/telephone_user.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					FollowContactsBean pack = parseResponse(response, FollowContactsBean.class);
					msg.what = 8360;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8361;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 赞或取消赞
	 * @param userCookie
	 * @param newsId 文章ID 
	 * @param praise 是否为赞
	 * @param upCount 点赞数
	 * @param handler
	 */
	public void praiseNewsWithCount(final String userCookie, final long newsId, final int praise, final int upCount,
			final Handler handler) {
		// Same endpoint and 8197/8198 pair as praiseNews, plus upCount sent as text, so the
		// handler cannot tell which of the two methods produced a NewsPraiseBean.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					params.put("praise", praise + "");
					params.put("upCount", upCount + "");
					final String url = ApiConfig.buildUrl("/apis/news/praise.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					NewsPraiseBean praiseBean = parseResponse(response, NewsPraiseBean.class);
					msg.what = 8197;
					msg.obj = praiseBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8198;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 回复话题
	 * 
	 * @param userCookie
	 * @param topicId
	 *            话题ID
	 * @param icon
	 *            回复话题图文URL
	 * @param content
	 *            回复话题文字
	 * @param handler
	 */
	public void replyTopic(final String userCookie, final String topicId, final String icon, final String content,
			final Handler handler) {
		// Posts a reply with icon and text to topicId on topic/post.action. The reply is a
		// BaseBean under 8426, or 8427 on failure; createTopic and createVoteTopic use the same
		// endpoint without topicId and parse TopicPostBean.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("topicId", topicId);
					params.put("icon", icon);
					params.put("content", content);
					final String url = ApiConfig.buildUrl("/apis/topic/post.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BaseBean pack = parseResponse(response, BaseBean.class);
					msg.what = 8426;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8427;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载广告
	 * 
	 * @param userCookie
	 * @param handler
	 */
	public void loadStartupAds(final String userCookie, final Handler handler) {
		// Loads startup ads for the current area from conf/startup_ads.action as an AdPack under
		// 8299, or 8300 on failure; loadNewsAds returns the same class under 8486/8487.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// 区域码
					String areaCode = LocationUtils.getLocation();
					params.put("areaCode", areaCode);
					final String url = ApiConfig.buildUrl("/apis/conf/startup_ads.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					AdPack adPack = parseResponse(response, AdPack.class);
					msg.what = 8299;
					msg.obj = adPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8300;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载“非常关注”关注用户
	 * 
	 * @param userCookie
	 * @param uid
	 * @param handler
	 */
	public void loadFollowRecommend(final String userCookie, final long uid, final Handler handler) {
		// Calls user/carefully.action with uid and parses a FollowRecommendBean under 8452, or
		// 8453 on failure; searchFollowRecommend calls the same path with name instead of uid and
		// reports the same pair.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("uid", uid + "");
					final String url = ApiConfig.buildUrl("/apis/user/carefully.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					FollowRecommendBean recommendBean = parseResponse(response, FollowRecommendBean.class);
					msg.what = 8452;
					msg.obj = recommendBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8453;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 赞或取消赞
	 * 
	 * @param userCookie
	 * @param newsId
	 *            文章ID
	 * @param praise
	 *            是否为赞
	 * @param handler
	 */
	public void praiseNews(final String userCookie, final long newsId, final int praise, final Handler handler) {
		// Sends the praise value for newsId to news/praise.action. The reply is a NewsPraiseBean
		// under 8197, or 8198 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					params.put("praise", praise + "");
					final String url = ApiConfig.buildUrl("/apis/news/praise.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					NewsPraiseBean praiseBean = parseResponse(response, NewsPraiseBean.class);
					msg.what = 8197;
					msg.obj = praiseBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8198;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * PK对决
	 * 
	 * @param userCookie
	 * @param itemId
	 *            话题投票项ID
	 * @param topicId
	 *            话题ID
	 * @param handler
	 */
	public void pkTopic(final String userCookie, final int itemId, final String topicId, final Handler handler) {
		// Votes for itemId in a topic's contest through topic/pk.action. The reply is a
		// TopicDetailBean, the same class loadTopicDetail returns, under 8458, or 8459 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("itemId", itemId + "");
					// Concatenating "" to a String leaves the text unchanged, but a null topicId
					// becomes the four-letter text "null" here, unlike the methods that put
					// topicId as is.
					params.put("topicId", topicId + "");
					final String url = ApiConfig.buildUrl("/apis/topic/pk.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					TopicDetailBean pack = parseResponse(response, TopicDetailBean.class);
					msg.what = 8458;
					msg.obj = pack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8459;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 上报广告产生的跳转
	 * @param userCookie
	 * @param adId 广告ID
	 */
	public void reportAdRedirect(final String userCookie, final String adId) {
		// Reports an ad redirect with adId and the device model to count/ad_redirect.action. There
		// is no Handler parameter and no message, and the reply is only logged.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("adId", adId);
					String device = Build.MODEL;
					// URLEncoder turns spaces into '+', so a model "AB 12" is sent as "AB+12". The
					// checked UnsupportedEncodingException is handled by the catch below.
					device = URLEncoder.encode(device, "UTF-8");
					params.put("device", device);
					String url = ApiConfig.buildUrl("/apis/count/ad_redirect.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 搜索“非常关注”
	 * @param userCookie
	 * @param name 搜索关键词
	 * @param handler
	 */
	public void searchFollowRecommend(final String userCookie, final String name, final Handler handler) {
		// Searches by name on the same carefully.action path as loadFollowRecommend, with the same
		// FollowRecommendBean and 8452/8453 pair, so one handler renders both.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("name", name);
					final String url = ApiConfig.buildUrl("/apis/user/carefully.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					FollowRecommendBean recommendBean = parseResponse(response, FollowRecommendBean.class);
					msg.what = 8452;
					msg.obj = recommendBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8453;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载随艺
	 * 
	 * @param userCookie
	 * @param type
	 *            类型。为3时请求探索视频接口
	 * @param channel
	 *            频道名称
	 * @param page
	 *            页码
	 * @param size
	 *            每页显示的记录条数
	 * @param handler
	 */
	public void loadVideos(final String userCookie, final int type, final String channel, final int page, final int size,
			final Handler handler) {
		// Loads a video page with type, channel, page and size. type 3 switches the endpoint to
		// explore/video.action; any other value uses video/. Both parse a BnBean and post
		// 8193/8194, the pair the six-argument getNewsList also uses.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("type", type + "");
					params.put("channel", channel);
					params.put("page", page + "");
					params.put("size", size + "");
					// Starts empty and is always replaced by one of the two branches before it is
					// used.
					String url = "";
					// Only the exact value 3 selects the explore endpoint; 0, 1 or 4 all go to
					// video/, while type itself is still sent as text either way.
					if (type == 3) {
						url = ApiConfig.buildUrl("/apis/explore/video.action");
					} else {
						url = ApiConfig.buildUrl("/apis/video/");
					}
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BnBean bnPack = parseResponse(response, BnBean.class);
					msg.what = 8193;
					msg.obj = bnPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8194;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 创建投票话题
	 * 
	 * @param userCookie
	 * @param icon
	 *            话题相关图文或视频
	 * @param title
	 *            话题标题
	 * @param content
	 *            话题内容
	 * @param voteType
	 *            话题类型
	 * @param voteItem
	 *            投票项
	 * @param duration
	 *            持续时间
	 * @param handler
	 */
	public void createVoteTopic(final String userCookie, final String icon, final String title, final String content,
			final int voteType, final String voteItem, final long duration, final Handler handler) {
		// Creates a poll topic on topic/post.action with icon, title, content, voteType and
		// voteItem, and duration as long text. The reply is a TopicPostBean under 8382, or 8383 on
		// failure, the same pair createTopic uses.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("icon", icon);
					params.put("title", title);
					params.put("content", content);
					params.put("voteType", voteType + "");
					params.put("voteItem", voteItem);
					params.put("duration", duration + "");
					final String url = ApiConfig.buildUrl("/apis/topic/post.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					TopicPostBean data = parseResponse(response, TopicPostBean.class);
					msg.what = 8382;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8383;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载文章广告
	 * @param userCookie
	 * @param adPos 广告位置
	 * @param handler
	 */
	public void loadNewsAds(final String userCookie, final int adPos, final Handler handler) {
		// Loads ads for an article position from news/ads.action, with adPos sent as text. The
		// result is an AdPack under 8486, or 8487 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// 广告位置
					params.put("adPos", adPos + "");
					final String url = ApiConfig.buildUrl("/apis/news/ads.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					AdPack adPack = parseResponse(response, AdPack.class);
					msg.what = 8486;
					msg.obj = adPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8487;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载关注点
	 * 
	 * @param userCookie
	 * @param page
	 *            页码
	 * @param size
	 *            每页显示的记录条数
	 * @param handler
	 */
	public void loadFollowSpots(final String userCookie, final int page, final int size, final Handler handler) {
		// Loads followed spots from home/follows.action as a FollowSpotPack under 8260, or 8261 on
		// failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					final String url = ApiConfig.buildUrl("/apis/home/follows.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					FollowSpotPack spotPack = parseResponse(response, FollowSpotPack.class);
					msg.what = 8260;
					msg.obj = spotPack;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8261;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 发布话题
	 * 
	 * @param userCookie
	 * @param icon
	 *            话题图文或视频
	 * @param title
	 *            话题标题
	 * @param content
	 *            话题内容
	 * @param handler
	 */
	public void createTopic(final String userCookie, final String icon, final String title, final String content,
			final Handler handler) {
		// Creates a topic from icon, title and content on topic/post.action. The reply is a
		// TopicPostBean under 8382, or 8383 on failure; createVoteTopic adds the poll fields on
		// the same endpoint and codes.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("icon", icon);
					params.put("title", title);
					params.put("content", content);
					final String url = ApiConfig.buildUrl("/apis/topic/post.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					TopicPostBean data = parseResponse(response, TopicPostBean.class);
					msg.what = 8382;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8383;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 加载认证分类
	 * @param type 分类类型
	 * @param handler
	 */
	public void loadAuthAssort(final String type, final Handler handler) {
		// Loads classification options for type from talent/assort.action without a cookie. The
		// result is an AuthAssortBean under 8444, or 8445 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("type", type);
					final String url = ApiConfig.buildUrl("/apis/talent/assort.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					AuthAssortBean data = parseResponse(response, AuthAssortBean.class);
					msg.what = 8444;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8445;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 打赏
	 * @param userCookie
	 * @param newsId 文章ID
	 * @param handler
	 */
	public void rewardGift(final String userCookie, final long newsId, final Handler handler) {
		// Loads gift options for newsId from user/reward_gift.action as a GiftPack under 8521, or
		// 8522 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					final String url = ApiConfig.buildUrl("/apis/user/reward_gift.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					GiftPack data = parseResponse(response, GiftPack.class);
					msg.what = 8521;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8522;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 修改密码
	 * @param userCookie
	 * @param mobile 用户手机号码
	 * @param authCode 手机收到验证码
	 * @param password 新密码
	 * @param handler
	 */
	public void changePassword(final String userCookie, final String mobile, final String authCode,
			final String password, final Handler handler) {
		// Changes the password through passport/passwd_changes.action with mobile, SMS code and
		// the new password. The reply is a BaseBean under 4131, or 4132 on failure.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("mobile", mobile);
					params.put("authCode", authCode);
					// The same double MD5 as login, so a password set here matches what login
					// sends afterwards.
					params.put("password", Md5Utils.md5(Md5Utils.md5(password)));
					final String url = ApiConfig.buildUrl("/apis/passport/passwd_changes.action");
					String response = HttpUtil.sendRequest(url, null, params);
					LogUtils.logInfo("response", response);

					BaseBean data = parseResponse(response, BaseBean.class);
					msg.what = 4131;
					msg.obj = data;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 4132;
					handler.sendMessage(msg);
					e.printStackTrace();
				}

			}
		});
	}



    /**
     * Loads recommended topics from topic/recomm.action with page and size. The result is a
     * TopicPack under 8474, or 8475 on failure.
     */
    public void getRecommendedTopics(final String userCookie, final int page, final int size,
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
                            "/apis/topic/recomm.action"), null, params);
                    LogUtils.logInfo("response", json);
                    // 解析结果
                    TopicPack result = parseResponse(json, TopicPack.class);
                    // 发送消息
                    msg.what = 8474;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8475;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the cleanUp string to talent/cleanUp.action. The reply is a BaseBean under 8450, or
     * 8451 on failure.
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
     * Requests default icons with an empty map and no cookie from user/default_icon.action. The
     * result is a HeadBean under 8446, or 8447 on failure.
     */
    public void getDefaultIcon(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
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
     * Calls conf/privacy.action with the cookie and up to two optional settings. The reply is a
     * PrivacyBean under 8504, or 8505 on failure.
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
                    // Each setting is added only when not blank, under the keys locationR and
                    // searchR; with both blank only the cookie is sent.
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
     * failure.
     */
    public void searchTopics(final String userCookie, final String keyword, final long uid,
                    final int page, final int size, final Handler handler) {
        // Calls search/topic.action with keyword, page and size, and uid only when set.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    // A uid of 0 or below leaves the key out; 42 is sent as "42".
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
     * Loads the user's information from the talent/ root path as an AuthInfoBean under 8342, or
     * 8343 on failure.
     */
    public void getAuthInfo(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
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
     * Loads a page of pushes from push/list.action as a CollectPack under 8321, or 8322 on
     * failure.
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
     * Logs in with openId and accessToken plus the saved area code on passport/qq.action. The
     * result is a UserInfoPack under 4113, or 4114 on failure; bindQq sends the same tokens with
     * the current area code instead.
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
     * Loads slides for topicId and type from topic/slide.action as a TopicSlideBean under 8476, or
     * 8477 on failure.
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

    /**
     * Posts only the interest string to talent/post.action. The reply is a BaseBean under 8344, or
     * 8345 on failure; postTalentInfo, postIndustryInfo and postIdentityInfo post other field sets
     * to the same path under the same pair, so a handler that serves more than one must remember
     * which it sent.
     */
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
     * Loads a page of history from history/list.action as a CollectPack under 8319, or 8320 on
     * failure.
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
     * Reports reading newsId to news/read.action and returns a ReadBean under 8434, or 8435 on
     * failure.
     */
    public void readNews(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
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
     * Loads a page of topics from topic/list.action as a TopicPack under 8478, or 8479 on failure.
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

    /**
     * Sends vocation, company, position, additional notes, the display value as text and the
     * vocation image and description to talent/post.action. The reply is a BaseBean under the
     * shared 8344/8345 pair.
     */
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
                    params.put("display", display + "");
                    params.put("vocationImg", vocationImg);
                    params.put("vocationDesc", vocationDesc);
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
     * Loads a page of news for channel from home/newsList.action as a BnBean under 36875, or 36876
     * on failure. This overload takes a channel string where the other getNewsList takes
     * coordinates.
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
                    // The outgoing parameters and the reply are both logged under this same tag,
                    // so the two lines pair up; the other methods log only the reply under
                    // "response".
                    LogUtils.logInfo("记者在直播", logged.toString());
                    String json = HttpUtil.sendRequest(ApiConfig.buildUrl(
                            "/apis/home/newsList.action"), null, params);
                    LogUtils.logInfo("记者在直播", json);
                    // 解析结果
                    BnBean result = parseResponse(json, BnBean.class);
                    // 发送消息
                    msg.what = 36875;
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

    /**
     * Loads the home list for channel from the home/ root path as a BnBean under 8327, or 8329 on
     * failure.
     */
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
                    msg.what = 8329;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads feeds for topicId from feed/feeds.action, with isVideo sent as text. The result is a
     * SpotPack under 8297, or 8298 on failure, the pair getTopicFeedsPage and getClubFeeds also
     * use.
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
        // Sends industry text, category, three image strings, operator name and phone and an SMS
        // code to talent/post.action. The reply is a BaseBean under the shared 8344/8345 pair.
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
     * Sends the cookie and current area code to user/init.action. The result is an UnreadBean
     * under 8226, or 8227 on failure.
     */
    public void getUnread(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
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
     * Loads banners for channel from home/banner.action without a cookie. The result is a
     * BannerBean under 8334, or 8335 on failure.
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
        // Same feeds.action request as getTopicFeeds without isVideo, reporting the same SpotPack
        // under 8297/8298.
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
        // Sends identity details and two card image strings to talent/post.action. The reply is a
        // BaseBean under the shared 8344/8345 pair.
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
                    // These two keys are in snake case, start_date and end_date, while the
                    // method's arguments are camel case.
                    params.put("start_date", startDate);
                    params.put("end_date", endDate);
                    params.put("authority", authority);
                    params.put("idcardImg1", idcardImg1);
                    params.put("idcardImg2", idcardImg2);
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

    public void registerByThird(final String phone,final String authCode,final String openid,
                                 final String wxopenid,final String name,final String icon,
                                 final int thirdType, final String invite, final Handler handler) {
        // Registers with phone and SMS code and attaches openid, wxopenid, display name, icon,
        // thirdType as text and an invite code, plus the saved area code. The result is a
        // UserInfoPack under 4123, or 4124 on failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("phone", phone);
                    params.put("authCode", authCode);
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
        // Calls feed/feeds.action with clubId and type instead of a topic. The result is a
        // SpotPack under the same 8297/8298 pair as the topic feed methods.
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
     * Loads the user's status from user/auth.action as an AuthStatusBean under 8448, or 8449 on
     * failure.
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


    /**
     * 加载或提交兴趣分类
     *
     * @param cate
     * @param noCate
     */
    public void loadInterests(final String userCookie, final String cate, final String noCate, final Handler handler) {
        // Calls home/cate.action with cate and noCate, and both keys are always put, blank or not.
        // The reply class and codes depend on whether either value is set.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("cate", cate);
                    parameters.put("noCate", noCate);
                    String result = HttpUtil.sendRequest(ApiConfig.buildUrl("/apis/home/cate.action"), null, parameters);
                    LogUtils.logInfo("response", result);
                    // With both values blank, the reply is read as an InterestBean under 8330. If
                    // either is set, for example cate "3,5" with noCate empty, it is read as a
                    // BaseBean under 8332.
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
                    // Repeats the same test, so a failure reports 8331 or 8333 to match the kind
                    // of request that was sent.
                    if (TextHelper.isBlank(cate) && TextHelper.isBlank(noCate)) {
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
     * 加载屏蔽过滤列表
     *
     * @param page
     * @param size
     */
    public void loadRejectedUsers(final String userCookie, final int page, final int size, final Handler handler) {
        // Loads a page of filtered users from user/reject.action as a UsersPack under 8414, or
        // 8415 on failure.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
        // Loads a page of topics from the topic/ root path as a TopicPack under 8456, or 8457 on
        // failure; searchTopics with a clubId reports the same pair.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");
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
        // Sends newsId to user/lucky_open.action and parses a BagBean under 8523, or 8524 on
        // failure.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
        // Sends an empty map to conf/ipconfig.action and parses an IpLocationBean under 8513, or
        // 8514 on failure.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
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
     * Sends newsId to user/rejectTag.action. The reply is a BaseBean under 8418, or 8419 on
     * failure.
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
        // Calls the same topic/ endpoint with the same 8456/8457 pair as loadTopics, adding clubId
        // and keyword. It differs from the other searchTopics by its third argument, a String
        // keyword rather than a long uid, and here clubId comes before keyword.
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
     * Binds mobile with an SMS code and the saved area code through passport/bindMobile.action.
     * The result is a UserInfoPack under 4119, or 4120 on failure.
     */
    public void bindMobile(final String userCookie, final String mobile, final String authCode, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
        // Loads a page of private messages from the letter/ root path as a LetterPack under 8366,
        // or 8367 on failure; loadLetterDetail returns the same class under 8402/8403.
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
        // Sends uid and type as text to user/rejectUid.action. The reply is a BaseBean under 8416,
        // or 8417 on failure.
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
     * Sends the type string to passport/unbind.action. The reply is a BaseBean under 4133, or 4134
     * on failure.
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
     * Binds with openId and accessToken, sending the current area code rather than the saved one
     * that loginQq uses. The result is a UserInfoPack under 4125, or 4126 on failure.
     */
    public void bindQq(final String userCookie, final String openId, final String accessToken, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
     * Sends type and allow as text to letter/config.action. The reply is a BaseBean under 8398, or
     * 8399 on failure.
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
     * Reports extId with the report text to the same report/feedback.action as sendFeedback, but
     * under 8336/8337, and adds the current area code.
     */
    public void reportFeedback(final String userCookie, final long extId, final String report, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
                    // The category is fixed here, while sendFeedback takes its category from the
                    // caller.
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
        // Sends from as text to conf/versionCheck.action and parses an UpdateBean under 16385, or
        // 16386 on failure; checkLatestVersion calls the same path without from and reports the
        // same pair.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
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
        // Binds with code, a fixed wxid and the current area code through
        // passport/bindWechat.action. The result is a UserInfoPack under 4121, or 4122 on failure.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
        // Sends uid and letterId as text to letter/remove.action. The reply is a BaseBean under
        // 8404, or 8405 on failure.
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
        // Sends gold, uid, sourceId and giftId as text to user/reward.action. The result is a
        // RewardBean under 8400, or 8401 on failure; rewardUserWithSource sends the same request
        // without giftId.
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
        // Calls conf/versionCheck.action with an empty map, so no from key, and reports an
        // UpdateBean under the same 16385/16386 pair as checkVersion.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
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
        // Loads a page of the conversation with uid from letter/detail.action as a LetterPack
        // under 8402, or 8403 on failure.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("userCookie", userCookie);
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
        // The same user/reward.action request as rewardUser but without giftId, reporting the same
        // RewardBean under 8400/8401.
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
     * Hands the whole request to HttpUtil.recognizeIdCard with the context, the card side and the
     * image path; no map or cookie is built here. The reply is parsed as an IdCardBean under
     * 28677, or 28678 on failure.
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
        // Sends uuid and the captcha verification parameter to passport/captcha.action without a
        // cookie. The result is a VerifyBean under 36871, or 36872 on failure.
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
        // Sends content to uid through letter/send.action. The reply is a BaseBean under 8364, or
        // 8365 on failure.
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
        // Reports a video task with from to user/taskVideo.action. The reply is a BaseBean under
        // 8436, or 8437 on failure.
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




    /**
     * Uploads the photos of a long post to ApiConfig.uploadUrl, one pool task per image, with the
     * cookie, the upload token, the file extension and a fixed by value of "feed". Each image
     * produces its own message: 24596 with the pack on success, or 24597 with the path on failure.
     */
    public void uploadLongDataPhotos(Context context, final String userCookie,
                                     List<LongData> paths, final String uploadToken, final Handler handler) {
        // Runs on the caller's thread and only queues work, so a list of five items with two blank
        // paths yields three uploads and three messages.
        for (int i = 0; i < paths.size(); i++) {
            // getPhotoPath is read twice per item, once for the test and once for the copy below.
            if (!TextHelper.isBlank(paths.get(i).getPhotoPath())) {
                // Copied to a final local so each task keeps its own path after the loop moves on.
                final String imgPath = paths.get(i).getPhotoPath();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = handler.obtainMessage();
                        try {
                            Map<String, String> loginParams = new LinkedHashMap<>();
                            loginParams.put("userCookie", userCookie);
                            loginParams.put("uploadToken", uploadToken);
                            // ext is everything from the last dot, so "/sdcard/a.b/pic.jpeg" gives
                            // ".jpeg". A path with no dot makes substring(-1) throw, which lands
                            // in the catch and reports failure for that path.
                            loginParams.put("ext", imgPath.substring(imgPath.lastIndexOf('.')));
                            loginParams.put("by", "feed");
                            String url = ApiConfig.uploadUrl;
                            // context is captured from the method parameter and used on the pool
                            // thread; the file itself is sent in multipart form with the map as
                            // the other fields.
                            String response = HttpUtil.uploadMultipart(context, url, imgPath, loginParams);
                            LogUtils.logInfo("response", response);
                            SpotImgPack imgPack = parseResponse(response, SpotImgPack.class);
                            // Success needs a parsed pack, an error field equal to the text "200"
                            // and non-null data; anything else, including a well-formed reply with
                            // another error value, goes to the failure branch.
                            if (imgPack != null && "200".equals(imgPack.getError()) && imgPack.getData() != null) {
                                // Stamps the local path into the reply data so the handler can
                                // match it to its source image, since replies from parallel
                                // uploads can arrive in any order.
                                imgPack.getData().setImgLocalPath(imgPath);
                                msg.what = 24596;
                                msg.obj = imgPack;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = 24597;
                                // On failure obj is the path itself rather than a bean, so the
                                // handler must cast obj according to what.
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
     * Sends the birthday string to passport/birthday_change.action. The reply is a BaseBean under
     * 4135, or 4136 on failure.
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
                    msg.what = 4135;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 4136;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the user's level from user/level.action as a LevelBean under 32777, or 32784 on
     * failure.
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

    /**
     * Sends the scanned content to home/qrcode.action. The result is a ScanBean under 8430, or
     * 8431 on failure.
     */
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
     * Uploads one icon image with a fixed watermark of "0" and by set to "icon". Success sets the
     * local path on the data and posts 24598 with the pack; failure or a rejected reply posts
     * 24599 with filePath as obj.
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
                    // watermark is sent here only; the feed uploads above and below do not send
                    // this key.
                    loginParams.put("watermark", "0");
                    // The same last-dot rule as the feed uploads: "me.png" gives ".png", and a
                    // path without a dot throws and reports 24599.
                    loginParams.put("ext", filePath.substring(filePath.lastIndexOf('.')));
                    loginParams.put("by", "icon");
                    String url = ApiConfig.uploadUrl;
                    String response = HttpUtil.uploadMultipart(context, url, filePath, loginParams);
                    LogUtils.logInfo("response", response);
                    SpotImgPack imgPack = parseResponse(response, SpotImgPack.class);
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
     * Sends the description to passport/desc_change.action. The reply is a BaseBean under 4105, or
     * 4112 on failure.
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
     * Loads a page of news of the given type from news/xiaoli.action as a BnBean under 8472, or
     * 8473 on failure.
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
     * Searches news on search/news.action with keyword, and uid, isNation, day, page and size as
     * decimal text. The result is a SearchBean under 8224, or 8225 on failure, the pair
     * searchLiveOrVideo and searchNewsByUser also use.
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
     * Uploads each path in order of the list to ApiConfig.uploadUrl without an upload token and
     * with by set to "feed". Each image reports on its own: 24594 with the pack, or 24595 with the
     * path.
     */
    public void uploadPhotos(Context context, final String userCookie, List<String> paths, final Handler handler) {
        for (int i = 0; i < paths.size(); i++) {
            // There is no blank check here, unlike uploadLongDataPhotos; a null path throws inside
            // its task and reports 24595 with a null obj.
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
                        String url = ApiConfig.uploadUrl;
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
     * Sends gender as decimal text to passport/gender_change.action. The reply is a BaseBean under
     * 4133, or 4134 on failure.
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

    /**
     * Loads live comment gifts for sourceId from user/live_comment_gift.action as a BarrageBean
     * under 8531, or 8532 on failure.
     */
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
     * Searches news on search/news.action, with isLive choosing the key under which type is sent.
     * The result is a SearchBean under the shared 8224/8225 pair.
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
                    // The same type value goes under isLive when isLive is true and under isVideo
                    // otherwise, so type 1 with isLive false sends isVideo "1" and no isLive key.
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
     * Requests a token from volc/getSecurityToken.action with the cookie. The result is a
     * VideoTokenBean under 24600, or 24601 on failure.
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
                    // Parsed straight away; this is the only server call in the class whose reply
                    // is not passed to LogUtils.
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
     * Sends the address_type string as type and the icon string as icon to
     * passport/icon_change.action. The result is a ChangeHeadBean under 4103, or 4104 on failure.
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

    /**
     * Sends newsId to news/subscribe.action. The reply is a BaseBean under 8440, or 8441 on
     * failure.
     */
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

    /**
     * Searches news by keyword within uid on search/news.action, without the isNation and day keys
     * that searchNewsByKeyword adds. The result is a SearchBean under the shared 8224/8225 pair.
     */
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
     * Calls a caller-supplied full URL as is, without ApiConfig.buildUrl or a cookie, and parses a
     * BaseBean under 16393, or 16394 on failure.
     */
    public void fetchDirect(final String url, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    // The empty map goes in the second slot with null as the third, the same shape
                    // fetchWeather uses.
                    String response = HttpUtil.sendRequest(url, params, null);
                    LogUtils.logInfo("response", response);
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

    /**
     * Sends the new name to passport/name_change.action. The reply is a BaseBean under 4101, or
     * 4102 on failure.
     */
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
     * Loads a page of live topics from home/live_topic.action as a LiveSpecialBean under 8515, or
     * 8516 on failure.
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
     * Requests hot search words from the search/ root path without a cookie. The result is a
     * SearchHotBean under 8315, or 8316 on failure.
     */
    public void getSearchHotWords(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> loginParams = new LinkedHashMap<>();
                    // The only field is a fixed t of "sub", so every call sends the same request.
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
     * Sends followUid to user/cancel_follow.action. The reply is a BaseBean under 8281, or 8288 on
     * failure; followUser is its counterpart under 8279/8280.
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
     * Sends uid and the remark text to passport/remark_change.action. The reply is a BaseBean
     * under 4139, or 4140 on failure.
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

    /**
     * Sends codeType and an explicit areaCode to conf/area_code.action. The result is a
     * LocationBean under 16387, or 16388 on failure.
     */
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
                    // isNew is fixed at "1" on every call, so callers cannot change it.
                    loginParams.put("isNew", "1");
                    String url = ApiConfig.buildUrl("/apis/conf/area_code.action");
                    String response = HttpUtil.sendRequest(url, null, loginParams);
                    LogUtils.logInfo("response", response);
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

    /**
     * Sends type and size as text to news/hot_news.action. The result is a HotNewsWordBean under
     * 8468, or 8469 on failure.
     */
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
     * Follows one user by sending followUid to follow_user.action, the endpoint followUsers uses
     * with a followUids list. The reply is a BaseBean under 8279, or 8280 on failure.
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
