package com.hw.okm;

/**
 * Resource identifier constants for views.
 */
public final class R$id {
      /**
       * Each value here is a compile-time constant, so javac copies it into every class that uses
       * it. Changing a value here does not reach code compiled against the old value until that
       * code is rebuilt. Each value is the previous one plus one, and the names run in ASCII
       * order; that order alone decides which value a name gets. Two names must never share a
       * value. If they did, a switch using both would not compile (duplicate case label), and a
       * lookup by id could not tell the two views apart.
       */
      public static final int ll_live_special_0 = 0x7f0a0657;
        public static final int ll_live_special_1 = 0x7f0a0658;
        public static final int ll_live_special_2 = 0x7f0a0659;
        public static final int ll_live_special_essence_news_status = 0x7f0a065a;
        public static final int ll_live_special_left = 0x7f0a065b;
        public static final int ll_live_special_left_status = 0x7f0a065c;
        public static final int ll_live_special_right = 0x7f0a065d;
        public static final int ll_live_special_right_status = 0x7f0a065e;
        public static final int ll_live_status = 0x7f0a065f;
        /**
         * The trailing digit is only part of the name and does not shift the value; this entry
         * simply follows ll_live_status, at 0x7f0a0660.
         */
        public static final int ll_live_status_control_3 = 0x7f0a0660;
        public static final int ll_location_my = 0x7f0a0661;
        public static final int ll_location_permission = 0x7f0a0662;
        public static final int ll_location_search = 0x7f0a0663;
        public static final int ll_location_search_top = 0x7f0a0664;
        public static final int ll_login_agreement = 0x7f0a0665;
        public static final int ll_login_container = 0x7f0a0666;
        public static final int ll_login_phone = 0x7f0a0667;
        public static final int ll_login_phone_invite = 0x7f0a0668;
        public static final int ll_login_pwd = 0x7f0a0669;
        public static final int ll_login_qq = 0x7f0a066a;
        public static final int ll_login_wx = 0x7f0a066b;
        public static final int ll_logout_check_fail = 0x7f0a066c;
        public static final int ll_logout_check_success = 0x7f0a066d;
        public static final int ll_long_add_photo = 0x7f0a066e;
        public static final int ll_long_add_text = 0x7f0a066f;
        public static final int ll_long_add_video = 0x7f0a0670;
        public static final int ll_long_order_down = 0x7f0a0671;
        public static final int ll_long_order_up = 0x7f0a0672;
        public static final int ll_long_preview_address = 0x7f0a0673;
        public static final int ll_long_preview_location = 0x7f0a0674;
        public static final int ll_long_preview_order = 0x7f0a0675;
        public static final int ll_long_preview_template = 0x7f0a0676;
        public static final int ll_main_location_hint = 0x7f0a0677;
        public static final int ll_main_pop = 0x7f0a0678;
        public static final int ll_money_exchange_gold = 0x7f0a0679;
        public static final int ll_money_total = 0x7f0a067a;
        public static final int ll_money_withdraw = 0x7f0a067b;
        public static final int ll_money_withdraw_submit = 0x7f0a067c;
        public static final int ll_more_collect = 0x7f0a067d;
        public static final int ll_more_expand = 0x7f0a067e;
        public static final int ll_more_praise = 0x7f0a067f;
        public static final int ll_msg_letter_content = 0x7f0a0680;
        public static final int ll_msg_letter_detail_bottom = 0x7f0a0681;
        /**
         * These names sort as strings, not as numbers: btn1, btn11, btn13 ... btn19, then btn2,
         * btn20, btn3. So ll_my_btn11 (0x7f0a0683) follows ll_my_btn1 (0x7f0a0682), and ll_my_btn2
         * only comes at 0x7f0a068b. Some numbers do not appear in this list. Do not compute one of
         * these ids by adding an offset to ll_my_btn1.
         */
        public static final int ll_my_btn1 = 0x7f0a0682;
        public static final int ll_my_btn11 = 0x7f0a0683;
        public static final int ll_my_btn13 = 0x7f0a0684;
        public static final int ll_my_btn14 = 0x7f0a0685;
        public static final int ll_my_btn15 = 0x7f0a0686;
        public static final int ll_my_btn16 = 0x7f0a0687;
        public static final int ll_my_btn17 = 0x7f0a0688;
        public static final int ll_my_btn18 = 0x7f0a0689;
        public static final int ll_my_btn19 = 0x7f0a068a;
        /**
         * Here the string order returns to the single digits: btn2 sits after btn19 and before
         * btn20.
         */
        public static final int ll_my_btn2 = 0x7f0a068b;
        public static final int ll_my_btn20 = 0x7f0a068c;
        public static final int ll_my_btn3 = 0x7f0a068d;
        public static final int ll_my_btn4 = 0x7f0a068e;
        public static final int ll_my_btn5 = 0x7f0a068f;
        public static final int ll_my_btn7 = 0x7f0a0690;
        public static final int ll_my_btn8 = 0x7f0a0691;
        public static final int ll_my_center = 0x7f0a0692;
        public static final int ll_my_center_birthday = 0x7f0a0693;
        public static final int ll_my_center_desc = 0x7f0a0694;
        public static final int ll_my_center_gender = 0x7f0a0695;
        public static final int ll_my_center_head = 0x7f0a0696;
        public static final int ll_my_center_ip = 0x7f0a0697;
        public static final int ll_my_center_name = 0x7f0a0698;
        public static final int ll_my_comment_bottom = 0x7f0a0699;
        public static final int ll_my_fragment_withdraw_remind_btn = 0x7f0a069a;
        public static final int ll_my_info = 0x7f0a069b;
        public static final int ll_my_praise = 0x7f0a069c;
        public static final int ll_my_relation_fans = 0x7f0a069d;
        public static final int ll_my_relation_follow = 0x7f0a069e;
        public static final int ll_my_release = 0x7f0a069f;
        public static final int ll_my_top = 0x7f0a06a0;
        public static final int ll_my_top_info = 0x7f0a06a1;
        public static final int ll_my_wallet_charge = 0x7f0a06a2;
        public static final int ll_my_wallet_gold_detail = 0x7f0a06a3;
        public static final int ll_my_wallet_money_detail = 0x7f0a06a4;
        public static final int ll_my_wallet_money_text = 0x7f0a06a5;
        public static final int ll_my_wallet_task = 0x7f0a06a6;
        public static final int ll_my_wallet_top = 0x7f0a06a7;
        public static final int ll_my_withdraw_already = 0x7f0a06a8;
        public static final int ll_my_withdraw_remind = 0x7f0a06a9;
        public static final int ll_news_banner_news = 0x7f0a06aa;
        public static final int ll_news_banner_news_more = 0x7f0a06ab;
        public static final int ll_news_detail_comment_edit = 0x7f0a06ac;
        public static final int ll_news_detail_follow = 0x7f0a06ad;
        public static final int ll_news_detail_like = 0x7f0a06ae;
        public static final int ll_news_detail_mobile = 0x7f0a06af;
        public static final int ll_news_detail_reward = 0x7f0a06b0;
        public static final int ll_news_detail_reward_content = 0x7f0a06b1;
        public static final int ll_news_detail_reward_like = 0x7f0a06b2;
        public static final int ll_news_detail_share = 0x7f0a06b3;
        public static final int ll_news_detail_top_user = 0x7f0a06b4;
        public static final int ll_news_images_ad_tx = 0x7f0a06b5;
        public static final int ll_news_images_comment_edit = 0x7f0a06b6;
        public static final int ll_news_images_top_user = 0x7f0a06b7;
        public static final int ll_news_live_bottom = 0x7f0a06b8;
        public static final int ll_news_live_comment = 0x7f0a06b9;
        public static final int ll_news_live_comment_bottom = 0x7f0a06ba;
        public static final int ll_news_live_container_content = 0x7f0a06bb;
        public static final int ll_news_live_head_reserve = 0x7f0a06bc;
        public static final int ll_news_live_head_topic = 0x7f0a06bd;
        public static final int ll_news_live_head_topic_enter = 0x7f0a06be;
        public static final int ll_news_live_head_topic_join = 0x7f0a06bf;
        public static final int ll_news_live_notice = 0x7f0a06c0;
        public static final int ll_news_live_reserve = 0x7f0a06c1;
        public static final int ll_news_live_shop = 0x7f0a06c2;
        public static final int ll_news_live_status = 0x7f0a06c3;
        public static final int ll_news_live_user = 0x7f0a06c4;
        public static final int ll_news_live_vote = 0x7f0a06c5;
        public static final int ll_news_live_vote_content = 0x7f0a06c6;
        public static final int ll_news_live_vote_option = 0x7f0a06c7;
        public static final int ll_news_live_vote_result = 0x7f0a06c8;
        public static final int ll_news_recommend_li_hot_2 = 0x7f0a06c9;
        public static final int ll_news_recommend_li_hot_3 = 0x7f0a06ca;
        public static final int ll_news_recommend_li_hot_more = 0x7f0a06cb;
        public static final int ll_news_recommend_news_more = 0x7f0a06cc;
        public static final int ll_news_recommend_search_bg = 0x7f0a06cd;
        public static final int ll_news_recommend_search_more = 0x7f0a06ce;
        public static final int ll_news_recommend_spot_more = 0x7f0a06cf;
        public static final int ll_news_recommend_topic_more = 0x7f0a06d0;
        public static final int ll_news_three_pics_images = 0x7f0a06d1;
        public static final int ll_news_video1_view_bg = 0x7f0a06d2;
        public static final int ll_news_video_comment = 0x7f0a06d3;
        public static final int ll_news_video_duration = 0x7f0a06d4;
        public static final int ll_news_video_follow = 0x7f0a06d5;
        public static final int ll_news_video_praise = 0x7f0a06d6;
        public static final int ll_nice_location = 0x7f0a06d7;
        public static final int ll_nice_search = 0x7f0a06d8;
        public static final int ll_nice_title = 0x7f0a06d9;
        public static final int ll_nice_top = 0x7f0a06da;
        public static final int ll_nice_voice = 0x7f0a06db;
        public static final int ll_no_data = 0x7f0a06dc;
        public static final int ll_no_data_follow = 0x7f0a06dd;
        public static final int ll_notice = 0x7f0a06de;
        public static final int ll_notice_container = 0x7f0a06df;
        public static final int ll_ocr_guide = 0x7f0a06e0;
        public static final int ll_picker_container = 0x7f0a06e1;
        public static final int ll_post_spot_location = 0x7f0a06e2;
        /**
         * The same string order applies: _1 is 0x7f0a06e3, then _10, _11 and _12 take 0x06e4 to
         * 0x06e6, and _2 only comes at 0x7f0a06e7. A loop over ll_privacy_btn_1 + (n - 1) would
         * give the wrong views from n = 2 on.
         */
        public static final int ll_privacy_btn_1 = 0x7f0a06e3;
        public static final int ll_privacy_btn_10 = 0x7f0a06e4;
        public static final int ll_privacy_btn_11 = 0x7f0a06e5;
        public static final int ll_privacy_btn_12 = 0x7f0a06e6;
        public static final int ll_privacy_btn_2 = 0x7f0a06e7;
        public static final int ll_privacy_btn_3 = 0x7f0a06e8;
        public static final int ll_privacy_btn_4 = 0x7f0a06e9;
        public static final int ll_privacy_btn_5 = 0x7f0a06ea;
        public static final int ll_privacy_btn_6 = 0x7f0a06eb;
        public static final int ll_privacy_btn_7 = 0x7f0a06ec;
        public static final int ll_privacy_btn_8 = 0x7f0a06ed;
        public static final int ll_privacy_btn_9 = 0x7f0a06ee;
        /**
         * "secure" sorts after every digit, so it comes last in this group.
         */
        public static final int ll_privacy_btn_secure = 0x7f0a06ef;
        public static final int ll_privacy_permission_btn_1 = 0x7f0a06f0;
        public static final int ll_privacy_permission_btn_2 = 0x7f0a06f1;
        public static final int ll_privacy_permission_btn_3 = 0x7f0a06f2;
        public static final int ll_privacy_permission_btn_4 = 0x7f0a06f3;
        public static final int ll_privacy_permission_btn_5 = 0x7f0a06f4;
        public static final int ll_privacy_user_account_btn_3 = 0x7f0a06f5;
        public static final int ll_privacy_user_btn_1 = 0x7f0a06f6;
        public static final int ll_privacy_user_btn_2 = 0x7f0a06f7;
        public static final int ll_privacy_user_btn_3 = 0x7f0a06f8;
        public static final int ll_privacy_user_btn_4 = 0x7f0a06f9;
        public static final int ll_privacy_user_btn_5 = 0x7f0a06fa;
        public static final int ll_privacy_user_btn_6 = 0x7f0a06fb;
        public static final int ll_privacy_user_record_btn_1 = 0x7f0a06fc;
        public static final int ll_privacy_user_record_btn_2 = 0x7f0a06fd;
        public static final int ll_privacy_user_record_btn_3 = 0x7f0a06fe;
        public static final int ll_privacy_user_record_btn_4 = 0x7f0a06ff;
        /**
         * The count simply carries from 0x7f0a06ff to 0x7f0a0700; the low part is a plain running
         * number, with no break at this boundary.
         */
        public static final int ll_privacy_user_record_btn_5 = 0x7f0a0700;
        public static final int ll_privacy_user_relation_btn_1 = 0x7f0a0701;
        public static final int ll_privacy_user_relation_btn_2 = 0x7f0a0702;
        public static final int ll_privacy_user_relation_btn_3 = 0x7f0a0703;
        public static final int ll_privacy_user_user_btn_1 = 0x7f0a0704;
        public static final int ll_privacy_user_user_btn_2 = 0x7f0a0705;
        public static final int ll_relation_head = 0x7f0a0706;
        public static final int ll_release_bottom_rv = 0x7f0a0707;
        public static final int ll_release_bottom_rv_join = 0x7f0a0708;
        public static final int ll_release_bottom_rv_user = 0x7f0a0709;
        public static final int ll_release_compound = 0x7f0a070a;
        public static final int ll_release_date = 0x7f0a070b;
        public static final int ll_release_discount = 0x7f0a070c;
        public static final int ll_release_house = 0x7f0a070d;
        public static final int ll_release_image = 0x7f0a070e;
        public static final int ll_release_later_join = 0x7f0a070f;
        public static final int ll_release_later_remove = 0x7f0a0710;
        public static final int ll_release_long = 0x7f0a0711;
        public static final int ll_release_single_topic = 0x7f0a0712;
        public static final int ll_release_topic = 0x7f0a0713;
        public static final int ll_release_video = 0x7f0a0714;
        public static final int ll_reward_fixed = 0x7f0a0715;
        public static final int ll_reward_other = 0x7f0a0716;
        public static final int ll_right = 0x7f0a0717;
        public static final int ll_scan_result_ask = 0x7f0a0718;
        public static final int ll_scan_result_forbid = 0x7f0a0719;
        public static final int ll_search_club = 0x7f0a071a;
        public static final int ll_search_filtrate = 0x7f0a071b;
        public static final int ll_search_hot = 0x7f0a071c;
        public static final int ll_search_location = 0x7f0a071d;
        public static final int ll_search_result = 0x7f0a071e;
        public static final int ll_search_synthesis_club = 0x7f0a071f;
        public static final int ll_search_synthesis_exact = 0x7f0a0720;
        public static final int ll_search_synthesis_exact_more = 0x7f0a0721;
        public static final int ll_search_synthesis_news_live = 0x7f0a0722;
        public static final int ll_search_synthesis_news_live_more = 0x7f0a0723;
        public static final int ll_search_synthesis_news_video = 0x7f0a0724;
        public static final int ll_search_synthesis_news_video_more = 0x7f0a0725;
        public static final int ll_search_synthesis_spot = 0x7f0a0726;
        public static final int ll_search_synthesis_spot_more = 0x7f0a0727;
        public static final int ll_search_synthesis_spot_video = 0x7f0a0728;
        public static final int ll_search_synthesis_spot_video_more = 0x7f0a0729;
        public static final int ll_search_synthesis_topic = 0x7f0a072a;
        public static final int ll_search_synthesis_topic_more = 0x7f0a072b;
        public static final int ll_search_synthesis_user = 0x7f0a072c;
        public static final int ll_search_top = 0x7f0a072d;
        public static final int ll_search_topic = 0x7f0a072e;
        public static final int ll_search_weather = 0x7f0a072f;
        public static final int ll_search_word = 0x7f0a0730;
        public static final int ll_section_root_view = 0x7f0a0731;
        public static final int ll_share_club = 0x7f0a0732;
        public static final int ll_share_club_1 = 0x7f0a0733;
        public static final int ll_share_club_2 = 0x7f0a0734;
        public static final int ll_share_club_3 = 0x7f0a0735;
        public static final int ll_share_copy = 0x7f0a0736;
        public static final int ll_share_forward = 0x7f0a0737;
        public static final int ll_share_moments = 0x7f0a0738;
        public static final int ll_share_poster_bottom = 0x7f0a0739;
        public static final int ll_share_poster_moments = 0x7f0a073a;
        public static final int ll_share_poster_qq = 0x7f0a073b;
        public static final int ll_share_poster_wechat = 0x7f0a073c;
        public static final int ll_share_qq = 0x7f0a073d;
        public static final int ll_share_wechat = 0x7f0a073e;
        public static final int ll_showinfo = 0x7f0a073f;
        public static final int ll_sign_content = 0x7f0a0740;
        public static final int ll_splash_ad_external = 0x7f0a0741;
        public static final int ll_splash_content = 0x7f0a0742;
        public static final int ll_splash_jump = 0x7f0a0743;
        public static final int ll_spot_address = 0x7f0a0744;
        public static final int ll_spot_banner_1 = 0x7f0a0745;
        public static final int ll_spot_banner_2 = 0x7f0a0746;
        public static final int ll_spot_banner_3 = 0x7f0a0747;
        public static final int ll_spot_banner_4 = 0x7f0a0748;
        public static final int ll_spot_club = 0x7f0a0749;
        public static final int ll_spot_comment = 0x7f0a074a;
        public static final int ll_spot_comment_hot = 0x7f0a074b;
        public static final int ll_spot_comment_hot_praise = 0x7f0a074c;
        public static final int ll_spot_detail_bottom = 0x7f0a074d;
        public static final int ll_spot_detail_collect = 0x7f0a074e;
        public static final int ll_spot_detail_comment = 0x7f0a074f;
        public static final int ll_spot_detail_forward = 0x7f0a0750;
        public static final int ll_spot_detail_operate = 0x7f0a0751;
        public static final int ll_spot_detail_praise = 0x7f0a0752;
        public static final int ll_spot_detail_share = 0x7f0a0753;
        public static final int ll_spot_detail_tab = 0x7f0a0754;
        public static final int ll_spot_detail_topic = 0x7f0a0755;
        public static final int ll_spot_detail_vote = 0x7f0a0756;
        public static final int ll_spot_follow = 0x7f0a0757;
        public static final int ll_spot_forward = 0x7f0a0758;
        public static final int ll_spot_join_topic = 0x7f0a0759;
        public static final int ll_spot_join_topic_jump = 0x7f0a075a;
        public static final int ll_spot_join_vote = 0x7f0a075b;
        public static final int ll_spot_long_pic_three = 0x7f0a075c;
        public static final int ll_spot_operate = 0x7f0a075d;
        public static final int ll_spot_post_declaration = 0x7f0a075e;
        public static final int ll_spot_post_reveal_more = 0x7f0a075f;
        public static final int ll_spot_post_root = 0x7f0a0760;
        public static final int ll_spot_post_video_loading = 0x7f0a0761;
        public static final int ll_spot_post_vote = 0x7f0a0762;
        public static final int ll_spot_post_vote_duration = 0x7f0a0763;
        public static final int ll_spot_post_vote_option_add = 0x7f0a0764;
        public static final int ll_spot_post_vote_option_container = 0x7f0a0765;
        public static final int ll_spot_praise = 0x7f0a0766;
        public static final int ll_spot_process = 0x7f0a0767;
        public static final int ll_spot_process_answer = 0x7f0a0768;
        public static final int ll_spot_process_onlooker = 0x7f0a0769;
        public static final int ll_spot_share = 0x7f0a076a;
        public static final int ll_spot_topic_club = 0x7f0a076b;
        public static final int ll_spot_topic_club_two = 0x7f0a076c;
        public static final int ll_spot_topic_club_two_1 = 0x7f0a076d;
        public static final int ll_spot_topic_club_two_2 = 0x7f0a076e;
        public static final int ll_spot_topic_more = 0x7f0a076f;
        public static final int ll_spot_vote = 0x7f0a0770;
        public static final int ll_tap = 0x7f0a0771;
        public static final int ll_task_act = 0x7f0a0772;
        public static final int ll_task_game = 0x7f0a0773;
        public static final int ll_task_game_1 = 0x7f0a0774;
        public static final int ll_task_game_2 = 0x7f0a0775;
        public static final int ll_task_game_3 = 0x7f0a0776;
        public static final int ll_task_game_4 = 0x7f0a0777;
        public static final int ll_task_identify_text = 0x7f0a0778;
        public static final int ll_task_reward_text = 0x7f0a0779;
        public static final int ll_task_title = 0x7f0a077a;
        public static final int ll_task_today_progress = 0x7f0a077b;
        public static final int ll_task_today_text = 0x7f0a077c;
        public static final int ll_tips_dot = 0x7f0a077d;
        public static final int ll_title = 0x7f0a077e;
        public static final int ll_topic_detail_content = 0x7f0a077f;
        public static final int ll_topic_detail_pk = 0x7f0a0780;
        public static final int ll_topic_detail_user = 0x7f0a0781;
        public static final int ll_topic_detail_vote = 0x7f0a0782;
        public static final int ll_topic_post_pk = 0x7f0a0783;
        public static final int ll_topic_post_pk_duration = 0x7f0a0784;
        public static final int ll_topic_post_root = 0x7f0a0785;
        public static final int ll_topic_square_head_my = 0x7f0a0786;
        public static final int ll_topic_square_head_search = 0x7f0a0787;
        public static final int ll_topic_square_head_top_2 = 0x7f0a0788;
        public static final int ll_topic_square_head_top_3 = 0x7f0a0789;
        public static final int ll_topic_square_tab = 0x7f0a078a;
        public static final int ll_update_progress = 0x7f0a078b;
        public static final int ll_update_update = 0x7f0a078c;
        public static final int ll_user_detail_remark = 0x7f0a078d;
        public static final int ll_user_info_count = 0x7f0a078e;
        public static final int ll_user_info_desc = 0x7f0a078f;
        public static final int ll_user_info_fans_count = 0x7f0a0790;
        public static final int ll_user_info_follow = 0x7f0a0791;
        public static final int ll_user_info_follow_count = 0x7f0a0792;
        public static final int ll_user_info_from = 0x7f0a0793;
        public static final int ll_user_info_info = 0x7f0a0794;
        public static final int ll_user_info_ip = 0x7f0a0795;
        public static final int ll_user_info_my = 0x7f0a0796;
        public static final int ll_user_info_spot_count = 0x7f0a0797;
        public static final int ll_user_info_user = 0x7f0a0798;
        public static final int ll_user_info_vip_desc = 0x7f0a0799;
        public static final int ll_user_tab = 0x7f0a079a;
        public static final int ll_validity = 0x7f0a079b;
        public static final int ll_verification_contact = 0x7f0a079c;
        public static final int ll_verification_time = 0x7f0a079d;
        public static final int ll_video_detail_comment = 0x7f0a079e;
        public static final int ll_video_detail_comment_edit = 0x7f0a079f;
        public static final int ll_video_detail_like = 0x7f0a07a0;
        public static final int ll_video_detail_operate = 0x7f0a07a1;
        public static final int ll_video_detail_pop_comment = 0x7f0a07a2;
        public static final int ll_video_detail_post = 0x7f0a07a3;
        public static final int ll_video_detail_praise = 0x7f0a07a4;
        public static final int ll_video_detail_share = 0x7f0a07a5;
        public static final int ll_video_list = 0x7f0a07a6;
        public static final int ll_video_news_head_1 = 0x7f0a07a7;
        public static final int ll_video_news_head_2 = 0x7f0a07a8;
        public static final int ll_video_news_head_3 = 0x7f0a07a9;
        public static final int ll_video_news_head_4 = 0x7f0a07aa;
        public static final int ll_video_spot_left_bottom = 0x7f0a07ab;
        public static final int ll_video_spot_right_bottom = 0x7f0a07ac;
        public static final int ll_vip_user = 0x7f0a07ad;
        public static final int ll_voice = 0x7f0a07ae;
        public static final int ll_xmly_album_detail_track_choose = 0x7f0a07af;
        public static final int ll_xmly_album_detail_track_sort = 0x7f0a07b0;
        public static final int ll_xmly_album_detail_voice_head_more = 0x7f0a07b1;
        public static final int ll_xmly_detail_voice_head_original = 0x7f0a07b2;
        /**
         * Suffixes 0 to 8 are single digits, so here string order matches numeric order.
         * ll_xmly_head_album_more_0 + n gives entry n only while no suffix of two or more digits
         * exists. A name such as ..._more_10 would sort between _1 and _2 and shift every value
         * after it.
         */
        public static final int ll_xmly_head_album_more_0 = 0x7f0a07b3;
        public static final int ll_xmly_head_album_more_1 = 0x7f0a07b4;
        public static final int ll_xmly_head_album_more_2 = 0x7f0a07b5;
        public static final int ll_xmly_head_album_more_3 = 0x7f0a07b6;
        public static final int ll_xmly_head_album_more_4 = 0x7f0a07b7;
        public static final int ll_xmly_head_album_more_5 = 0x7f0a07b8;
        public static final int ll_xmly_head_album_more_6 = 0x7f0a07b9;
        public static final int ll_xmly_head_album_more_7 = 0x7f0a07ba;
        public static final int ll_xmly_head_album_more_8 = 0x7f0a07bb;
        /**
         * The same holds for _0 to _4, at 0x7f0a07bc to 0x7f0a07c0. Adding a name that sorts among
         * them moves the later ones, and also every id below in this list.
         */
        public static final int ll_xmly_head_btn_0 = 0x7f0a07bc;
        public static final int ll_xmly_head_btn_1 = 0x7f0a07bd;
        public static final int ll_xmly_head_btn_2 = 0x7f0a07be;
        public static final int ll_xmly_head_btn_3 = 0x7f0a07bf;
        public static final int ll_xmly_head_btn_4 = 0x7f0a07c0;
        public static final int ll_xmly_head_like = 0x7f0a07c1;
        public static final int ll_xmly_head_like_more = 0x7f0a07c2;
        public static final int ll_xmly_head_rank_more = 0x7f0a07c3;
        public static final int ll_xmly_head_recent = 0x7f0a07c4;
        public static final int ll_xmly_head_search = 0x7f0a07c5;
        public static final int ll_xmly_my_album_more = 0x7f0a07c6;
        public static final int ll_xmly_my_history = 0x7f0a07c7;
        public static final int ll_xmly_my_history_bottom = 0x7f0a07c8;
        public static final int ll_xmly_my_history_more = 0x7f0a07c9;
        public static final int ll_xmly_my_info = 0x7f0a07ca;
        public static final int ll_xmly_my_login = 0x7f0a07cb;
        /**
         * "llv_" sorts after every "ll_" name because '_' (0x5F) is lower than 'v' (0x76) in
         * ASCII, so these two come after the whole ll_ block.
         */
        public static final int llv_ad_video_play = 0x7f0a07cc;
        public static final int llv_news_video_play = 0x7f0a07cd;
        /**
         * In ASCII, uppercase 'F' (0x46) comes before '_' (0x5F), so this camel-case name sorts
         * ahead of the load_more_ names.
         */
        public static final int loadFull = 0x7f0a07ce;
        public static final int load_more_load_complete_view = 0x7f0a07cf;
        public static final int load_more_load_end_view = 0x7f0a07d0;
        public static final int load_more_load_fail_view = 0x7f0a07d1;
        public static final int load_more_loading_view = 0x7f0a07d2;
        /**
         * A name that is a prefix of another sorts first, so loading comes directly before
         * loading_container.
         */
        public static final int loading = 0x7f0a07d3;
        /**
         * This is the last entry in this list. A new name that sorts earlier in ASCII order would
         * move this value and every value between that name and here.
         */
        public static final int loading_container = 0x7f0a07d4;
}
