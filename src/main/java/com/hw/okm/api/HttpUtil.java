/*
 * Performs the app's HTTP work: it downloads a URL into a file, sends GET or signed form POST
 * requests, uploads a file as a signed multipart form, and posts an ID-card image for recognition.
 * downloadFile, sendRequest and uploadMultipart first return early when a release build sees a
 * system HTTP proxy, then build a client with createHttpClient. The signed paths add shared device
 * fields to the caller's map, build an MD5 signature and read only 200 responses as UTF-8 text.
 * The static ApiConfig.fallbackBaseUrl and ApiConfig.defaultBaseUrl are filled lazily from
 * preferences and feed the deviceId and appVersion fields.
 */
package com.hw.okm.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.HexAesCipher;
import com.hw.okm.utils.HttpUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.Md5Utils;
import com.hw.okm.utils.TextHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thjhsoft.protocal.ChildrenModeManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	/**
	 * 通过给定参数，将响应内容下载到指定路径
	 *
	 * @param url  下载内容URL
	 * @param path 绝对路径
	 */
	public static void downloadFile(String url, String path) {

		// In release builds a configured proxy makes the download do nothing, and the caller is
		// not told.
		if (!AppConfig.isDebug) {
			// 检查代理设置
			if (isProxyConfigured()) {
				return;
			}
		}

		HttpClient httpClient = createHttpClient();
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			// 长度未知时，改用图片加载器获取图片并保存为PNG
			if (entity.getContentLength() <= 0) {

				// A length of zero or less also covers chunked or unknown-length replies, which
				// report -1; the open stream is left unread and the URL is fetched a second time
				// through ImageLoader.
				LogUtils.logInfo("downloadImage", "下载文件不存在！");
				LogUtils.logInfo("downloadImage", "或为content-type: image/jpeg类型");

				// loadImageSync blocks the calling thread until the image is loaded, and the
				// result is written as PNG, so the quality argument of 100 has no effect.
				Bitmap btp = ImageLoader.getInstance().loadImageSync(url, ImageUtils.createDisplayOptions());
				FileOutputStream fops = null;
				try {
					File file = new File(path);
					fops = new FileOutputStream(file);
					btp.compress(Bitmap.CompressFormat.PNG, 100, fops);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						fops.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Returning here still runs the outer finally, which closes the unread response
				// stream.
				return;
			}

			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			// Reading ends when read returns -1 at end of stream; a 10,000-byte body is written as
			// chunks of 4096, 4096 and 1808 bytes.
			int index = 0;
			byte[] buffer = new byte[1024 * 4];
			while ((index = is.read(buffer)) > 0) {
				byte[] bytes = new byte[index];
				System.arraycopy(buffer, 0, bytes, 0, index);
				fos.write(bytes);
			}

			fos.flush();
		} catch (Exception e) {
			// Any failure is only printed, so a partly written file can stay at path and the
			// caller cannot tell.
			e.printStackTrace();
		} finally {

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (fos != null) {

				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建http client.
	 */
	public static HttpClient createHttpClient() {
		try {

			// Loading with a null stream makes an empty keystore of the platform default type,
			// which is handed to KeyStoreSocketFactory for HTTPS.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new KeyStoreSocketFactory(trustStore);
			// The strict verifier requires the certificate name to match the host, and a wildcard
			// covers only one label.
			sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, 443));
			// The thread-safe manager lets one client serve several threads; each request method
			// here still makes and shuts down its own client.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// If any setup step throws, a plain DefaultHttpClient is returned without the UTF-8
			// charset and the custom HTTPS factory.
			return new DefaultHttpClient();
		}
	}

	// 本地文件读取后转为Base64，网络地址原样返回
	public static String fileToBase64(String url) {
		// A value starting with "http", which includes "https", is returned unchanged; any other
		// value is read as a local file path.
		String base64 = url;
		InputStream in = null;
		if (!url.startsWith("http")) {
			try {
				File file = new File(url);
				byte[] buffer = new byte[(int) file.length()];
				in = new FileInputStream(file);
				in.read(buffer);
				in.close();
				base64 = new String(Base64.encodeBase64(buffer));
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure gives null, which callers then pass on as the image value.
				base64 = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return base64;
	}

	private static boolean isProxyConfigured() {
		// 检查代理设置
		String proxyHost = System.getProperty("http.proxyHost");
		String proxyPort = System.getProperty("http.proxyPort");
		// A missing port becomes -1, and a non-numeric port property makes parseInt throw
		// NumberFormatException.
		proxyPort = proxyPort == null ? "-1" : proxyPort;

		int port = Integer.parseInt(proxyPort);

		if (!AppConfig.isDebug) {
			// 检查代理设置
			if (!TextUtils.isEmpty(proxyHost) && port != -1) {
				// True only in release builds when both a host and a port are set.
				return true;
			}
		}
		return false;
	}

	/**
	 * 网络请求.
	 *
	 * @param params1 url拼接参数.
	 * @param params2 需要签名的请求参数.
	 */
	public static String sendRequest(String url, Map<String, String> params1, Map<String, String> params2) throws Exception {

		if (!AppConfig.isDebug) {
			// 检查代理设置
			if (isProxyConfigured()) {
				return null;
			}
		}

		HttpClient httpClient = createHttpClient();
		// Connecting may take 5 seconds and each read may wait 30 seconds.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);

		// These static fields are shared by every call and are read from preferences only while
		// blank; the same lazy fill runs in uploadMultipart.
		if (TextHelper.isBlank(ApiConfig.fallbackBaseUrl)) {
			ApiConfig.fallbackBaseUrl = OkmApplication.getPreferences().getString(PrefKeys.deviceId);
		}
		if (TextHelper.isBlank(ApiConfig.defaultBaseUrl)) {
			ApiConfig.defaultBaseUrl = OkmApplication.getPreferences().getString(PrefKeys.appVersion);
		}

		try {

			HttpResponse httpResponse = null;
			// A non-null params1 selects GET; otherwise params2 must be non-null and a signed POST
			// is sent. Both maps are changed in place.
			if (params1 != null) {

				params1.put("clientType", "3");
				params1.put("deviceId", HexAesCipher.encrypt(ApiConfig.fallbackBaseUrl));
				params1.put("appId", "1");
				params1.put("appVersion", ApiConfig.defaultBaseUrl);
				params1.put("osVersion", android.os.Build.VERSION.RELEASE);
				if (TextHelper.isBlank(com.hw.okm.activity.MainActivity.getLocationCode())) {
					params1.put("location", LocationUtils.getSavedLocation());
				} else {
					params1.put("location", com.hw.okm.activity.MainActivity.getLocationCode());
				}
				params1.put("isTeenager", ChildrenModeManager.getInstance().isTeenager() ? "1" : "0");

				Iterator<String> keys = params1.keySet().iterator();

				while (keys.hasNext()) {
					String key = keys.next();
					// Every pair is added with a leading '&', so the url passed in must already
					// hold its own '?'; keys and values are not URL-encoded. The GET path carries
					// no timestamp, nonce or sign.
					url += "&" + key + "=" + params1.get(key);
				}

				LogUtils.logInfo("get", url);
				HttpGet httpGet = new HttpGet(url);

				httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
				httpGet.setHeader("User-Agent", "okm/" + ApiConfig.defaultBaseUrl);
				httpResponse = httpClient.execute(httpGet);
			} else {
				params2.put("clientType", "3");
				params2.put("deviceId", HexAesCipher.encrypt(ApiConfig.fallbackBaseUrl));
				params2.put("appId", "1");
				params2.put("appVersion", ApiConfig.defaultBaseUrl);
				params2.put("osVersion", android.os.Build.VERSION.RELEASE);
				// The second-based timestamp and the random UUID nonce give each POST a different
				// signature.
				params2.put("timestamp", System.currentTimeMillis() / 1000 + ""); // 秒级时间戳
				params2.put("nonce_str", UUID.randomUUID().toString());

				if (TextHelper.isBlank(com.hw.okm.activity.MainActivity.getLocationCode())) {
					params2.put("location", LocationUtils.getSavedLocation());
				} else {
					params2.put("location", com.hw.okm.activity.MainActivity.getLocationCode());
				}
				params2.put("isTeenager", ChildrenModeManager.getInstance().isTeenager() ? "1" : "0");
				// 创建参数队列
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 拼接参数用于签名
				StringBuilder sb = new StringBuilder();

				// The signature text follows the map's own iteration order, and blank values are
				// left out of both the form and the signature.
				for (String key : params2.keySet()) {
					if (TextHelper.isBlank(params2.get(key))) {
						continue;
					}
					params.add(new BasicNameValuePair(key, params2.get(key)));
					sb.append(key + "=" + params2.get(key) + "&");
				}

				// The trailing '&' is dropped, so {a=1, b=2} becomes "a=1&b=2"; the builder is
				// never empty here because clientType and appId are always set.
				String referer = sb.deleteCharAt(sb.length() - 1).toString();

				referer = Md5Utils.md5(referer);

				// The sign is md5(md5(joined pairs) + ApiConfig.presetData), and it is added after
				// signing so it is not part of the signed text.
				String sign = Md5Utils.md5(referer + ApiConfig.presetData);
				params.add(new BasicNameValuePair("sign", sign));
				LogUtils.logInfo("request", url + "\n" + params);
				HttpPost httpRequest = new HttpPost(url);

				httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
				httpRequest.setHeader("User-Agent", "okm/" + ApiConfig.defaultBaseUrl);

				httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				httpResponse = httpClient.execute(httpRequest);
			}

			String results = null;
			// Any status other than 200 returns null.
			if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
				results = EntityUtils.toString(httpResponse.getEntity(), "utf-8");

				// Only fields marked @Expose in BaseBean are bound, which is enough to read
				// dataJson.
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

				BaseBean base = gson.fromJson(results, BaseBean.class);
				if (base != null) {
					// 将加密的dataJson解密后替换为data字段
					if (!TextHelper.isBlank(base.getDataJson()) && !results.contains("\"data\":")) {

						// The replacement is plain text: {"code":0,"dataJson":"AB12"} with a
						// decrypted value of {"x":1} becomes {"code":0,"data":{"x":1}}. It only
						// matches when the reply has no spaces around the colon and no escapes in
						// the string, and the decrypted value must itself be valid JSON.
						String en = base.getDataJson();
						String de = HexAesCipher.decrypt(en);

						results = results.replace("\"dataJson\":\"" + en + "\"", "\"data\":" + de);
					}
				}
			}

			return results;
		} catch (Exception e) {
			// Every failure, including timeouts, reaches the caller wrapped in a new Exception.
			throw new Exception(e);
		} finally {
			// Shutting down closes all of this client's connections, so the client cannot be
			// reused after the call.
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * 身份证识别.
	 */
	public static String recognizeIdCard(Context mCtx, int idCardType, String idCardSrc) throws IOException {

		String result = null;

		Map<String, String> headers = new HashMap<String, String>();
		// The request is authorized with an "APPCODE " header value.
		String key = "APPCODE " + "YOUR_APPCODE";
		headers.put("Authorization", key);
		headers.put("Content-Type", "application/json; charset=UTF-8");
		String method = "POST";
		String path = "/rest/160601/ocr/ocr_idcard.json";
		Map<String, String> querys = new HashMap<String, String>();

		// A local path is sent as Base64, while an http address is sent unchanged in the image
		// field.
		String imgBase64 = fileToBase64(idCardSrc);

		JSONObject configObj = new JSONObject();
		// Type 1 asks for the face side and type 2 for the back; any other value sends no
		// configure field.
		if (idCardType == 1) {
			configObj.put("side", "face");
		} else if (idCardType == 2) {
			configObj.put("side", "back");
		}
		String configStr = configObj.toString();

		JSONObject obj = new JSONObject();
		obj.put("image", imgBase64);
		if (configObj.size() > 0) {
			// configure is sent as a JSON string inside the body, not as a nested object.
			obj.put("configure", configStr);
		}

		String bodyString = obj.toString();

		try {
			HttpResponse response = HttpUtils.postRequest(ApiConfig.idCardHost, path, method, headers, querys, bodyString);
			int state = response.getStatusLine().getStatusCode();

			if (state == 200) {
				// No charset is given, so EntityUtils uses the entity's declared charset or its
				// own default.
				result = EntityUtils.toString(response.getEntity());

			} else {
				// On a non-200 status the code, the X-Ca-Error-Message header and the body are
				// logged, and null is returned.
				LogUtils.logError("uploadIdCard", "Http code: " + state);
				LogUtils.logError("uploadIdCard", "http header error msg: " + response.getFirstHeader("X-Ca-Error-Message"));
				LogUtils.logError("uploadIdCard", "Http body error msg:" + EntityUtils.toString(response.getEntity()));
				return null;
			}
		} catch (Exception e) {
			// Exceptions are printed and null is returned, so a null result covers both failure
			// kinds.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 上传文件.
	 */
	public static String uploadMultipart(Context context, String url, String filePath, Map<String, String> params) throws Exception {
		// In release builds a configured proxy makes the upload return null before anything is
		// sent.
		if (!AppConfig.isDebug) {
			// 检查代理设置
			if (isProxyConfigured()) {
				return null;
			}
		}

		HttpClient httpClient = createHttpClient();
		try {

			HttpEntityEnclosingRequestBase httpRequest = new HttpPost(url);

			MultipartEntityBuilder builder = MultipartEntityBuilder.create();

			if (TextHelper.isBlank(ApiConfig.fallbackBaseUrl)) {
				ApiConfig.fallbackBaseUrl = OkmApplication.getPreferences().getString(PrefKeys.deviceId);
			}
			if (TextHelper.isBlank(ApiConfig.defaultBaseUrl)) {
				ApiConfig.defaultBaseUrl = OkmApplication.getPreferences().getString(PrefKeys.appVersion);
			}

			if (params != null) {

				// The fields match sendRequest's POST path except that no nonce_str is added.
				params.put("clientType", "3");
				params.put("deviceId", HexAesCipher.encrypt(ApiConfig.fallbackBaseUrl));
				params.put("appId", "1");
				params.put("appVersion", ApiConfig.defaultBaseUrl);
				params.put("osVersion", android.os.Build.VERSION.RELEASE);
				params.put("timestamp", System.currentTimeMillis() / 1000 + ""); // 秒级时间戳
				if (TextHelper.isBlank(com.hw.okm.activity.MainActivity.getLocationCode())) {
					params.put("location", LocationUtils.getSavedLocation());
				} else {
					params.put("location", com.hw.okm.activity.MainActivity.getLocationCode());
				}
				params.put("isTeenager", ChildrenModeManager.getInstance().isTeenager() ? "1" : "0");

				// 拼接参数用于签名
				StringBuilder sb = new StringBuilder();
				for (String key : params.keySet()) {
					if (TextHelper.isBlank(params.get(key))) {
						continue;
					}
					// Each non-blank field becomes its own text/plain part and is also added to
					// the signature text in map order.
					builder.addPart(key, new StringBody(params.get(key), ContentType.TEXT_PLAIN));
					sb.append(key + "=" + params.get(key) + "&");
				}

				// Same signing as sendRequest: md5 of the joined pairs, then md5 again with
				// ApiConfig.presetData appended.
				String referer = sb.deleteCharAt(sb.length() - 1).toString();

				referer = Md5Utils.md5(referer);

				String sign = Md5Utils.md5(referer + ApiConfig.presetData);
				builder.addPart("sign", new StringBody(sign, ContentType.TEXT_PLAIN));

			}

			// The file part follows the field parts; a blank or missing path sends the form
			// without a file.
			addFilePart(context, filePath, builder);

			LogUtils.logInfo("request", url + "\n" + builder.toString());
			httpRequest.setEntity(builder.build());

			// The timeouts are set before execute, so they still apply to this request.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);

			HttpResponse httpResponse = httpClient.execute(httpRequest);
			String results = null;
			if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
				results = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
			return results;
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	private static void addFilePart(Context mCtx, String path, MultipartEntityBuilder builder) throws IOException {

		// A blank path adds no file part.
		if (TextHelper.isBlank(path)) {
			return;
		}

		File file = new File(path);

		// A path that does not exist or is a directory adds nothing and raises no error.
		if (file.exists() && file.isFile()) {

			// GIFs are sent as they are, so they are not re-encoded into a single JPEG frame.
			if (ImageUtils.isGifFile(path)) {
				builder.addPart("uploadFile", new FileBody(file));
				return;
			}

			// Sizes are counted in whole kilobytes, so files up to 1,049,599 bytes count as 1024
			// KB or less and are sent unchanged.
			long fileSize = file.length() / 1024;
			if (fileSize <= 1024) {// 1mb
				builder.addPart("uploadFile", new FileBody(file));
				return;
			}

			Options options = new Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			// 获取这个图片的宽和高
			options.inJustDecodeBounds = true;// 设置decode只解析图片的尺寸和类型，而不是生成图片和分配内存;
			// With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
			// outHeight.
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			int outWidth = options.outWidth;
			int outHeight = options.outHeight;

			// 默认情况下，图片的最大宽度、高度.
			int maxWidth = 1280;
			int maxEight = 1280;

			// 判断图片是否(长图或宽图)
			if (ImageUtils.isLongImage(outWidth, outHeight)) {
				// Images that ImageUtils judges long get a 5120-pixel limit instead of 1280.
				maxWidth = 5 * 1024;
				maxEight = 5 * 1024;
			}

			// The longer side decides the ratio: 4000x3000 gives 4000 / 1280 = 3, rounded up to
			// the even value 4, so about 1000x750 is decoded. A side of exactly 1280 keeps ratio
			// -1 and sample size 1.
			int ratio = -1;
			if (outWidth > outHeight && outWidth > maxWidth) {
				ratio = outWidth / maxWidth;
			} else if (outWidth < outHeight && outHeight > maxEight) {
				ratio = outHeight / maxEight;
			} else if (outWidth == outHeight && outWidth > maxWidth) {
				ratio = outWidth / maxWidth;
			}

			if (ratio == -1) {
				options.inSampleSize = 1;
			} else {
				// BitmapFactory rounds the sample size down to a power of two, so a ratio of 6 is
				// decoded as 4.
				options.inSampleSize = ratio % 2 == 0 ? ratio : (ratio + 1);// 设置缩放比例,这个数字越大,图片大小越小
			}

			options.inJustDecodeBounds = false;// 解码完整图片

			try {
				// If memory runs out, bitmap keeps the null from the bounds-only decode, so the
				// original file is sent below.
				bitmap = BitmapFactory.decodeFile(path, options);
			} catch (OutOfMemoryError e) {
				ImageLoader.getInstance().clearMemoryCache();
			}

			if (bitmap == null) {
				builder.addPart("uploadFile", new FileBody(file));
				return;
			}

			Matrix matrix = new Matrix();
			// The pixels are turned by the EXIF rotation so the uploaded JPEG shows upright
			// without its EXIF data.
			matrix.postRotate(ImageUtils.getExifRotation(path));
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			// 逐步降低质量，直到压缩后不超过1MB
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality falls by 4 from 100 (100, 96, 92 and so on) until the compressed bytes are
			// 1024 KB or less by integer division.
			int quality = 100;
			rotatedBitmap.compress(CompressFormat.JPEG, quality, baos);
			while (baos.toByteArray().length / 1024 > 1024) {
				baos.reset();
				quality -= 4;
				rotatedBitmap.compress(CompressFormat.JPEG, quality, baos);
			}
			baos.flush();
			baos.close();

			// currentTimeMillis and nextInt(100) are added as numbers before ".jpg" is appended,
			// so the name is one number plus the extension.
			File newFile = FileUtils.getCacheFile(mCtx, System.currentTimeMillis() + new Random().nextInt(100) + ".jpg");
			FileOutputStream newFileOut = new FileOutputStream(newFile);
			try {
				// Compressing again at the final quality gives a file the same size as the last
				// in-memory attempt.
				rotatedBitmap.compress(CompressFormat.JPEG, quality, newFileOut);
			} finally {
				newFileOut.close();
			}
			if (rotatedBitmap != null && !rotatedBitmap.isRecycled()) {
				rotatedBitmap.recycle();
				System.gc();
			}

			// The upload uses the new cache file, which is not deleted here.
			builder.addPart("uploadFile", new FileBody(newFile));
		}

	}

}
