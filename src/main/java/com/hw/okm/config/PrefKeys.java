/*
 * Names the SharedPreferences keys the app reads and writes, grouped by user profile, settings,
 * unread message counts, feature flags, location and statistics. Each constant is only a key
 * string; the value type is chosen by whoever calls put or get, e.g. BigCharacterDialog stores a
 * boolean true under setBigCharacter. Every key string here is distinct, so no two constants share
 * a stored slot. The fields are public and non-final, so reassigning one at runtime redirects
 * later reads and writes to a different slot.
 */
package com.hw.okm.config;

/**
 * SharedPreferences 键名统一管理
 */
public class PrefKeys {

    // ==================== 用户信息 ====================
    public static String userLevelDesc = "sp_user_level_desc";
    /**
     * The string is the stored identity of each value, so changing it leaves anything saved under
     * the old string unreachable rather than carried over.
     */
    public static String userSign = "sp_user_sign";
    public static String userIsSign = "sp_user_is_sign";
    public static String userVip = "sp_user_vip";
    public static String userVipDesc = "sp_user_vip_desc";
    public static String userVipTime = "sp_user_vip_time";
    public static String userGold = "sp_user_gold";
    public static String userAllowFriend = "sp_user_allow_friend";
    public static String userAllowPublic = "sp_user_allow_public";
    public static String userGender = "sp_user_gender";
    public static String userBirthday = "sp_user_birthday";
    public static String userPlanGold = "sp_user_plan_gold";
    public static String userQrCode = "sp_user_qr_code";
    public static String userIp = "sp_user_ip";

    // ==================== 设置 ====================
    public static String setBigCharacter = "sp_set_big_character";
    /**
     * setPush and setLocation are separate keys from the big-character setting above, so each
     * toggle is read and written on its own.
     */
    public static String setPush = "sp_set_push";
    public static String setLocation = "sp_set_location";

    // ==================== 大字功能 ====================
    public static String bigCharacterChange = "sp_big_character_change";

    // ==================== 消息中心 ====================
    /** 未读系统消息 */
    public static String unreadSystem = "sp_unread_system";
    /** 未读点赞消息 */
    public static String unreadPraise = "sp_unread_praise";
    /** 未读评论消息 */
    public static String unreadComment = "sp_unread_comment";
    /** 未读关注消息 */
    public static String unreadFollow = "sp_unread_follow";
    /** 未读私信消息 */
    public static String unreadLetter = "sp_unread_letter";
    /** 未读有人@我 */
    public static String unreadMention = "sp_unread_mention";
    /** 未读动态更新数 */
    public static String unreadUpdate = "sp_unread_update";

    // ==================== 功能配置 ====================
    public static String tips400 = "sp_tips_400";
    /** 调试模式 */
    public static String debug = "sp_debug";
    /**
     * Keys are matched exactly and case-sensitively, so the digits and underscores must stay as
     * written for values saved earlier to be found.
     */
    public static String agreement713 = "sp_agreement_713";
    /** 设备ID */
    public static String deviceId = "sp_device_id";
    /** 应用版本号 */
    public static String appVersion = "sp_app_version";
    /** 更新版本 */
    public static String updateVersion = "sp_update_version";
    /** 隐藏圈子消息 */
    public static String clubMsgHidden = "sp_club_msg_hidden";
    /** 首页标题限宽 */
    public static String titleWidthLimit = "sp_title_width_limit";

    // ==================== 定位/地区 ====================
    /** 定位的code */
    public static String locationCode = "sp_location_code";
    /** 当前定位的code */
    public static String locationCodeCurrent = "sp_location_code_current";
    /** 手动选择的code */
    public static String locationCodeManual = "sp_location_code_manual";
    /** 地址-省 */
    public static String locationProvince = "sp_location_province";
    /** 地址-市 */
    public static String locationCity = "sp_location_city";
    /** 地址-区 */
    public static String locationDistrict = "sp_location_district";
    /** 定位-经度 */
    public static String locationLng = "sp_location_lng";
    /** 定位-纬度 */
    public static String locationLat = "sp_location_lat";

    // ==================== 用户基础信息 ====================
    public static String userCookie = "sp_user_userCookie";
    /**
     * Unlike its neighbours this key keeps a camel-case part; since keys are case-sensitive it
     * must be used exactly as spelled.
     */
    public static String userUid = "sp_user_uid";
    public static String userName = "sp_user_name";
    public static String userIcon = "sp_user_icon";
    public static String userDescription = "sp_user_description";
    public static String userMobile = "sp_user_mobile";
    public static String userCreateTime = "sp_user_create_time";
    public static String userWechat = "sp_user_wechat";
    public static String userQq = "sp_user_qq";

    // ==================== 用户统计信息 ====================
    public static String userStatFeed = "sp_user_stat_feed";
    /**
     * Counters kept apart from the profile group; userLevel and userLevelDesc are different keys,
     * so a level and its description are stored and cleared independently.
     */
    public static String userStatPraise = "sp_user_stat_praise";
    public static String userStatFollow = "sp_user_stat_follow";
    public static String userStatFans = "sp_user_stat_fans";
    public static String userLevel = "sp_user_level";
}
