package com.hw.okm;

// Resource identifier constants for views and UI elements.
public final class R$id {
  /**
   * Each value packs three parts as 0xPPTTEEEE. 0x7f is the package byte Android uses for an app's
   * own resources. 0x0a is the type byte, and every constant in this class shares it. The low 16
   * bits are the entry index, counting up from 0, so ALT is entry 0. These are static final int
   * compile-time constants, so javac copies the number into every class that reads them. A class
   * compiled against older values keeps those old values until it is recompiled.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BLOCK = 0x7f0a0001;

  /**
   * Names are case-sensitive, so BOTH (0x7f0a0002) and both (0x7f0a0125) are two separate ids.
   * Looking up a view with the wrong one finds a different view, or none.
   */
  public static final int BOTH = 0x7f0a0002;

  public static final int BOTTOM = 0x7f0a0003;

  public static final int BOTTOM_END = 0x7f0a0004;

  public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * Entries are ordered by plain character code, and uppercase sorts before lowercase.
   * BaseQuickAdapter_* therefore falls between BOTTOM_START and CTRL: its second letter 'a' (0x61)
   * sorts after the 'O' (0x4F) of BOTTOM_START and BOTTOM. Because numbers follow sorted position,
   * adding a name earlier in this order shifts every later value by one.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0009;

  public static final int CTRL = 0x7f0a000a;

  public static final int FILL = 0x7f0a000b;

  public static final int FUNCTION = 0x7f0a000c;

  public static final int LEFT = 0x7f0a000d;

  public static final int META = 0x7f0a000e;

  /**
   * NONE is an ordinary id with value 0x7f0a000f, not a "no id" sentinel. Its package and type
   * bytes are nonzero, so neither it nor any other constant here can equal 0 or View.NO_ID (-1).
   */
  public static final int NONE = 0x7f0a000f;

  public static final int NORMAL = 0x7f0a0010;

  public static final int NO_DEBUG = 0x7f0a0011;

  public static final int RIGHT = 0x7f0a0012;

  public static final int SELECT = 0x7f0a0013;

  public static final int SHIFT = 0x7f0a0014;

  public static final int SHOW_ALL = 0x7f0a0015;

  public static final int SHOW_PATH = 0x7f0a0016;

  public static final int SHOW_PROGRESS = 0x7f0a0017;

  public static final int STROKE = 0x7f0a0018;

  public static final int SYM = 0x7f0a0019;

  public static final int TOP = 0x7f0a001a;

  public static final int TOP_END = 0x7f0a001b;

  public static final int TOP_START = 0x7f0a001c;

  public static final int TRIANGLE = 0x7f0a001d;

  public static final int ZFACE_FILL = 0x7f0a001e;

  public static final int ZFACE_STROKE = 0x7f0a001f;

  /**
   * This is the first lowercase name, so it directly follows the last uppercase one. ZFACE_STROKE
   * is entry 0x1f (31), and this one is 0x20 (32).
   */
  public static final int abl_club_detail = 0x7f0a0020;

  public static final int abl_topic_detail = 0x7f0a0021;

  public static final int about_process_icon = 0x7f0a0022;

  public static final int accelerate = 0x7f0a0023;

  public static final int accessibility_action_clickable_span = 0x7f0a0024;

