/*
 * Sends HTTP POST requests through the Apache HttpClient API. postRequest builds the target URL
 * with buildUrl from host, path and an optional query map, and picks a client by the host's scheme
 * in createHttpClient. It then sets timeouts and copies each header and an optional UTF-8 string
 * body onto the request. The raw HttpResponse goes back to the caller, and no state is kept
 * between calls.
 */
package com.hw.okm.utils;

import anet.channel.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

import com.hw.okm.api.HttpUtil;

public class HttpUtils {

    /**
     * Joins host and path without adding a slash, then appends the query only when at least one
     * part was written. Example: host "H", path "/p", query {"q": "x y", "f": ""} gives
     * "H/p?q=x+y&f" in the map's iteration order. Keys are never encoded, while values are
     * URL-encoded as UTF-8.
     */
    private static String buildUrl(String host, String path, Map<String, String> query) throws UnsupportedEncodingException {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(host);
        if (!StringUtils.isBlank(path)) {
            sbUrl.append(path);
        }
        if (null != query) {
            StringBuilder sbQuery = new StringBuilder();
            for (Map.Entry<String, String> query_ : query.entrySet()) {
                if (0 < sbQuery.length()) {
                    sbQuery.append("&");
                }
                // An entry with a blank key but a non-blank value is copied verbatim and
                // unencoded, so that value must already be a valid query fragment.
                if (StringUtils.isBlank(query_.getKey()) && !StringUtils.isBlank(query_.getValue())) {
                    sbQuery.append(query_.getValue());
                }
                // A non-blank key is written even when its value is blank, giving a bare name such
                // as "f" with no "=".
                if (!StringUtils.isBlank(query_.getKey())) {
                    sbQuery.append(query_.getKey());
                    if (!StringUtils.isBlank(query_.getValue())) {
                        sbQuery.append("=");
                        sbQuery.append(URLEncoder.encode(query_.getValue(), "utf-8"));
                    }
                }
            }
            if (0 < sbQuery.length()) {
                sbUrl.append("?").append(sbQuery);
            }
        }

        return sbUrl.toString();
    }

    /**
     * 基于POST方式的HTTP请求
     */
    public static HttpResponse postRequest(String host, String path, String method,
                                           Map<String, String> headers, Map<String, String> querys, String bodys) throws Exception {
        HttpClient httpClient = createHttpClient(host);
        // Both values are milliseconds: connection setup may take 5 s and each socket read 30 s
        // before execute fails with an exception.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

        HttpPost post = new HttpPost(buildUrl(host, path, querys));
        // headers is iterated without a null check, so callers pass an empty map when there are
        // none; addHeader appends, so repeated names are all sent.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            post.addHeader(e.getKey(), e.getValue());
        }
        // A blank body sends no entity at all; otherwise the text goes out encoded as UTF-8.
        if (StringUtils.isNotBlank(bodys)) {
            post.setEntity(new StringEntity(bodys, "utf-8"));
        }

        return httpClient.execute(post);
    }

    private static HttpClient createHttpClient(String host) {
        HttpClient httpClient;

        httpClient = new DefaultHttpClient();
        if (host.startsWith("https://")) {
            httpClient = HttpUtil.createHttpClient();
        }

        return httpClient;
    }

}
