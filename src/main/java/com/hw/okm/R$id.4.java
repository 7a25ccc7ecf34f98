package com.hw.okm;

/**
 * Each constant packs a view ID into one 32-bit int as 0xPPTTEEEE: the top byte is the package,
 * the next byte the resource type, and the low 16 bits the entry. For example, 0x7f0a0caf splits
 * into 0x7f, 0x0a and 0x0caf. Every value in this class shares the prefix 0x7f0a, so only the
 * entry differs between names. The fields are static final with literal initializers, so Java
 * copies each value into every class that reads it at compile time. Changing a number here without
 * recompiling those readers leaves them using the old one. No two constants share a value, and any
 * lookup from a number back to a name relies on that.
 */
public final class R$id {


    /**
     * From here on, entries rise by exactly one per name, in name order, with no gaps. The 377
     * names run from 0x0caf to 0x0e27, and 0x0e27 - 0x0caf = 0x178 = 376. Inserting or removing a
     * name shifts every later value, so refer to these by field name and never store the numbers
     * across builds.
     */
    public static final int tv_my_wallet_withdraw_gold_btn = 0x7f0a0caf;
    public static final int tv_my_wallet_withdraw_money = 0x7f0a0cb0;
    public static final int tv_my_wallet_withdraw_money_btn = 0x7f0a0cb1;
    public static final int tv_my_withdraw_already_desc = 0x7f0a0cb2;