  /**
   * The 32 accessibility_custom_action_0 to _31 ids occupy entries 0x25 to 0x44. They are sorted
   * as text, not as numbers, so _1 is followed by _10 to _19, and only then by _2. The value
   * cannot be found by adding the suffix to a base.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0025;

  public static final int accessibility_custom_action_1 = 0x7f0a0026;

  public static final int accessibility_custom_action_10 = 0x7f0a0027;

  public static final int accessibility_custom_action_11 = 0x7f0a0028;

  public static final int accessibility_custom_action_12 = 0x7f0a0029;

  public static final int accessibility_custom_action_13 = 0x7f0a002a;

  public static final int accessibility_custom_action_14 = 0x7f0a002b;

  public static final int accessibility_custom_action_15 = 0x7f0a002c;

  public static final int accessibility_custom_action_16 = 0x7f0a002d;

  public static final int accessibility_custom_action_17 = 0x7f0a002e;

  public static final int accessibility_custom_action_18 = 0x7f0a002f;

  public static final int accessibility_custom_action_19 = 0x7f0a0030;

  /**
   * Because of text ordering, _2 gets 0x7f0a0031, one past _19 (0x7f0a0030), not 0x7f0a0027.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0031;

  public static final int accessibility_custom_action_20 = 0x7f0a0032;

  public static final int accessibility_custom_action_21 = 0x7f0a0033;

  public static final int accessibility_custom_action_22 = 0x7f0a0034;

  public static final int accessibility_custom_action_23 = 0x7f0a0035;

  public static final int accessibility_custom_action_24 = 0x7f0a0036;

  public static final int accessibility_custom_action_25 = 0x7f0a0037;

  public static final int accessibility_custom_action_26 = 0x7f0a0038;

  public static final int accessibility_custom_action_27 = 0x7f0a0039;

  public static final int accessibility_custom_action_28 = 0x7f0a003a;

  public static final int accessibility_custom_action_29 = 0x7f0a003b;

  public static final int accessibility_custom_action_3 = 0x7f0a003c;

  public static final int accessibility_custom_action_30 = 0x7f0a003d;

  public static final int accessibility_custom_action_31 = 0x7f0a003e;

  public static final int accessibility_custom_action_4 = 0x7f0a003f;

  public static final int accessibility_custom_action_5 = 0x7f0a0040;

  public static final int accessibility_custom_action_6 = 0x7f0a0041;

  public static final int accessibility_custom_action_7 = 0x7f0a0042;

  public static final int accessibility_custom_action_8 = 0x7f0a0043;

  public static final int accessibility_custom_action_9 = 0x7f0a0044;

  public static final int accordion = 0x7f0a0045;

  /**
   * A name that is a prefix of another sorts first. After it, a digit sorts before '_'. So action
   * is 0x46, action0 is 0x47 ('0' is 0x30), and action_bar is 0x48 ('_' is 0x5F). actionbar_title
   * comes later, at 0x5a, because 'b' (0x62) sorts after '_'.
   */
  public static final int action = 0x7f0a0046;

  public static final int action0 = 0x7f0a0047;

  public static final int action_bar = 0x7f0a0048;

  public static final int action_bar_activity_content = 0x7f0a0049;

  public static final int action_bar_container = 0x7f0a004a;

  public static final int action_bar_root = 0x7f0a004b;

  public static final int action_bar_spinner = 0x7f0a004c;

  public static final int action_bar_subtitle = 0x7f0a004d;

  public static final int action_bar_title = 0x7f0a004e;

  public static final int action_container = 0x7f0a004f;

  public static final int action_context_bar = 0x7f0a0050;

  public static final int action_divider = 0x7f0a0051;

  public static final int action_image = 0x7f0a0052;

  public static final int action_menu_divider = 0x7f0a0053;

  public static final int action_menu_presenter = 0x7f0a0054;

  public static final int action_mode_bar = 0x7f0a0055;

  public static final int action_mode_bar_stub = 0x7f0a0056;

  public static final int action_mode_close_button = 0x7f0a0057;

  public static final int action_settings = 0x7f0a0058;

  public static final int action_text = 0x7f0a0059;

  public static final int actionbar_title = 0x7f0a005a;

  public static final int actions = 0x7f0a005b;

  public static final int activity_chooser_view_content = 0x7f0a005c;

  public static final int activity_editor = 0x7f0a005d;

  public static final int activity_publish = 0x7f0a005e;

  public static final int ad_full_id = 0x7f0a005f;

  public static final int ad_small_id = 0x7f0a0060;

  public static final int ad_time = 0x7f0a0061;

  public static final int add = 0x7f0a0062;

  public static final int akId = 0x7f0a0063;

  public static final int akSecret = 0x7f0a0064;

  public static final int alertTitle = 0x7f0a0065;

  public static final int aligned = 0x7f0a0066;

  public static final int alivc_back = 0x7f0a0067;

  public static final int alivc_beauty_face = 0x7f0a0068;

  public static final int alivc_beauty_skin = 0x7f0a0069;

  public static final int alivc_copyright_webview = 0x7f0a006a;

  public static final int alivc_current_download = 0x7f0a006b;

