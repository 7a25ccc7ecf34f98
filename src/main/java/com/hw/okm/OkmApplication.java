/*
 * Sets up process-wide singletons when the app starts. Preferences are created first because the
 * debug, colour and agreement checks read them. Debug mode and the home colour flags are then
 * restored, the slide-back lifecycle helper and the image loader are registered, and the WeChat/QQ
 * APIs are built only when the agreement flag is already stored. Other code reaches all of these
 * through static getters; the requester and the local DAO are created lazily on first use. The
 * user-copy methods flatten UserInfoBean and UserData into separate preference keys through the
 * three key tables, and rebuild the beans by assembling a Gson JsonObject from those keys.
 */
package com.hw.okm;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hw.okm.api.ApiRequester;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.database.LocalDataDao;
import com.hw.okm.utils.AppPreferences;
import com.hw.okm.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.Map;

/**
 * 应用入口：单例、偏好设置、接口请求、本地数据库、微信/QQ 接口与侧滑返回。
 * 微信、QQ 的接口在用户同意隐私协议后才创建（initAfterAgreement）。
 */
public class OkmApplication extends Application {

    /**
     * These static fields are filled in onCreate or lazily by their getters, and the getters
     * return null until then; wxApi and tencent stay null until initAfterAgreement runs.
     */
    private static OkmApplication instance;
    private static AppPreferences preferences;
    private static ApiRequester apiRequester;
    private static LocalDataDao localDataDao;
    private static IWXAPI wxApi;
    private static Tencent tencent;
    private static com.oubowu.slideback.ActivityHelper slideBackHelper;

    /**
     * A single shared Gson converts beans to and from the JsonObject trees used by the user-copy
     * methods.
     */
    private final Gson gson = new Gson();

