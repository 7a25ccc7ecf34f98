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
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.TopicPostBean;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.VoteBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.CipherUtils;
import com.hw.okm.utils.Logger;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each public method runs one request on the shared executor and reports back through the given
 * handler. Success sends a code with the parsed bean in msg.obj, and failure sends that code plus
 * one with msg.obj left null (for example 8362 and 8363 in getAbout). An exception from parseJson
 * takes the failure path too.
 */
public class ApiService {

	/**
	 * Static, so every ApiService instance queues its requests on this one executor.
	 */
	private static ExecutorService executor;

	public void getAbout(final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				// The message is obtained before the try so the catch block can still send it.
				// Because this call sits outside the try, a null handler throws on the executor
				// thread and no message is ever sent.
				Message msg = handler.obtainMessage();

				try {
					// An empty map, not null, is passed, so this request carries no parameters.
					Map<String, String> params = new LinkedHashMap<String, String>();

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/contactus.action"), null,
							params);

					// The raw response is logged before parsing, so it appears in the log even
					// when parsing then fails.
					Logger.debug("response", json);

					AboutBean response = parseJson(json, AboutBean.class);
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
					// LinkedHashMap keeps insertion order, so parameters reach HttpUtils.request
					// in the order they are put.
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("keyword", keyword);
					// Numbers are sent as decimal strings, so page 2 becomes "2".
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/follow_users.action"), file,
							params);

					Logger.debug("response", json);