  public static final int alivc_dialog_container = 0x7f0a006c;

  public static final int alivc_dialog_indicator = 0x7f0a006d;

  public static final int alivc_download_start = 0x7f0a006e;

  public static final int alivc_edit_view = 0x7f0a006f;

  public static final int alivc_filter_list = 0x7f0a0070;

  public static final int alivc_info_large_bar = 0x7f0a0071;

  public static final int alivc_info_large_duration = 0x7f0a0072;

  public static final int alivc_info_large_mutiseekbar = 0x7f0a0073;

  public static final int alivc_info_large_position = 0x7f0a0074;

  public static final int alivc_info_large_rate_btn = 0x7f0a0075;

  public static final int alivc_info_large_seekbar = 0x7f0a0076;

  public static final int alivc_info_small_bar = 0x7f0a0077;

  public static final int alivc_info_small_duration = 0x7f0a0078;

  public static final int alivc_info_small_mutiseekbar = 0x7f0a0079;

  public static final int alivc_info_small_position = 0x7f0a007a;

  public static final int alivc_info_small_seekbar = 0x7f0a007b;

  public static final int alivc_layout_empty_view = 0x7f0a007c;

  public static final int alivc_player_state = 0x7f0a007d;

  public static final int alivc_recordView = 0x7f0a007e;

  public static final int alivc_record_line = 0x7f0a007f;

  public static final int alivc_record_local_iv = 0x7f0a0080;

  public static final int alivc_record_tip_tv = 0x7f0a0081;

  public static final int alivc_record_title_view = 0x7f0a0082;

  public static final int alivc_rg_speed = 0x7f0a0083;

  public static final int alivc_screen_lock = 0x7f0a0084;

  public static final int alivc_screen_recoder = 0x7f0a0085;

  public static final int alivc_screen_shot = 0x7f0a0086;

  public static final int alivc_svideo_tip = 0x7f0a0087;

  public static final int alivc_svideo_tip_first = 0x7f0a0088;

  public static final int alivc_video_info_item_layout = 0x7f0a0089;

  public static final int alivc_video_picker_view = 0x7f0a008a;

  public static final int aliyun_actionbar_title = 0x7f0a008b;

  public static final int aliyun_back = 0x7f0a008c;

  public static final int aliyun_back_btn = 0x7f0a008d;

  public static final int aliyun_body = 0x7f0a008e;

  public static final int aliyun_compelet_btn = 0x7f0a008f;

  public static final int aliyun_complete = 0x7f0a0090;

  public static final int aliyun_complete_btn = 0x7f0a0091;

  public static final int aliyun_copy_res_tip = 0x7f0a0092;

  public static final int aliyun_crop_progress = 0x7f0a0093;

  public static final int aliyun_crop_progress_bg = 0x7f0a0094;

  public static final int aliyun_delete = 0x7f0a0095;

  public static final int aliyun_delete_btn = 0x7f0a0096;

  public static final int aliyun_download_progress = 0x7f0a0097;

  public static final int aliyun_draft_duration = 0x7f0a0098;

  public static final int aliyun_draft_thumbnail = 0x7f0a0099;

  public static final int aliyun_duration_layoput = 0x7f0a009a;

  public static final int aliyun_duration_txt = 0x7f0a009b;

  public static final int aliyun_empty_layout = 0x7f0a009c;

  public static final int aliyun_filter_txt = 0x7f0a009d;

  public static final int aliyun_gallery_actionBar = 0x7f0a009e;

  public static final int aliyun_gallery_closeBtn = 0x7f0a009f;

  public static final int aliyun_gallery_container = 0x7f0a00a0;

  public static final int aliyun_gallery_drawer = 0x7f0a00a1;

  public static final int aliyun_gallery_media = 0x7f0a00a2;

  public static final int aliyun_gallery_title = 0x7f0a00a3;

  public static final int aliyun_height = 0x7f0a00a4;

  public static final int aliyun_icon = 0x7f0a00a5;

  public static final int aliyun_icon_default = 0x7f0a00a6;

  public static final int aliyun_image_view = 0x7f0a00a7;

  public static final int aliyun_list_layout = 0x7f0a00a8;

  public static final int aliyun_local_music = 0x7f0a00a9;