    /**
     * 用户资料的偏好键与 UserData 字段名对照；stat 的四项在 USER_STAT_KEYS。
     */
    private static final String[][] USER_DATA_KEYS = {
            {PrefKeys.userUid, "uid"}, {PrefKeys.userName, "name"}, {PrefKeys.userIcon, "icon"},
            {PrefKeys.userDescription, "description"}, {PrefKeys.userCreateTime, "createTime"},
            {PrefKeys.userLevel, "level"}, {PrefKeys.userLevelDesc, "levelDesc"},
            {PrefKeys.userSign, "sign"}, {PrefKeys.userIsSign, "isSign"}, {PrefKeys.userVip, "vip"},
            {PrefKeys.userVipDesc, "vipDesc"}, {PrefKeys.userVipTime, "vipTime"},
            {PrefKeys.userGold, "gold"}, {PrefKeys.userAllowFriend, "allowFriend"},
            {PrefKeys.userAllowPublic, "allowPublic"}, {PrefKeys.userGender, "gender"},
            {PrefKeys.userBirthday, "birthday"}, {PrefKeys.userPlanGold, "planGold"},
            {PrefKeys.userQrCode, "qrcode"}, {PrefKeys.userIp, "ipLand"}};
    /**
     * UserData keeps stat as a nested object, so its four counts are stored flat under these keys
     * and re-nested by getUserData and saveUserData.
     */
    private static final String[][] USER_STAT_KEYS = {
            {PrefKeys.userStatFeed, "feed"}, {PrefKeys.userStatPraise, "praise"},
            {PrefKeys.userStatFollow, "follow"}, {PrefKeys.userStatFans, "fans"}};
    /**
     * These are the fields of UserInfoBean's nested userInfo. name, icon and description use the
     * same preference keys as USER_DATA_KEYS, so saving either bean overwrites those three values
     * for the other.
     */
    private static final String[][] USER_INFO_KEYS = {
            {PrefKeys.userMobile, "mobile"}, {PrefKeys.userWechat, "wechat"}, {PrefKeys.userQq, "qq"},
            {PrefKeys.userName, "name"}, {PrefKeys.userIcon, "icon"},
            {PrefKeys.userDescription, "description"}};

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = new AppPreferences(this);
        // 调试模式开关（关于页长按切换）在重启后依旧生效
        if (preferences.getBoolean(PrefKeys.debug)) {
            // This runs during startup, so requests made afterwards use the debug host.
            ApiConfig.apiHost = ApiConfig.sapiBaseUrl;
            AppConfig.isDebug = true;
        }
        // Copies the splash colour flags into AppConfig so that home screen code reads static
        // fields instead of preferences.
        AppConfig.isRed = preferences.getInt("sp_splash_is_red");
        AppConfig.isTabWhite = preferences.getInt("sp_splash_is_tab_white");
        slideBackHelper = new com.oubowu.slideback.ActivityHelper();
        // The helper is registered in Application.onCreate, before any activity is created, so it
        // sees every activity's lifecycle from the first one on.
        registerActivityLifecycleCallbacks(slideBackHelper);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Users who accepted in an earlier run get the SDKs immediately; otherwise
        // initAfterAgreement has to be called once they accept.
        if (preferences.getBoolean(PrefKeys.agreement713)) {
            initAfterAgreement();
        }
    }

    /**
     * 用户同意隐私协议后初始化第三方 SDK（微信、QQ）。
     */
    public void initAfterAgreement() {
        // These are called for their side effects; the returned values are discarded here.
        AppUtils.getDeviceId(this);
        AppUtils.getVersionName(this);
        // The null checks mean that calls from both onCreate and after acceptance create each API
        // only once.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
    }

    public static OkmApplication getInstance() {
        return instance;
    }

    public static AppPreferences getPreferences() {
        return preferences;
    }

    public static ApiRequester getApiRequester() {
        // initExecutor runs on every call to this getter, while the requester itself is created
        // only once.
        ApiRequester.initExecutor();
        if (apiRequester == null) {
            apiRequester = new ApiRequester();
        }
        return apiRequester;
    }

    public static LocalDataDao getLocalDataDao() {
        if (localDataDao == null) {
            localDataDao = new LocalDataDao();
        }
        return localDataDao;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static Tencent getTencent() {
        return tencent;
    }

    public static com.oubowu.slideback.ActivityHelper getSlideBackHelper() {
        return slideBackHelper;
    }

    // ==================== 登录用户的本地副本（UserSession 使用） ====================

    public UserInfoBean getUserInfo() {
        // Reads the whole preference map once and builds {uid, userCookie, userInfo:{...}} for
        // Gson. Keys missing from preferences are left out of the JSON, so Gson leaves those bean
        // fields at their defaults.
        Map<String, ?> all = preferences.getAll();
        JsonObject json = new JsonObject();
        putJson(json, "uid", all.get(PrefKeys.userUid));
        putJson(json, "userCookie", all.get(PrefKeys.userCookie));
        json.add("userInfo", readJson(all, USER_INFO_KEYS));
        return gson.fromJson(json, UserInfoBean.class);
    }

    public void saveUserInfo(UserInfoBean info) {
        // uid is written as a long and the cookie as a string directly. userInfo fields go through
        // writeJson, which skips nulls because Gson omits them by default, so a null field keeps
        // its previously stored value.
        preferences.putLong(PrefKeys.userUid, info.getUid());
        preferences.putString(PrefKeys.userCookie, info.getUserCookie());
        if (info.getUserInfo() != null) {
            writeJson(gson.toJsonTree(info.getUserInfo()).getAsJsonObject(), USER_INFO_KEYS);
        }
    }

    public UserData getUserData() {
        Map<String, ?> all = preferences.getAll();
        // Top-level fields come from USER_DATA_KEYS, and the four stat values are nested under
        // "stat" to match the shape of UserData.
        JsonObject json = readJson(all, USER_DATA_KEYS);
        json.add("stat", readJson(all, USER_STAT_KEYS));
        return gson.fromJson(json, UserData.class);
    }

    public void saveUserData(UserData data) {
        JsonObject json = gson.toJsonTree(data).getAsJsonObject();
        writeJson(json, USER_DATA_KEYS);
        // stat is written only when it is present and is an object; a missing stat leaves the
        // stored counts untouched.
        if (json.get("stat") != null && json.get("stat").isJsonObject()) {
            writeJson(json.getAsJsonObject("stat"), USER_STAT_KEYS);
        }
    }

    public void clearLogin() {
        // Removes every key in all three tables plus the cookie; keys that appear in more than one
        // table are simply removed more than once.
        for (String[][] keys : new String[][][]{USER_DATA_KEYS, USER_STAT_KEYS, USER_INFO_KEYS}) {
            for (String[] key : keys) {
                preferences.remove(key[0]);
            }
        }
        preferences.remove(PrefKeys.userCookie);
    }

    private JsonObject readJson(Map<String, ?> all, String[][] keys) {
        JsonObject json = new JsonObject();
        for (String[] key : keys) {
            putJson(json, key[1], all.get(key[0]));
        }
        return json;
    }

    /**
     * Null values are skipped so that absent preferences produce no JSON field. Non-null values go
     * through Gson, so a Long, Integer, Boolean or String becomes the matching JSON primitive.
     */
    private void putJson(JsonObject json, String field, Object value) {
        if (value != null) {
            json.add(field, gson.toJsonTree(value));
        }
    }

    // 字符串存为 String，uid/createTime 存为 long，其余数字存为 int
    private void writeJson(JsonObject json, String[][] keys) {
        for (String[] key : keys) {
            JsonElement element = json.get(key[1]);
            // Missing fields and nested objects or arrays are skipped. Booleans are neither
            // strings nor numbers, so they are not written by this method either.
            if (element == null || !element.isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive value = element.getAsJsonPrimitive();
            if (value.isString()) {
                preferences.putString(key[0], value.getAsString());
            } else if (value.isNumber()) {
                // Example: a uid is stored with putLong and a level with putInt, so getUserData
                // later reads them back as Long and Integer.
                if ("uid".equals(key[1]) || "createTime".equals(key[1])) {
                    preferences.putLong(key[0], value.getAsLong());
                } else {
                    preferences.putInt(key[0], value.getAsInt());
                }
            }
        }
    }
}
