/*
 * Client-side gateway to the app's server: each public request method takes its arguments plus an
 * Android Handler, gives a Runnable to a static pool of three threads that initExecutor creates,
 * and returns at once. Inside the task the arguments become strings in a LinkedHashMap, so they
 * are sent in the order they were put. The map goes to one of several HTTP helpers, the reply is
 * logged and parseJson turns it into a bean through one lazily built Gson that reads only @Expose
 * fields. The outcome comes back as a Message: on success what holds a code and obj the bean, and
 * on an exception what holds another code. initExecutor has to run before the first request
 * because the methods dereference the shared pool. A few methods only log or write a file and post
 * nothing, some choose their code or bean class from an argument, and the image uploads start one
 * task per file.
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
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.Logger;
import com.hw.okm.utils.StringUtils;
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
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.bean.CollectPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentRankBean;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.PraisePack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.VoiceNewsBean;
import com.hw.okm.bean.WeatherBean;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.hw.okm.adapter.StickyFlag;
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
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.CipherUtils;
import java.net.URLEncoder;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.BannerBean;
import com.hw.okm.bean.HeadBean;
import com.hw.okm.bean.PrivacyBean;
import com.hw.okm.bean.ReadBean;
import com.hw.okm.bean.TopicSlideBean;
import com.hw.okm.bean.UnreadBean;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.StrUtils;
import android.content.Context;
import com.hw.okm.bean.BagBean;
import com.hw.okm.bean.IdCardBean;
import com.hw.okm.bean.InterestBean;
import com.hw.okm.bean.IpLocationBean;
import com.hw.okm.bean.LetterPack;
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.UpdateBean;
import java.util.List;
import com.hw.okm.bean.BarrageBean;
import com.hw.okm.bean.ChangeHeadBean;
import com.hw.okm.bean.HotNewsWordBean;
import com.hw.okm.bean.LevelBean;
import com.hw.okm.bean.LiveSpecialBean;
import com.hw.okm.bean.LocationBean;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.SearchBean;
import com.hw.okm.bean.SearchHotBean;
import com.hw.okm.bean.VideoTokenBean;

/**
 * 接口请求类
 */
public class ApiService {

	/**
	 * Stays null until the first response is parsed, then getGson builds it once and every later
	 * parse reuses the same instance.
	 */
	private Gson gson;
	
	private <T> T parseJson(String jsonS, Class<T> classOfT) throws JsonSyntaxException {
		return getGson().fromJson(jsonS, classOfT);
	}
	
	/** 固定3个线程的线程池 */
	private static ExecutorService executor;
	/**
	 * Must run before any request method, because they all call executor.execute and a null pool
	 * would throw NullPointerException at that call. A second call keeps the existing pool because
	 * of the null check. The field is static, so one pool of three threads serves every ApiService
	 * instance; a fourth request waits in the pool's queue until one of the three threads is free.
	 */
	public static void initExecutor() {
		if (executor == null)
			executor = Executors.newFixedThreadPool(3);
	}
	
	/**
	 * A test-and-clear of the sticky flag: the first caller after the flag has been set gets true
	 * and resets it, and later callers get false until something sets it again. Holding the
	 * StickyFlag.class lock across both the read and the write stops two request threads that both
	 * go through this method from seeing true. getNewsDetail and fetchNewsDetail use it to choose
	 * the from value they send.
	 */
	private static boolean takeSticky() {
		synchronized (StickyFlag.class) {
			if (StickyFlag.isSticky()) {
				StickyFlag.setSticky(false);
				return true;
			}
			return false;
		}
	}

	/**
	 * Built on the first parse and cached in gson, so the builder settings below are applied once
	 * and shared by every response.
	 */
	private Gson getGson() {
		if(gson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder(); 
			// With this option Gson fills only fields marked @Expose, so adding a field to a bean
			// is not enough: without the annotation the field keeps its default value even when
			// the JSON has the key.
			gsonBuilder.excludeFieldsWithoutExposeAnnotation();
			gson = gsonBuilder.create();
		}
		return gson;
	}

