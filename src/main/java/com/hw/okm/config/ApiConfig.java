/*
 * Holds the app's network endpoints as public static, reassignable strings, so any code can read
 * or replace them at runtime. buildUrl and isOwnUrl both read apiHost at call time, so a later
 * reassignment changes the URLs they build and the hosts they accept.
 */
package com.hw.okm.config;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class ApiConfig {

    /**
     * Both start as null. buildUrl does not read them; it uses apiHost. Despite their names,
     * HttpUtil fills them before a request: fallbackBaseUrl with the device id and defaultBaseUrl
     * with the app version.
     */
    public static String defaultBaseUrl;
    public static String fallbackBaseUrl;

    public static String presetCode = "qXFCn6CC92cmXobR";
    public static String presetData = "x3pbkWjH4EiBPbRi1DYKgIiuS9ehOCOk0DkqREOIvffOYtAOQvRXkvmvhe9j13QoT3aOsTP/Y6wLlDhg97RhYnt4y23zgd5AV+UiNgerlmwCjWclOwwf1IvZYX4nAjOdCkGgRAboiU+Gh+UvW+CnXjjFx26vk4Y91Mztq8SjCvCwoaQGHXxfy0VxmsS85BBV3E39Ak12n/EcV+/ihk9uIQwqc3BlvR8miZTGh2EesqSqKm+RiwWAQpYrhaWuN9Zc";

    // API基础地址
    public static String sapiBaseUrl = "https://sapi.service.example/kilos";
    public static String apiBaseUrl = "https://api.service.example/kilos";
    public static String apiHost = "https://api.service.example/kilos";
    // 上传、天气、长文预览与身份证识别地址
    public static String uploadUrl = "https://uploads.example/video/imgs";
    public static String weatherUrl = "https://restapi.amap.com/v3/weather/weatherInfo?";
    public static String longTextUrl = "https://www.app.example/longtext/preview.php";
    public static String idCardHost = "https://dm-51.data.aliyun.com";
    // 海报图片地址
    public static String posterHost = "https://inner.app.example";

    // 拼接接口完整地址
    public static String buildUrl(String path) {
        // No separator is added: apiHost has no trailing slash, so path must start with one, e.g.
        // "/apis/user" is appended directly after the base; a null path appends the text "null".
        return apiHost + path;
    }

    // 是否应用自己的网页：主机是接口、长文或海报地址的主机，或 app.example 及其子域名
    public static boolean isOwnUrl(String url) {
        // A null url, or one for which Uri.parse finds no host (such as a relative path), is never
        // treated as the app's own.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Each configured base is compared case-insensitively; an entry whose parsed host is null
        // never matches, since equalsIgnoreCase(null) returns false.
        for (String own : new String[]{apiHost, apiBaseUrl, sapiBaseUrl, longTextUrl, posterHost}) {
            if (host.equalsIgnoreCase(Uri.parse(own).getHost())) {
                return true;
            }
        }
        // Lower-casing once makes the suffix test case-insensitive too, and the leading dot in the
        // suffix means only true subdomains match, not a host that merely ends with the same
        // letters.
        host = host.toLowerCase();
        return host.equals("app.example") || host.endsWith(".app.example");
    }

    // 举报渠道名称
    public static List<String> reportCenterNames = Arrays.asList(
        " 中央网信办（国家互联网信息办公室）违法和不良信息举报中心",
        "陕西省网络举报中心",
        "中国互联网联合辟谣平台"
    );

    static {
        String authCodeUrl = apiHost + "/apis/user/authCode?t=%d&deviceId=%s";
    }

}
