package com.hw.okm;

// This file is an excerpt of a larger class. It holds a run of view resource ID constants.
public final class R$id {
    /**
     * Every value here has the Android resource ID layout 0xPPTTEEEE. 0x7f0a0360 splits into
     * package byte 0x7f, type byte 0x0a and entry 0x0360 (864). All the constants share 0x7f0a and
     * differ only in the low 16-bit entry. The top byte is below 0x80, so each value is a positive
     * Java int and can be compared or sorted without sign surprises.
     */
    public static final int iv_auth_interest_check_identify_arrow = 0x7f0a0360;
    public static final int iv_auth_interest_check_identify_success = 0x7f0a0361;
    public static final int iv_auth_interest_check_phone_success = 0x7f0a0362;
    public static final int iv_auth_interest_check_post_success = 0x7f0a0363;
    public static final int iv_auth_interest_write_user_head = 0x7f0a0364;
    public static final int iv_auth_interest_write_user_vip = 0x7f0a0365;
    public static final int iv_auth_occupation_check_identify_arrow = 0x7f0a0366;
    public static final int iv_auth_occupation_check_identify_success = 0x7f0a0367;
    public static final int iv_auth_occupation_check_phone_success = 0x7f0a0368;
    public static final int iv_auth_occupation_check_post_success = 0x7f0a0369;
    public static final int iv_auth_occupation_write_user_head = 0x7f0a036a;
    public static final int iv_auth_occupation_write_user_vip = 0x7f0a036b;
    public static final int iv_auth_result_user_head = 0x7f0a036c;
    public static final int iv_auth_result_user_vip = 0x7f0a036d;
    public static final int iv_auth_status_icon = 0x7f0a036e;
    public static final int iv_auth_user_head = 0x7f0a036f;
    public static final int iv_auth_user_vip = 0x7f0a0370;
    /**
     * The order is plain character-code order on the names, not grouping by screen. Here "iv_back"
     * follows "iv_auth_user_vip" because 'b' sorts after 'a', and the value steps from 0x0370 to
     * 0x0371.
     */
    public static final int iv_back = 0x7f0a0371;
    public static final int iv_background = 0x7f0a0372;
    public static final int iv_bag_close = 0x7f0a0373;
    public static final int iv_base_left = 0x7f0a0374;
    public static final int iv_base_list_delete = 0x7f0a0375;
    public static final int iv_base_right = 0x7f0a0376;
    public static final int iv_beauty_detail = 0x7f0a0377;
    public static final int iv_beauty_face = 0x7f0a0378;
    public static final int iv_big_character_set_close = 0x7f0a0379;
    public static final int iv_bind_mobile_clear = 0x7f0a037a;
    public static final int iv_bind_mobile_invite_clear = 0x7f0a037b;
    public static final int iv_camera_close = 0x7f0a037c;
    public static final int iv_camera_crop = 0x7f0a037d;
    public static final int iv_camera_flash = 0x7f0a037e;
    public static final int iv_camera_result_cancel = 0x7f0a037f;
    /**
     * The entry carries into the next hex digit here, 0x037f to 0x0380. The run stays dense across
     * the carry, so the low byte wrapping to 0x80 signals no new group.
     */
    public static final int iv_camera_result_ok = 0x7f0a0380;
    public static final int iv_camera_take = 0x7f0a0381;
    public static final int iv_cancel = 0x7f0a0382;
    public static final int iv_card = 0x7f0a0383;
    public static final int iv_channel_close = 0x7f0a0384;
    public static final int iv_choose_birthday = 0x7f0a0385;
    public static final int iv_choose_validity = 0x7f0a0386;
    public static final int iv_city_close = 0x7f0a0387;
    public static final int iv_clean_name = 0x7f0a0388;
    public static final int iv_clean_no = 0x7f0a0389;
    public static final int iv_close = 0x7f0a038a;
    public static final int iv_close_edit = 0x7f0a038b;
    public static final int iv_close_webview = 0x7f0a038c;
    /**
     * "iv_closeinfo" lands after "iv_close_webview" because '_' (0x5F) sorts before 'i' (0x69).
     * Names that share the prefix "iv_close" stay together only while the next character compares
     * in that order.
     */
    public static final int iv_closeinfo = 0x7f0a038d;
    public static final int iv_club_detail_bg = 0x7f0a038e;
    public static final int iv_club_detail_guide = 0x7f0a038f;
    public static final int iv_club_detail_topic_icon = 0x7f0a0390;
    public static final int iv_club_detail_user_head = 0x7f0a0391;
    /**
     * Numbered siblings sort as strings after their unnumbered base name.
     * "iv_club_detail_user_head" is 0x0391, then "...head1" is 0x0392 and "...head2" is 0x0393.
     * The digit suffix decides only the order among these names; it is not added to any value.
     */
    public static final int iv_club_detail_user_head1 = 0x7f0a0392;
    public static final int iv_club_detail_user_head2 = 0x7f0a0393;
    public static final int iv_club_icon = 0x7f0a0394;
    public static final int iv_club_info_author_head = 0x7f0a0395;
    public static final int iv_club_info_author_sub_vip = 0x7f0a0396;
    public static final int iv_club_info_author_vip = 0x7f0a0397;
    public static final int iv_club_info_icon = 0x7f0a0398;
    public static final int iv_club_info_manager_user_head = 0x7f0a0399;
    public static final int iv_club_info_manager_user_sub_vip = 0x7f0a039a;
    public static final int iv_club_info_manager_user_vip = 0x7f0a039b;
    public static final int iv_club_info_user_user_head = 0x7f0a039c;
    public static final int iv_club_info_user_user_sub_vip = 0x7f0a039d;
    public static final int iv_club_info_user_user_vip = 0x7f0a039e;
    public static final int iv_club_member_icon = 0x7f0a039f;
    public static final int iv_club_member_user_head = 0x7f0a03a0;
    public static final int iv_club_member_user_level = 0x7f0a03a1;
    public static final int iv_club_member_user_sub_vip = 0x7f0a03a2;
    public static final int iv_club_member_user_vip = 0x7f0a03a3;
    public static final int iv_club_rank_first_user_head = 0x7f0a03a4;
    public static final int iv_club_rank_second_user_head = 0x7f0a03a5;
    public static final int iv_club_rank_third_user_head = 0x7f0a03a6;
    public static final int iv_club_rank_user_head = 0x7f0a03a7;
    public static final int iv_club_rank_user_sub_vip = 0x7f0a03a8;
    public static final int iv_club_rank_user_vip = 0x7f0a03a9;
    /**
     * The four numbered sign icons take 0x03aa to 0x03ad in digit order. "iv_club_sign_close"
     * comes next at 0x03ae because digits sort before letters.
     */
    public static final int iv_club_sign_1_icon = 0x7f0a03aa;
    public static final int iv_club_sign_2_icon = 0x7f0a03ab;
    public static final int iv_club_sign_3_icon = 0x7f0a03ac;
    public static final int iv_club_sign_4_icon = 0x7f0a03ad;
    public static final int iv_club_sign_close = 0x7f0a03ae;
    public static final int iv_club_sign_user_head = 0x7f0a03af;
    public static final int iv_club_sign_user_vip = 0x7f0a03b0;
    public static final int iv_club_stat_icon = 0x7f0a03b1;
    public static final int iv_club_stat_user_head = 0x7f0a03b2;
    public static final int iv_club_stat_user_vip = 0x7f0a03b3;
    public static final int iv_color = 0x7f0a03b4;
    public static final int iv_comment_detail_follow_icon = 0x7f0a03b5;
    public static final int iv_comment_detail_image = 0x7f0a03b6;
    public static final int iv_comment_detail_praise_image = 0x7f0a03b7;
    public static final int iv_comment_detail_praise_user_icon = 0x7f0a03b8;
    public static final int iv_comment_detail_praise_user_icon1 = 0x7f0a03b9;
    public static final int iv_comment_detail_praise_user_icon2 = 0x7f0a03ba;
    public static final int iv_comment_detail_user_head = 0x7f0a03bb;
    public static final int iv_comment_detail_user_sub_vip = 0x7f0a03bc;
    public static final int iv_comment_detail_user_vip = 0x7f0a03bd;
    public static final int iv_comment_emoticon_emoticon = 0x7f0a03be;
    public static final int iv_comment_image = 0x7f0a03bf;
    public static final int iv_comment_praise_image = 0x7f0a03c0;
    public static final int iv_comment_rank_index = 0x7f0a03c1;
    public static final int iv_comment_rank_user_icon = 0x7f0a03c2;
    public static final int iv_comment_rank_user_vip = 0x7f0a03c3;
    public static final int iv_comment_user_head = 0x7f0a03c4;
    public static final int iv_comment_user_sub_vip = 0x7f0a03c5;
    public static final int iv_comment_user_vip = 0x7f0a03c6;
    public static final int iv_confirm = 0x7f0a03c7;
    public static final int iv_creation_ad_1 = 0x7f0a03c8;
    public static final int iv_creation_ad_2 = 0x7f0a03c9;
    public static final int iv_creation_college_image = 0x7f0a03ca;
    public static final int iv_creation_count1_yesterday_arrow = 0x7f0a03cb;
    public static final int iv_creation_count2_yesterday_arrow = 0x7f0a03cc;
    public static final int iv_creation_count3_yesterday_arrow = 0x7f0a03cd;
    public static final int iv_creation_issue = 0x7f0a03ce;
    public static final int iv_creation_my_head = 0x7f0a03cf;
    public static final int iv_creation_my_sub_vip = 0x7f0a03d0;
    public static final int iv_creation_my_vip = 0x7f0a03d1;
    public static final int iv_creation_post = 0x7f0a03d2;
    public static final int iv_creation_privilege_icon = 0x7f0a03d3;
    public static final int iv_creation_task_arrow_up = 0x7f0a03d4;
    public static final int iv_creation_what_bubble_icon = 0x7f0a03d5;
    public static final int iv_custom_icon = 0x7f0a03d6;
    public static final int iv_delete = 0x7f0a03d7;
    public static final int iv_dialog_auth_interest_close = 0x7f0a03d8;
    public static final int iv_dialog_auth_occupation_close = 0x7f0a03d9;
    public static final int iv_dialog_comment_face = 0x7f0a03da;
    public static final int iv_dialog_comment_face_delete = 0x7f0a03db;
    public static final int iv_dialog_comment_face_icon = 0x7f0a03dc;
    public static final int iv_dialog_comment_image = 0x7f0a03dd;
    public static final int iv_dialog_comment_image_choose = 0x7f0a03de;
    public static final int iv_dialog_comment_image_delete = 0x7f0a03df;
    public static final int iv_dialog_comment_user = 0x7f0a03e0;
    public static final int iv_dialog_head_system_close = 0x7f0a03e1;
    public static final int iv_dialog_head_system_sub = 0x7f0a03e2;
    public static final int iv_dialog_icon = 0x7f0a03e3;
    public static final int iv_dialog_location_gps = 0x7f0a03e4;
    public static final int iv_dialog_location_permission = 0x7f0a03e5;
    public static final int iv_dialog_occupation_show_0_check = 0x7f0a03e6;
    public static final int iv_dialog_occupation_show_1_check = 0x7f0a03e7;
    public static final int iv_dialog_progress = 0x7f0a03e8;
    public static final int iv_dialog_voice_back = 0x7f0a03e9;
    public static final int iv_dialog_voice_close = 0x7f0a03ea;
    public static final int iv_dialog_voice_image = 0x7f0a03eb;
    public static final int iv_dialog_voice_news = 0x7f0a03ec;
    public static final int iv_dialog_voice_next = 0x7f0a03ed;
    public static final int iv_dialog_voice_pause_play = 0x7f0a03ee;
    public static final int iv_dialog_voice_previous = 0x7f0a03ef;
    public static final int iv_dialog_voice_share = 0x7f0a03f0;
    public static final int iv_dialog_voice_speed = 0x7f0a03f1;
    public static final int iv_dialog_voice_timing = 0x7f0a03f2;
    /**
     * The timing check names sort by their digit text, "10" < "20" < "30" < "60". This follows
     * because each number here has two digits. A one-digit or three-digit entry would sort by
     * characters, not numeric size ("100" would come before "20"). "clear" follows all of them
     * because letters sort after digits.
     */
    public static final int iv_dialog_voice_timing_10_check = 0x7f0a03f3;
    public static final int iv_dialog_voice_timing_20_check = 0x7f0a03f4;
    public static final int iv_dialog_voice_timing_30_check = 0x7f0a03f5;
    public static final int iv_dialog_voice_timing_60_check = 0x7f0a03f6;
    public static final int iv_dialog_voice_timing_clear_check = 0x7f0a03f7;
    public static final int iv_download_delete = 0x7f0a03f8;
    public static final int iv_download_dialog_close = 0x7f0a03f9;
    public static final int iv_download_finish = 0x7f0a03fa;
    public static final int iv_download_icon = 0x7f0a03fb;
    public static final int iv_download_video = 0x7f0a03fc;
    public static final int iv_draft_check = 0x7f0a03fd;
    public static final int iv_draft_image = 0x7f0a03fe;
    /**
     * The entry crosses 0x03ff to 0x0400 between this name and the next. The carry reaches the
     * third hex digit of the entry but leaves the type byte 0x0a unchanged. The 16-bit entry field
     * leaves room up to 0xffff before any overlap with the type byte could arise.
     */
    public static final int iv_drag_delete = 0x7f0a03ff;
    public static final int iv_effect_icon = 0x7f0a0400;
    public static final int iv_effect_select_state = 0x7f0a0401;
    public static final int iv_face_gv = 0x7f0a0402;
    public static final int iv_finger = 0x7f0a0403;
    public static final int iv_floating_video_close = 0x7f0a0404;
    public static final int iv_follow_back = 0x7f0a0405;
    public static final int iv_follow_contacts_user_head = 0x7f0a0406;
    public static final int iv_follow_contacts_user_vip = 0x7f0a0407;
    public static final int iv_follow_share = 0x7f0a0408;
    public static final int iv_forward_image = 0x7f0a0409;
    public static final int iv_gif_effect = 0x7f0a040a;
    public static final int iv_gift_image = 0x7f0a040b;
    public static final int iv_gold_icon = 0x7f0a040c;
    public static final int iv_icon = 0x7f0a040d;
    public static final int iv_image = 0x7f0a040e;
    public static final int iv_imv_close_btn = 0x7f0a040f;
    public static final int iv_input_danmaku = 0x7f0a0410;
    public static final int iv_interest_dialog_bg = 0x7f0a0411;
    public static final int iv_invite_btn = 0x7f0a0412;
    public static final int iv_invite_close = 0x7f0a0413;
    public static final int iv_invite_copy = 0x7f0a0414;
    public static final int iv_invite_fail_close = 0x7f0a0415;
    public static final int iv_invite_head = 0x7f0a0416;
    public static final int iv_invite_qr_code = 0x7f0a0417;
    public static final int iv_invite_scan = 0x7f0a0418;
    public static final int iv_invite_wallet = 0x7f0a0419;
    public static final int iv_left = 0x7f0a041a;
    public static final int iv_level = 0x7f0a041b;
    public static final int iv_level_daily_clue_dot = 0x7f0a041c;
    public static final int iv_level_daily_comment_dot = 0x7f0a041d;
    public static final int iv_level_daily_essence_dot = 0x7f0a041e;
    public static final int iv_level_daily_feed_dot = 0x7f0a041f;
    public static final int iv_level_daily_invite_dot = 0x7f0a0420;
    public static final int iv_level_daily_news_dot = 0x7f0a0421;
    public static final int iv_level_daily_share_dot = 0x7f0a0422;
    public static final int iv_level_daily_start_dot = 0x7f0a0423;
    public static final int iv_live_special_essence_news_image = 0x7f0a0424;
    public static final int iv_live_special_essence_news_status_icon = 0x7f0a0425;
    public static final int iv_live_special_icon_1 = 0x7f0a0426;
    public static final int iv_live_special_left_image = 0x7f0a0427;
    public static final int iv_live_special_left_status_icon = 0x7f0a0428;
    public static final int iv_live_special_preview_image = 0x7f0a0429;
    public static final int iv_live_special_right_image = 0x7f0a042a;
    public static final int iv_live_special_right_status_icon = 0x7f0a042b;
    public static final int iv_live_status_icon = 0x7f0a042c;
    public static final int iv_liveness_guide = 0x7f0a042d;
    public static final int iv_loading = 0x7f0a042e;
    public static final int iv_location = 0x7f0a042f;
    public static final int iv_location_back = 0x7f0a0430;
    public static final int iv_location_common_remove = 0x7f0a0431;
    public static final int iv_location_search_delete = 0x7f0a0432;
    public static final int iv_login = 0x7f0a0433;
    public static final int iv_login_phone_clear = 0x7f0a0434;
    public static final int iv_login_phone_invite_clear = 0x7f0a0435;
    public static final int iv_login_pwd_clear = 0x7f0a0436;
    public static final int iv_logo = 0x7f0a0437;
    public static final int iv_logs = 0x7f0a0438;
    public static final int iv_long_add = 0x7f0a0439;
    public static final int iv_long_drag = 0x7f0a043a;
    public static final int iv_long_header_add = 0x7f0a043b;
    public static final int iv_long_order_down = 0x7f0a043c;
    /**
     * "iv_long_order_down_check" sits directly after "iv_long_order_down" because a name sorts
     * before any longer name that starts with it. The same holds for "iv_long_order_up" and
     * "iv_long_template" with their "_check" forms.
     */
    public static final int iv_long_order_down_check = 0x7f0a043d;
    public static final int iv_long_order_up = 0x7f0a043e;
    public static final int iv_long_order_up_check = 0x7f0a043f;
    public static final int iv_long_photo = 0x7f0a0440;
    public static final int iv_long_remove = 0x7f0a0441;
    public static final int iv_long_template = 0x7f0a0442;
    public static final int iv_long_template_check = 0x7f0a0443;
    public static final int iv_long_template_shade = 0x7f0a0444;
    public static final int iv_long_video_icon = 0x7f0a0445;
    public static final int iv_main_pop_close = 0x7f0a0446;
    public static final int iv_main_pop_icon = 0x7f0a0447;
    public static final int iv_money_level_icon = 0x7f0a0448;
    public static final int iv_more_collect = 0x7f0a0449;
    public static final int iv_more_expand = 0x7f0a044a;
    public static final int iv_more_praise = 0x7f0a044b;
    public static final int iv_msg_comment_image = 0x7f0a044c;
    public static final int iv_msg_letter_detail_user_head = 0x7f0a044d;
    public static final int iv_msg_letter_detail_user_vip = 0x7f0a044e;
    public static final int iv_msg_letter_user_head = 0x7f0a044f;
    public static final int iv_msg_letter_user_vip = 0x7f0a0450;
    public static final int iv_msg_user_icon = 0x7f0a0451;
    public static final int iv_msg_user_vip = 0x7f0a0452;
    public static final int iv_my_center_head = 0x7f0a0453;
    public static final int iv_my_comment_image = 0x7f0a0454;
    public static final int iv_my_comment_news_image = 0x7f0a0455;
    public static final int iv_my_head = 0x7f0a0456;
    public static final int iv_my_level_icon = 0x7f0a0457;
    public static final int iv_my_sub_vip = 0x7f0a0458;
    public static final int iv_my_vip = 0x7f0a0459;
    public static final int iv_my_wallet_ad = 0x7f0a045a;
    public static final int iv_my_wallet_detail_icon = 0x7f0a045b;
    public static final int iv_my_wallet_hint = 0x7f0a045c;
    public static final int iv_my_wallet_pendant = 0x7f0a045d;
    public static final int iv_my_withdraw_already_btn = 0x7f0a045e;
    public static final int iv_my_withdraw_remind_time1 = 0x7f0a045f;
    public static final int iv_my_withdraw_remind_time2 = 0x7f0a0460;
    public static final int iv_my_withdraw_remind_time3 = 0x7f0a0461;
    public static final int iv_my_withdraw_remind_time4 = 0x7f0a0462;
    public static final int iv_news_banner_news_news_bg = 0x7f0a0463;
    public static final int iv_news_club_head = 0x7f0a0464;
    public static final int iv_news_club_user_head = 0x7f0a0465;
    public static final int iv_news_club_user_head1 = 0x7f0a0466;
    public static final int iv_news_club_user_head2 = 0x7f0a0467;
    public static final int iv_news_detail_collect = 0x7f0a0468;
    public static final int iv_news_detail_comment = 0x7f0a0469;
    public static final int iv_news_detail_follow_arrow = 0x7f0a046a;
    public static final int iv_news_detail_like = 0x7f0a046b;
    public static final int iv_news_detail_praise = 0x7f0a046c;
    public static final int iv_news_detail_share = 0x7f0a046d;
    public static final int iv_news_detail_share_moments = 0x7f0a046e;
    public static final int iv_news_detail_share_wechat = 0x7f0a046f;
    public static final int iv_news_detail_task = 0x7f0a0470;
    public static final int iv_news_detail_task_close = 0x7f0a0471;
    public static final int iv_news_detail_top_user_head = 0x7f0a0472;
    public static final int iv_news_detail_top_user_vip = 0x7f0a0473;
    public static final int iv_news_detail_user_head = 0x7f0a0474;
    public static final int iv_news_detail_user_vip = 0x7f0a0475;
    public static final int iv_news_detail_voice_icon = 0x7f0a0476;
    public static final int iv_news_hot1_news_image = 0x7f0a0477;
    public static final int iv_news_images_ad_image = 0x7f0a0478;
    public static final int iv_news_images_collect = 0x7f0a0479;
    public static final int iv_news_images_comment = 0x7f0a047a;
    public static final int iv_news_images_download = 0x7f0a047b;
    public static final int iv_news_images_other_image = 0x7f0a047c;
    public static final int iv_news_images_praise = 0x7f0a047d;
    public static final int iv_news_images_share = 0x7f0a047e;
    public static final int iv_news_images_top_user_head = 0x7f0a047f;
    public static final int iv_news_images_top_user_vip = 0x7f0a0480;
    public static final int iv_news_large_pic_image = 0x7f0a0481;
    public static final int iv_news_live_bag_icon = 0x7f0a0482;
    public static final int iv_news_live_bg = 0x7f0a0483;
    public static final int iv_news_live_bottom_praise = 0x7f0a0484;
    public static final int iv_news_live_bottom_reward = 0x7f0a0485;
    public static final int iv_news_live_bottom_shop = 0x7f0a0486;
    public static final int iv_news_live_close = 0x7f0a0487;
    public static final int iv_news_live_comment_image = 0x7f0a0488;
    public static final int iv_news_live_cover = 0x7f0a0489;
    public static final int iv_news_live_float = 0x7f0a048a;
    public static final int iv_news_live_follow_arrow = 0x7f0a048b;
    public static final int iv_news_live_full = 0x7f0a048c;
    public static final int iv_news_live_gift_image = 0x7f0a048d;
    public static final int iv_news_live_image = 0x7f0a048e;
    public static final int iv_news_live_notice_arrow = 0x7f0a048f;
    public static final int iv_news_live_relate_image = 0x7f0a0490;
    public static final int iv_news_live_relate_one_pic = 0x7f0a0491;
    public static final int iv_news_live_relate_video = 0x7f0a0492;
    public static final int iv_news_live_share = 0x7f0a0493;
    public static final int iv_news_live_shop_close = 0x7f0a0494;
    public static final int iv_news_live_shop_image = 0x7f0a0495;
    public static final int iv_news_live_spot_image = 0x7f0a0496;
    public static final int iv_news_live_spot_user_icon = 0x7f0a0497;
    public static final int iv_news_live_spot_user_vip = 0x7f0a0498;
    public static final int iv_news_live_status_icon = 0x7f0a0499;
    public static final int iv_news_live_user_head = 0x7f0a049a;
    public static final int iv_news_live_user_vip = 0x7f0a049b;
    public static final int iv_news_live_vote_close = 0x7f0a049c;
    public static final int iv_news_live_watermark = 0x7f0a049d;
    public static final int iv_news_one_pic_image = 0x7f0a049e;
    public static final int iv_news_one_pic_image_live = 0x7f0a049f;
    public static final int iv_news_one_pic_image_video = 0x7f0a04a0;
    public static final int iv_news_recommend_li_help_bg = 0x7f0a04a1;
    public static final int iv_news_recommend_li_hot_1_bg = 0x7f0a04a2;
    public static final int iv_news_recommend_news_news_bg = 0x7f0a04a3;
    public static final int iv_news_recommend_news_news_icon = 0x7f0a04a4;
    public static final int iv_news_recommend_search_news_index = 0x7f0a04a5;
    public static final int iv_news_recommend_search_word_index = 0x7f0a04a6;
    public static final int iv_news_recommend_search_word_postfix = 0x7f0a04a7;
    public static final int iv_news_recommend_spot_spot_bg = 0x7f0a04a8;
    public static final int iv_news_recommend_topic_topic_join = 0x7f0a04a9;
    public static final int iv_news_recommend_topic_topic_type = 0x7f0a04aa;
    public static final int iv_news_recommend_user_user_close = 0x7f0a04ab;
    public static final int iv_news_recommend_user_user_head = 0x7f0a04ac;
    public static final int iv_news_recommend_user_user_vip = 0x7f0a04ad;
    public static final int iv_news_report = 0x7f0a04ae;
    public static final int iv_news_special_image = 0x7f0a04af;
    public static final int iv_news_three_pics_image = 0x7f0a04b0;
    /**
     * "iv_news_three_pics_image" (0x04b0) is followed by "image1" and "image2" (0x04b1, 0x04b2).
     * As with the other numbered siblings, the bare name takes the lowest value of the three.
     */
    public static final int iv_news_three_pics_image1 = 0x7f0a04b1;
    public static final int iv_news_three_pics_image2 = 0x7f0a04b2;
    public static final int iv_news_video_arrow = 0x7f0a04b3;
    public static final int iv_news_video_collect = 0x7f0a04b4;
    public static final int iv_news_video_comment_icon = 0x7f0a04b5;
    public static final int iv_news_video_follow_arrow = 0x7f0a04b6;
    public static final int iv_news_video_more = 0x7f0a04b7;
    public static final int iv_news_video_praise_icon = 0x7f0a04b8;
    public static final int iv_news_video_share_moments = 0x7f0a04b9;
    public static final int iv_news_video_share_wechat = 0x7f0a04ba;
    public static final int iv_news_video_user_head = 0x7f0a04bb;
    public static final int iv_news_video_user_vip = 0x7f0a04bc;
    public static final int iv_news_video_vr_back = 0x7f0a04bd;
    public static final int iv_news_video_vr_buffer = 0x7f0a04be;
    public static final int iv_news_video_vr_image = 0x7f0a04bf;
    public static final int iv_news_video_vr_more = 0x7f0a04c0;
    public static final int iv_news_video_vr_toolbar_fullscreen = 0x7f0a04c1;
    public static final int iv_news_video_vr_toolbar_play = 0x7f0a04c2;
    public static final int iv_nice_head = 0x7f0a04c3;
    public static final int iv_nice_location_arrow = 0x7f0a04c4;
    public static final int iv_nice_location_close = 0x7f0a04c5;
    public static final int iv_nice_logo = 0x7f0a04c6;
    public static final int iv_nice_notice = 0x7f0a04c7;
    public static final int iv_nice_voice_close = 0x7f0a04c8;
    public static final int iv_nice_voice_icon = 0x7f0a04c9;
    public static final int iv_nice_voice_next = 0x7f0a04ca;
    public static final int iv_nice_voice_pause_play = 0x7f0a04cb;
    public static final int iv_no_data = 0x7f0a04cc;
    public static final int iv_notice_icon = 0x7f0a04cd;
    public static final int iv_photo = 0x7f0a04ce;
    public static final int iv_poi_search_delete = 0x7f0a04cf;
    public static final int iv_praise = 0x7f0a04d0;
    public static final int iv_push_close = 0x7f0a04d1;
    public static final int iv_qrcode = 0x7f0a04d2;
    public static final int iv_read_dialog = 0x7f0a04d3;
    public static final int iv_read_status = 0x7f0a04d4;
    /**
     * This is the last entry, 0x7f0a04d5, entry 1237. The next value up, 0x7f0a04d6, is not taken
     * by any name shown here.
     */
    public static final int iv_refresh = 0x7f0a04d5;
}