  public static final int aliyun_music = 0x7f0a00aa;

  public static final int aliyun_music_artist = 0x7f0a00ab;

  public static final int aliyun_music_end_txt = 0x7f0a00ac;

  public static final int aliyun_music_info_layout = 0x7f0a00ad;

  public static final int aliyun_music_list = 0x7f0a00ae;

  public static final int aliyun_music_name = 0x7f0a00af;

  public static final int aliyun_music_name_layout = 0x7f0a00b0;

  public static final int aliyun_music_selcet_bg = 0x7f0a00b1;

  public static final int aliyun_music_select = 0x7f0a00b2;

  public static final int aliyun_music_start_txt = 0x7f0a00b3;

  public static final int aliyun_mv = 0x7f0a00b4;

  public static final int aliyun_next = 0x7f0a00b5;

  public static final int aliyun_online_music = 0x7f0a00b6;

  public static final int aliyun_pasterView = 0x7f0a00b7;

  public static final int aliyun_play_view = 0x7f0a00b8;

  public static final int aliyun_preview = 0x7f0a00b9;

  public static final int aliyun_progress_number = 0x7f0a00ba;

  public static final int aliyun_progress_percent = 0x7f0a00bb;

  public static final int aliyun_rate_bar = 0x7f0a00bc;

  public static final int aliyun_rate_double = 0x7f0a00bd;

  public static final int aliyun_rate_double_power2 = 0x7f0a00be;

  public static final int aliyun_rate_half = 0x7f0a00bf;

  public static final int aliyun_rate_origin = 0x7f0a00c0;

  public static final int aliyun_rate_quarter = 0x7f0a00c1;

  public static final int aliyun_ready_record = 0x7f0a00c2;

  public static final int aliyun_record_bg = 0x7f0a00c3;

  public static final int aliyun_record_btn = 0x7f0a00c4;

  public static final int aliyun_record_duration = 0x7f0a00c5;

  public static final int aliyun_record_layout = 0x7f0a00c6;

  public static final int aliyun_record_layout_bottom = 0x7f0a00c7;

  public static final int aliyun_record_progress = 0x7f0a00c8;

  public static final int aliyun_record_time = 0x7f0a00c9;

  public static final int aliyun_record_timeline = 0x7f0a00ca;

  public static final int aliyun_scroll_bar = 0x7f0a00cb;

  public static final int aliyun_seek_bar = 0x7f0a00cc;

  public static final int aliyun_switch_beauty = 0x7f0a00cd;

  public static final int aliyun_switch_camera = 0x7f0a00ce;

  public static final int aliyun_switch_light = 0x7f0a00cf;

  public static final int aliyun_switch_ratio = 0x7f0a00d0;

  public static final int aliyun_test = 0x7f0a00d1;

  public static final int aliyun_thumb_image = 0x7f0a00d2;

  public static final int aliyun_tip_text = 0x7f0a00d3;

  public static final int aliyun_tools_bar = 0x7f0a00d4;

  public static final int aliyun_topPanel = 0x7f0a00d5;

  public static final int aliyun_transform = 0x7f0a00d6;

  public static final int aliyun_tv_title = 0x7f0a00d7;

  public static final int aliyun_video_dir_name = 0x7f0a00d8;

  public static final int aliyun_video_file_count = 0x7f0a00d9;

  public static final int aliyun_video_surfaceLayout = 0x7f0a00da;

  public static final int aliyun_video_tailor_frame = 0x7f0a00db;

  public static final int aliyun_video_tailor_image_list = 0x7f0a00dc;

  public static final int aliyun_video_tailor_img_item = 0x7f0a00dd;

  public static final int aliyun_video_textureview = 0x7f0a00de;

  public static final int aliyun_wave_view = 0x7f0a00df;

  public static final int aliyun_width = 0x7f0a00e0;

  public static final int all = 0x7f0a00e1;

  public static final int alpha = 0x7f0a00e2;

  public static final int always = 0x7f0a00e3;

  public static final int angle_item_tag = 0x7f0a00e4;

  public static final int animateToEnd = 0x7f0a00e5;

  public static final int animateToStart = 0x7f0a00e6;

  public static final int app_video_brightness = 0x7f0a00e7;

