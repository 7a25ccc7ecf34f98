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

/**
 * Each public method queues one HTTP request on the shared pool and reports back through the given
 * Handler. The handler gets a success code with the parsed reply in obj, or a failure code with
 * obj left null. The handler runs the reply on its own thread, while parsing happens on a pool
 * thread. initExecutor must have been called first.
 */
public class ApiRequester {
	private Gson gson;
	private static ExecutorService executor = null;
	
	private <T> T parseResponse(String responseText, Class<T> classOfT) throws JsonSyntaxException {
		return getGson().fromJson(responseText, classOfT);
	}
	
	/**
	 * Must run before any request method. Until then executor is null, and every request calls
	 * executor.execute on it. A second call keeps the existing pool. The pool is static, so all
	 * ApiRequester instances share its three threads.
	 */
	public static void initExecutor() {
		if (executor == null) {
			// At most three requests run at once, and further ones wait in the pool's unbounded
			// queue. Replies can therefore reach the handler in a different order from the calls,
			// for example page 2 before page 1.
			executor = Executors.newFixedThreadPool(3);
		}
	}
	
	private Gson getGson() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			//只处理带@Expose注解的字段
			builder.excludeFieldsWithoutExposeAnnotation();
			// Built once per instance and reused for every reply this instance parses.
			gson = builder.create();
		}
		return gson;
	}
	
	//获取频道
	public void getChannels(final String userCookie, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Taken before the try so that the catch block can post the same message. On
				// failure obj stays null, and only what tells the handler that the request failed.
				Message message = handler.obtainMessage();
				try {
					// LinkedHashMap keeps the parameters in the order they are put, and that is
					// the order handed to HttpUtil.
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					String requsetUrl = ApiConfig.buildUrl("/apis/home/channel.action");
					// The request runs on a pool thread, so blocking network I/O here does not
					// hold up the handler's thread.
					String response = HttpUtil.sendRequest(requsetUrl, null, params);
					// The raw response is logged before parsing, so a body that fails to parse
					// still shows up in the log.
					LogUtils.logInfo("response", response);
					ChannelPack pack = parseResponse(response, ChannelPack.class);
					// Success code for channels. The handler tells replies apart only by what, so
					// codes must stay unique across the methods that share one handler.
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					// The location is read on the pool thread when the task runs, not when
					// getHotLocations is called. A location change in between is therefore picked
					// up.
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("keyword", keyword);
					// page and size go out as decimal text, so page 2 and size 20 become "2" and
					// "20". No range is checked here.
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
					BaseBean bean = null;
					//按type选择返回数据的解析类型
					if (type == 2
							||type == 3
							|| type == 6
							|| type == 8
							|| type == 10) {
						bean = parseResponse(response, BnBean.class);
					} else if (type == 4
							|| type == 11
							|| type == 12) {
						bean = parseResponse(response, TopicPack.class);
					} else {
						// SpotPack is also the reply class used by getFeed.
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// page and size are sent as decimal text, for example "1" and "20".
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
					// The failure code here is 8272, not the success code plus one as in most
					// methods. The handler must match this exact pair.
					message.what = 8272;
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		});
	}
	
	//收藏feed
	public void storeFeed(final String userCookie, final long feedId, final Handler handler) {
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
					// Only the common BaseBean fields are parsed for this reply. The same holds
					// for deleteFeed, followUsers, logoff, shareNews and joinClub.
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
					params.put("template", template + "");
					params.put("textOrder", textOrder + "");
					// This address is absolute and does not go through ApiConfig.buildUrl, so
					// changing the configured base leaves this request unaffected.
					String requsetUrl = "https://www.app.example/longtext/preview.php";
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					// followUids is passed through as one string exactly as given. No joining or
					// splitting of the list happens here.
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("type", type + "");
					params.put("followUid", followUid + "");
					// uids is passed through unchanged, next to the single followUid.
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("phone", phone);
					// The code is sent as the int's decimal text, so 4821 becomes "4821" and no
					// leading zero can be sent. logoff takes its code as a String instead.
					params.put("authCode", authCode + "");
					// Login reads the saved location, while every other request that sends
					// areaCode calls getLocation.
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
					// Same reply class as getClubDetail, but a different code pair keeps the two
					// replies apart in a shared handler: 8494/8495 here against 8500/8501 there.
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
					// The handler hears back only when from is blank. With a non-blank from, the
					// request is still sent, but neither 8325 on success nor 8326 on failure is
					// posted. The exception is not printed either.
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
}
