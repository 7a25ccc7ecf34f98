/*
 * Appends a fixed query string to a URL: the user cookie from UserSession, the location from
 * LocationUtils, a deviceId parameter and clientType=3. The query always starts with '?', so the
 * input is expected to carry no query of its own, and values are concatenated without encoding.
 */
package com.hw.okm.utils;

import com.hw.okm.config.ApiConfig;

public class UrlBuilder {
    public static String buildUrl(String url) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);

        stringBuilder.append("?userCookie=" + UserSession.getUserInfo().getUserCookie());

        stringBuilder.append("&location=" + LocationUtils.getLocation());

        stringBuilder.append("&deviceId=" + ApiConfig.fallbackBaseUrl);
        stringBuilder.append("&clientType=3");
        // the user cookie is kept out of the log
        LogUtils.logInfo("gq", url);
        return stringBuilder.toString();
    }
}