  public static final int app_video_brightness_box = 0x7f0a00e8;

  public static final int app_video_brightness_icon = 0x7f0a00e9;

  public static final int appbarlayout = 0x7f0a00ea;

  public static final int applog_tag_ignore = 0x7f0a00eb;

  public static final int applog_tag_view_exposure_observe_flag = 0x7f0a00ec;

  public static final int applog_tag_view_id = 0x7f0a00ed;

  public static final int applog_tag_view_name = 0x7f0a00ee;

  public static final int appsize_textview = 0x7f0a00ef;

  public static final int arrow = 0x7f0a00f0;

  public static final int arrow_down = 0x7f0a00f1;

  /**
   * An uppercase letter inside a name also sorts early. asConfigured ('C', 0x43) therefore gets
   * 0xf2, ahead of async ('y', 0x79) at 0xf3.
   */
  public static final int asConfigured = 0x7f0a00f2;

  public static final int async = 0x7f0a00f3;

  public static final int at_tab = 0x7f0a00f4;

  public static final int auto = 0x7f0a00f5;

  public static final int autoComplete = 0x7f0a00f6;

  public static final int autoCompleteToEnd = 0x7f0a00f7;

  public static final int autoCompleteToStart = 0x7f0a00f8;

  public static final int autoListView = 0x7f0a00f9;

  public static final int auto_focus = 0x7f0a00fa;

  public static final int avp_news_live_play = 0x7f0a00fb;

  public static final int back = 0x7f0a00fc;

  public static final int back_press = 0x7f0a00fd;

  public static final int back_seekbar = 0x7f0a00fe;

  public static final int back_tiny = 0x7f0a00ff;

  public static final int banner = 0x7f0a0100;

  public static final int banner_indicatorId = 0x7f0a0101;

  public static final int bar = 0x7f0a0102;

  public static final int bar_chart = 0x7f0a0103;

  public static final int bar_linear = 0x7f0a0104;

  public static final int bar_title = 0x7f0a0105;

  public static final int barrier = 0x7f0a0106;

  public static final int baseline = 0x7f0a0107;

  public static final int beauty0 = 0x7f0a0108;

  public static final int beauty1 = 0x7f0a0109;

  public static final int beauty2 = 0x7f0a010a;

  public static final int beauty3 = 0x7f0a010b;

  public static final int beauty4 = 0x7f0a010c;

  public static final int beauty5 = 0x7f0a010d;

  public static final int beauty_advanced_0 = 0x7f0a010e;

  public static final int beauty_advanced_1 = 0x7f0a010f;

  public static final int beauty_advanced_2 = 0x7f0a0110;

  public static final int beauty_advanced_3 = 0x7f0a0111;

  public static final int beauty_advanced_4 = 0x7f0a0112;

  public static final int beauty_advanced_5 = 0x7f0a0113;

  public static final int beauty_advanced_group = 0x7f0a0114;

  public static final int beauty_bigeye = 0x7f0a0115;

  public static final int beauty_buffing = 0x7f0a0116;

  public static final int beauty_detail_group = 0x7f0a0117;

  public static final int beauty_normal_group = 0x7f0a0118;

  public static final int beauty_ruddy = 0x7f0a0119;

  public static final int beauty_seekbar = 0x7f0a011a;

  public static final int beauty_skin_detail_group = 0x7f0a011b;

  public static final int beauty_thin_face = 0x7f0a011c;

  public static final int beauty_whitening = 0x7f0a011d;

  public static final int beginOnFirstDraw = 0x7f0a011e;

  public static final int beginning = 0x7f0a011f;

  public static final int bevel = 0x7f0a0120;

  public static final int bgab_release_topic1 = 0x7f0a0121;

  public static final int bgab_xmly_head_banner = 0x7f0a0122;

  public static final int blank_view = 0x7f0a0123;

  public static final int blocking = 0x7f0a0124;

  /**
   * This lowercase both is separate from BOTH (0x7f0a0002). Layout XML refers to whichever case it
   * spells.
   */
  public static final int both = 0x7f0a0125;

  /**
   * This lowercase bottom (0x7f0a0126) is separate from BOTTOM (0x7f0a0003).
   */
  public static final int bottom = 0x7f0a0126;

