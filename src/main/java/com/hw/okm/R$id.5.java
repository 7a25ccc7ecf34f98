package com.hw.okm;

/**
 * Holds one int constant per view id name. Each value is the id a layout assigns to a view and
 * that code passes to lookups such as findViewById. The values here run without gaps from
 * 2131365416 to 2131365812, which is 396 + 1 = 397 ids. Names are ordered by character code, so
 * uppercase sorts before underscore and underscore before lowercase, as in useLogo before
 * userAvatar.
 */
public final class R$id {
    /**
     * The private constructor means the class is never instantiated; it only carries static
     * constants.
     */
    private R$id() {
    }

    /**
     * Every field is a static final int set to a literal, so Java inlines the number into each
     * class that reads it. Editing a value here changes nothing in already compiled callers until
     * they are rebuilt. The number must also equal the id the packaged resources give the same
     * name. A lookup with a mismatched number finds no view, and findViewById then returns null.
     */
    public static final int tv_topic_detail_vote_duration = 2131365416;
    public static final int tv_topic_duration = 2131365417;
    public static final int tv_topic_enter = 2131365418;
    public static final int tv_topic_join = 2131365419;
    public static final int tv_topic_pk_left = 2131365420;
    public static final int tv_topic_pk_option_1 = 2131365421;
    public static final int tv_topic_pk_option_2 = 2131365422;
    public static final int tv_topic_pk_right = 2131365423;
    public static final int tv_topic_post_pk_complete = 2131365424;
    public static final int tv_topic_post_pk_duration = 2131365425;
    public static final int tv_topic_post_pk_option_1 = 2131365426;
    public static final int tv_topic_post_pk_option_2 = 2131365427;
    public static final int tv_topic_post_pk_remove = 2131365428;
    public static final int tv_topic_post_title = 2131365429;
    public static final int tv_topic_square_head_my_count = 2131365430;
    public static final int tv_topic_square_head_tab_all_text = 2131365431;
    public static final int tv_topic_square_head_tab_recommend_text = 2131365432;
    public static final int tv_topic_square_head_top_1_title = 2131365433;
    public static final int tv_topic_square_head_top_1_view = 2131365434;
    public static final int tv_topic_square_head_top_2_title = 2131365435;
    public static final int tv_topic_square_head_top_2_view = 2131365436;
    public static final int tv_topic_square_head_top_3_title = 2131365437;
    public static final int tv_topic_square_head_top_3_view = 2131365438;
    public static final int tv_topic_square_tab_all_text = 2131365439;
    public static final int tv_topic_square_tab_recommend_text = 2131365440;
    public static final int tv_topic_status = 2131365441;
    public static final int tv_topic_title = 2131365442;
    public static final int tv_topic_view = 2131365443;
    public static final int tv_toyger_audio_text = 2131365444;
    public static final int tv_update_update_left = 2131365445;
    public static final int tv_update_update_msg = 2131365446;
    public static final int tv_update_update_right = 2131365447;
    public static final int tv_urlplay = 2131365448;
    public static final int tv_user_detail_desc = 2131365449;
    public static final int tv_user_detail_name = 2131365450;
    public static final int tv_user_detail_remark = 2131365451;
    public static final int tv_user_detail_vip_desc = 2131365452;
    public static final int tv_user_info_auth = 2131365453;
    public static final int tv_user_info_desc = 2131365454;
    public static final int tv_user_info_edit = 2131365455;
    public static final int tv_user_info_fans_count = 2131365456;
    public static final int tv_user_info_follow = 2131365457;
    public static final int tv_user_info_follow_count = 2131365458;
    public static final int tv_user_info_from_text = 2131365459;
    public static final int tv_user_info_ip = 2131365460;
    public static final int tv_user_info_letter = 2131365461;
    public static final int tv_user_info_name = 2131365462;
    public static final int tv_user_info_praise_count = 2131365463;
    public static final int tv_user_info_spot_count = 2131365464;
    public static final int tv_user_info_vip_desc = 2131365465;
    public static final int tv_verification_phone = 2131365466;
    public static final int tv_verification_resend = 2131365467;
    public static final int tv_verification_time = 2131365468;
    public static final int tv_verify_left = 2131365469;
    public static final int tv_verify_right = 2131365470;
    public static final int tv_version = 2131365471;
    public static final int tv_video_detail_comment_count = 2131365472;
    public static final int tv_video_detail_comment_edit = 2131365473;
    public static final int tv_video_detail_content = 2131365474;
    public static final int tv_video_detail_declaration = 2131365475;
    public static final int tv_video_detail_pop_comment_content = 2131365476;
    public static final int tv_video_detail_pop_comment_user_name = 2131365477;
    public static final int tv_video_detail_praise_count = 2131365478;
    public static final int tv_video_detail_user_name = 2131365479;
    public static final int tv_video_duration = 2131365480;
    public static final int tv_video_news_head_1_text = 2131365481;
    public static final int tv_video_news_head_2_text = 2131365482;
    public static final int tv_video_news_head_3_text = 2131365483;
    public static final int tv_video_news_head_4_text = 2131365484;
    public static final int tv_video_number = 2131365485;
    public static final int tv_video_spot_left_praise_count = 2131365486;
    public static final int tv_video_spot_left_title = 2131365487;
    public static final int tv_video_spot_left_user_name = 2131365488;
    public static final int tv_video_spot_right_praise_count = 2131365489;
    public static final int tv_video_spot_right_title = 2131365490;
    public static final int tv_video_spot_right_user_name = 2131365491;
    public static final int tv_video_title = 2131365492;
    public static final int tv_video_total_size = 2131365493;
    public static final int tv_video_vr_toolbar_time_current = 2131365494;
    public static final int tv_video_vr_toolbar_time_total = 2131365495;
    public static final int tv_vidplay = 2131365496;
    public static final int tv_view = 2131365497;
    public static final int tv_vip_follow = 2131365498;
    public static final int tv_vip_user_desc = 2131365499;
    public static final int tv_vip_user_name = 2131365500;
    public static final int tv_voice_news_title = 2131365501;
    public static final int tv_vp_topic_join = 2131365502;
    public static final int tv_vp_topic_title = 2131365503;
    public static final int tv_vp_topic_view = 2131365504;
    public static final int tv_withdraw_btn = 2131365505;
    public static final int tv_withdraw_desc = 2131365506;
    public static final int tv_xmly_album_album_play = 2131365507;
    public static final int tv_xmly_album_album_title = 2131365508;
    public static final int tv_xmly_album_album_track = 2131365509;
    public static final int tv_xmly_album_detail_detail = 2131365510;
    public static final int tv_xmly_album_detail_detail_intro = 2131365511;
    public static final int tv_xmly_album_detail_play = 2131365512;
    public static final int tv_xmly_album_detail_source = 2131365513;
    public static final int tv_xmly_album_detail_title = 2131365514;
    public static final int tv_xmly_album_detail_track = 2131365515;
    public static final int tv_xmly_album_detail_track_choose = 2131365516;
    public static final int tv_xmly_album_detail_track_duration = 2131365517;
    public static final int tv_xmly_album_detail_track_play = 2131365518;
    public static final int tv_xmly_album_detail_track_play_pause_text = 2131365519;
    public static final int tv_xmly_album_detail_track_position = 2131365520;
    public static final int tv_xmly_album_detail_track_recent = 2131365521;
    public static final int tv_xmly_album_detail_track_sort = 2131365522;
    public static final int tv_xmly_album_detail_track_time = 2131365523;
    public static final int tv_xmly_album_detail_track_title = 2131365524;
    public static final int tv_xmly_album_detail_voice_head_time_curr = 2131365525;
    public static final int tv_xmly_album_detail_voice_head_time_total = 2131365526;
    public static final int tv_xmly_album_detail_voice_head_title = 2131365527;
    public static final int tv_xmly_album_tag_name = 2131365528;
    public static final int tv_xmly_album_type_0 = 2131365529;
    public static final int tv_xmly_album_type_1 = 2131365530;
    public static final int tv_xmly_album_type_2 = 2131365531;
    public static final int tv_xmly_head_album_intro = 2131365532;
    public static final int tv_xmly_head_album_play = 2131365533;
    public static final int tv_xmly_head_album_title = 2131365534;
    public static final int tv_xmly_head_album_title_0 = 2131365535;
    public static final int tv_xmly_head_album_title_1 = 2131365536;
    public static final int tv_xmly_head_album_title_2 = 2131365537;
    public static final int tv_xmly_head_album_title_3 = 2131365538;
    public static final int tv_xmly_head_album_title_4 = 2131365539;
    public static final int tv_xmly_head_album_title_5 = 2131365540;
    public static final int tv_xmly_head_album_title_6 = 2131365541;
    public static final int tv_xmly_head_album_title_7 = 2131365542;
    public static final int tv_xmly_head_album_title_8 = 2131365543;
    public static final int tv_xmly_head_album_track = 2131365544;
    public static final int tv_xmly_head_like_play = 2131365545;
    public static final int tv_xmly_head_like_title = 2131365546;
    public static final int tv_xmly_head_rank_title = 2131365547;
    public static final int tv_xmly_head_recent_title = 2131365548;
    public static final int tv_xmly_intro = 2131365549;
    public static final int tv_xmly_my_history_all = 2131365550;
    public static final int tv_xmly_my_history_del = 2131365551;
    public static final int tv_xmly_my_history_intro = 2131365552;
    public static final int tv_xmly_my_history_no_data_action = 2131365553;
    public static final int tv_xmly_my_history_no_data_text = 2131365554;
    public static final int tv_xmly_my_history_play = 2131365555;
    public static final int tv_xmly_my_history_tags = 2131365556;
    public static final int tv_xmly_my_history_title = 2131365557;
    public static final int tv_xmly_my_history_track = 2131365558;
    public static final int tv_xmly_my_login = 2131365559;
    /**
     * The offset from the first id equals the distance in names. tv_xmly_play is 144 names after
     * tv_topic_detail_vote_duration, and 2131365416 + 144 = 2131365560. Inserting a name into the
     * middle shifts every later value by one, so no caller may store these numbers outside the
     * build, for example in saved state or on disk, and expect them to match later.
     */
    public static final int tv_xmly_play = 2131365560;
    public static final int tv_xmly_search = 2131365561;
    public static final int tv_xmly_tags = 2131365562;
    public static final int tv_xmly_title = 2131365563;
    public static final int tv_xmly_track = 2131365564;
    /**
     * Short names such as two share this one id space with the descriptive names. Renaming one
     * changes its field and probably its number, and every layout and caller that uses it must
     * change too.
     */
    public static final int two = 2131365565;
    public static final int txt_birthday = 2131365566;
    public static final int txt_birthday_label = 2131365567;
    public static final int txt_cancel = 2131365568;
    public static final int txt_card_no = 2131365569;
    public static final int txt_choose_photo = 2131365570;
    public static final int txt_content = 2131365571;
    public static final int txt_exit = 2131365572;
    public static final int txt_hint = 2131365573;
    public static final int txt_hint_time = 2131365574;
    public static final int txt_nfc_input_title = 2131365575;
    public static final int txt_notice = 2131365576;
    public static final int txt_passport_num = 2131365577;
    public static final int txt_position_check_hint = 2131365578;
    public static final int txt_position_hint = 2131365579;
    public static final int txt_qr_barcode_tip = 2131365580;
    public static final int txt_read_result = 2131365581;
    public static final int txt_ready_to_read = 2131365582;
    public static final int txt_stage_idcard_back = 2131365583;
    public static final int txt_stage_idcard_front = 2131365584;
    public static final int txt_stage_liveness = 2131365585;
    public static final int txt_sure = 2131365586;
    public static final int txt_take_photo = 2131365587;
    public static final int txt_time_count = 2131365588;
    public static final int txt_title = 2131365589;
    public static final int txt_valid_date = 2131365590;
    public static final int txt_valid_date_label = 2131365591;
    public static final int unchecked = 2131365592;
    public static final int undo = 2131365593;
    public static final int uniform = 2131365594;
    public static final int unlabeled = 2131365595;
    public static final int up = 2131365596;
    public static final int up_down = 2131365597;
    public static final int update_cancel_btn = 2131365598;
    public static final int upload_progress = 2131365599;
    /**
     * useLogo, userAvatar and userName use camel case while most neighbours use underscores. The
     * name must match the one in the layout character for character, so the two styles cannot be
     * swapped.
     */
    public static final int useLogo = 2131365600;
    public static final int userAvatar = 2131365601;
    public static final int userName = 2131365602;
    public static final int v_ad_divider = 2131365603;
    public static final int v_ad_tx_placeholder = 2131365604;
    public static final int v_city_divider = 2131365605;
    public static final int v_club_category_icon = 2131365606;
    public static final int v_club_member_divider = 2131365607;
    public static final int v_club_rank_1_line = 2131365608;
    public static final int v_club_rank_2_line = 2131365609;
    public static final int v_club_rank_divider = 2131365610;
    public static final int v_club_sign_1_divider = 2131365611;
    public static final int v_club_sign_2_divider = 2131365612;
    public static final int v_club_sign_3_divider = 2131365613;
    public static final int v_club_stat_divider = 2131365614;
    public static final int v_comment_detail_divider = 2131365615;
    public static final int v_comment_divider = 2131365616;
    public static final int v_comment_rank_divider = 2131365617;
    public static final int v_dialog_comment_divider = 2131365618;
    public static final int v_dialog_voice_bottom = 2131365619;
    public static final int v_divider = 2131365620;
    public static final int v_floating_video_bg = 2131365621;
    public static final int v_follow_divider = 2131365622;
    public static final int v_gift_mask = 2131365623;
    public static final int v_image_scan = 2131365624;
    public static final int v_invite_divider = 2131365625;
    public static final int v_level_daily_divider = 2131365626;
    public static final int v_live_special_preview_divider = 2131365627;
    public static final int v_location_common_divider = 2131365628;
    public static final int v_location_divider = 2131365629;
    public static final int v_location_hot_divider = 2131365630;
    public static final int v_money_exchange_divider = 2131365631;
    public static final int v_money_exchange_exchange_line = 2131365632;
    public static final int v_money_exchange_income_line = 2131365633;
    public static final int v_msg_divider = 2131365634;
    public static final int v_msg_letter_detail_divider = 2131365635;
    public static final int v_msg_letter_divider = 2131365636;
    public static final int v_msg_new = 2131365637;
    public static final int v_my_release_edit = 2131365638;
    public static final int v_my_release_top = 2131365639;
    public static final int v_my_set_unread = 2131365640;
    public static final int v_my_wallet_detail_line = 2131365641;
    public static final int v_news_detail_reward_like_divider = 2131365642;
    public static final int v_news_divider = 2131365643;
    public static final int v_news_live_bg_bottom = 2131365644;
    public static final int v_news_live_bg_top = 2131365645;
    public static final int v_news_live_play_layer = 2131365646;
    public static final int v_news_recommend_search_news = 2131365647;
    public static final int v_news_recommend_search_news_divider = 2131365648;
    public static final int v_news_recommend_search_word = 2131365649;
    public static final int v_news_recommend_search_word_divider = 2131365650;
    public static final int v_news_spot_divider_1 = 2131365651;
    public static final int v_news_spot_divider_2 = 2131365652;
    public static final int v_news_video_corner = 2131365653;
    public static final int v_news_video_vertical = 2131365654;
    public static final int v_photo_choose_layer = 2131365655;
    public static final int v_privacy_v_2 = 2131365656;
    public static final int v_reject_divider = 2131365657;
    public static final int v_relation_divider = 2131365658;
    public static final int v_release = 2131365659;
    public static final int v_release_later_divider = 2131365660;
    public static final int v_report_top = 2131365661;
    public static final int v_right_layer = 2131365662;
    public static final int v_search_filtrate_bg = 2131365663;
    public static final int v_search_filtrate_popup = 2131365664;
    public static final int v_search_history_divider = 2131365665;
    public static final int v_search_hot_divider = 2131365666;
    public static final int v_search_news_line = 2131365667;
    public static final int v_search_news_live_line = 2131365668;
    public static final int v_search_news_video_line = 2131365669;
    public static final int v_search_spot_line = 2131365670;
    public static final int v_search_spot_video_line = 2131365671;
    public static final int v_search_synthesis_line = 2131365672;
    public static final int v_search_think_divider = 2131365673;
    public static final int v_search_topic_divider = 2131365674;
    public static final int v_search_topic_line = 2131365675;
    public static final int v_search_user_line = 2131365676;
    public static final int v_set_unread = 2131365677;
    public static final int v_spot_club_unread = 2131365678;
    public static final int v_spot_detail_video_corner = 2131365679;
    public static final int v_spot_divider = 2131365680;
    public static final int v_spot_praise_divider = 2131365681;
    public static final int v_spot_status_bar_view = 2131365682;
    public static final int v_spot_topic_club_two_1_unread = 2131365683;
    public static final int v_spot_topic_club_two_2_unread = 2131365684;
    public static final int v_spot_topic_club_two_divider = 2131365685;
    public static final int v_spot_video_corner = 2131365686;
    public static final int v_tab_unread = 2131365687;
    public static final int v_task_game_divider = 2131365688;
    public static final int v_topic_detail_pk_left = 2131365689;
    public static final int v_topic_pk_left = 2131365690;
    public static final int v_topic_square_head_tab_all_line = 2131365691;
    public static final int v_topic_square_head_tab_recommend_line = 2131365692;
    public static final int v_topic_square_tab_all_line = 2131365693;
    public static final int v_topic_square_tab_recommend_line = 2131365694;
    public static final int v_update_update_line = 2131365695;
    public static final int v_user_detail_remark = 2131365696;
    public static final int v_user_info_from_line = 2131365697;
    public static final int v_video_detail_pop_comment_top = 2131365698;
    public static final int v_video_detail_pop_praise_top = 2131365699;
    public static final int v_video_status_bar_view = 2131365700;
    public static final int v_voice_news_divider = 2131365701;
    public static final int v_xmly_album_detail_popup = 2131365702;
    public static final int v_xmly_status_bar_view = 2131365703;
    public static final int value = 2131365704;
    /**
     * value and valueView are two separate ids. A view tagged with one is not found by a lookup
     * using the other.
     */
    public static final int valueView = 2131365705;
    public static final int vcv_verification_code = 2131365706;
    public static final int version_layout = 2131365707;
    public static final int version_textview = 2131365708;
    public static final int vertical = 2131365709;
    public static final int vid = 2131365710;
    public static final int videoDesc = 2131365711;
    /**
     * videoView and video_view differ only in separators. They are two ids, 2131365712 and
     * 2131365719, and a lookup with the wrong one misses the view even when the other exists on
     * screen.
     */
    public static final int videoView = 2131365712;
    /**
     * videoViewContainer sorts before video_decoder_gl_surface_view because V (86) comes before
     * underscore (95).
     */
    public static final int videoViewContainer = 2131365713;
    public static final int video_decoder_gl_surface_view = 2131365714;
    public static final int video_desc = 2131365715;
    public static final int video_dir_name = 2131365716;
    public static final int video_file_count = 2131365717;
    public static final int video_list = 2131365718;
    public static final int video_view = 2131365719;
    public static final int view = 2131365720;
    public static final int view_anim = 2131365721;
    public static final int view_anim_read_bg = 2131365722;
    public static final int view_camera_crop_bottom = 2131365723;
    public static final int view_camera_crop_left = 2131365724;
    public static final int view_camera_crop_top = 2131365725;
    public static final int view_divider = 2131365726;
    public static final int view_gray_bg = 2131365727;
    public static final int view_gray_frame = 2131365728;
    public static final int view_indicator = 2131365729;
    public static final int view_line_nice = 2131365730;
    public static final int view_liveness_guide = 2131365731;
    public static final int view_loading = 2131365732;
    public static final int view_ocr_bottom = 2131365733;
    public static final int view_ocr_info = 2131365734;
    public static final int view_offset_helper = 2131365735;
    /**
     * view_pager here and viewpager further down are separate ids, 2131365736 and 2131365746. Code
     * looking for one does not see a view tagged with the other.
     */
    public static final int view_pager = 2131365736;
    public static final int view_photo = 2131365737;
    public static final int view_photo_source_choose = 2131365738;
    public static final int view_require_overlay = 2131365739;
    public static final int view_stage = 2131365740;
    public static final int view_title = 2131365741;
    /**
     * These three names are the last in the view_ block and sort after view_title because of their
     * letters.
     */
    public static final int view_tree_lifecycle_owner = 2131365742;
    public static final int view_tree_saved_state_registry_owner = 2131365743;
    public static final int view_tree_view_model_store_owner = 2131365744;
    /**
     * viewfinder_view follows every view_ name because f (102) sorts after underscore (95).
     */
    public static final int viewfinder_view = 2131365745;
    public static final int viewpager = 2131365746;
    public static final int visible = 2131365747;
    public static final int visible_removing_fragment_view_tag = 2131365748;
    public static final int voice_layout = 2131365749;
    public static final int voice_register_layout = 2131365750;
    public static final int voice_tips_view = 2131365751;
    public static final int voice_view = 2131365752;
    public static final int volumeContainer = 2131365753;
    public static final int volumeIcon = 2131365754;
    public static final int volume_progressbar = 2131365755;
    public static final int volume_text = 2131365756;
    public static final int vp_base_content = 2131365757;
    public static final int vp_club_detail = 2131365758;
    public static final int vp_dialog_comment_face_content = 2131365759;
    public static final int vp_images = 2131365760;
    public static final int vp_li_rank_content = 2131365761;
    public static final int vp_location = 2131365762;
    public static final int vp_news_images_photo = 2131365763;
    public static final int vp_nice = 2131365764;
    public static final int vp_photo_edit = 2131365765;
    public static final int vp_photo_preview = 2131365766;
    public static final int vp_search_rank_content = 2131365767;
    public static final int vp_spot_detail_topic = 2131365768;
    public static final int vp_spot_post_face = 2131365769;
    public static final int vp_tips = 2131365770;
    public static final int vp_topic_detail = 2131365771;
    public static final int vp_xmly_rank_content = 2131365772;
    public static final int vssl_video_detail_pop = 2131365773;
    public static final int vv_spot_detail_vote_option = 2131365774;
    public static final int vv_spot_vote_option = 2131365775;
    public static final int vv_topic_detail_vote_option = 2131365776;
    public static final int vv_topic_vote_option = 2131365777;
    public static final int vv_video_detail_play = 2131365778;
    public static final int vv_video_play_play = 2131365779;
    public static final int waveLoadingView = 2131365780;
    public static final int wb_club_sign = 2131365781;
    public static final int wb_login_captcha = 2131365782;
    /**
     * webView, webView_nfc_position_hint, web_progress_bar and webview are four distinct ids. Java
     * names are case sensitive, so webView (2131365783) and webview (2131365786) name different
     * views. A lookup with the wrong case finds no view rather than a similar one.
     */
    public static final int webView = 2131365783;
    public static final int webView_nfc_position_hint = 2131365784;
    public static final int web_progress_bar = 2131365785;
    public static final int webview = 2131365786;
    /**
     * The day, month and year pickers have consecutive ids, 2131365787 to 2131365789, only because
     * their names are adjacent in sort order. Code must not compute one from another, since a new
     * name sorting between them would break the step of one.
     */
    public static final int wheel_date_picker_day = 2131365787;
    public static final int wheel_date_picker_month = 2131365788;
    public static final int wheel_date_picker_year = 2131365789;
    public static final int when_playing = 2131365790;
    public static final int widget_container = 2131365791;
    public static final int width = 2131365792;
    public static final int wish_tip_container = 2131365793;
    public static final int wish_tip_text_view = 2131365794;
    public static final int wish_tip_title = 2131365795;
    /**
     * withText sorts before withinBounds because T (84) is below i (105).
     */
    public static final int withText = 2131365796;
    public static final int withinBounds = 2131365797;
    /**
     * wrap and wrap_content are separate ids, 2131365798 and 2131365799. The shorter name sorts
     * first because it is a prefix of the longer one.
     */
    public static final int wrap = 2131365798;
    public static final int wrap_content = 2131365799;
    /**
     * Each wv_ entry is its own id even though all six end in content. The prefix and middle words
     * tell them apart, so a layout reusing one of these names for a second view would clash with
     * the first.
     */
    public static final int wv_ad_detail_content = 2131365800;
    public static final int wv_base_share_web_content = 2131365801;
    public static final int wv_base_web_content = 2131365802;
    public static final int wv_long_preview_content = 2131365803;
    public static final int wv_news_detail_content = 2131365804;
    public static final int wv_news_link_content = 2131365805;
    public static final int year = 2131365806;
    public static final int yes = 2131365807;
    public static final int zero_corner_chip = 2131365808;
    public static final int zoom = 2131365809;
    public static final int zoomCenter = 2131365810;
    public static final int zoomFade = 2131365811;
    /**
     * zoomStack is the highest value here at 2131365812. A name added later that sorts after it
     * takes the next number, 2131365813, and leaves every earlier value unchanged.
     */
    public static final int zoomStack = 2131365812;
}