	/**
	 * 频道
	 * @param userCookie 用户token
	 * @param handler 消息处理回调
	 */
	public void getChannel(final String userCookie, final Handler handler) {
		// The work runs on a pool thread, so it must not touch views; the result reaches the side
		// that owns the handler only through the handler's message queue.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The Message is taken before the try so the catch block can post the same object;
				// on failure obj stays unset and only what tells the outcome.
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// Only the session cookie goes out. The null second argument of
					// HttpClient.post is passed the same way by every call in this first group of
					// methods.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/home/channel.action"), null, params);
					Logger.debug("response", result);
					ChannelPack channelReq = parseJson(result, ChannelPack.class);
					// 8350 is paired with the ChannelPack in obj and 8351 with no object, so the
					// handler only reads obj after checking what.
					m.what = 8350;
					m.obj = channelReq;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8351;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 热门区域码
	 * @param handler 消息处理回调
	 */
	public void getLocationHot(final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					// AreaUtils.getAreaCode is read when the task runs on the pool thread, not
					// when getLocationHot is called, so the request carries whatever value is
					// current at that later moment.
					params.put("areaCode", AreaUtils.getAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/conf/hotCode.action"), null, params);
					Logger.debug("response", result);
					LocationHotBean locationHotBean = parseJson(result, LocationHotBean.class);
					// 16391 carries a LocationHotBean; 16392 is sent for any exception, including
					// a body that Gson cannot parse.
					m.what = 16391;
					m.obj = locationHotBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 16392;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 搜索提示
	 * @param keyword 关键字
	 * @param handler 消息处理回调
	 */
	public void searchTips(final String keyword, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					// The keyword goes out exactly as given: no trimming, length check or empty
					// check is done before the request.
					params.put("keyword", keyword);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/tips.action"), null, params);
					Logger.debug("response", result);
					SearchThinkBean searchThinkBean = parseJson(result, SearchThinkBean.class);
					// 8428/8429 belong to these suggestions only, so a screen can tell them apart
					// from the full news search results posted as 8224/8225.
					m.what = 8428;
					m.obj = searchThinkBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8429;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 关注用户
	 * @param userCookie 用户token
	 * @param type 操作类型
	 * @param followUid 被关注用户id
	 * @param uids 更多用户ID
	 * @param handler 消息处理回调
	 */
	public void followUser(final String userCookie, final int type, final long followUid, final String uids, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);		
					// type and followUid are turned into decimal text, so type 1 and followUid
					// 1234 become "1" and "1234"; uids travels in the same request next to
					// followUid.
					params.put("type", "" + type);
					params.put("followUid", "" + followUid);
					params.put("uids", uids);
					// This overload posts to follow_user2 and parses a UserFollowBean; the
					// two-argument followUser near the end of the class posts to follow_user and
					// answers with a plain BaseBean under 8279/8280.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/follow_user2.action"), null, params);
					Logger.debug("response", result);
					UserFollowBean userFollowBean = parseJson(result, UserFollowBean.class);
					m.what = 8372;
					m.obj = userFollowBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8373;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 清除本地缓存
	 * @param userCookie 用户token
	 * @param push 推送标志
	 * @param handler 消息处理回调
	 */
	public void clearCache(final String userCookie, final int push, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// push is sent as its int text, for example 0 becomes "0", together with the
					// area code current when the task runs.
					params.put("push", "" + push);
					params.put("areaCode", AreaUtils.getAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/conf/cleaner.action"), null, params);
					Logger.debug("response", result);
					ClearCacheBean clearCacheBean = parseJson(result, ClearCacheBean.class);
					// The method deletes nothing on the device itself; it only sends the request
					// and posts the ClearCacheBean, leaving any local work to the handler.
					m.what = 8462;
					m.obj = clearCacheBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8463;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 搜索国家码
	 * @param keyword 关键字
	 * @param page 页数
	 * @param size 每页数量
	 * @param handler 消息处理回调
	 */
	public void searchAreaCode(final String keyword, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("keyword", keyword);
					// page and size are not range-checked, so page 0 or size -5 reach the server
					// as "0" and "-5".
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/area_code.action"), null, params);
					Logger.debug("response", result);
					LocationSearchPack pack = parseJson(result, LocationSearchPack.class);
					// Parsed as LocationSearchPack under 16389/16390, a different bean and code
					// pair from the hot list that getLocationHot returns.
					m.what = 16389;
					m.obj = pack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 16390;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 分享
	 * @param userCookie 用户token
	 * @param shareUrl 分享链接
	 * @param handler 消息处理回调
	 */
	public void shareNews(final String userCookie, final String shareUrl, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// The share is reported with the area code current when the task runs and the
					// shareUrl string exactly as the caller passes it.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("shareUrl", shareUrl);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/news/share.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
					// 32775 pairs with a BaseBean; 32776 carries no object.
					m.what = 32775;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 32776;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取用户信息
	 * @param userCookie 用户token
	 * @param uid 用户ID
	 * @param type 类型，决定返回数据的解析类型
	 * @param page 页数
	 * @param size 每页数量
	 * @param handler 消息处理回调
	 */
	public void getUserInfos(final String userCookie, final long uid, final int type, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					// All five values are sent whatever type is asked for, including page and
					// size.
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("uid", "" + uid);
					params.put("type", "" + type);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/infos.action"), null, params);
					Logger.debug("response", result);
					// The variable is typed as BaseBean because the concrete class depends on
					// type: 2, 3, 6, 8 and 10 parse as BnBean, 4, 11 and 12 as TopicPack, and any
					// other value, such as 0, 1, 5, 7 or 9, as SpotPack. For example type 11 puts
					// a TopicPack in obj, while type 7 puts a SpotPack there, so the handler must
					// check the class of obj before casting.
					BaseBean baseBean;
					if (type == 2 || type == 3 || type == 6 || type == 8  || type == 10)
						baseBean = parseJson(result, BnBean.class);
					else if (type == 4 || type == 11 || type == 12)
						baseBean = parseJson(result, TopicPack.class);
					else
						baseBean = parseJson(result, SpotPack.class);
					// The three bean shapes share the single code 8412, so the code alone does not
					// say which class obj holds; the caller has to remember which type it asked
					// for.
					m.what = 8412;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8413;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 俱乐部列表
	 * @param userCookie 用户token
	 * @param category 分类
	 * @param page 页号
	 * @param size 每页数量
	 * @param handler 消息处理回调
	 */
	public void getClubs(final String userCookie, final String category, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// category is put into the map as given, with no check, and page and size
					// follow it in that order.
					params.put("category", category);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/clubs.action"), null, params);
					Logger.debug("response", result);
					ClubPack clubsPack = parseJson(result, ClubPack.class);
					// 8496 carries a ClubPack; searchClubs parses the same class but posts 8512,
					// which keeps a club list and a club search apart in one handler.
					m.what = 8496;
					m.obj = clubsPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8497;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * 登录
	 * @param phone 电话号码
	 * @param authCode 验证码
	 * @param invitedCode 邀请码
	 * @param uuid 唯一码
	 * @param handler 消息处理回调
	 */
	public void loginByPhone(final String phone, final int authCode, final String invitedCode, final String uuid, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("phone", phone);
					// authCode is an int, so a code typed with a leading zero such as 0123 reaches
					// the server as "123"; logoff takes its code as a String and keeps such zeros.
					params.put("authCode", "" + authCode);
					// Uses getLoginAreaCode rather than getAreaCode, the same variant validateUser
					// sends.
					params.put("areaCode", AreaUtils.getLoginAreaCode());
					params.put("invitedCode", invitedCode);
					params.put("uuid", uuid);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/phone.action"), null, params);
					Logger.debug("response", result);
					UserInfoPack userInfoPack = parseJson(result, UserInfoPack.class);
					// 4097 carries a UserInfoPack and 4098 marks failure; validateUser,
					// loginWithWechat, loginQq and the password login parse the same class under
					// their own code pairs.
					m.what = 4097;
					m.obj = userInfoPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 4098;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 签到
	 * @param userCookie 用户token
	 * @param from 来源，仅在通过StringUtils.isNotEmpty校验时回调结果
	 * @param handler 消息处理回调
	 */
	public void userSign(final String userCookie, final String from, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("areaCode", AreaUtils.getAreaCode());
					// from is sent even when it is empty; the same value also decides below
					// whether the handler hears anything at all.
					params.put("from", from);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/sign.action"), null, params);
					Logger.debug("response", result);
					// With an empty from the response is logged but neither parsed nor posted, so
					// the handler receives no message for this request.
					if (StringUtils.isNotEmpty(from)) {
						SignBean baseBean = parseJson(result, SignBean.class);
						m.what = 8325;
						m.obj = baseBean;
						handler.sendMessage(m);
					}
				} catch (Exception ex) {
					// In the empty-from case an exception is dropped without a message and without
					// printStackTrace, so only the earlier debug log, if it was reached, shows the
					// attempt.
					if (StringUtils.isNotEmpty(from)) {
						m.what = 8326;
						handler.sendMessage(m);
						ex.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 我的信息
	 * @param userCookie 用户token
	 * @param myUid 我的UID
	 * @param name 名称
	 * @param handler 消息处理回调
	 */
	public void getMyInfo(final String userCookie, final long myUid, final String name, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// myUid goes out under the key uid, and name is sent next to it exactly as
					// given.
					params.put("uid", "" + myUid);
					params.put("name", name);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/myInfo.action"), null, params);
					Logger.debug("response", result);
					UserPack userPack = parseJson(result, UserPack.class);
					m.what = 8265;
					m.obj = userPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					// The failure code here is 8272, not the integer after 8265, so a handler has
					// to match this exact pair.
					m.what = 8272;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 俱乐部首页
	 * @param userCookie 用户token
	 * @param clubId 俱乐部ID
	 * @param handler 消息处理回调
	 */
	public void getClub(final String userCookie, final String clubId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// Posts to the bare club path with no action suffix, unlike getClubDetail
					// which uses detail.action; both parse ClubDetailBean but answer under
					// 8494/8495 and 8500/8501 respectively.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/"), null, params);
					Logger.debug("response", result);
					ClubDetailBean clubDetailBean = parseJson(result, ClubDetailBean.class);
					m.what = 8494;
					m.obj = clubDetailBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8495;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 注销前校验
	 * @param userCookie 用户token
	 * @param handler 消息处理回调
	 */
	public void checkAccount(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// Only the cookie is sent; the reply is parsed as a LogoutCheckPack under
					// 4141/4142, separate from logoff's 4143/4144.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/accountCheck.action"), null, params);
					Logger.debug("response", result);
					LogoutCheckPack logoutCheckPack = parseJson(result, LogoutCheckPack.class);
					m.what = 4141;
					m.obj = logoutCheckPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 4142;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 动态列表
	 * @param userCookie 用户token
	 * @param page 页数
	 * @param size 数量
	 * @param lat 纬度（未上传）
	 * @param lng 经度（未上传）
	 * @param type 类型
	 * @param feedType 动态类型
	 * @param handler 消息处理回调
	 */
	public void getFeed(final String userCookie, final int page, final int size, final double lat, final double lng, final int type, final int feedType, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("page", "" + page);
					params.put("size", "" + size);
					// type and feedType are both sent as int text after page and size, in the
					// order they are put into the map.
					params.put("type", "" + type);
					params.put("feedType", "" + feedType);
					// Posts to the bare feed path and parses a SpotPack under 8228/8229.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/feed/"), null, params);
					Logger.debug("response", result);
					SpotPack spotPack = parseJson(result, SpotPack.class);
					m.what = 8228;
					m.obj = spotPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8229;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * 用户列表
	 * @param userCookie 用户token
	 * @param vip 用户等级
	 * @param page 页数
	 * @param size 数量
	 * @param handler 消息处理回调
	 */
	public void getMoreUsers(final String userCookie, final int vip, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// vip is an int sent as text, for example 2 becomes "2"; it is the only filter
					// this method adds to the paging values.
					params.put("vip", "" + vip);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/more_users.action"), null, params);
					Logger.debug("response", result);
					UsersPack usersPack = parseJson(result, UsersPack.class);
					// UsersPack is also the bean of searchUsers, fetchVipUsers and getRejectList,
					// each under its own code pair, so a handler tells these lists apart by what.
					m.what = 8352;
					m.obj = usersPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8353;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 俱乐部详情
	 * @param userCookie 用户token
	 * @param clubId 俱乐部ID
	 * @param handler 消息处理回调
	 */
	public void getClubDetail(final String userCookie, final String clubId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// Uses detail.action, whereas getClub posts to the bare club path; both return
					// ClubDetailBean.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/detail.action"), null, params);
					Logger.debug("response", result);
					ClubDetailBean clubDetailBean = parseJson(result, ClubDetailBean.class);
					// 8500/8501 keep this reply apart from the getClub page reply even though obj
					// has the same class.
					m.what = 8500;
					m.obj = clubDetailBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8501;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 注销
	 * @param userCookie 用户token
	 * @param phone 电话号码
	 * @param authCode 验证码
	 * @param cause 注销原因
	 * @param handler 消息处理回调
	 */
	public void logoff(final String userCookie, final String phone, final String authCode, final int cause, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// The area code here comes from getAreaCode, not from the login variant that
					// loginByPhone and validateUser send.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("phone", phone);
					// authCode is a String in this method, so a code with leading zeros such as
					// "0123" is sent unchanged.
					params.put("authCode", authCode);
					params.put("cause", "" + cause);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/logoff.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
					// 4143 carries a BaseBean; 4144 is sent on any exception, before or after the
					// request went out.
					m.what = 4143;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 4144;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 收藏动态
	 * @param userCookie 用户token
	 * @param feedId 动态ID
	 * @param handler 消息处理回调
	 */
	public void storeFeed(final String userCookie, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// feedId is a long, so an id beyond the int range such as 3000000000 is sent
					// in full as "3000000000".
					params.put("feedId", "" + feedId);
					// The counterpart deleteFeed posts to del_feed under the same store path and
					// answers with 8277/8278 instead of 8275/8276.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/store/store_feed.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
					m.what = 8275;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8276;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 搜索用户
	 * @param userCookie 用户token
	 * @param keyword 关键字
	 * @param page 页数
	 * @param size 数量
	 * @param handler 消息处理回调
	 */
	public void searchUsers(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					// keyword and paging go out as given; loading page 2 means calling again with
					// page 2 and the same keyword.
					params.put("keyword", keyword);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/users.action"), null, params);
					Logger.debug("response", result);
					UsersPack usersPack = parseJson(result, UsersPack.class);
					// 8354/8355 differ from getMoreUsers' 8352/8353 although both parse UsersPack.
					m.what = 8354;
					m.obj = usersPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8355;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * 加入俱乐部
	 * @param userCookie 用户token
	 * @param clubId 俱乐部ID
	 * @param type 操作类型
	 * @param handler 消息处理回调
	 */
	public void joinClub(final String userCookie, final String clubId, final int type, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// type is sent as text with clubId and is not checked here, so the same call
					// serves whatever operation type selects.
					params.put("type", "" + type);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/join.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
					// 8492 carries only a BaseBean, so any status the server reports has to be
					// read from that base class.
					m.what = 8492;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8493;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 预览长文
	 * @param userCookie 用户token
	 * @param title 标题
	 * @param userName 用户名
	 * @param contentJson JSON字符串
	 * @param template 模板编号
	 * @param textOrder 长文编号
	 * @param handler 消息处理回调
	 */
	public void previewLongText(final String userCookie, final String title, final String userName, final String contentJson, final int template, final int textOrder, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("title", title);
					params.put("userName", userName);
					// contentJson is put into the map as one string value like every other field;
					// nothing here parses or checks it.
					params.put("contentJson", contentJson);
					params.put("template", "" + template);
					params.put("textOrder", "" + textOrder);
					// The only call in this first group with a fixed absolute address instead of
					// ServerConfig.buildUrl, so changing the server configuration does not move
					// this request.
					String result = HttpClient.post("https://www.service.example/longtext/preview.php", null, params);
					Logger.debug("response", result);
					LongPreviewData baseBean = parseJson(result, LongPreviewData.class);
					// 8376/8377 carry the preview; the template list from getLongTemplate answers
					// under 8374/8375.
					m.what = 8376;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8377;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 删除收藏的动态
	 * @param userCookie 用户token
	 * @param feedId 动态ID
	 * @param handler 消息处理回调
	 */
	public void deleteFeed(final String userCookie, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("feedId", "" + feedId);
					// Posts to del_feed under the store path, whereas deleteFeed2 posts to the
					// feed del endpoint; the replies come back as 8277/8278 and 8289/8290.
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/store/del_feed.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
					// 8277 carries a BaseBean; 8278 carries no object.
					m.what = 8277;
					m.obj = baseBean;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 8278;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 校验用户
	 * @param uid 用户ID
	 * @param userCookie 用户token
	 * @param handler 消息处理回调
	 */
	public void validateUser(final long uid, final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					// uid is put before userCookie here, the reverse of most calls, and the
					// LinkedHashMap keeps that order in the request.
					params.put("uid", "" + uid);
					params.put("userCookie", userCookie);
					// Sends the login variant of the area code, the same one loginByPhone sends.
					params.put("areaCode", AreaUtils.getLoginAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/validate.action"), null, params);
					Logger.debug("response", result);
					UserInfoPack userInfoPack = parseJson(result, UserInfoPack.class);
					// 4117 carries a UserInfoPack; 4118 is sent on any exception.
					m.what = 4117;
					m.obj = userInfoPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
					m.what = 4118;
					handler.sendMessage(m);
					ex.printStackTrace();
				}
			}
		});
	}



	/**
	 * 获取排行榜
	 */
	public void getClubRank(final String userCookie, final String clubId, final int type, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// type is sent only when positive, so type 0 or a negative value leaves the
					// key out of the request entirely instead of sending "0".
					if (type > 0) {
						params.put("type", type + "");
					}
					// From here the methods call HttpClient.request instead of HttpClient.post and
					// log through Logger.log.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/top.action"), null, params);
					Logger.log("response", response);
					ClubRankBean data = parseJson(response, ClubRankBean.class);
					message.what = 8498;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8499;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取动态模板
	 */
	public void getLongTemplate(final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					// The map stays empty, so the request carries no parameters, not even the
					// session cookie.
					LinkedHashMap<String, String> params = new LinkedHashMap<>();
					// HttpClient.request still receives the empty map, not null, in its third
					// slot.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/template.action"), null, params);
					Logger.log("response", response);
					LongTemplateBean data = parseJson(response, LongTemplateBean.class);
					// 8374 carries a LongTemplateBean; 8375 carries no object.
					message.what = 8374;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8375;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 删除动态
	 */
	public void deleteFeed2(final String userCookie, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					// Hits the feed del endpoint rather than the store one used by deleteFeed, and
					// the two reply under 8289/8290 and 8277/8278.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/del.action"), null, params);
					Logger.log("response", response);
					BaseBean data = parseJson(response, BaseBean.class);
					// The reply is only a BaseBean, so the handler learns the outcome from that
					// class's fields.
					message.what = 8289;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8290;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发送短信验证码
	 */
	public void sendSmsCode(final String phone, final int requestType, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					// No session cookie is sent here: phone and requestType are the only two
					// fields.
					params.put("phone", phone);
					params.put("requestType", requestType + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/passport/sms.action"), null, params);
					Logger.log("response", response);
					// Parsed as VerifyBean, the class verifyCaptcha also uses, under 4099/4100.
					VerifyBean data = parseJson(response, VerifyBean.class);
					message.what = 4099;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 4100;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 搜索群组
	 */
	public void searchClubs(final String userCookie, final String keyword, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// keyword, page and size are sent as given after the cookie.
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/search/club.action"), null, params);
					Logger.log("response", response);
					ClubPack data = parseJson(response, ClubPack.class);
					// 8512 carries a ClubPack; 8513 carries no object.
					message.what = 8512;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8513;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 首页弹窗
	 */
	public void getMainPop(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// Only the cookie is sent to the pop endpoint under the home path.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/home/popNews.action"), null, params);
					Logger.log("response", response);
					MainPopBean data = parseJson(response, MainPopBean.class);
					// 8517 carries a MainPopBean; 8518 carries no object.
					message.what = 8517;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8518;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 预取动态详情，结果只记录日志
	 */
	public void prefetchFeedDetail(final String userCookie, final long feedId, final int noData, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// No Message is obtained in this method, so nothing reaches the handler on failure
				// either.
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					// noData is forwarded as given; the same detail endpoint as getSpotDetail is
					// used, without utm_uid.
					params.put("noData", noData + "");
					// The response string goes straight to the log call and is never parsed, so a
					// malformed body cannot raise an exception here.
					Logger.log("response", HttpClient.request(ServerConfig.buildUrl("/apis/feed/detail.action"), null, params));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 人脸验证
	 */
	public void verifyFace(final String userCookie, final String bizId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// bizId is optional: when StringUtil.isEmpty reports it empty, the key is left
					// out of the request.
					if (!StringUtil.isEmpty(bizId)) {
						params.put("bizId", bizId);
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/verifyFace.action"), null, params);
					Logger.log("response", response);
					ALiVerifyBean data = parseJson(response, ALiVerifyBean.class);
					// The codes follow the same test as the parameter: without bizId the handler
					// gets 36871 on success, with one it gets 36873.
					if (StringUtil.isEmpty(bizId)) {
						message.what = 36871;
					} else {
						message.what = 36873;
					}
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					// The catch repeats the bizId test, so failures split the same way: 36872
					// without bizId, 36874 with one.
					if (StringUtil.isEmpty(bizId)) {
						message.what = 36872;
					} else {
						message.what = 36874;
					}
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取签到信息
	 */
	public void getClubSignInfo(final String userCookie, final String clubId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// The club id is sent as a String with the cookie, with no other fields.
					params.put("clubId", clubId);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/sign_view.action"), null, params);
					Logger.log("response", response);
					ClubSignPack data = parseJson(response, ClubSignPack.class);
					// 8527 carries a ClubSignPack; 8528 carries no object.
					message.what = 8527;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8528;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 登录商城
	 */
	public void loginMall(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// Uses a path outside the apis tree, still resolved through
					// ServerConfig.buildUrl.
					String response = HttpClient.request(ServerConfig.buildUrl("/duiba/login"), null, params);
					Logger.log("response", response);
					MallBean data = parseJson(response, MallBean.class);
					// 8348 carries a MallBean; 8349 carries no object.
					message.what = 8348;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8349;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取动态详情
	 */
	public void getSpotDetail(final String userCookie, final long feedId, final String utmUid, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					// utm_uid is attached only when utmUid is non-empty; the test uses the app's
					// StringUtils, a different helper class from the StringUtil used in
					// verifyFace.
					if (!StringUtils.isEmpty(utmUid)) {
						params.put("utm_uid", utmUid);
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/detail.action"), null, params);
					Logger.log("response", response);
					SpotDetailBean data = parseJson(response, SpotDetailBean.class);
					// 8273 carries a SpotDetailBean; 8274 carries no object.
					message.what = 8273;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8274;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取动态视频列表
	 */
	public void getSpotVideos(final String userCookie, final long feedId, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					params.put("page", page + "");
					params.put("size", size + "");
					// Posts to the video endpoint with feedId and paging.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
					// 8378/8379 are shared with getTopicVideos and getVideosFrom, which hit the
					// same video endpoint, so a screen running more than one of them cannot tell
					// which request answered from the code alone.
					message.what = 8378;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8379;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取群统计信息
	 */
	public void getClubStat(final String userCookie, final String clubId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// Only the cookie and club id are sent.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/stat.action"), null, params);
					Logger.log("response", response);
					ClubStatBean data = parseJson(response, ClubStatBean.class);
					// 8529 carries a ClubStatBean; 8530 carries no object.
					message.what = 8529;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8530;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取区域合并代码
	 */
	public void getMergeCode(final String userCookie, final String areaCode, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// areaCode comes from the caller here rather than from AreaUtils, so a code
					// other than the current one can be asked about.
					params.put("areaCode", areaCode);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/conf/merge_code.action"), null, params);
					Logger.log("response", response);
					MergeCodeBean data = parseJson(response, MergeCodeBean.class);
					// 8301 carries a MergeCodeBean; 8302 carries no object.
					message.what = 8301;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8302;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发动态
	 */
	public void postFeed(final String userCookie, final String content, final double lng, final double lat, 
						 final String addr, final String selfDeclaration, final String statement, 
						 final String img, final String size, final String mobile, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// The area code comes from AreaUtils when the task runs, while every other
					// field comes from the caller.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					// lng and lat are formatted by Java's double-to-string, so 116.4 becomes
					// "116.4" and 0.0 becomes "0.0"; a caller without a location still sends both
					// keys.
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("addr", addr);
					params.put("selfDeclaration", selfDeclaration);
					params.put("statement", statement);
					params.put("img", img);
					params.put("size", size);
					params.put("mobile", mobile);
					// feedId is sent even when it is 0, unlike publishFeed, which leaves the key
					// out unless it is positive.
					params.put("feedId", feedId + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					PostBean data = parseJson(response, PostBean.class);
					// 8230/8231 are shared by all five feed-posting methods that parse PostBean,
					// so a handler cannot tell which of them answered from the code.
					message.what = 8230;
					message.obj = data;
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
	 * 获取话题视频列表
	 */
	public void getTopicVideos(final String userCookie, final long uid, final String topicId, final int isLocal, 
							   final long feedId, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// uid is the long turned into text, for example 10086 becomes "10086".
					params.put("uid", uid + "");
					params.put("topicId", topicId);
					// isLocal is an int flag passed straight through with topicId and feedId.
					params.put("isLocal", isLocal + "");
					params.put("feedId", feedId + "");
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
					// Same video endpoint and same 8378/8379 pair as getSpotVideos.
					message.what = 8378;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8379;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取群成员
	 */
	public void getClubMembers(final String userCookie, final String clubId, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					params.put("page", page + "");
					params.put("size", size + "");
					// Posts to the clubber endpoint with the club id and paging.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/clubber.action"), null, params);
					Logger.log("response", response);
					RelationPack data = parseJson(response, RelationPack.class);
					// 8502 carries a RelationPack, the class the agree list and the fan lists also
					// use.
					message.what = 8502;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8503;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取评论消息
	 */
	public void getComments(final String userCookie, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					// Posts to the notify comments endpoint with paging only.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/notify/comments.action"), null, params);
					Logger.log("response", response);
					CommentPack data = parseJson(response, CommentPack.class);
					// CommentPack is also parsed by fetchComments, fetchUserComments and
					// fetchLiveComments, each under its own code pair, except that the last two of
					// those share 12289.
					message.what = 8246;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8247;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发话题动态
	 */
	public void postTopicFeed(final String userCookie, final String content, final double lng, final double lat, 
							  final String topicId, final int feedType, final long newsId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("topicId", topicId);
					// feedType and newsId are sent as int and long text after topicId.
					params.put("feedType", feedType + "");
					params.put("newsId", newsId + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					BaseBean data = parseJson(response, BaseBean.class);
					// Although it uses the same post endpoint as postFeed, this method parses only
					// a BaseBean and posts 8406/8407.
					message.what = 8406;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8407;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 按来源获取视频列表
	 */
	public void getVideosFrom(final String userCookie, final String from, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// from is sent as given; it replaces the feedId that getSpotVideos sends to
					// the same endpoint.
					params.put("from", from);
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
					// Shares 8378/8379 with the other two video-list methods.
					message.what = 8378;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8379;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 删除评论
	 */
	public void deleteComment(final String userCookie, final String sourceId, final String commentId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// sourceId and commentId are Strings here and are sent unchanged.
					params.put("sourceId", sourceId);
					params.put("commentId", commentId);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/delete.action"), null, params);
					Logger.log("response", response);
					// Parsed as DataBean under 12297/12298, a class no other method in this class
					// uses.
					DataBean data = parseJson(response, DataBean.class);
					message.what = 12297;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 12298;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取@消息
	 */
	public void getMentions(final String userCookie, final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					// Posts to the notify ats endpoint with paging only.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/notify/ats.action"), null, params);
					Logger.log("response", response);
					MentionPack data = parseJson(response, MentionPack.class);
					// 8422 carries a MentionPack; 8423 carries no object.
					message.what = 8422;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8423;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发布动态
	 */
	public void publishFeed(final String userCookie, final String content, final double lng, final double lat, 
							final String addr, final String img, final String size, final int feedType, 
							final String contentJson, final int template, final int textOrder, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("addr", addr);
					params.put("img", img);
					params.put("size", size);
					params.put("feedType", feedType + "");
					// contentJson, template and textOrder go in together, the same three fields
					// previewLongText sends.
					params.put("contentJson", contentJson);
					params.put("template", template + "");
					params.put("textOrder", textOrder + "");
					// feedId is sent only when positive, so feedId 0 sends no key while feedId 42
					// adds "42".
					if (feedId > 0) {
						params.put("feedId", feedId + "");
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					PostBean data = parseJson(response, PostBean.class);
					// Shares 8230/8231 with the other PostBean posting methods.
					message.what = 8230;
					message.obj = data;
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
	 * 获取视频详情弹窗
	 */
	public void getVideoDetailPop(final String userCookie, final long feedId, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					// Posts to the video_pop endpoint with the feed id.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video_pop.action"), null, params);
					Logger.log("response", response);
					VideoDetailPopBean data = parseJson(response, VideoDetailPopBean.class);
					// 8490 carries a VideoDetailPopBean; 8491 carries no object.
					message.what = 8490;
					message.obj = data;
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
     * Asks the agree list endpoint for one comment's list of users, one page at a time.
     */
    public void fetchCommentAgreeList(final String userCookie, final String commentId, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    // From here the maps are raw LinkedHashMap without type arguments; the puts
                    // still add only Strings, so the request gets the same kind of map as before.
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("commentId", commentId);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/agreeList.action"), null, parameters);
                    Logger.log("response", response);

                    // Parsed as RelationPack, the class club members and the fan lists also use,
                    // under 12299/12300.
                    RelationPack pack = parseJson(response, RelationPack.class);
                    message.what = 12299;
                    message.obj = pack;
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
     * Fetches the praise notifications with paging only.
     */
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

                    // 8248 carries a PraisePack; 8249 carries no object.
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

    /**
     * Builds a vote post: the same feed post endpoint as postFeed, with vote fields in place of
     * images.
     */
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
                    parameters.put("areaCode", AreaUtils.getAreaCode());
                    parameters.put("content", content);
                    parameters.put("lng", lng + "");
                    parameters.put("lat", lat + "");
                    parameters.put("addr", addr);
                    parameters.put("selfDeclaration", selfDeclaration);
                    parameters.put("statement", statement);
                    // The parameter names differ from the keys: topic goes out as voteTitle,
                    // voteRole as voteType and option as voteItem.
                    parameters.put("voteTitle", topic);
                    parameters.put("voteType", voteRole + "");
                    parameters.put("voteItem", option);
                    // duration is a long, sent as its decimal text, for example 86400 becomes
                    // "86400".
                    parameters.put("duration", duration + "");
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    // Shares 8230/8231 with the other posting methods.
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

    /**
     * Fetches one page of users from the vip endpoint.
     */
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
                    // 8386 carries a UsersPack; 8387 carries no object.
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

    /**
     * Only the cookie is sent; the reply lists the emoji keyboard contents.
     */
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
                    // 12301 carries an EmoticonBean; 12302 carries no object.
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

    /**
     * Posts to the bare store path with paging.
     */
    public void fetchCollects(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    // CollectPack is also the class of getPushList and getHistoryList, which
                    // answer under 8321 and 8319 instead of 8209.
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

    /**
     * Posts an image feed to the same post endpoint as postFeed, with topicId and no feedId.
     */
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
                    // imgThumbUrls and imgSizes go out under the keys img and size, the same keys
                    // postFeed uses.
                    parameters.put("img", imgThumbUrls);
                    parameters.put("size", imgSizes);
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    // Shares 8230/8231 with the other posting methods.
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

    /**
     * Fetches one page of broadcast data for a news id.
     */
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
                    // 8438 carries a VoiceNewsBean; 8439 carries no object.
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

    /**
     * Sends source, sourceId, commentId and type with paging to the bare comment path.
     */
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
                    // 12289/12290 are shared with fetchLiveComments, which asks the live endpoint
                    // with the same fields.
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

    /**
     * Fetches one user's comments, optionally filtered.
     */
    public void fetchUserComments(final String userCookie, final long uid, final String nick,
                                  final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("uid", uid + "");
                    // nick is sent under the key keyword, next to the numeric uid.
                    parameters.put("keyword", nick);
                    parameters.put("page", page + "");
                    parameters.put("size", size + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/comments.action"), null, parameters);
                    Logger.log("response", response);

                    CommentPack pack = parseJson(response, CommentPack.class);
                    // 8258 carries a CommentPack; 8259 carries no object.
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

    /**
     * Posts a video feed to the same post endpoint, with the uploaded video's id, cover and
     * address.
     */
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
                    // Renamed on the way out: tempVid becomes vid, coverImgUrl becomes coverUrl
                    // and coverImgSize becomes coverSize.
                    parameters.put("vid", tempVid);
                    parameters.put("coverUrl", coverImgUrl);
                    parameters.put("coverSize", coverImgSize);
                    parameters.put("videoUrl", videoUrl);
                    // duration is an int here, while the vote post sends a long under the same
                    // key.
                    parameters.put("duration", duration + "");
                    parameters.put("topicId", topicId);
                    parameters.put("feedType", feedType + "");
                    parameters.put("mobile", mobile);

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, parameters);
                    Logger.log("response", response);

                    PostBean postBean = parseJson(response, PostBean.class);
                    // Shares 8230/8231 with the other posting methods.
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
                    // This map is named query and goes into HttpClient.request's second slot, with
                    // null in the third, the reverse of the server calls above.
                    Map<String, String> query = new LinkedHashMap<>();
                    query.put("city", city);
                    query.put("key", "YOUR_AMAP_KEY");

                    // A fixed external address outside ServerConfig; the base already ends with a
                    // question mark.
                    String response = HttpClient.request("https://restapi.amap.com/v3/weather/weatherInfo?", query, null);
                    Logger.log("response", response);

                    WeatherBean bean = parseJson(response, WeatherBean.class);
                    if (requestType == 0) {
                        message.what = 28673;
                    } else {
                        message.what = 28675;
                    }
                    message.obj = bean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    if (requestType == 0) {
                        // Failures follow the same split as successes: requestType 0 gives 28674,
                        // any other value gives 28676, so requestType 1 with a parse error posts
                        // 28676.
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
     * Same fields as fetchComments, sent to the live comment endpoint.
     */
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
                    // Shares 12289/12290 with fetchComments, so a screen that calls both cannot
                    // tell them apart by code.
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

    /**
     * Only the cookie is sent; the reply is a UserPack like getMyInfo's.
     */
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
                    // 8244/8245, distinct from getMyInfo's 8265/8272 though both parse UserPack.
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

    /**
     * Sends a like or unlike for one feed, depending on praise.
     */
    public void likeFeed(final String userCookie, final long feedId, final int praise, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("feedId", feedId + "");
                    // praise is sent as int text and is not checked here.
                    parameters.put("praise", praise + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/praise.action"), null, parameters);
                    Logger.log("response", response);

                    SpotPraiseBean praiseBean = parseJson(response, SpotPraiseBean.class);
                    // 8263 carries a SpotPraiseBean; 8264 carries no object.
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
     * Reports a link to the callback endpoint; no Message is obtained, so nothing is posted either
     * way.
     */
    public void reportCallbackLink(final String userCookie, final String link, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("link", link);

                    // The response is only logged, never parsed.
                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/callback.action"), null, parameters);
                    Logger.log("response", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Likes or unlikes a comment; replyCommentId identifies a reply within it.
     */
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
                    // replyCommentId is sent as given after commentId.
                    parameters.put("replyCommentId", replyCommentId);
                    parameters.put("agree", agree + "");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/agree.action"), null, parameters);
                    Logger.log("response", response);

                    CommentPraiseBean praiseBean = parseJson(response, CommentPraiseBean.class);
                    // 12293 carries a CommentPraiseBean; 12294 carries no object.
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

    /**
     * Fetches one page of the current user's feeds.
     */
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
                    // 8256 carries a SpotPack; 8257 carries no object.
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

    /**
     * uid and isVideo are both sent even when 0, so a caller cannot leave either key out.
     */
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
                    // 8323/8324 are shared with searchFeedsInClub, which adds clubId and topicId
                    // to the same endpoint.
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

    /**
     * Logs in with a third-party code; no cookie is sent.
     */
    public void loginWithWechat(final String code, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("code", code);
                    // Uses getDefaultAreaCode, a different AreaUtils variant from the login one
                    // that loginByPhone sends.
                    parameters.put("areaCode", AreaUtils.getDefaultAreaCode());
                    // wxid is a fixed literal written in code, not a parameter.
                    parameters.put("wxid", "YOUR_WECHAT_APP_ID");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/passport/wx.action"), null, parameters);
                    Logger.log("response", response);

                    UserInfoPack pack = parseJson(response, UserInfoPack.class);
                    // 4103 carries a UserInfoPack; 4104 carries no object.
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

    /**
     * Fetches a ranking of comments, limited to size entries.
     */
    public void fetchCommentRank(final String userCookie, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    LinkedHashMap parameters = new LinkedHashMap();
                    parameters.put("userCookie", userCookie);
                    parameters.put("size", size + "");
                    // source is fixed to "2" here rather than taken from the caller.
                    parameters.put("source", "2");

                    String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/gods.action"), null, parameters);
                    Logger.log("response", response);

                    CommentRankBean rankBean = parseJson(response, CommentRankBean.class);
                    // 8470 carries a CommentRankBean; 8471 carries no object.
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

    /**
     * Fetches one user's topics, with keyword sent as given.
     */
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
                    // 8384 carries a TopicPack; 8385 carries no object.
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

    /**
     * Extends searchFeeds with clubId and topicId on the same search endpoint.
     */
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
                    // clubId and topicId are sent even when null, as null map values.
                    parameters.put("clubId", clubId);
                    parameters.put("topicId", topicId);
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



	
	/**
	 * 获取banner
	 * 
	 * @post /apis/ximalaya/banners.action
	 * @param count
	 * @param handler
	 */
	public void getBanners(final int count ,final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// count is sent as its int text, for example 5 becomes "5", and is the only
					// field.
					postParams.put("count", ""+count);
					String url = ServerConfig
							.buildUrl("/apis/ximalaya/banners.action");
					// From here the methods send through PostHttpUtil.postJsonParams and log with
					// Logger.debug.
					String response = PostHttpUtil.postJsonParams(url, null,
							postParams);
					Logger.debug("response", response);
					XmlyBannerBean result = parseJson(response,
							XmlyBannerBean.class);
					// 36865 carries an XmlyBannerBean; 36866 carries no object.
					message.what = 36865;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 36866;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @post /apis/comment/post.action
	 */
	public void postComment(final String userCookie, final int source,
			final long sourceId, final String content, final String ext,
			final int type, final long replyUid, final String replyUsername,
			final String replyCommentId, final String replyContent,
			final String replyCommentId2, final String url,
			final String imgSize, final int isForward, final double lat,
			final double lng, final String addr, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("source", "" + source);
					// sourceId is a long here, while deleteComment and agreeComment take it as a
					// String.
					postParams.put("sourceId", "" + sourceId);
					postParams.put("content", content);
					postParams.put("ext", ext);
					postParams.put("type", "" + type);
					// replyUid is sent even when 0, together with replyUsername, replyCommentId,
					// replyContent and replyCommentId2.
					postParams.put("replyUid", "" + replyUid);
					postParams.put("replyUsername", replyUsername);
					postParams.put("replyCommentId", replyCommentId);
					postParams.put("replyContent", replyContent);
					postParams.put("replyCommentId2", replyCommentId2);
					postParams.put("url", url);
					postParams.put("imgSize", imgSize);
					// isForward is an int sent as text; addr follows as the only location field in
					// the map.
					postParams.put("isForward", "" + isForward);
					postParams.put("addr", addr);
					String serverUrl = ServerConfig
							.buildUrl("/apis/comment/post.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CommentSendBean result = parseJson(response,
							CommentSendBean.class);
					// 12291 carries a CommentSendBean; 12292 carries no object.
					message.what = 12291;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 12292;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @post /apis/user/wallet.action
	 */
	public void getWallet(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// Only the cookie is sent to the wallet endpoint.
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/wallet.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					// 8519 carries a MyWalletBean; 8520 carries no object.
					MyWalletBean result = parseJson(response, MyWalletBean.class);
					message.what = 8519;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8520;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/feed/stat.action
	 */
	public void recordFeedStat(final String userCookie, final String feedIds,final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// feedIds is one string sent as given; how it lists several ids is up to the
					// caller.
					postParams.put("feedIds", feedIds);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/stat.action");
					// The reply is logged only; no Message is obtained, so the handler hears
					// nothing.
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/ximalaya/history.action
	 */
	public void getHistory(final String userCookie, final int from,
			final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// from is an int in this method, sent as text, unlike the String from in
					// getVideosFrom.
					postParams.put("from", "" + from);
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);
					String url = ServerConfig
							.buildUrl("/apis/ximalaya/history.action");
					String response = PostHttpUtil.postJsonParams(url, null,
							postParams);
					Logger.debug("response", response);
					XmlyMyBean result = parseJson(response, XmlyMyBean.class);
					// 36869 carries an XmlyMyBean; 36870 carries no object.
					message.what = 36869;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 36870;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/user/creation.action
	 */
	public void getCreation(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// Only the cookie is sent to the creation endpoint.
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/creation.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CreationBean result = parseJson(response, CreationBean.class);
					// 8464 carries a CreationBean; 8465 carries no object.
					message.what = 8464;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8465;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/user/data.action
	 */
	public void getUserData(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// Only the cookie is sent to the data endpoint.
					String serverUrl = ServerConfig.buildUrl("/apis/user/data.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					// Parsed as NewsCountBean under 8410/8411.
					NewsCountBean result = parseJson(response, NewsCountBean.class);
					message.what = 8410;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8411;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/feed/istop.action
	 */
	public void setFeedTop(final String userCookie, final long feedId,
			final int istop, final String topicId, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("feedId", "" + feedId);
					// istop is an int sent as text with the feed and topic ids.
					postParams.put("istop", ""+istop);
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/istop.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
					// 8424 carries only a BaseBean; 8425 carries no object.
					message.what = 8424;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8425;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/ximalaya/read.action
	 */
	public void readXmlyAlbum(final String userCookie, final long xmAlbumId,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// xmAlbumId is a long turned into text.
					postParams.put("xmAlbumId", "" + xmAlbumId);
					String url = ServerConfig.buildUrl("/apis/ximalaya/read.action");
					String response = PostHttpUtil.postJsonParams(url,
							null, postParams);
					Logger.debug("response", response);
					// Parsed as NewsDetailBean, the class getNewsDetail also uses, but under
					// 36867/36868.
					NewsDetailBean result = parseJson(response, NewsDetailBean.class);
					message.what = 36867;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 36868;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/user/bubbles.action
	 */
	public void getBubbles(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// Only the cookie is sent to the bubbles endpoint.
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/bubbles.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CreationWhatBubbleBean result = parseJson(response,
							CreationWhatBubbleBean.class);
					// 8466 carries a CreationWhatBubbleBean; 8467 carries no object.
					message.what = 8466;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8467;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @post /apis/news/
	 */
	public void getNewsList(final String userCookie, final int page, final int size, final double lat,final double lng,final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// Only cookie, page and size go into the map.
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);

					String serverUrl = ServerConfig.buildUrl("/apis/news/");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BnBean result = parseJson(response, BnBean.class);
					// 8193/8194 are shared with getVideoList, which also parses BnBean.
					message.what = 8193;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8194;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @post /apis/feed/pk.action
	 */
	public void voteSpot(final String userCookie, final int itemId,
			final long feedId, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// itemId is the chosen option, sent as int text next to the feed id.
					postParams.put("itemId", "" + itemId);
					postParams.put("feedId", "" + feedId);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/pk.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					SpotVoteBean result = parseJson(response, SpotVoteBean.class);
					// 8460 carries a SpotVoteBean; 8461 carries no object.
					message.what = 8460;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8461;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Runs a download on the pool with no handler, so the caller gets no signal when the file is
	 * written or when it fails.
	 */
	public void downloadFile(final String url,final String filePath) {
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				// All the work, including any error handling, is left to
				// PostHttpUtil.downloadFile.
				PostHttpUtil.downloadFile(url, filePath);
			}
		});
	}
	
	/**
	 * /apis/store/storeNews.action
	 * @param userCookie
	 * @param newsId
	 * @param handler
	 */
	public void collectNews(final String userCookie,final long newsId , final Handler handler){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// newsId is a long turned into text.
					postParams.put("newsId", "" + newsId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/storeNews.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					NewsCollectBean result = parseJson(response, NewsCollectBean.class);
					// 8199 carries a NewsCollectBean; deleteNewsById answers with the same class
					// under 8201/8208.
					message.what = 8199;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8200;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 意见反馈
	 * /apis/report/feedback.action
	 */
	public void sendFeedback(final String userCookie,final String type,final String content,final String images,final Handler handler){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<String, String>();
					postParams.put("userCookie", userCookie);
					// type is a String here and comes from the caller; the report overload of
					// sendFeedback fixes it to a literal.
					postParams.put("type", type);
					postParams.put("content", content);
					postParams.put("images", images);
					String serverUrl = ServerConfig.buildUrl("/apis/report/feedback.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
					// 8394 carries a BaseBean; 8395 carries no object.
					message.what = 8394;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8395;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 保存图片：http地址直接下载，否则按Base64数据解码后存为PNG
	 */
	public void saveImage(final String imagePath,final String newPath,final Handler handler){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				// startsWith("http") matches both http and https addresses and any other text
				// beginning with those four letters.
				if(imagePath.startsWith("http")){
					// The download branch posts the same 28679 at the end once downloadFile
					// returns.
					PostHttpUtil.downloadFile(imagePath, newPath);
				}else{
					// Anything before the first comma is dropped as a data-URL style prefix, so
					// "abc,XYZ" decodes only "XYZ". Because of split(",")[1], text after a second
					// comma is dropped too. A comma at index 0 is not treated as a prefix, since
					// indexOf must be greater than 0. If the input is not valid Base64, no file is
					// written and 28679 is sent at once.
					byte[] decodeData;
					try {
						// Example: "abc,XYZ" has its comma at index 3, so only "XYZ" is decoded;
						// input without a comma is decoded whole.
						decodeData = Base64.decode(imagePath.indexOf(',')>0?imagePath.split(",")[1]:imagePath, Base64.DEFAULT);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(28679);
						return;
					}
					// decodeByteArray reads the whole decoded array, from offset 0 for its full
					// length.
					Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
					// If the bytes are not an image BitmapFactory can read, this returns early and
					// no file is written, but 28679 is still sent.
					if (imageBitmap == null) {
						handler.sendEmptyMessage(28679);
						return;
					}
					// Declared outside the try so the separate close step below can reach it.
					FileOutputStream fout = null;
					try {
						File imageFile = new File(newPath);
						fout = new FileOutputStream(imageFile);
						// PNG is lossless, so the quality value 100 does not change the output.
						imageBitmap.compress(Bitmap.CompressFormat.PNG, 100,fout);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					try {
						// The close is in its own try so an IOException there is printed without
						// stopping the final message.
						if (fout != null) {
							fout.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Every path that reaches this line sends 28679 with no obj, the same code the
				// early returns send, so the message alone does not say whether a file was
				// written.
				handler.sendEmptyMessage(28679);
			}
		});
	}

	/**
	 * 按newsId取消收藏新闻
	 * 
	 * @param userCookie
	 * @param newsId
	 * @param handler
	 */
	public void deleteNews(final String userCookie, final long newsId,final Handler handler) {
		// Converts the id to text, 42 becoming "42", and hands off to deleteNewsById, whose
		// request, bean and codes 8201/8208 then apply.
		deleteNewsById(userCookie, "" + newsId, handler);
	}
	
	/**
	 * @post /apis/user/task.action
	 */
	public void getTasks(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// Only the cookie is sent to the task endpoint.
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig.buildUrl("/apis/user/task.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					TaskBean result = parseJson(response, TaskBean.class);
					// 8432 carries a TaskBean; 8433 carries no object.
					message.what = 8432;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8433;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @post /apis/user/exchange.action
	 */
	public void getExchange(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					// Only the cookie is sent to the exchange endpoint.
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig.buildUrl("/apis/user/exchange.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					ExchangeBean result = parseJson(response, ExchangeBean.class);
					// 8368 carries an ExchangeBean; 8369 carries no object.
					message.what = 8368;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8369;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Takes the id as a String and sends it unchanged, so deleteNews and direct callers end up in
	 * the same request.
	 */
	public void deleteNewsById(final String userCookie, final String newsId,final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("newsId", newsId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/delNews.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					NewsCollectBean result = parseJson(response, NewsCollectBean.class);
					message.what = 8201;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					// The failure code is 8208, not the integer after 8201, so a handler must
					// match this exact pair.
					message.what = 8208;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @post  /apis/topic/area_hots.action
	 */
	public void getTopicAreaHots(final String userCookie, final int start, final int count, final Handler handler,final int flag) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// start and count go out under the keys page and size.
					postParams.put("page", "" + start);
					postParams.put("size", "" + count);
					String url = ServerConfig.buildUrl("/apis/topic/area_hots.action");
					String response = PostHttpUtil.postJsonParams(url, null, postParams);
					Logger.debug("response", response);
					TopicPack result = parseJson(response, TopicPack.class);
					// flag picks the code pair: 0 gives 8293 and 8294, any other value 8303 and
					// 8304, so two lists on one screen can use different flags.
					if (flag == 0) {
						message.what = 8293;
					} else {
						message.what = 8303;
					}
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					// The catch repeats the flag test, so flag 1 with a network error posts 8304.
					if (flag == 0) {
						message.what = 8294;
					} else {
						message.what = 8304;
					}
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 查询粉丝 /apis/user/fans_users.action
	 */

	public void getFans(final String userCookie,final String keyword, final int page, final int size,final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// keyword is sent as given with paging, so a null keyword goes in as a null
					// map value.
					postParams.put("keyword", keyword);
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);
					String serverUrl = ServerConfig.buildUrl("/apis/user/fans_users.action");
					String jsonString = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", jsonString);
					RelationPack result = parseJson(jsonString, RelationPack.class);
					// 8232/8233 are shared with getUserFans, which asks fans_users2 with a uid
					// instead of a keyword.
					message.what = 8232;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8233;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}

	public void fetchNewsDetail(final String userCookie, final long newsId, final int noData,final String from, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("newsId", "" + newsId);
					postParams.put("noData", "" + noData);
					// Consumes the sticky flag even though this method posts nothing, so a
					// getNewsDetail issued afterwards sends the caller's from instead of stick.
					if (takeSticky()) {
						postParams.put("from", "stick");
					} else {
						postParams.put("from", from);
					}
					String url = ServerConfig.buildUrl("/apis/news/detail.action");
					// The response is logged only; nothing is parsed or posted, so the handler
					// hears nothing from this method.
					String response = PostHttpUtil.postJsonParams(url, null, postParams);
					Logger.debug("response", response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 收藏帖子   /apis/store/storeTopic.action
	 * @param userCookie
	 * @param topicId
	 * @param handler
	 */
	public void collectTopic(final String userCookie,final String topicId,final Handler handler){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<String, String>();
					postParams.put("userCookie", userCookie);
					// topicId is a String sent as given.
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/storeTopic.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
					// 8388 carries a BaseBean; deleteTopic answers under 8390/8391.
					message.what = 8388;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8389;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	
	/**
	 * 取消收藏（帖子）  /apis/store/delTopic.action
	 * @param userCookie
	 * @param topicId
	 * @param handler
	 */
	public void deleteTopic(final String userCookie,final String topicId,final Handler handler){
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<String, String>();
					postParams.put("userCookie", userCookie);
					// Same field set as collectTopic, sent to the delTopic endpoint.
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/delTopic.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
					// 8390 carries a BaseBean; 8391 carries no object.
					message.what = 8390;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8391;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	public void getUserFans(final String userCookie, final long uid, final int page, final int size,final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("uid", "" + uid);
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);
					// fans_users2 takes uid, while getFans asks fans_users with a keyword.
					String serverUrl = ServerConfig.buildUrl("/apis/user/fans_users2.action");
					String jsonString = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", jsonString);
					RelationPack result = parseJson(jsonString, RelationPack.class);
					// Shares 8232/8233 with getFans.
					message.what = 8232;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8233;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	public void getNewsDetail(final String userCookie,
			final long newsId, final String from, final String utmUid,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("newsId", "" + newsId);
					// from is replaced by the literal stick when takeSticky reports the flag set:
					// right after the flag is set, a call with from "home" sends stick and clears
					// the flag, and the next call sends "home".
					if (takeSticky()) {
						postParams.put("from", "stick");
					} else {
						postParams.put("from", from);
					}
					// utm_uid is added only when utmUid is non-empty, the same rule as
					// getSpotDetail.
					if (!StringUtils.isEmpty(utmUid)) {
						postParams.put("utm_uid", utmUid);
					}
					String url = ServerConfig.buildUrl("/apis/news/detail.action");
					String response = PostHttpUtil.postJsonParams(url, null, postParams);
					Logger.debug("response", response);
					NewsDetailBean result = parseJson(response, NewsDetailBean.class);
					// 8195 carries a NewsDetailBean; 8196 carries no object.
					message.what = 8195;
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 8196;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}



	public void getAbout(final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					// From here the methods use HttpUtils.request with ApiConfig.buildUrl instead
					// of ServerConfig; this one sends an empty map with no cookie.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/contactus.action"), null,
							params);

					Logger.debug("response", json);

					AboutBean response = parseJson(json, AboutBean.class);
					// 8362 carries an AboutBean; 8363 carries no object.
					msg.what = 8362;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8363;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void searchFollowUsers(final String userCookie,
			final String keyword, final int page, final int size,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					// file is null in every method of this group; it fills the slot the other
					// calls pass null into directly.
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/follow_users.action"), file,
							params);

					Logger.debug("response", json);

					RelationPack response = parseJson(json, RelationPack.class);
					// 8240/8241 are shared with getFollowUsersByUid.
					msg.what = 8240;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8241;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getHotNews(final String userCookie, final int page,
			final int size, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					params.put("userCookie", userCookie);
					// Only cookie and paging are sent to the hot news endpoint.
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/hotNews.action"), null,
							params);

					Logger.debug("response", json);

					BnBean response = parseJson(json, BnBean.class);
					// 8420 carries a BnBean; 8421 carries no object.
					msg.what = 8420;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8421;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getTopicDetail(final String userCookie, final String topicId,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// topicId is sent as given.
					params.put("topicId", topicId);
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/detail.action"), file,
							params);

					Logger.debug("response", json);

					TopicDetailBean response = parseJson(json,
							TopicDetailBean.class);
					// TopicDetailBean is also what pkTopic returns, under 8458 instead of 8295.
					msg.what = 8295;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8296;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getFollowUsersByUid(final String userCookie, final long uid,
			final int page, final int size, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// uid is turned into text, next to paging.
					params.put("uid", uid + "");
					params.put("page", page + "");
					params.put("size", size + "");

					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/follow_users2.action"), file,
							params);

					Logger.debug("response", json);

					RelationPack response = parseJson(json, RelationPack.class);
					// Shares 8240/8241 with searchFollowUsers.
					msg.what = 8240;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8241;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void voteNews(final String userCookie, final long newsId,
			final int itemId, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					// itemId is the chosen option, sent as int text with the news id.
					params.put("itemId", itemId + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/vote.action"), file,
							params);

					Logger.debug("response", json);

					VoteBean response = parseJson(json, VoteBean.class);
					// 8488 carries a VoteBean; 8489 carries no object.
					msg.what = 8488;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8489;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void replyTopic(final String userCookie, final String topicId,
			final String icon, final String content, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("topicId", topicId);
					params.put("icon", icon);
					params.put("content", content);
					// Same topic post endpoint as postTopic and postVoteTopic, but this reply is
					// parsed as BaseBean under 8426/8427.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/post.action"), file,
							params);

					Logger.debug("response", json);

					BaseBean response = parseJson(json, BaseBean.class);
					msg.what = 8426;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8427;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void login(final String name, final String password,
			final String uuid, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					// name and uuid are sent unchanged; only the password is transformed.
					params.put("name", name);
					// the password is encoded twice before it is sent
					params.put("password", CipherUtils.encrypt(CipherUtils.encrypt(password)));
					params.put("uuid", uuid);

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/passport/login.action"),
							null, params);

					Logger.debug("response", json);

					// 4129 carries a UserInfoPack; 4130 carries no object.
					UserInfoPack response = parseJson(json, UserInfoPack.class);
					msg.what = 4129;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 4130;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getPhoneContacts(final String userCookie,
			final String addressBook, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					params.put("userCookie", userCookie);
					// addressBook is one string sent as given.
					params.put("addressBook", addressBook);
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/telephone_user.action"), null,
							params);

					Logger.debug("response", json);

					FollowContactsBean response = parseJson(json,
							FollowContactsBean.class);
					// 8360 carries a FollowContactsBean; 8361 carries no object.
					msg.what = 8360;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8361;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void praiseNewsWithCount(final String userCookie, final long newsId,
			final int praise, final int upCount, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					params.put("praise", praise + "");
					// upCount is the only field that praiseNews does not send.
					params.put("upCount", upCount + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/praise.action"), file,
							params);

					Logger.debug("response", json);

					NewsPraiseBean response = parseJson(json,
							NewsPraiseBean.class);
					// Shares 8197/8198 with praiseNews.
					msg.what = 8197;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8198;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void pkTopic(final String userCookie, final int itemId,
			final String topicId, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("itemId", itemId + "");
					// topicId + "" turns a null topicId into the four-letter text "null", unlike
					// the other Strings, which go in as null.
					params.put("topicId", topicId + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/pk.action"), file,
							params);

					Logger.debug("response", json);

					TopicDetailBean response = parseJson(json,
							TopicDetailBean.class);
					// 8458 carries a TopicDetailBean; 8459 carries no object.
					msg.what = 8458;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8459;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getStartupAds(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// The area code is read when the task runs.
					params.put("areaCode", AreaUtils.getAreaCode());
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/conf/startup_ads.action"),
							file, params);

					Logger.debug("response", json);

					AdPack response = parseJson(json, AdPack.class);
					// 8299 carries an AdPack; getNewsAds answers with the same class under 8486.
					msg.what = 8299;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8300;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getRecommendedFollows(final String userCookie, final long seed,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// seed goes out under the key uid, turned into text.
					params.put("uid", seed + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/carefully.action"),
							file, params);

					Logger.debug("response", json);

					FollowRecommendBean response = parseJson(json,
							FollowRecommendBean.class);
					// 8452/8453 are shared with searchRecommendedFollows, which sends a name to
					// the same endpoint.
					msg.what = 8452;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8453;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void praiseNews(final String userCookie, final long newsId,
			final int praise, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("newsId", newsId + "");
					params.put("praise", praise + "");
					// Same endpoint as praiseNewsWithCount, without upCount.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/praise.action"), file,
							params);

					Logger.debug("response", json);

					NewsPraiseBean response = parseJson(json,
							NewsPraiseBean.class);
					// Shares 8197/8198 with praiseNewsWithCount.
					msg.what = 8197;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8198;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void postVoteTopic(final String cookie, final String icon,
			final String title, final String content, final int type,
			final String voteItem, final long expires, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					// The parameter cookie goes out under the key userCookie like the others.
					params.put("userCookie", cookie);
					params.put("icon", icon);
					params.put("title", title);
					params.put("content", content);
					// type goes out as voteType and expires as duration, e.g. 3600 becomes "3600".
					params.put("voteType", type + "");
					params.put("voteItem", voteItem);
					params.put("duration", expires + "");

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/post.action"), null,
							params);

					Logger.debug("response", json);

					TopicPostBean response = parseJson(json, TopicPostBean.class);
					// 8382/8383 are shared with postTopic, which posts to the same endpoint
					// without vote fields.
					msg.what = 8382;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8383;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void reportAdClick(final String userCookie, final String adId) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("adId", adId);
					// URLEncoder turns a model name such as "Pixel 7" into "Pixel+7" before it is
					// put into the map.
					String device = URLEncoder.encode(Build.MODEL, "UTF-8");
					params.put("device", device);
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/count/ad_redirect.action"), file,
							params);

					// The reply is logged only; this method takes no handler and posts nothing.
					Logger.debug("response", json);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void searchRecommendedFollows(final String userCookie,
			final String name, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// name is sent to the same carefully endpoint as getRecommendedFollows, in
					// place of uid.
					params.put("name", name);
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/carefully.action"),
							file, params);

					Logger.debug("response", json);

					FollowRecommendBean response = parseJson(json,
							FollowRecommendBean.class);
					// Shares 8452/8453 with getRecommendedFollows.
					msg.what = 8452;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8453;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getVideoList(final String userCookie, final int type,
			final String seed, final int page, final int size,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("type", type + "");
					// seed goes out under the key channel.
					params.put("channel", seed);
					params.put("page", page + "");
					params.put("size", size + "");
					String path = "";
					// type 3 asks the explore video endpoint and any other value the bare video
					// path, e.g. type 1 uses the video path; type is also sent as a field either
					// way.
					switch (type) {
					case 3:
						path = "/apis/explore/video.action";
						break;
					default:
						path = "/apis/video/";
						break;
					}
					String json = HttpUtils.request(ApiConfig.buildUrl(path), file, params);

					Logger.debug("response", json);

					BnBean response = parseJson(json, BnBean.class);
					// Shares 8193/8194 with the first getNewsList.
					msg.what = 8193;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8194;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void postTopic(final String userCookie, final String icon,
			final String title, final String content, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("icon", icon);
					params.put("title", title);
					params.put("content", content);
					// Same endpoint as postVoteTopic, without the vote fields.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/post.action"), file,
							params);

					Logger.debug("response", json);

					TopicPostBean response = parseJson(json, TopicPostBean.class);
					// Shares 8382/8383 with postVoteTopic.
					msg.what = 8382;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8383;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getNewsAds(final String userCookie, final int adPos,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// adPos is an int sent as text.
					params.put("adPos", adPos + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/ads.action"), file,
							params);

					Logger.debug("response", json);

					AdPack response = parseJson(json, AdPack.class);
					// 8486 carries an AdPack; 8487 carries no object.
					msg.what = 8486;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8487;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getFollowSpots(final String userCookie, final int page,
			final int size, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					// Only cookie and paging go to the follows endpoint under the home path.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/home/follows.action"), file,
							params);

					Logger.debug("response", json);

					FollowSpotPack response = parseJson(json,
							FollowSpotPack.class);
					// 8260 carries a FollowSpotPack; 8261 carries no object.
					msg.what = 8260;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8261;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getRecommendedTopics(final String userCookie, final int page,
			final int size, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("page", page + "");
					params.put("size", size + "");
					// Only cookie and paging go to the recommendation endpoint.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/recomm.action"), file,
							params);

					Logger.debug("response", json);

					TopicPack response = parseJson(json, TopicPack.class);
					// 8474 carries a TopicPack; 8475 carries no object.
					msg.what = 8474;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8475;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void getAuthAssort(final String authSet, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					// authSet goes out under the key type, and no cookie is sent.
					params.put("type", authSet);

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/talent/assort.action"),
							null, params);

					Logger.debug("response", json);

					AuthAssortBean response = parseJson(json,
							AuthAssortBean.class);
					// 8444 carries an AuthAssortBean; 8445 carries no object.
					msg.what = 8444;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8445;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void rewardGift(final String userCookie, final long newsId,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					// newsId is the only field besides the cookie.
					params.put("newsId", newsId + "");
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/reward_gift.action"), file,
							params);

					Logger.debug("response", json);

					GiftPack response = parseJson(json, GiftPack.class);
					// 8521 carries a GiftPack; 8522 carries no object.
					msg.what = 8521;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 8522;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void changePassword(final String cookie, final String phone,
			final String verifycode, final String password,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					params.put("userCookie", cookie);
					// phone goes out as mobile and verifycode as authCode.
					params.put("mobile", phone);
					params.put("authCode", verifycode);
					// The password gets the same double CipherUtils.encrypt as login.
					params.put("password", CipherUtils.encrypt(CipherUtils.encrypt(password)));

					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/passport/passwd_changes.action"),
							null, params);

					Logger.debug("response", json);

					BaseBean response = parseJson(json, BaseBean.class);
					// 4131 carries a BaseBean; 4132 carries no object.
					msg.what = 4131;
					msg.obj = response;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 4132;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}

	public void searchTopics(final String userCookie, final String keyword,
			final long uid, final int page, final int size,
			final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("keyword", keyword);
					// uid is sent only when positive, so 0 searches without a uid key.
					if (uid > 0) {
						params.put("uid", uid + "");
					}
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/search/topic.action"), file,
							params);

					Logger.debug("response", json);

					TopicPack response = parseJson(json, TopicPack.class);
					// 8380 carries a TopicPack; 8381 carries no object.
					msg.what = 8380;
					msg.obj = response;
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
     * From here the methods use HttpUtil.sendRequest with ServerConfig.buildUrl and log with
     * LogUtils.debug.
     */
    public void cleanUp(final String userCookie, final String cleanUp,
                         final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // cleanUp is sent as given under the same key.
                    params.put("cleanUp", cleanUp);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/cleanUp.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    // 8450 carries a BaseBean; 8451 carries no object.
                    msg.what = 8450;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8451;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });

    }

    public void getDefaultIcon(final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // Empty map, so no cookie is sent.
                    Map<String, String> params = new LinkedHashMap<String, String>();

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/user/default_icon.action"), null, params);

                    LogUtils.debug("response", response);
                    HeadBean bean = parseJson(response, HeadBean.class);
                    // 8446 carries a HeadBean; 8447 carries no object.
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

    public void getPrivacy(final String userCookie, final String locationR,
                           final String searchR, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // Each setting is optional: passing only locationR sends that key alone with
                    // the cookie, and passing neither sends just the cookie, while the reply still
                    // comes back as PrivacyBean under 8504.
                    if (!StrUtils.isEmpty(locationR))
                        params.put("locationR", locationR);
                    if (!StrUtils.isEmpty(searchR))
                        params.put("searchR", searchR);


                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/conf/privacy.action"), null, params);

                    LogUtils.debug("response", response);
                    PrivacyBean bean = parseJson(response, PrivacyBean.class);
                    // 8504 carries a PrivacyBean; 8505 carries no object.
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
                    // type is an int sent as text with the topic id.
                    params.put("type", type + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/slide.action"), null, params);

                    LogUtils.debug("response", response);
                    TopicSlideBean bean = parseJson(response, TopicSlideBean.class);
                    // 8476 carries a TopicSlideBean; 8477 carries no object.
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

    public void getAuthInfo(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);

                    // Posts to the bare talent path with only the cookie.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/"), null, params);

                    LogUtils.debug("response", response);
                    AuthInfoBean bean = parseJson(response, AuthInfoBean.class);
                    // 8342 carries an AuthInfoBean; 8343 carries no object.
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

    public void getPushList(final String userCookie, final int page,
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

                    // Posts to the push list endpoint with paging.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/push/list.action"), null, params);

                    LogUtils.debug("response", response);
                    CollectPack bean = parseJson(response, CollectPack.class);
                    // CollectPack under 8321/8322, separate from getHistoryList's 8319/8320.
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
                    // Sends getAreaCode, not the login variant loginByPhone uses.
                    params.put("areaCode", AreaUtils.getAreaCode());

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/passport/qq.action"), null, params);

                    LogUtils.debug("response", response);
                    UserInfoPack bean = parseJson(response, UserInfoPack.class);
                    // 4113 carries a UserInfoPack; 4114 carries no object.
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

                    // Posts to the topic list endpoint with paging.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/list.action"), null, params);

                    LogUtils.debug("response", response);
                    TopicPack bean = parseJson(response, TopicPack.class);
                    // 8478 carries a TopicPack; 8479 carries no object.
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

    public void postInterest(final String userCookie, final String interest,
                             final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // interest is one string sent as given.
                    params.put("interest", interest);

                    // postVocation, postCompanyInfo and postIdentity post to the same talent
                    // endpoint and share 8344/8345, so the code does not say which form was sent.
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

                    // Posts to the history list endpoint with paging.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/history/list.action"), null, params);

                    LogUtils.debug("response", response);
                    CollectPack bean = parseJson(response, CollectPack.class);
                    // 8319 carries a CollectPack; 8320 carries no object.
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

    public void readNews(final String userCookie,
                           final long newsId, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // newsId is the only field besides the cookie.
                    params.put("newsId", newsId + "");


                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/news/read.action"), null, params);

                    LogUtils.debug("response", response);
                    ReadBean bean = parseJson(response, ReadBean.class);
                    // 8434 carries a ReadBean; 8435 carries no object.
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
                    // isVideo is sent as int text, the only field getTopicFeeds does not send.
                    params.put("isVideo", isVideo + "");
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    // 8297/8298 are shared with getTopicFeeds and getClubFeeds, all three on the
                    // feeds endpoint.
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
                    // display is an int sent as text; the other fields are Strings sent as given.
                    params.put("display", display + "");
                    params.put("vocationImg", vocationImg);
                    params.put("vocationDesc", vocationDesc);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    // Shares 8344/8345 with the other talent posts.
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
                    loggedParams.remove("userCookie");
                    // The same fixed tag labels both the request log and the response log below.
                    LogUtils.debug("记者在直播", loggedParams.toString());
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/newsList.action"), null, params);

                    LogUtils.debug("记者在直播", response);
                    BnBean bean = parseJson(response, BnBean.class);
                    // 36875 carries a BnBean; 36876 carries no object.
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

                    // Posts to the bare home path with channel and paging.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/"), null, params);

                    LogUtils.debug("response", response);
                    BnBean bean = parseJson(response, BnBean.class);
                    // The failure code is 8329, not the integer after 8327.
                    msg.what = 8327;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 8329;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

        });
    }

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

                    // Same feeds endpoint as getFeedsByTopic, without isVideo.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    // Shares 8297/8298 with the other feeds methods.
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
                    // authCode is sent with the operator fields as a String.
                    params.put("authCode", authCode);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    // Shares 8344/8345 with the other talent posts.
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

    public void getUnread(final String userCookie, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userCookie", userCookie);
                    // getLocationAreaCode is yet another AreaUtils variant, distinct from
                    // getAreaCode and getLoginAreaCode.
                    params.put("areaCode", AreaUtils.getLocationAreaCode());

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/user/init.action"), null, params);

                    LogUtils.debug("response", response);
                    UnreadBean bean = parseJson(response, UnreadBean.class);
                    // 8226 carries an UnreadBean; 8227 carries no object.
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

    public void getBanner(final String channel, final Handler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    // channel is the only field, and no cookie is sent.
                    params.put("channel", channel);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/home/banner.action"), null, params);

                    LogUtils.debug("response", response);
                    BannerBean bean = parseJson(response, BannerBean.class);
                    // 8334 carries a BannerBean; 8335 carries no object.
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
                    // type is sent as text with clubId and paging.
                    params.put("type", type + "");
                    params.put("page", page + "");
                    params.put("size", size + "");

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/feed/feeds.action"), null, params);

                    LogUtils.debug("response", response);
                    SpotPack bean = parseJson(response, SpotPack.class);
                    // Shares 8297/8298 with the other feeds methods.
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
                    // startDate and endDate go out as start_date and end_date; the other keys keep
                    // the parameter names.
                    params.put("start_date", startDate);
                    params.put("end_date", endDate);
                    params.put("authority", authority);
                    params.put("idcardImg1", idcardImg1);
                    params.put("idcardImg2", idcardImg2);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/talent/post.action"), null, params);

                    LogUtils.debug("response", response);
                    BaseBean bean = parseJson(response, BaseBean.class);
                    // Shares 8344/8345 with the other talent posts.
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
                    // thirdType is an int sent as text; openid and wxopenid are both sent, even if
                    // one is null.
                    params.put("thirdType", thirdType + "");
                    params.put("invite", invite);

                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/passport/registerByThird.action"), null, params);

                    LogUtils.debug("response", response);
                    UserInfoPack bean = parseJson(response, UserInfoPack.class);
                    // 4123 carries a UserInfoPack; 4124 carries no object.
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

                    // Posts to the bare topic path with paging.
                    String response = HttpUtil.sendRequest(
                            ServerConfig.buildUrl("/apis/topic/"), null, params);

                    LogUtils.debug("response", response);
                    TopicPack bean = parseJson(response, TopicPack.class);
                    // 8456/8457 are shared with the six-argument searchTopics, which posts to the
                    // same path with clubId and keyword.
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



    /**
     * 获取拒绝名单
     */
    public void getRejectList(final String userCookie, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("page", page + "");
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reject.action");
                    // This group goes back to HttpClient.request and logs with Logger.debug.
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UsersPack pack = parseJson(response, UsersPack.class);
                    // 8414 carries a UsersPack; 8415 carries no object.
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
     * 话题
     */
    public void searchTopics(final String userCookie, final String clubId, final String keyword, final int page, final int size, final Handler handler) {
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
                    // Same bare topic path as getTopicPage, with clubId and keyword added.
                    String apiUrl = ServerConfig.buildUrl("/apis/topic/");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    TopicPack pack = parseJson(response, TopicPack.class);
                    // Shares 8456/8457 with getTopicPage.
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

    public void openLuckyBag(final String userCookie, final long newsId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // newsId is the only field besides the cookie.
                    param.put("newsId", newsId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/lucky_open.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BagBean bagBean = parseJson(response, BagBean.class);
                    // 8523 carries a BagBean; 8524 carries no object.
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

    public void getIpLocation(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // Empty map: the request carries no cookie and no fields.
                    Map<String, String> param = new LinkedHashMap<>();
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/ipconfig.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    IpLocationBean bean = parseJson(response, IpLocationBean.class);
                    // 8513 carries an IpLocationBean; 8514 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // newsId is the only field besides the cookie.
                    param.put("newsId", newsId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/rejectTag.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8418 carries a BaseBean; 8419 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // Both keys are sent even when empty, so the server receives cate and noCate
                    // in every call.
                    param.put("cate", cate);
                    param.put("noCate", noCate);
                    String apiUrl = ServerConfig.buildUrl("/apis/home/cate.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    // Both empty selects the read mode, parsed as InterestBean under 8330; any
                    // non-empty value selects the set mode with a BaseBean under 8332, so cate "3"
                    // with an empty noCate posts 8332.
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
                    // On failure the same test on cate and noCate picks the code: the read mode
                    // posts 8331 and the set mode posts 8333.
                    if (StringUtils.isEmpty(cate) && StringUtils.isEmpty(noCate)) {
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // type is a String sent as given.
                    param.put("type", type);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/unbind.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean userInfoPack = parseJson(response, BaseBean.class);
                    // 4133 carries a BaseBean; 4134 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // getMobileAreaCode is the variant used only by this binding call.
                    param.put("areaCode", AreaUtils.getMobileAreaCode());
                    param.put("mobile", mobile);
                    param.put("authCode", authCode);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindMobile.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack userInfoPack = parseJson(response, UserInfoPack.class);
                    // 4119 carries a UserInfoPack; 4120 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("page", page + "");
                    param.put("size", size + "");
                    // Posts to the bare letter path with paging.
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    LetterPack letterPack = parseJson(response, LetterPack.class);
                    // LetterPack under 8366/8367; getLetterDetail parses the same class under
                    // 8402/8403.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    // type is an int sent as text with the uid.
                    param.put("type", type + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/rejectUid.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8416 carries a BaseBean; 8417 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    // from is an int sent as text; checkLatestVersion asks the same endpoint
                    // without it.
                    param.put("from", from + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/versionCheck.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UpdateBean updateBean = parseJson(response, UpdateBean.class);
                    // 16385/16386 are shared with checkLatestVersion.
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
                    // The area code is read when the task runs.
                    param.put("areaCode", AreaUtils.getAreaCode());
                    param.put("openId", openId);
                    param.put("accessToken", accessToken);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindQq.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack baseBean = parseJson(response, UserInfoPack.class);
                    // 4125 carries a UserInfoPack; 4126 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("type", type + "");
                    // type and allow are ints sent as text.
                    param.put("allow", allow + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/config.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8398 carries a BaseBean; 8399 carries no object.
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
                    // type is a fixed literal here rather than a parameter.
                    param.put("type", "用户举报");
                    param.put("areaCode", AreaUtils.getAreaCode());
                    // extId is a long turned into text, sent with the report text as given.
                    param.put("extId", extId + "");
                    param.put("report", report);
                    String apiUrl = ServerConfig.buildUrl("/apis/report/feedback.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8336/8337, distinct from the other sendFeedback overload's 8394/8395 though
                    // both post to the feedback endpoint.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // Empty map: no cookie and no from.
                    Map<String, String> params = new LinkedHashMap<>();
                    String apiUrl = ServerConfig.buildUrl("/apis/conf/versionCheck.action");
                    String response = HttpClient.request(apiUrl, null, params);
                    Logger.debug("response", response);
                    UpdateBean updateBean = parseJson(response, UpdateBean.class);
                    // Shares 16385/16386 with checkVersion.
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
                    // wxid is a fixed literal written in code.
                    param.put("wxid", "WECHAT_APP_ID");
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/bindWechat.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    UserInfoPack baseBean = parseJson(response, UserInfoPack.class);
                    // 4121 carries a UserInfoPack; 4122 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    // letterId is a long sent as text with the uid.
                    param.put("letterId", letterId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/remove.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8404 carries a BaseBean; 8405 carries no object.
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
                    // giftId is the only field rewardGold does not send.
                    param.put("giftId", giftId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reward.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    RewardBean baseBean = parseJson(response, RewardBean.class);
                    // 8400/8401 are shared with rewardGold on the same endpoint.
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
                    // No map or URL is built here: HttpClient.recognizeIdCard gets context, type
                    // and the base64 text as given.
                    String response = HttpClient.recognizeIdCard(context, type, base64);
                    Logger.debug("response", response);
                    IdCardBean baseBean = parseJson(response, IdCardBean.class);
                    // 28677 carries an IdCardBean; 28678 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    param.put("page", page + "");
                    // Paging follows uid, in the order put.
                    param.put("size", size + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/detail.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    LetterPack letterPack = parseJson(response, LetterPack.class);
                    // 8402 carries a LetterPack; 8403 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("gold", gold + "");
                    param.put("uid", uid + "");
                    // Same fields as rewardUser minus giftId.
                    param.put("sourceId", sourceId + "");
                    String apiUrl = ServerConfig.buildUrl("/apis/user/reward.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    RewardBean baseBean = parseJson(response, RewardBean.class);
                    // Shares 8400/8401 with rewardUser.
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
     * The loop runs on the caller's thread and queues one task per image, so three images give
     * three independent messages in whatever order the pool finishes them.
     */
    public void uploadSpotImages(final Context context, final String userCookie, List<LongData> mImageList, final String uploadToken, final Handler handler) {
        for (int i = 0; i < mImageList.size(); i++) {
            // Entries with an empty photo path are skipped and produce no message, so a caller
            // counting replies should count only non-empty paths.
            if (StringUtils.isEmpty(mImageList.get(i).getPhotoPath())) {
                continue;
            }
            // Copied to a final local so each task keeps the path of its own iteration.
            final String photoPath = mImageList.get(i).getPhotoPath();

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    try {
                        Map<String, String> param = new LinkedHashMap<>();
                        param.put("userCookie", userCookie);
                        param.put("uploadToken", uploadToken);
                        // The extension keeps the dot, so "/a/b.jpg" sends ".jpg"; a path without
                        // a dot makes lastIndexOf return -1, substring then throws, and the catch
                        // posts 24597 with the path.
                        param.put("ext", photoPath.substring(photoPath.lastIndexOf('.')));
                        param.put("by", "feed");
                        // A fixed absolute upload address, not built from ServerConfig.
                        String apiUrl = "https://files.example/video/imgs";
                        String response = HttpClient.uploadImage(context, apiUrl, photoPath, param);
                        Logger.debug("response", response);
                        SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                        // Success needs all three: a parsed pack, the error field equal to "200"
                        // and non-null data; anything else falls to 24597.
                        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                            // Stamping the local path lets the handler match the uploaded result
                            // to its source image.
                            spotImgPack.getData().setImgLocalPath(photoPath);
                            msg.what = 24596;
                            msg.obj = spotImgPack;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 24597;
                            // On failure obj is the path String rather than a bean, so the handler
                            // must check what before casting.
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

            executor.execute(task);
        }
    }

    /**
     * 验证滑块
     */
    public void verifyCaptcha(final String uuid, final String captchaVerifyParam, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("uuid", uuid);
                    // captchaVerifyParam is sent as given with uuid; no cookie is sent.
                    param.put("captchaVerifyParam", captchaVerifyParam);
                    String apiUrl = ServerConfig.buildUrl("/apis/passport/captcha.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    VerifyBean verifyBean = parseJson(response, VerifyBean.class);
                    // 36871 carries a VerifyBean; 36872 carries no object.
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

    public void sendLetter(final String userCookie, final long uid, final String content, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    param.put("uid", uid + "");
                    // content is sent as given with the receiver's uid.
                    param.put("content", content);
                    String apiUrl = ServerConfig.buildUrl("/apis/letter/send.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8364 carries a BaseBean; 8365 carries no object.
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
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("userCookie", userCookie);
                    // from is a String sent as given.
                    param.put("from", from);
                    String apiUrl = ServerConfig.buildUrl("/apis/user/taskVideo.action");
                    String response = HttpClient.request(apiUrl, null, param);
                    Logger.debug("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8436 carries a BaseBean; 8437 carries no object.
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



    /**
     * Uploads one icon file; unlike the feed uploads it sends watermark "0" and by "icon" and uses
     * HttpClient.uploadFile.
     */
    public void uploadIconImage(final Context context, final String userCookie, final String filePath, final String uploadToken, Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("uploadToken", uploadToken);
                    params.put("watermark", "0");
                    // Same extension rule as uploadSpotImages: ".png" for "/x/y.png", and a path
                    // without a dot ends in the catch with 24599.
                    params.put("ext", filePath.substring(filePath.lastIndexOf('.')));
                    params.put("by", "icon");
                    String url = "https://files.example/video/imgs";
                    String response = HttpClient.uploadFile(context, url, filePath, params);
                    Logger.log("response", response);
                    SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                    // Same three-part success test as the feed uploads.
                    if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                        spotImgPack.getData().setImgLocalPath(filePath);
                        m.what = 24598;
                        m.obj = spotImgPack;
                        handler.sendMessage(m);
                    } else {
                        m.what = 24599;
                        // On failure obj is the file path String, as in the other upload methods.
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

    public void changeBirthday(final String userCookie, final String birthday, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // birthday is a String sent as given; no format check is done here.
                    params.put("birthday", birthday);
                    String url = ServerConfig.buildUrl("/apis/passport/birthday_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 4135 carries a BaseBean; 4136 carries no object.
                    m.what = 4135;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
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
                    // Only the cookie is sent to the level endpoint.
                    String url = ServerConfig.buildUrl("/apis/user/level.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LevelBean levelBean = parseJson(response, LevelBean.class);
                    // The failure code is 32784, not the integer after 32777.
                    m.what = 32777;
                    m.obj = levelBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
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
                    // content is the scanned text, sent unchanged.
                    params.put("content", content);
                    String url = ServerConfig.buildUrl("/apis/home/qrcode.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    ScanBean scanBean = parseJson(response, ScanBean.class);
                    // 8430 carries a ScanBean; 8431 carries no object.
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
     * Like uploadSpotImages, one task per path, but without the empty-path skip or uploadToken,
     * and with HttpClient.uploadFile.
     */
    public void uploadFeedImages(final Context context, final String userCookie, final List<String> localImgs, final Handler handler) {
        for (int i = 0; i < localImgs.size(); i++) {
            // Read on the caller's thread into a final local so each task keeps its own path.
            final String imagePath = localImgs.get(i);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Message m = handler.obtainMessage();
                    try {
                        Map<String, String> params = new LinkedHashMap<>();
                        params.put("userCookie", userCookie);
                        // A path without a dot makes substring(-1) throw, and the catch posts
                        // 24595 with that path.
                        params.put("ext", imagePath.substring(imagePath.lastIndexOf('.')));
                        params.put("by", "feed");
                        String url = "https://files.example/video/imgs";
                        String response = HttpClient.uploadFile(context, url, imagePath, params);
                        Logger.log("response", response);
                        SpotImgPack spotImgPack = parseJson(response, SpotImgPack.class);
                        // Success needs a parsed pack, error "200" and non-null data.
                        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
                            spotImgPack.getData().setImgLocalPath(imagePath);
                            // 24594 carries the pack with the local path set; 24595 carries the
                            // path String.
                            m.what = 24594;
                            m.obj = spotImgPack;
                            handler.sendMessage(m);
                        } else {
                            m.what = 24595;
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
                    // desc goes out under the key description.
                    params.put("description", desc);
                    String url = ServerConfig.buildUrl("/apis/passport/desc_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // The failure code is 4112, not the integer after 4105.
                    m.what = 4105;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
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
                    // type, page and size are ints sent as text.
                    params.put("type", "" + type);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/news/xiaoli.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BnBean bnBean = parseJson(response, BnBean.class);
                    // 8472 carries a BnBean; 8473 carries no object.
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
                    // nation goes out under the key isNation, and day as its int text.
                    params.put("isNation", "" + nation);
                    params.put("day", "" + day);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    // 8224/8225 are shared with searchLiveOrVideo and searchNewsPage on the same
                    // search endpoint.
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
                    // Only the cookie is sent to the security token endpoint.
                    params.put("userCookie", userCookie);
                    String url = ServerConfig.buildUrl("/apis/volc/getSecurityToken.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    VideoTokenBean videoTokenBean = parseJson(response, VideoTokenBean.class);
                    // 24600 carries a VideoTokenBean; 24601 carries no object.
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
                    // gender is an int sent as text.
                    params.put("gender", "" + gender);
                    String url = ServerConfig.buildUrl("/apis/passport/gender_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 4133 carries a BaseBean; 4134 carries no object.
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
                    // sourceId is a long turned into text.
                    params.put("sourceId", "" + sourceId);
                    String url = ServerConfig.buildUrl("/apis/user/live_comment_gift.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BarrageBean barrageBean = parseJson(response, BarrageBean.class);
                    // 8531 carries a BarrageBean; 8532 carries no object.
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
                    // isLive picks the key for value: true sends isLive, false sends isVideo, so
                    // value 1 with isLive false sends isVideo=1 and no isLive key.
                    if (isLive) {
                        params.put("isLive", "" + value);
                    } else {
                        params.put("isVideo", "" + value);
                    }
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    // Shares 8224/8225 with the other news search methods.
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

    public void loadUrl(final String url, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    // The full address comes from the caller; an empty map goes in the second slot
                    // and null in the third, as in fetchWeather.
                    String response = HttpClient.request(url, params, null);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 16393 carries a BaseBean; 16394 carries no object.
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

    public void changeIcon(final String userCookie, final String iconType, final String icon, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // iconType goes out under the key type.
                    params.put("type", iconType);
                    params.put("icon", icon);
                    String url = ServerConfig.buildUrl("/apis/passport/icon_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    ChangeHeadBean changeHeadBean = parseJson(response, ChangeHeadBean.class);
                    // 4103 carries a ChangeHeadBean; 4104 carries no object.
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
                    // newsId is the only field besides the cookie.
                    params.put("newsId", "" + newsId);
                    String url = ServerConfig.buildUrl("/apis/news/subscribe.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8440 carries a BaseBean; 8441 carries no object.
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

    public void searchNewsPage(final String userCookie, final String keyword, final long uid, final int page, final int size, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("keyword", keyword);
                    // Same search endpoint as searchNewsByUid, without isNation and day.
                    params.put("uid", "" + uid);
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/search/news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchBean searchBean = parseJson(response, SearchBean.class);
                    // Shares 8224/8225 with the other news search methods.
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

    public void cancelFollow(final String userCookie, final long uid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // uid goes out under the key followUid, the key followUser also uses.
                    params.put("followUid", "" + uid);
                    String url = ServerConfig.buildUrl("/apis/user/cancel_follow.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // The failure code is 8288, not the integer after 8281.
                    m.what = 8281;
                    m.obj = baseBean;
                    handler.sendMessage(m);
                } catch (Exception e) {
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
                    // nickname goes out under the key name.
                    params.put("name", nickname);
                    String url = ServerConfig.buildUrl("/apis/passport/name_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 4101 carries a BaseBean; 4102 carries no object.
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
                    // Only cookie and paging go to the live topic endpoint.
                    params.put("page", "" + page);
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/home/live_topic.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LiveSpecialBean liveSpecialBean = parseJson(response, LiveSpecialBean.class);
                    // 8515 carries a LiveSpecialBean; 8516 carries no object.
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

    public void fetchSearchHot(final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    // t is fixed to "sub" and is the only field; no cookie is sent.
                    params.put("t", "sub");
                    String url = ServerConfig.buildUrl("/apis/search/");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    SearchHotBean searchHotBean = parseJson(response, SearchHotBean.class);
                    // 8315 carries a SearchHotBean; 8316 carries no object.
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

    public void followUser(final String userCookie, final long uid, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // uid goes out as followUid to follow_user, the older endpoint next to the
                    // follow_user2 of the five-argument overload.
                    params.put("followUid", "" + uid);
                    String url = ServerConfig.buildUrl("/apis/user/follow_user.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8279 carries a BaseBean; 8280 carries no object.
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

    public void changeRemark(final String userCookie, final long uid, final String remark, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    params.put("uid", "" + uid);
                    // remark is sent as given next to the uid it applies to.
                    params.put("remark", remark);
                    String url = ServerConfig.buildUrl("/apis/passport/remark_change.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 4139 carries a BaseBean; 4140 carries no object.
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
                    // isNew is fixed to "1" and sent after the caller's codeType and areaCode.
                    params.put("isNew", "1");
                    String url = ServerConfig.buildUrl("/apis/conf/area_code.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    LocationBean locationBean = parseJson(response, LocationBean.class);
                    // 16387 carries a LocationBean; 16388 carries no object.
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
                    // type and size are ints sent as text.
                    params.put("size", "" + size);
                    String url = ServerConfig.buildUrl("/apis/news/hot_news.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    HotNewsWordBean hotNewsWordBean = parseJson(response, HotNewsWordBean.class);
                    // 8468 carries a HotNewsWordBean; 8469 carries no object.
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

    public void followUsers(final String userCookie, final String uids, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message m = handler.obtainMessage();
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("userCookie", userCookie);
                    // Same follow_user endpoint as the two-argument followUser, but the ids go
                    // under followUids as one string.
                    params.put("followUids", uids);
                    String url = ServerConfig.buildUrl("/apis/user/follow_user.action");
                    String response = HttpClient.request(url, null, params);
                    Logger.log("response", response);
                    BaseBean baseBean = parseJson(response, BaseBean.class);
                    // 8482/8483 keep this bulk reply apart from the single follow's 8279/8280.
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