  public static final int bottom_dialog_list_item = 0x7f0a0127;

  public static final int bottom_dialog_list_item_type = 0x7f0a0128;

  public static final int bottom_dialog_list_item_value = 0x7f0a0129;

  public static final int bottom_progressbar = 0x7f0a012a;

  public static final int bottom_to_top = 0x7f0a012b;

  public static final int bounce = 0x7f0a012c;

  public static final int boy_girl_button1 = 0x7f0a012d;

  public static final int boy_girl_button2 = 0x7f0a012e;

  public static final int boy_girl_button3 = 0x7f0a012f;

  public static final int boy_girl_report = 0x7f0a0130;

  public static final int boy_girl_showpop = 0x7f0a0131;

  public static final int bright_text = 0x7f0a0132;

  public static final int brightnessContainer = 0x7f0a0133;

  public static final int brightnessIcon = 0x7f0a0134;

  public static final int bt_save_info = 0x7f0a0135;

  /**
   * btnCancel (0x136) and btnSubmit (0x137) sort before btn_agree (0x138), because 'C' and 'S' are
   * below '_' (0x5F).
   */
  public static final int btnCancel = 0x7f0a0136;

  public static final int btnSubmit = 0x7f0a0137;

  public static final int btn_agree = 0x7f0a0138;

  public static final int btn_anim_read = 0x7f0a0139;

  public static final int btn_auth_company_check = 0x7f0a013a;

  public static final int btn_auth_company_write_submit = 0x7f0a013b;

  public static final int btn_auth_identify_upload = 0x7f0a013c;

  public static final int btn_auth_identify_verify = 0x7f0a013d;

  public static final int btn_auth_interest_check = 0x7f0a013e;

  public static final int btn_auth_interest_write_submit = 0x7f0a013f;

  public static final int btn_auth_occupation_check = 0x7f0a0140;

  public static final int btn_auth_occupation_write_submit = 0x7f0a0141;

  public static final int btn_auth_result_alter = 0x7f0a0142;

  public static final int btn_auth_status_return = 0x7f0a0143;

  public static final int btn_back = 0x7f0a0144;

  public static final int btn_bind_mobile_next = 0x7f0a0145;

  public static final int btn_cancel = 0x7f0a0146;

  public static final int btn_close = 0x7f0a0147;

  public static final int btn_commit = 0x7f0a0148;

  public static final int btn_dialog_auth_interest_submit = 0x7f0a0149;

  public static final int btn_dialog_auth_occupation_submit = 0x7f0a014a;

  public static final int btn_dialog_head_system_submit = 0x7f0a014b;

  public static final int btn_exit = 0x7f0a014c;

  public static final int btn_login_phone_next = 0x7f0a014d;

  public static final int btn_login_pwd_next = 0x7f0a014e;

  public static final int btn_login_web_submit = 0x7f0a014f;

  public static final int btn_logout_cause_next = 0x7f0a0150;

  public static final int btn_logout_check_submit = 0x7f0a0151;

  public static final int btn_logout_start = 0x7f0a0152;

  public static final int btn_news_live_head_reserve_submit = 0x7f0a0153;

  public static final int btn_next_step = 0x7f0a0154;

  public static final int btn_ok = 0x7f0a0155;

  public static final int btn_open = 0x7f0a0156;

  public static final int btn_password_submit = 0x7f0a0157;

  public static final int btn_push = 0x7f0a0158;

  public static final int btn_quit = 0x7f0a0159;

  public static final int btn_set_logout = 0x7f0a015a;

  public static final int btn_sign_ad_reward = 0x7f0a015b;

  public static final int btn_start_player = 0x7f0a015c;

  public static final int btn_start_read = 0x7f0a015d;

  public static final int btn_toyger_audio = 0x7f0a015e;

  public static final int buttonPanel = 0x7f0a015f;

  public static final int cache_measures = 0x7f0a0160;

  public static final int camera_preview = 0x7f0a0161;

  public static final int cancel = 0x7f0a0162;

  public static final int cancel_action = 0x7f0a0163;

  public static final int cancel_auth = 0x7f0a0164;

  public static final int cancel_button = 0x7f0a0165;