					// searchFollowUsers and getFollowUsersByUid both report 8240 and 8241 with a
					// RelationPack. A handler serving both cannot tell which call answered.
					RelationPack response = parseJson(json, RelationPack.class);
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
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/hotNews.action"), null,
							params);

					Logger.debug("response", json);

					BnBean response = parseJson(json, BnBean.class);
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
					params.put("topicId", topicId);
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/detail.action"), file,
							params);

					Logger.debug("response", json);

					TopicDetailBean response = parseJson(json,
							TopicDetailBean.class);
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
					// A long uid is written in full, so 123456789 becomes "123456789".
					params.put("uid", uid + "");
					params.put("page", page + "");
					params.put("size", size + "");

					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/follow_users2.action"), file,
							params);

					Logger.debug("response", json);

					RelationPack response = parseJson(json, RelationPack.class);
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
					params.put("itemId", itemId + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/vote.action"), file,
							params);

					Logger.debug("response", json);

					VoteBean response = parseJson(json, VoteBean.class);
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
					// Uses the same post.action endpoint as postTopic, but parses only a BaseBean
					// and reports 8426 and 8427. A topicId is sent and no title is.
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

					params.put("name", name);
					// the password is encoded twice before it is sent
					params.put("password", CipherUtils.encrypt(CipherUtils.encrypt(password)));
					params.put("uuid", uuid);

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/passport/login.action"),
							null, params);

					Logger.debug("response", json);

					UserInfoPack response = parseJson(json, UserInfoPack.class);
					// 4129 and 4130 are also used by no other method here. changePassword uses the
					// next pair, 4131 and 4132.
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
					params.put("addressBook", addressBook);
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/telephone_user.action"), null,
							params);

					Logger.debug("response", json);

					FollowContactsBean response = parseJson(json,
							FollowContactsBean.class);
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
					params.put("upCount", upCount + "");
					// Same endpoint and same codes, 8197 and 8198, as praiseNews. This call only
					// adds upCount.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/praise.action"), file,
							params);

					Logger.debug("response", json);

					NewsPraiseBean response = parseJson(json,
							NewsPraiseBean.class);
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
					// Appending "" turns a null topicId into the text "null" rather than throwing.
					params.put("topicId", topicId + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/pk.action"), file,
							params);

					Logger.debug("response", json);

					TopicDetailBean response = parseJson(json,
							TopicDetailBean.class);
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
					// The area code is read when the task runs on the worker thread, not when
					// getStartupAds is called.
					params.put("areaCode", AreaUtils.getAreaCode());
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/conf/startup_ads.action"),
							file, params);

					Logger.debug("response", json);

					AdPack response = parseJson(json, AdPack.class);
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
					// The seed is sent under the key "uid". searchRecommendedFollows hits the same
					// endpoint with "name" instead and reports the same codes, 8452 and 8453.
					params.put("uid", seed + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/carefully.action"),
							file, params);

					Logger.debug("response", json);

					FollowRecommendBean response = parseJson(json,
							FollowRecommendBean.class);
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

	/**
	 * Sends no upCount. Otherwise it matches praiseNewsWithCount, including codes 8197 and 8198.
	 */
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
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/praise.action"), file,
							params);

					Logger.debug("response", json);

					NewsPraiseBean response = parseJson(json,
							NewsPraiseBean.class);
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

	/**
	 * Shares the post.action endpoint and codes 8382 and 8383 with postTopic. The vote fields
	 * voteType, voteItem and duration are added on top.
	 */
	public void postVoteTopic(final String cookie, final String icon,
			final String title, final String content, final int type,
			final String voteItem, final long expires, final Handler handler) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					Map<String, String> params = new LinkedHashMap<String, String>();

					params.put("userCookie", cookie);
					params.put("icon", icon);
					params.put("title", title);
					params.put("content", content);
					params.put("voteType", type + "");
					params.put("voteItem", voteItem);
					// The expires argument is sent under the key "duration", as a decimal string.
					params.put("duration", expires + "");

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/post.action"), null,
							params);

					Logger.debug("response", json);

					TopicPostBean response = parseJson(json, TopicPostBean.class);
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

	/**
	 * Takes no handler. The response is only logged and any failure is only printed, so the caller
	 * never learns the outcome.
	 */
	public void reportAdClick(final String userCookie, final String adId) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> params = new LinkedHashMap<String, String>();
					Map<String, String> file = null;

					params.put("userCookie", userCookie);
					params.put("adId", adId);
					// Build.MODEL is URL-encoded as UTF-8 before it goes into the map, so a model
					// "AB 12" is sent as "AB+12".
					String device = URLEncoder.encode(Build.MODEL, "UTF-8");
					params.put("device", device);
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/count/ad_redirect.action"), file,
							params);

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
					params.put("name", name);
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/user/carefully.action"),
							file, params);

					Logger.debug("response", json);

					FollowRecommendBean response = parseJson(json,
							FollowRecommendBean.class);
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
					// type is sent as a parameter and also selects the path below.
					params.put("type", type + "");
					// The seed argument is sent under the key "channel".
					params.put("channel", seed);
					params.put("page", page + "");
					params.put("size", size + "");
					String path = "";
					switch (type) {
					// Only type 3 goes to the explore endpoint. Every other value uses the
					// "/apis/video/" path.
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
					// Both paths parse into BnBean and report 8193 and 8194, so the handler cannot
					// tell which path answered.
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
					// The same endpoint and codes as postVoteTopic, without the vote fields.
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/post.action"), file,
							params);

					Logger.debug("response", json);

					TopicPostBean response = parseJson(json, TopicPostBean.class);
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
					// adPos is sent as a decimal string, so position 1 becomes "1".
					params.put("adPos", adPos + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/news/ads.action"), file,
							params);

					Logger.debug("response", json);

					AdPack response = parseJson(json, AdPack.class);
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
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/home/follows.action"), file,
							params);

					Logger.debug("response", json);

					FollowSpotPack response = parseJson(json,
							FollowSpotPack.class);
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
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/topic/recomm.action"), file,
							params);

					Logger.debug("response", json);

					TopicPack response = parseJson(json, TopicPack.class);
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

					// No userCookie is sent. The authSet argument goes under the key "type".
					params.put("type", authSet);

					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/talent/assort.action"),
							null, params);

					Logger.debug("response", json);

					AuthAssortBean response = parseJson(json,
							AuthAssortBean.class);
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
					params.put("newsId", newsId + "");
					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/user/reward_gift.action"), file,
							params);

					Logger.debug("response", json);

					// The reward result arrives as a GiftPack under 8521, and failure arrives
					// under 8522.
					GiftPack response = parseJson(json, GiftPack.class);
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
					// The phone and verification code are sent as "mobile" and "authCode".
					params.put("mobile", phone);
					params.put("authCode", verifycode);
					// The password goes through CipherUtils.encrypt twice, as in login, so both
					// passport endpoints receive it in the same form.
					params.put("password", CipherUtils.encrypt(CipherUtils.encrypt(password)));

					String json = HttpUtils.request(
							ApiConfig.buildUrl("/apis/passport/passwd_changes.action"),
							null, params);

					Logger.debug("response", json);

					BaseBean response = parseJson(json, BaseBean.class);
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

					params.put("keyword", keyword);
					// uid is sent only when it is positive. A value of 0 or below leaves the key
					// out of the request entirely.
					if (uid > 0) {
						params.put("uid", uid + "");
					}
					params.put("page", page + "");
					params.put("size", size + "");
					String json = HttpUtils.request(ApiConfig.buildUrl("/apis/search/topic.action"), file,
							params);

					Logger.debug("response", json);

					TopicPack response = parseJson(json, TopicPack.class);
					// searchTopics reports 8380 and 8381, while getRecommendedTopics returns the
					// same TopicPack under 8474 and 8475.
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

}