    /**
     * The order is by the whole string, so "tv_my_..." (0x0cb2) comes just before "tv_name"
     * (0x0cb3), since 'm' sorts before 'n'.
     */
    public static final int tv_name = 0x7f0a0cb3;
    public static final int tv_news_audit_count = 0x7f0a0cb4;
    public static final int tv_news_banner_news_channel = 0x7f0a0cb5;
    public static final int tv_news_banner_news_news_source = 0x7f0a0cb6;
    public static final int tv_news_banner_news_news_time = 0x7f0a0cb7;
    public static final int tv_news_banner_news_news_title = 0x7f0a0cb8;
    public static final int tv_news_banner_news_news_view = 0x7f0a0cb9;
    public static final int tv_news_club_join = 0x7f0a0cba;
    public static final int tv_news_club_name = 0x7f0a0cbb;
    public static final int tv_news_club_talk = 0x7f0a0cbc;
    public static final int tv_news_comment_count = 0x7f0a0cbd;
    public static final int tv_news_count_audit_count = 0x7f0a0cbe;
    public static final int tv_news_count_comment_count = 0x7f0a0cbf;
    public static final int tv_news_count_release_count = 0x7f0a0cc0;
    public static final int tv_news_count_view_count = 0x7f0a0cc1;
    public static final int tv_news_detail_comment_count = 0x7f0a0cc2;
    public static final int tv_news_detail_comment_edit = 0x7f0a0cc3;
    public static final int tv_news_detail_follow = 0x7f0a0cc4;
    public static final int tv_news_detail_like = 0x7f0a0cc5;
    public static final int tv_news_detail_praise_count = 0x7f0a0cc6;
    public static final int tv_news_detail_reward_count = 0x7f0a0cc7;
    public static final int tv_news_detail_source = 0x7f0a0cc8;
    public static final int tv_news_detail_time = 0x7f0a0cc9;
    public static final int tv_news_detail_title = 0x7f0a0cca;
    public static final int tv_news_detail_top_follow = 0x7f0a0ccb;
    public static final int tv_news_detail_top_user_fans = 0x7f0a0ccc;
    public static final int tv_news_detail_top_user_name = 0x7f0a0ccd;
    public static final int tv_news_detail_user_fans = 0x7f0a0cce;
    public static final int tv_news_detail_user_name = 0x7f0a0ccf;
    /**
     * Order is by character code, and '1' (0x31) sorts before '_' (0x5f). That is why
     * tv_news_hot1_more (0x0cd0) comes ahead of tv_news_hot_head_time (0x0cd2).
     */
    public static final int tv_news_hot1_more = 0x7f0a0cd0;
    public static final int tv_news_hot1_news_title = 0x7f0a0cd1;
    public static final int tv_news_hot_head_time = 0x7f0a0cd2;
    /**
     * A name sorts right after its own prefix, so tv_news_hot_head_time1 takes 0x0cd3, one past
     * tv_news_hot_head_time at 0x0cd2.
     */
    public static final int tv_news_hot_head_time1 = 0x7f0a0cd3;
    public static final int tv_news_images_comment_count = 0x7f0a0cd4;
    public static final int tv_news_images_comment_edit = 0x7f0a0cd5;
    public static final int tv_news_images_desc = 0x7f0a0cd6;
    public static final int tv_news_images_jump = 0x7f0a0cd7;
    public static final int tv_news_images_other_title = 0x7f0a0cd8;
    public static final int tv_news_images_praise_count = 0x7f0a0cd9;
    public static final int tv_news_images_top_follow = 0x7f0a0cda;
    public static final int tv_news_images_top_user_fans = 0x7f0a0cdb;
    public static final int tv_news_images_top_user_name = 0x7f0a0cdc;
    public static final int tv_news_label = 0x7f0a0cdd;
    public static final int tv_news_large_pic_image_count = 0x7f0a0cde;
    public static final int tv_news_live_bag_time = 0x7f0a0cdf;
    public static final int tv_news_live_bottom_comment_edit = 0x7f0a0ce0;
    public static final int tv_news_live_comment_content = 0x7f0a0ce1;
    public static final int tv_news_live_comment_count = 0x7f0a0ce2;
    public static final int tv_news_live_cover_text = 0x7f0a0ce3;
    public static final int tv_news_live_follow = 0x7f0a0ce4;
    public static final int tv_news_live_head_reserve_time = 0x7f0a0ce5;
    public static final int tv_news_live_head_topic_join_text = 0x7f0a0ce6;
    public static final int tv_news_live_head_topic_title = 0x7f0a0ce7;
    public static final int tv_news_live_notice = 0x7f0a0ce8;
    public static final int tv_news_live_relate_content = 0x7f0a0ce9;
    public static final int tv_news_live_relate_multi_pic_count = 0x7f0a0cea;
    public static final int tv_news_live_relate_time = 0x7f0a0ceb;
    public static final int tv_news_live_reserve_submit = 0x7f0a0cec;
    public static final int tv_news_live_reserve_time = 0x7f0a0ced;
    public static final int tv_news_live_spot_content = 0x7f0a0cee;
    public static final int tv_news_live_spot_user_name = 0x7f0a0cef;
    public static final int tv_news_live_status_text = 0x7f0a0cf0;
    public static final int tv_news_live_user_name = 0x7f0a0cf1;
    public static final int tv_news_live_user_praise = 0x7f0a0cf2;
    public static final int tv_news_live_user_view = 0x7f0a0cf3;
    public static final int tv_news_live_view_count = 0x7f0a0cf4;
    public static final int tv_news_live_vote_option_1 = 0x7f0a0cf5;
    public static final int tv_news_live_vote_option_2 = 0x7f0a0cf6;
    public static final int tv_news_live_vote_result_1 = 0x7f0a0cf7;
    public static final int tv_news_live_vote_result_1_number = 0x7f0a0cf8;
    public static final int tv_news_live_vote_result_2 = 0x7f0a0cf9;
    public static final int tv_news_live_vote_result_2_number = 0x7f0a0cfa;
    public static final int tv_news_live_vote_title = 0x7f0a0cfb;
    public static final int tv_news_note = 0x7f0a0cfc;
    public static final int tv_news_one_pic_image_count = 0x7f0a0cfd;
    public static final int tv_news_one_pic_light = 0x7f0a0cfe;
    public static final int tv_news_recommend_li_hot_1_title = 0x7f0a0cff;
    /**
     * Here the entry carries from 0x0cff to 0x0d00. The carry stays inside the 16-bit entry field
     * and leaves the type byte 0x0a unchanged, so the field can hold up to 0xffff entries before
     * touching the type.
     */
    public static final int tv_news_recommend_li_hot_2_title = 0x7f0a0d00;
    public static final int tv_news_recommend_li_hot_3_title = 0x7f0a0d01;
    public static final int tv_news_recommend_news_more = 0x7f0a0d02;
    public static final int tv_news_recommend_news_news_title = 0x7f0a0d03;
    public static final int tv_news_recommend_search_news_title = 0x7f0a0d04;
    public static final int tv_news_recommend_search_time = 0x7f0a0d05;
    public static final int tv_news_recommend_search_word_title = 0x7f0a0d06;
    public static final int tv_news_recommend_spot_spot_title = 0x7f0a0d07;
    public static final int tv_news_recommend_topic_topic_title = 0x7f0a0d08;
    public static final int tv_news_recommend_user_more = 0x7f0a0d09;
    public static final int tv_news_recommend_user_user_follow = 0x7f0a0d0a;
    public static final int tv_news_recommend_user_user_name = 0x7f0a0d0b;
    public static final int tv_news_release_count = 0x7f0a0d0c;
    public static final int tv_news_source = 0x7f0a0d0d;
    public static final int tv_news_special_content = 0x7f0a0d0e;
    public static final int tv_news_three_pics_image_count = 0x7f0a0d0f;
    public static final int tv_news_time = 0x7f0a0d10;
    public static final int tv_news_title = 0x7f0a0d11;
    public static final int tv_news_video1_duration = 0x7f0a0d12;
    public static final int tv_news_video1_light = 0x7f0a0d13;
    public static final int tv_news_video1_view = 0x7f0a0d14;
    public static final int tv_news_video_author = 0x7f0a0d15;
    public static final int tv_news_video_comment_count = 0x7f0a0d16;
    public static final int tv_news_video_content = 0x7f0a0d17;
    public static final int tv_news_video_count = 0x7f0a0d18;
    public static final int tv_news_video_duration = 0x7f0a0d19;
    public static final int tv_news_video_follow = 0x7f0a0d1a;
    public static final int tv_news_video_praise_count = 0x7f0a0d1b;
    public static final int tv_news_video_praise_text = 0x7f0a0d1c;
    public static final int tv_news_video_time = 0x7f0a0d1d;
    public static final int tv_news_video_title = 0x7f0a0d1e;
    public static final int tv_news_video_user_name = 0x7f0a0d1f;
    public static final int tv_news_video_vr_mark = 0x7f0a0d20;
    public static final int tv_news_video_vr_title = 0x7f0a0d21;
    public static final int tv_news_view = 0x7f0a0d22;
    public static final int tv_news_view_count = 0x7f0a0d23;
    public static final int tv_next = 0x7f0a0d24;
    public static final int tv_nice_location_open = 0x7f0a0d25;
    public static final int tv_nice_location_text = 0x7f0a0d26;
    public static final int tv_nice_notice_unread = 0x7f0a0d27;
    public static final int tv_nice_voice_title = 0x7f0a0d28;
    public static final int tv_no_data_btn = 0x7f0a0d29;
    public static final int tv_no_data_follow_btn = 0x7f0a0d2a;
    public static final int tv_password = 0x7f0a0d2b;
    public static final int tv_password_cancel = 0x7f0a0d2c;
    public static final int tv_password_code_send = 0x7f0a0d2d;
    public static final int tv_password_message = 0x7f0a0d2e;
    public static final int tv_password_phone = 0x7f0a0d2f;
    public static final int tv_password_submit = 0x7f0a0d30;
    public static final int tv_password_tip = 0x7f0a0d31;
    public static final int tv_photo_cancel = 0x7f0a0d32;
    public static final int tv_photo_choose = 0x7f0a0d33;
    public static final int tv_photo_choose_preview = 0x7f0a0d34;
    public static final int tv_photo_mark = 0x7f0a0d35;
    public static final int tv_photo_number = 0x7f0a0d36;
    public static final int tv_photo_post_cancel = 0x7f0a0d37;
    public static final int tv_photo_take = 0x7f0a0d38;
    public static final int tv_photo_video_cancel = 0x7f0a0d39;
    public static final int tv_photo_video_choose = 0x7f0a0d3a;
    public static final int tv_photo_video_take_photo = 0x7f0a0d3b;
    public static final int tv_photo_video_take_video = 0x7f0a0d3c;
    public static final int tv_poi_address = 0x7f0a0d3d;
    public static final int tv_poi_name = 0x7f0a0d3e;
    public static final int tv_poi_search = 0x7f0a0d3f;
    public static final int tv_popup_spot = 0x7f0a0d40;
    public static final int tv_position = 0x7f0a0d41;
    public static final int tv_post_spot_content_number = 0x7f0a0d42;
    public static final int tv_post_spot_location = 0x7f0a0d43;
    /**
     * The five tv_privacy_permission_tv_* names are consecutive, 0x0d44 to 0x0d48. Stepping from
     * the first by offset reaches the others only while no other name sorts between them.
     */
    public static final int tv_privacy_permission_tv_1 = 0x7f0a0d44;
    public static final int tv_privacy_permission_tv_2 = 0x7f0a0d45;
    public static final int tv_privacy_permission_tv_3 = 0x7f0a0d46;
    public static final int tv_privacy_permission_tv_4 = 0x7f0a0d47;
    public static final int tv_privacy_permission_tv_5 = 0x7f0a0d48;
    public static final int tv_privacy_tv_5 = 0x7f0a0d49;
    public static final int tv_privacy_user_account_value_1 = 0x7f0a0d4a;
    public static final int tv_privacy_user_account_value_2 = 0x7f0a0d4b;
    public static final int tv_privacy_user_device_value_2 = 0x7f0a0d4c;
    public static final int tv_privacy_user_device_value_3 = 0x7f0a0d4d;
    public static final int tv_privacy_user_other_value_1 = 0x7f0a0d4e;
    public static final int tv_privacy_user_other_value_2 = 0x7f0a0d4f;
    public static final int tv_privacy_user_other_value_4 = 0x7f0a0d50;
    public static final int tv_prompt = 0x7f0a0d51;
    public static final int tv_region = 0x7f0a0d52;
    public static final int tv_region_value = 0x7f0a0d53;
    public static final int tv_reject_remove = 0x7f0a0d54;
    public static final int tv_reject_user_name = 0x7f0a0d55;
    public static final int tv_reject_user_vip_desc = 0x7f0a0d56;
    public static final int tv_relation_follow = 0x7f0a0d57;
    public static final int tv_relation_user_name = 0x7f0a0d58;
    public static final int tv_relation_user_vip_desc = 0x7f0a0d59;
    public static final int tv_release_bottom_lv_join_count = 0x7f0a0d5a;
    public static final int tv_release_bottom_lv_title = 0x7f0a0d5b;
    public static final int tv_release_bottom_rv_join_count = 0x7f0a0d5c;
    public static final int tv_release_bottom_rv_later = 0x7f0a0d5d;
    public static final int tv_release_bottom_rv_title = 0x7f0a0d5e;
    public static final int tv_release_bottom_rv_user_name = 0x7f0a0d5f;
    public static final int tv_release_bottom_rv_view_count = 0x7f0a0d60;
    public static final int tv_release_date_city = 0x7f0a0d61;
    public static final int tv_release_date_day = 0x7f0a0d62;
    public static final int tv_release_date_month = 0x7f0a0d63;
    public static final int tv_release_date_weather = 0x7f0a0d64;
    public static final int tv_release_date_week = 0x7f0a0d65;
    public static final int tv_release_later_title = 0x7f0a0d66;
    public static final int tv_release_later_view_count = 0x7f0a0d67;
    public static final int tv_release_single_topic_join_count = 0x7f0a0d68;
    public static final int tv_release_single_topic_title = 0x7f0a0d69;
    public static final int tv_release_topic1_join = 0x7f0a0d6a;
    public static final int tv_release_topic1_title = 0x7f0a0d6b;
    public static final int tv_release_topic_join = 0x7f0a0d6c;
    public static final int tv_release_topic_title = 0x7f0a0d6d;
    public static final int tv_remark_left = 0x7f0a0d6e;
    public static final int tv_remark_right = 0x7f0a0d6f;
    public static final int tv_reply_content = 0x7f0a0d70;
    /**
     * tv_report_1 to tv_report_4 take 0x0d71 to 0x0d74 in a row, only because no other name sorts
     * between them. A new name such as tv_report_1a would take 0x0d72 and push the rest up by one.
     */
    public static final int tv_report_1 = 0x7f0a0d71;
    public static final int tv_report_2 = 0x7f0a0d72;
    public static final int tv_report_3 = 0x7f0a0d73;
    public static final int tv_report_4 = 0x7f0a0d74;
    public static final int tv_report_cancel = 0x7f0a0d75;
    public static final int tv_report_top = 0x7f0a0d76;
    public static final int tv_reward_fixed = 0x7f0a0d77;
    /**
     * The numbers inside names do not set the order. tv_reward_fixed_10 (0x0d78) comes before
     * tv_reward_fixed_2 (0x0d79), and _25 and _30 come before _5 (0x0d7d), because the sort
     * compares characters, not numbers. Do not compute a sibling's ID from an amount in its name.
     */
    public static final int tv_reward_fixed_10 = 0x7f0a0d78;
    public static final int tv_reward_fixed_2 = 0x7f0a0d79;
    public static final int tv_reward_fixed_20 = 0x7f0a0d7a;
    public static final int tv_reward_fixed_25 = 0x7f0a0d7b;
    public static final int tv_reward_fixed_30 = 0x7f0a0d7c;
    public static final int tv_reward_fixed_5 = 0x7f0a0d7d;
    public static final int tv_reward_other = 0x7f0a0d7e;
    public static final int tv_reward_submit = 0x7f0a0d7f;
    public static final int tv_right = 0x7f0a0d80;
    public static final int tv_right_button = 0x7f0a0d81;
    public static final int tv_scan_result_ask_url = 0x7f0a0d82;
    public static final int tv_screen_cost_state = 0x7f0a0d83;
    public static final int tv_search = 0x7f0a0d84;
    public static final int tv_search_filtrate_cancel = 0x7f0a0d85;
    public static final int tv_search_filtrate_range_1 = 0x7f0a0d86;
    public static final int tv_search_filtrate_range_2 = 0x7f0a0d87;
    public static final int tv_search_filtrate_submit = 0x7f0a0d88;
    public static final int tv_search_filtrate_time_1 = 0x7f0a0d89;
    public static final int tv_search_filtrate_time_2 = 0x7f0a0d8a;
    public static final int tv_search_filtrate_time_3 = 0x7f0a0d8b;
    public static final int tv_search_filtrate_time_4 = 0x7f0a0d8c;
    public static final int tv_search_history_content = 0x7f0a0d8d;
    public static final int tv_search_hot_index = 0x7f0a0d8e;
    public static final int tv_search_hot_title = 0x7f0a0d8f;
    public static final int tv_search_news_live_text = 0x7f0a0d90;
    public static final int tv_search_news_text = 0x7f0a0d91;
    public static final int tv_search_news_video_text = 0x7f0a0d92;
    public static final int tv_search_rank_time = 0x7f0a0d93;
    public static final int tv_search_search = 0x7f0a0d94;
    public static final int tv_search_spot_text = 0x7f0a0d95;
    public static final int tv_search_spot_video_text = 0x7f0a0d96;
    public static final int tv_search_synthesis_text = 0x7f0a0d97;
    public static final int tv_search_think = 0x7f0a0d98;
    public static final int tv_search_topic_more = 0x7f0a0d99;
    public static final int tv_search_topic_text = 0x7f0a0d9a;
    public static final int tv_search_topic_title = 0x7f0a0d9b;
    public static final int tv_search_user_text = 0x7f0a0d9c;
    public static final int tv_search_weather_1 = 0x7f0a0d9d;
    public static final int tv_search_weather_2 = 0x7f0a0d9e;
    public static final int tv_section_item_title = 0x7f0a0d9f;
    public static final int tv_set_cache = 0x7f0a0da0;
    public static final int tv_set_version = 0x7f0a0da1;
    public static final int tv_share = 0x7f0a0da2;
    public static final int tv_share_cancel = 0x7f0a0da3;
    public static final int tv_share_club_1 = 0x7f0a0da4;
    public static final int tv_share_forward = 0x7f0a0da5;
    public static final int tv_share_forward_title = 0x7f0a0da6;
    public static final int tv_share_name = 0x7f0a0da7;
    public static final int tv_share_poster_cancel = 0x7f0a0da8;
    public static final int tv_sign_content = 0x7f0a0da9;
    public static final int tv_source = 0x7f0a0daa;
    public static final int tv_speed = 0x7f0a0dab;
    public static final int tv_speed_value = 0x7f0a0dac;
    public static final int tv_splash_jump = 0x7f0a0dad;
    public static final int tv_spot_address = 0x7f0a0dae;
    public static final int tv_spot_club_join = 0x7f0a0daf;
    public static final int tv_spot_club_name = 0x7f0a0db0;
    public static final int tv_spot_club_talk = 0x7f0a0db1;
    public static final int tv_spot_comment_count = 0x7f0a0db2;
    public static final int tv_spot_comment_hot_content = 0x7f0a0db3;
    public static final int tv_spot_comment_hot_praise_count = 0x7f0a0db4;
    public static final int tv_spot_comment_hot_time = 0x7f0a0db5;
    public static final int tv_spot_comment_hot_user_name = 0x7f0a0db6;
    public static final int tv_spot_content = 0x7f0a0db7;
    public static final int tv_spot_detail_collect = 0x7f0a0db8;
    public static final int tv_spot_detail_comment_text = 0x7f0a0db9;
    public static final int tv_spot_detail_content = 0x7f0a0dba;
    public static final int tv_spot_detail_forward_title = 0x7f0a0dbb;
    public static final int tv_spot_detail_forward_type = 0x7f0a0dbc;
    public static final int tv_spot_detail_one_pic_mark = 0x7f0a0dbd;
    public static final int tv_spot_detail_praise_count = 0x7f0a0dbe;
    public static final int tv_spot_detail_vote_duration = 0x7f0a0dbf;
    public static final int tv_spot_detail_vote_join = 0x7f0a0dc0;
    public static final int tv_spot_detail_vote_title = 0x7f0a0dc1;
    public static final int tv_spot_detail_vote_view = 0x7f0a0dc2;
    public static final int tv_spot_follow = 0x7f0a0dc3;
    public static final int tv_spot_forward_title = 0x7f0a0dc4;
    public static final int tv_spot_forward_type = 0x7f0a0dc5;
    public static final int tv_spot_image_mark = 0x7f0a0dc6;
    public static final int tv_spot_join_topic_jump_text = 0x7f0a0dc7;
    public static final int tv_spot_join_topic_title = 0x7f0a0dc8;
    public static final int tv_spot_join_vote_title = 0x7f0a0dc9;
    public static final int tv_spot_join_vote_type = 0x7f0a0dca;
    public static final int tv_spot_long_light = 0x7f0a0dcb;
    public static final int tv_spot_long_pic_three_count = 0x7f0a0dcc;
    public static final int tv_spot_long_title = 0x7f0a0dcd;
    public static final int tv_spot_multi_pic_image_count = 0x7f0a0dce;
    public static final int tv_spot_one_pic_image_mark = 0x7f0a0dcf;
    public static final int tv_spot_post_declaration = 0x7f0a0dd0;
    public static final int tv_spot_post_photo = 0x7f0a0dd1;
    public static final int tv_spot_post_topic_title = 0x7f0a0dd2;
    public static final int tv_spot_post_video_choose = 0x7f0a0dd3;
    public static final int tv_spot_post_video_compound = 0x7f0a0dd4;
    public static final int tv_spot_post_video_loading_text = 0x7f0a0dd5;
    public static final int tv_spot_post_video_record = 0x7f0a0dd6;
    public static final int tv_spot_post_vote_complete = 0x7f0a0dd7;
    public static final int tv_spot_post_vote_duration = 0x7f0a0dd8;
    public static final int tv_spot_post_vote_option_1 = 0x7f0a0dd9;
    public static final int tv_spot_post_vote_option_2 = 0x7f0a0dda;
    public static final int tv_spot_post_vote_option_3 = 0x7f0a0ddb;
    public static final int tv_spot_post_vote_option_4 = 0x7f0a0ddc;
    public static final int tv_spot_post_vote_remove = 0x7f0a0ddd;
    public static final int tv_spot_post_vote_title = 0x7f0a0dde;
    public static final int tv_spot_praise_count = 0x7f0a0ddf;
    public static final int tv_spot_praise_user_name = 0x7f0a0de0;
    public static final int tv_spot_process_answer_user_name = 0x7f0a0de1;
    public static final int tv_spot_process_onlooker_count = 0x7f0a0de2;
    public static final int tv_spot_recommend_content = 0x7f0a0de3;
    public static final int tv_spot_recommend_follow = 0x7f0a0de4;
    public static final int tv_spot_recommend_user_name = 0x7f0a0de5;
    public static final int tv_spot_time = 0x7f0a0de6;
    public static final int tv_spot_topic_club_count = 0x7f0a0de7;
    public static final int tv_spot_topic_club_title = 0x7f0a0de8;
    public static final int tv_spot_topic_club_two_1_msg = 0x7f0a0de9;
    public static final int tv_spot_topic_club_two_1_name = 0x7f0a0dea;
    public static final int tv_spot_topic_club_two_2_msg = 0x7f0a0deb;
    public static final int tv_spot_topic_club_two_2_name = 0x7f0a0dec;
    public static final int tv_spot_user_name = 0x7f0a0ded;
    public static final int tv_spot_user_user_name = 0x7f0a0dee;
    public static final int tv_spot_view_count = 0x7f0a0def;
    public static final int tv_spot_vote_duration = 0x7f0a0df0;
    public static final int tv_spot_vote_join = 0x7f0a0df1;
    public static final int tv_spot_vote_title = 0x7f0a0df2;
    public static final int tv_spot_vote_view = 0x7f0a0df3;
    public static final int tv_src_commit_id = 0x7f0a0df4;
    public static final int tv_start_player = 0x7f0a0df5;
    public static final int tv_statement_1 = 0x7f0a0df6;
    public static final int tv_statement_2 = 0x7f0a0df7;
    public static final int tv_statement_3 = 0x7f0a0df8;
    public static final int tv_statement_4 = 0x7f0a0df9;
    public static final int tv_suggest_contact = 0x7f0a0dfa;
    public static final int tv_tab_download_video = 0x7f0a0dfb;
    public static final int tv_tab_logs = 0x7f0a0dfc;
    public static final int tv_tab_name = 0x7f0a0dfd;
    public static final int tv_tab_title = 0x7f0a0dfe;
    public static final int tv_tab_video_list = 0x7f0a0dff;
    /**
     * The entry carries again here, from 0x0dff to 0x0e00, with the type byte unchanged.
     * tv_task_game_1 to _4 are consecutive at 0x0e00 to 0x0e03, and any offset-based walk over
     * them holds only while they stay adjacent in name order.
     */
    public static final int tv_task_game_1 = 0x7f0a0e00;
    public static final int tv_task_game_2 = 0x7f0a0e01;
    public static final int tv_task_game_3 = 0x7f0a0e02;
    public static final int tv_task_game_4 = 0x7f0a0e03;
    public static final int tv_task_identify_btn = 0x7f0a0e04;
    public static final int tv_task_money = 0x7f0a0e05;
    public static final int tv_task_money_exchange = 0x7f0a0e06;
    public static final int tv_task_reward_btn = 0x7f0a0e07;
    public static final int tv_task_sign = 0x7f0a0e08;
    public static final int tv_task_sign_day = 0x7f0a0e09;
    public static final int tv_task_sign_text = 0x7f0a0e0a;
    public static final int tv_task_today_btn = 0x7f0a0e0b;
    public static final int tv_task_today_current = 0x7f0a0e0c;
    public static final int tv_task_today_desc = 0x7f0a0e0d;
    public static final int tv_task_today_max = 0x7f0a0e0e;
    public static final int tv_task_today_name = 0x7f0a0e0f;
    public static final int tv_task_week_current = 0x7f0a0e10;
    public static final int tv_task_week_desc = 0x7f0a0e11;
    public static final int tv_task_week_max = 0x7f0a0e12;
    public static final int tv_time = 0x7f0a0e13;
    public static final int tv_tips = 0x7f0a0e14;
    public static final int tv_tips_start = 0x7f0a0e15;
    public static final int tv_title = 0x7f0a0e16;
    /**
     * '0' (0x30) sorts before '_' (0x5f), so tv_title0 (0x0e17) falls between tv_title (0x0e16)
     * and tv_title_time (0x0e18).
     */
    public static final int tv_title0 = 0x7f0a0e17;
    public static final int tv_title_time = 0x7f0a0e18;
    public static final int tv_top_hint = 0x7f0a0e19;
    public static final int tv_topic_audit_explain = 0x7f0a0e1a;
    public static final int tv_topic_audit_title = 0x7f0a0e1b;
    public static final int tv_topic_detail_collect = 0x7f0a0e1c;
    public static final int tv_topic_detail_content = 0x7f0a0e1d;
    public static final int tv_topic_detail_join = 0x7f0a0e1e;
    public static final int tv_topic_detail_join_count = 0x7f0a0e1f;
    public static final int tv_topic_detail_pk_duration = 0x7f0a0e20;
    public static final int tv_topic_detail_pk_left = 0x7f0a0e21;
    public static final int tv_topic_detail_pk_option_1 = 0x7f0a0e22;
    public static final int tv_topic_detail_pk_option_2 = 0x7f0a0e23;
    public static final int tv_topic_detail_pk_right = 0x7f0a0e24;
    public static final int tv_topic_detail_title = 0x7f0a0e25;
    public static final int tv_topic_detail_user_name = 0x7f0a0e26;
    /**
     * This is the highest entry in the class, 0x0e27. A name that sorts after it takes 0x0e28, and
     * one that sorts before it raises this value by one.
     */
    public static final int tv_topic_detail_view_count = 0x7f0a0e27;



}
