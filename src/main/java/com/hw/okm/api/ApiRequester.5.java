package com.hw.okm.api;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import com.hw.okm.bean.AboutBean;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.AuthAssortBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.FollowContactsBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.FollowSpotPack;
import com.hw.okm.bean.GiftPack;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPostBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.VoteBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.Md5Utils;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * API请求器
 */
public class ApiRequester {

	private static ExecutorService executor;

	/**
	 * 收藏话题
	 * @param userCookie
	 * @param topicId 话题ID
	 * @param handler
	 */
	public void storeTopic(final String userCookie, final String topicId, final Handler handler) {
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
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("name", name);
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
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("itemId", itemId + "");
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
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("adId", adId);
					String device = Build.MODEL;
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
					String url = "";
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
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("userCookie", userCookie);
					params.put("mobile", mobile);
					params.put("authCode", authCode);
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
}
