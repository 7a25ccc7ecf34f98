package com.hw.okm.api;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import com.hw.okm.adapter.StickyFlag;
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
import com.hw.okm.constant.ServerConfig;
import com.hw.okm.utils.Logger;
import com.hw.okm.utils.StringUtils;
import com.hw.okm.xmly.bean.XmlyBannerBean;
import com.hw.okm.xmly.bean.XmlyMyBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/*
 * **************API接口服务相关接口*****************
 */
public class ApiService {

	/**
	 * This is shared by every ApiService instance. All requests here are queued on it, so none run
	 * on the caller's thread.
	 */
	private static ExecutorService executor;
	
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
				// The message is obtained before the try so the catch block can reuse it. On
				// failure, what gets the error code and obj stays null.
				Message message = handler.obtainMessage();
				try {
					// LinkedHashMap keeps the keys in the order they are put, so anything
					// iterating the map sees the parameters in this order.
					Map<String, String> postParams = new LinkedHashMap<>();
					// The number is sent as decimal text; "" + 20 gives "20".
					postParams.put("count", ""+count);
					String url = ServerConfig
							.buildUrl("/apis/ximalaya/banners.action");
					String response = PostHttpUtil.postJsonParams(url, null,
							postParams);
					Logger.debug("response", response);
					XmlyBannerBean result = parseJson(response,
							XmlyBannerBean.class);
					// Each request has a success and failure pair. Here 36865 means a parsed
					// XmlyBannerBean is in obj and 36866 means any exception from building,
					// posting, logging or parsing. The same pattern is used in the other methods
					// with their own codes.
					message.what = 36865;
					message.obj = result;
					// sendMessage can be called from this executor thread. The handler processes
					// the message on its own looper thread, so UI work belongs in the handler.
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
					postParams.put("sourceId", "" + sourceId);
					postParams.put("content", content);
					postParams.put("ext", ext);
					postParams.put("type", "" + type);
					postParams.put("replyUid", "" + replyUid);
					postParams.put("replyUsername", replyUsername);
					postParams.put("replyCommentId", replyCommentId);
					postParams.put("replyContent", replyContent);
					postParams.put("replyCommentId2", replyCommentId2);
					postParams.put("url", url);
					postParams.put("imgSize", imgSize);
					postParams.put("isForward", "" + isForward);
					// lat and lng are accepted but not added to the parameters; only the text addr
					// is sent.
					postParams.put("addr", addr);
					String serverUrl = ServerConfig
							.buildUrl("/apis/comment/post.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CommentSendBean result = parseJson(response,
							CommentSendBean.class);
					message.what = 12291;
					// obj holds the parsed CommentSendBean for the handler to read.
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
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/wallet.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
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
		// This only reports stats. The response is logged, errors are printed, and no message
		// reaches the handler either way.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					postParams.put("feedIds", feedIds);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/stat.action");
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
					postParams.put("from", "" + from);
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);
					String url = ServerConfig
							.buildUrl("/apis/ximalaya/history.action");
					String response = PostHttpUtil.postJsonParams(url, null,
							postParams);
					Logger.debug("response", response);
					XmlyMyBean result = parseJson(response, XmlyMyBean.class);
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
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/creation.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CreationBean result = parseJson(response, CreationBean.class);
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
					String serverUrl = ServerConfig.buildUrl("/apis/user/data.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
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
					postParams.put("istop", ""+istop);
					// topicId is posted as given next to the numeric feedId and istop values.
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/istop.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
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
					postParams.put("xmAlbumId", "" + xmAlbumId);
					String url = ServerConfig.buildUrl("/apis/ximalaya/read.action");
					String response = PostHttpUtil.postJsonParams(url,
							null, postParams);
					Logger.debug("response", response);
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
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig
							.buildUrl("/apis/user/bubbles.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					CreationWhatBubbleBean result = parseJson(response,
							CreationWhatBubbleBean.class);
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
					postParams.put("page", "" + page);
					// lat and lng are not added, so the request carries only userCookie, page and
					// size.
					postParams.put("size", "" + size);

					String serverUrl = ServerConfig.buildUrl("/apis/news/");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BnBean result = parseJson(response, BnBean.class);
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
					postParams.put("itemId", "" + itemId);
					postParams.put("feedId", "" + feedId);
					String serverUrl = ServerConfig
							.buildUrl("/apis/feed/pk.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					SpotVoteBean result = parseJson(response, SpotVoteBean.class);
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
	 * No handler is passed, so completion and failure of the download are not reported to the
	 * caller.
	 */
	public void downloadFile(final String url,final String filePath) {
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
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
					postParams.put("newsId", "" + newsId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/storeNews.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					NewsCollectBean result = parseJson(response, NewsCollectBean.class);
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
					postParams.put("type", type);
					postParams.put("content", content);
					postParams.put("images", images);
					String serverUrl = ServerConfig.buildUrl("/apis/report/feedback.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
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
				// startsWith("http") matches both http and https. Any other string, including a
				// relative path, goes down the Base64 branch.
				if(imagePath.startsWith("http")){
					PostHttpUtil.downloadFile(imagePath, newPath);
				}else{
					// Anything before the first comma is dropped as a data-URL style prefix, so
					// "abc,XYZ" decodes only "XYZ". Because of split(",")[1], text after a second
					// comma is dropped too. A comma at index 0 is not treated as a prefix, since
					// indexOf must be greater than 0. If the input is not valid Base64, decode
					// throws out of run(), and 28679 is not sent.
					byte[] decodeData = Base64.decode(imagePath.indexOf(',')>0?imagePath.split(",")[1]:imagePath, Base64.DEFAULT);
					Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
					// If the bytes are not an image BitmapFactory can read, this returns early, no
					// file is written and the handler gets no message at all.
					if (imageBitmap == null)
						return;
					FileOutputStream fout = null;
					try {
						File imageFile = new File(newPath);
						fout = new FileOutputStream(imageFile);
						// PNG is lossless, so the quality value 100 has no effect here. The file
						// is always written as PNG whatever the source format was.
						imageBitmap.compress(Bitmap.CompressFormat.PNG, 100,fout);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// Closing sits outside the first try so the stream is closed even when
					// compress runs. fout stays null only when the file could not be opened.
					try {
						if (fout != null) {
							fout.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// 28679 means the work finished, not that it succeeded. It is also sent on the
				// download branch and after a FileNotFoundException. It carries no obj, so the
				// handler has to check the file at newPath itself.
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
		// This delegates to deleteNewsById with the id as decimal text, so replies arrive as 8201
		// on success and 8208 on failure.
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
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig.buildUrl("/apis/user/task.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					TaskBean result = parseJson(response, TaskBean.class);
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
					postParams.put("userCookie", userCookie);
					String serverUrl = ServerConfig.buildUrl("/apis/user/exchange.action");
					String response = PostHttpUtil.postJsonParams(serverUrl,
							null, postParams);
					Logger.debug("response", response);
					ExchangeBean result = parseJson(response, ExchangeBean.class);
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
	 * newsId is posted as given, with no conversion. Success is 8201 and failure is 8208.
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
		// flag only picks the message codes. 0 gives 8293 on success and 8294 on failure; any
		// other value gives 8303 and 8304. Request and parsing are identical either way.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				try {
					Map<String, String> postParams = new LinkedHashMap<>();
					postParams.put("userCookie", userCookie);
					// The server keys are page and size, so start is sent as the page value and
					// count as the size value, not as a row offset.
					postParams.put("page", "" + start);
					postParams.put("size", "" + count);
					String url = ServerConfig.buildUrl("/apis/topic/area_hots.action");
					String response = PostHttpUtil.postJsonParams(url, null, postParams);
					Logger.debug("response", response);
					TopicPack result = parseJson(response, TopicPack.class);
					if (flag == 0) {
						message.what = 8293;
					} else {
						message.what = 8303;
					}
					message.obj = result;
					handler.sendMessage(message);
				} catch (Exception e) {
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
					postParams.put("keyword", keyword);
					postParams.put("page", "" + page);
					postParams.put("size", "" + size);
					String serverUrl = ServerConfig.buildUrl("/apis/user/fans_users.action");
					String jsonString = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", jsonString);
					RelationPack result = parseJson(jsonString, RelationPack.class);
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

	/**
	 * The response is only logged. Nothing is parsed and no message is sent, so a caller waiting
	 * on handler gets no reply from this call.
	 */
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
					// StickyFlag is one-shot. It is cleared before the request is sent, so only
					// this one detail request reports "stick" and later ones fall back to the
					// caller's from. A sticky request ignores the from argument entirely.
					if (StickyFlag.isSticky()) {
						StickyFlag.setSticky(false);
						// "stick" replaces whatever from the caller passed.
						postParams.put("from", "stick");
					} else {
						postParams.put("from", from);
					}
					String url = ServerConfig.buildUrl("/apis/news/detail.action");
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
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/storeTopic.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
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
					postParams.put("topicId", topicId);
					String serverUrl = ServerConfig.buildUrl("/apis/store/delTopic.action");
					String response = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", response);
					BaseBean result = parseJson(response, BaseBean.class);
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
	
	/**
	 * The success and failure codes 8232/8233 are the same as in getFans. A handler that issues
	 * both requests cannot tell which one answered from what alone.
	 */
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
					String serverUrl = ServerConfig.buildUrl("/apis/user/fans_users2.action");
					String jsonString = PostHttpUtil.postJsonParams(serverUrl, null, postParams);
					Logger.debug("response", jsonString);
					RelationPack result = parseJson(jsonString, RelationPack.class);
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
					// This is the same one-shot StickyFlag rule as in fetchNewsDetail. Whichever
					// detail call runs first on the executor consumes the flag.
					if (StickyFlag.isSticky()) {
						StickyFlag.setSticky(false);
						postParams.put("from", "stick");
					} else {
						postParams.put("from", from);
					}
					// utm_uid is sent only when StringUtils.isEmpty says it is not empty.
					// Otherwise the key is left out instead of being sent blank.
					if (!StringUtils.isEmpty(utmUid)) {
						postParams.put("utm_uid", utmUid);
					}
					String url = ServerConfig.buildUrl("/apis/news/detail.action");
					String response = PostHttpUtil.postJsonParams(url, null, postParams);
					Logger.debug("response", response);
					NewsDetailBean result = parseJson(response, NewsDetailBean.class);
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
}