  public static final int cancel_imageview = 0x7f0a0166;

  public static final int cast = 0x7f0a0167;

  public static final int category_image_source = 0x7f0a0168;

  public static final int category_list = 0x7f0a0169;

  public static final int cb_dialog_comment_forward = 0x7f0a016a;

  public static final int cb_interest_dialog_check = 0x7f0a016b;

  public static final int cb_login_agreement = 0x7f0a016c;

  public static final int cb_photo_check = 0x7f0a016d;

  public static final int cb_photo_edit = 0x7f0a016e;

  public static final int cb_select = 0x7f0a016f;

  public static final int cb_video_check = 0x7f0a0170;

  public static final int center = 0x7f0a0171;

  public static final int center_horizontal = 0x7f0a0172;

  public static final int center_vertical = 0x7f0a0173;

  public static final int chain = 0x7f0a0174;

  public static final int chains = 0x7f0a0175;

  public static final int check_list_view = 0x7f0a0176;

  public static final int check_list_view_layout = 0x7f0a0177;

  public static final int checkbox = 0x7f0a0178;

  public static final int checkbox_all_select = 0x7f0a0179;

  public static final int checked = 0x7f0a017a;

  public static final int chip = 0x7f0a017b;

  public static final int chip1 = 0x7f0a017c;

  public static final int chip2 = 0x7f0a017d;

  public static final int chip3 = 0x7f0a017e;

  public static final int chip_group = 0x7f0a017f;

  public static final int chronometer = 0x7f0a0180;

  public static final int circle = 0x7f0a0181;

  public static final int circle_center = 0x7f0a0182;

  public static final int circular_bubble = 0x7f0a0183;

  public static final int clear_text = 0x7f0a0184;

  public static final int clickRemove = 0x7f0a0185;

  public static final int clip_horizontal = 0x7f0a0186;

  public static final int clip_vertical = 0x7f0a0187;

  public static final int clockwise = 0x7f0a0188;

  public static final int close = 0x7f0a0189;

  public static final int close_nfc_btn = 0x7f0a018a;

  public static final int close_toyger_btn = 0x7f0a018b;

  public static final int close_toyger_icon = 0x7f0a018c;

  public static final int close_webview = 0x7f0a018d;

  public static final int code = 0x7f0a018e;

  public static final int collapseActionView = 0x7f0a018f;

  public static final int collectContainer = 0x7f0a0190;

  public static final int color_container = 0x7f0a0191;

  public static final int color_list = 0x7f0a0192;

  public static final int color_tab_host = 0x7f0a0193;

  public static final int color_viewpager = 0x7f0a0194;

  public static final int comm_alert_button_1 = 0x7f0a0195;

  public static final int comm_alert_button_2 = 0x7f0a0196;

  public static final int comm_alert_cancel = 0x7f0a0197;

  public static final int comm_alert_confirm = 0x7f0a0198;

  public static final int comm_alert_confirm1 = 0x7f0a0199;

  public static final int comm_alert_message_text = 0x7f0a019a;

  public static final int comm_alert_title_text = 0x7f0a019b;

  public static final int comm_background_shadow = 0x7f0a019c;

  public static final int commentContainer = 0x7f0a019d;

  public static final int commentIcon = 0x7f0a019e;

  public static final int commentNum = 0x7f0a019f;

  public static final int common_overlay = 0x7f0a01a0;

  public static final int complete = 0x7f0a01a1;

  public static final int compose_progress_text = 0x7f0a01a2;

  public static final int compose_progress_view = 0x7f0a01a3;

  public static final int compose_status_text = 0x7f0a01a4;

  public static final int compose_status_tip = 0x7f0a01a5;

  public static final int confirm_button = 0x7f0a01a6;

  public static final int container = 0x7f0a01a7;

  public static final int container_et = 0x7f0a01a8;

  public static final int content = 0x7f0a01a9;

  /**
   * This is the last entry. Its index is 0x01aa, which is 426, so the class holds 427 ids numbered
   * 0 to 426. A name that sorts after contentPanel would get 0x7f0a01ab. A name that sorts before
   * it pushes contentPanel up to 0x7f0a01ab instead.
   */
  public static final int contentPanel = 0x7f0a01aa;

}
