package com.hw.okm.api;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.hw.okm.bean.ALiVerifyBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubPack;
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
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.AreaUtils;
import com.hw.okm.utils.Logger;
import com.hw.okm.utils.StringUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 请求API的统一封装
 */
public class ApiService {

	/**
	 * This is shared by every ApiService instance. Every request in this class is handed to it
	 * rather than run inline.
	 */
	private static ExecutorService executor;

	/**
	 * 获取排行榜
	 */
	public void getClubRank(final String userCookie, final String clubId, final int type, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Taken before the try so one message carries either the result or the failure
				// code. It is sent once on either path, and the handler receives it on its own
				// looper thread, not on the executor thread.
				Message message = handler.obtainMessage();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("clubId", clubId);
					// A type of 0 or below sends no type parameter at all, rather than sending the
					// text "0".
					if (type > 0) {
						params.put("type", type + "");
					}
					// LinkedHashMap keeps insertion order, so parameters go out in the order they
					// were put. The second argument is null here and in every other request in
					// this class.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/top.action"), null, params);
					Logger.log("response", response);
					ClubRankBean data = parseJson(response, ClubRankBean.class);
					// Each call reports through a pair of codes, with the failure code one above
					// the success code (8498 and 8499 here). The receiver can tell a result from a
					// failure only by this number, so changing one side means changing the other.
					message.what = 8498;
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					// Any exception from the request or the parsing ends up here. obj stays unset,
					// so the receiver gets the failure code with no data and no error detail.
					message.what = 8499;
					handler.sendMessage(message);
					// The trace is printed only after the failure message has been sent.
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
					LinkedHashMap<String, String> params = new LinkedHashMap<>();
					// No cookie and no other parameter are sent. The empty map still goes through
					// the same request path.
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/template.action"), null, params);
					Logger.log("response", response);
					LongTemplateBean data = parseJson(response, LongTemplateBean.class);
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
					// A long id becomes its full decimal text, so 1234567890123 is sent as
					// "1234567890123" without truncation to int.
					params.put("feedId", feedId + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/del.action"), null, params);
					Logger.log("response", response);
					// A delete reply is parsed as a BaseBean, so the success message carries no
					// feed data.
					BaseBean data = parseJson(response, BaseBean.class);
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
					// Unlike the other calls, this one sends no userCookie, only the phone and the
					// request type.
					params.put("phone", phone);
					params.put("requestType", requestType + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/passport/sms.action"), null, params);
					Logger.log("response", response);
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
					// The keyword is put into the map as given. LinkedHashMap accepts a null
					// value, so a null keyword is not rejected here.
					params.put("keyword", keyword);
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/search/club.action"), null, params);
					Logger.log("response", response);
					ClubPack data = parseJson(response, ClubPack.class);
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/home/popNews.action"), null, params);
					Logger.log("response", response);
					MainPopBean data = parseJson(response, MainPopBean.class);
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
				// Nothing is reported back on either path. A failure only prints its stack trace,
				// so callers cannot wait on this request.
				try {
					Map<String, String> params = new LinkedHashMap<>();
					params.put("userCookie", userCookie);
					params.put("feedId", feedId + "");
					// This calls the same endpoint as getSpotDetail, adding noData and leaving out
					// utm_uid.
					params.put("noData", noData + "");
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
					// An empty bizId leaves the parameter out of the request entirely.
					if (!StringUtil.isEmpty(bizId)) {
						params.put("bizId", bizId);
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/user/verifyFace.action"), null, params);
					Logger.log("response", response);
					ALiVerifyBean data = parseJson(response, ALiVerifyBean.class);
					// The same emptiness test on bizId chooses the parameter above and the codes
					// here. Without a bizId the codes are 36871 and 36872, and with one they are
					// 36873 and 36874, so all three checks must stay identical.
					if (StringUtil.isEmpty(bizId)) {
						message.what = 36871;
					} else {
						message.what = 36873;
					}
					message.obj = data;
					handler.sendMessage(message);
				} catch (Exception e) {
					// This mirrors the success branch, so each case keeps its own failure code.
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
					params.put("clubId", clubId);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/sign_view.action"), null, params);
					Logger.log("response", response);
					ClubSignPack data = parseJson(response, ClubSignPack.class);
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
					// This is the only endpoint in this class outside /apis. The reply is parsed
					// as a MallBean.
					String response = HttpClient.request(ServerConfig.buildUrl("/duiba/login"), null, params);
					Logger.log("response", response);
					MallBean data = parseJson(response, MallBean.class);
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
					// utm_uid is sent only when it is non-empty. Its key uses an underscore,
					// unlike the camel-case keys everywhere else.
					if (!StringUtils.isEmpty(utmUid)) {
						params.put("utm_uid", utmUid);
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/detail.action"), null, params);
					Logger.log("response", response);
					SpotDetailBean data = parseJson(response, SpotDetailBean.class);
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
					// The codes 8378 and 8379 are shared by getSpotVideos, getTopicVideos and
					// getVideosFrom, which all call video.action. A receiver cannot tell which of
					// these calls produced a message.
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/stat.action"), null, params);
					Logger.log("response", response);
					ClubStatBean data = parseJson(response, ClubStatBean.class);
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
					params.put("areaCode", areaCode);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/conf/merge_code.action"), null, params);
					Logger.log("response", response);
					MergeCodeBean data = parseJson(response, MergeCodeBean.class);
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
					// The area code is read from AreaUtils when the task runs on the executor, not
					// when postFeed is called. It is not taken from any caller argument.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					// Doubles are turned into text with Double.toString, so small values switch to
					// exponent form. For example, 0.0001 becomes "1.0E-4", while 116.4 stays
					// "116.4".
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("addr", addr);
					params.put("selfDeclaration", selfDeclaration);
					params.put("statement", statement);
					params.put("img", img);
					params.put("size", size);
					params.put("mobile", mobile);
					// This is always sent, even when it is 0. publishFeed differs here: it omits a
					// feedId that is not positive.
					params.put("feedId", feedId + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					PostBean data = parseJson(response, PostBean.class);
					// publishFeed reports with these same codes, 8230 and 8231. postTopicFeed
					// posts to the same endpoint but uses different codes.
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
					params.put("uid", uid + "");
					params.put("topicId", topicId);
					params.put("isLocal", isLocal + "");
					params.put("feedId", feedId + "");
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/club/clubber.action"), null, params);
					Logger.log("response", response);
					RelationPack data = parseJson(response, RelationPack.class);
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/notify/comments.action"), null, params);
					Logger.log("response", response);
					CommentPack data = parseJson(response, CommentPack.class);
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
					// As in postFeed, the area code is read when the task runs on the executor.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("topicId", topicId);
					params.put("feedType", feedType + "");
					params.put("newsId", newsId + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					BaseBean data = parseJson(response, BaseBean.class);
					// This uses the same endpoint as postFeed and publishFeed, but it reports 8406
					// and 8407 and parses into a BaseBean rather than a PostBean. Its receiver
					// must therefore expect a different type.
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
					params.put("from", from);
					params.put("page", page + "");
					params.put("size", size + "");
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video.action"), null, params);
					Logger.log("response", response);
					SpotPack data = parseJson(response, SpotPack.class);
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
					params.put("sourceId", sourceId);
					params.put("commentId", commentId);
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/comment/delete.action"), null, params);
					Logger.log("response", response);
					DataBean data = parseJson(response, DataBean.class);
					// The codes here are 12297 and 12298, and the reply is parsed as a DataBean,
					// not a BaseBean as in deleteFeed2.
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/notify/ats.action"), null, params);
					Logger.log("response", response);
					MentionPack data = parseJson(response, MentionPack.class);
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
					// As in postFeed, the area code is read when the task runs on the executor.
					params.put("areaCode", AreaUtils.getAreaCode());
					params.put("content", content);
					params.put("lng", lng + "");
					params.put("lat", lat + "");
					params.put("addr", addr);
					params.put("img", img);
					params.put("size", size);
					params.put("feedType", feedType + "");
					params.put("contentJson", contentJson);
					params.put("template", template + "");
					params.put("textOrder", textOrder + "");
					// A feedId of 0 or below is left out, so no feedId is sent. A positive feedId
					// is sent as its decimal text.
					if (feedId > 0) {
						params.put("feedId", feedId + "");
					}
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/post.action"), null, params);
					Logger.log("response", response);
					PostBean data = parseJson(response, PostBean.class);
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
					String response = HttpClient.request(ServerConfig.buildUrl("/apis/feed/video_pop.action"), null, params);
					Logger.log("response", response);
					VideoDetailPopBean data = parseJson(response, VideoDetailPopBean.class);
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

}
