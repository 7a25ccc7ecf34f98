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

/**
 * 接口请求类
 */
public class ApiService {

	private Gson gson;
	
	private <T> T parseJson(String jsonS, Class<T> classOfT) throws JsonSyntaxException {
		return getGson().fromJson(jsonS, classOfT);
	}
	
	/** 固定3个线程的线程池 */
	private static ExecutorService executor;
	public static void initExecutor() {
		if (executor == null)
			executor = Executors.newFixedThreadPool(3);
	}
	
	private Gson getGson() {
		if(gson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder(); 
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
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/home/channel.action"), null, params);
					Logger.debug("response", result);
					ChannelPack channelReq = parseJson(result, ChannelPack.class);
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
					params.put("areaCode", AreaUtils.getAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/conf/hotCode.action"), null, params);
					Logger.debug("response", result);
					LocationHotBean locationHotBean = parseJson(result, LocationHotBean.class);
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
					params.put("keyword", keyword);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/tips.action"), null, params);
					Logger.debug("response", result);
					SearchThinkBean searchThinkBean = parseJson(result, SearchThinkBean.class);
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
					params.put("type", "" + type);
					params.put("followUid", "" + followUid);
					params.put("uids", uids);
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
					params.put("push", "" + push);
					params.put("areaCode", AreaUtils.getAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/conf/cleaner.action"), null, params);
					Logger.debug("response", result);
					ClearCacheBean clearCacheBean = parseJson(result, ClearCacheBean.class);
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
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/area_code.action"), null, params);
					Logger.debug("response", result);
					LocationSearchPack pack = parseJson(result, LocationSearchPack.class);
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
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("shareUrl", shareUrl);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/news/share.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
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
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("uid", "" + uid);
					params.put("type", "" + type);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/infos.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean;
					if (type == 2 || type == 3 || type == 6 || type == 8  || type == 10)
						baseBean = parseJson(result, BnBean.class);
					else if (type == 4 || type == 11 || type == 12)
						baseBean = parseJson(result, TopicPack.class);
					else
						baseBean = parseJson(result, SpotPack.class);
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
					params.put("category", category);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/clubs.action"), null, params);
					Logger.debug("response", result);
					ClubPack clubsPack = parseJson(result, ClubPack.class);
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
					params.put("authCode", "" + authCode);
					params.put("areaCode", AreaUtils.getLoginAreaCode());
					params.put("invitedCode", invitedCode);
					params.put("uuid", uuid);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/phone.action"), null, params);
					Logger.debug("response", result);
					UserInfoPack userInfoPack = parseJson(result, UserInfoPack.class);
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
					params.put("from", from);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/sign.action"), null, params);
					Logger.debug("response", result);
					if (StringUtils.isNotEmpty(from)) {
						SignBean baseBean = parseJson(result, SignBean.class);
						m.what = 8325;
						m.obj = baseBean;
						handler.sendMessage(m);
					}
				} catch (Exception ex) {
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
					params.put("uid", "" + myUid);
					params.put("name", name);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/myInfo.action"), null, params);
					Logger.debug("response", result);
					UserPack userPack = parseJson(result, UserPack.class);
					m.what = 8265;
					m.obj = userPack;
					handler.sendMessage(m);
				} catch (Exception ex) {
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
					params.put("type", "" + type);
					params.put("feedType", "" + feedType);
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
					params.put("vip", "" + vip);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/user/more_users.action"), null, params);
					Logger.debug("response", result);
					UsersPack usersPack = parseJson(result, UsersPack.class);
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
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/detail.action"), null, params);
					Logger.debug("response", result);
					ClubDetailBean clubDetailBean = parseJson(result, ClubDetailBean.class);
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
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("phone", phone);
					params.put("authCode", authCode);
					params.put("cause", "" + cause);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/logoff.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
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
					params.put("feedId", "" + feedId);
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
					params.put("keyword", keyword);
					params.put("page", "" + page);
					params.put("size", "" + size);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/search/users.action"), null, params);
					Logger.debug("response", result);
					UsersPack usersPack = parseJson(result, UsersPack.class);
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
					params.put("type", "" + type);
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/club/join.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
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
					params.put("contentJson", contentJson);
					params.put("template", "" + template);
					params.put("textOrder", "" + textOrder);
					String result = HttpClient.post("https://www.service.example/longtext/preview.php", null, params);
					Logger.debug("response", result);
					LongPreviewData baseBean = parseJson(result, LongPreviewData.class);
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
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/store/del_feed.action"), null, params);
					Logger.debug("response", result);
					BaseBean baseBean = parseJson(result, BaseBean.class);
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
					params.put("uid", "" + uid);
					params.put("userCookie", userCookie);
					params.put("areaCode", AreaUtils.getLoginAreaCode());
					String result = HttpClient.post(ServerConfig.buildUrl("/apis/passport/validate.action"), null, params);
					Logger.debug("response", result);
					UserInfoPack userInfoPack = parseJson(result, UserInfoPack.class);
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
}
