/*
 * Defines a fixed table of named int constants in one final class that has no methods and no state
 * that changes at run time. Each value is a compile-time constant, so the number is copied into
 * any class that reads it when that class is compiled. The values rise in the same order as the
 * names sort by character code, with all-uppercase names first. Most values are written in
 * hexadecimal and the last stretch in decimal; that is only a change of notation, because the
 * decimal values carry on the same ascending sequence.
 */
package com.hw.okm;

// Resource identifier constants for views and UI elements.
public final class R$id {
  /**
   * The first constant holds the lowest value shown, 0x7f0a0000, which is 2131361792 in decimal.
   * Its top byte is 0x7f, which is below 0x80, so the value stays positive as a Java int. Because
   * this is a static final field with a constant initializer, Java inlines the literal into every
   * class that uses it. If the number changes here, classes compiled against the old number keep
   * it until they are rebuilt.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Each following name gets the next integer, so this field is 0x7f0a0001, or 2131361793. Since
   * the values only go up, no two constants share a number. That lets callers use them together as
   * case labels in one switch statement. Java rejects a switch with two identical case constants,
   * so a repeated value here would break any such switch at compile time.
   */
  public static final int BLOCK = 0x7f0a0001;

  /**
   * This field is distinct from the lowercase both further down because Java identifiers are
   * case-sensitive. The two names have different values: 0x7f0a0002 (2131361794) here and
   * 0x7f0a0125 (2131362085) there. A caller that mixes up the case compiles without error but
   * reads the other number.
   */
  public static final int BOTH = 0x7f0a0002;

  /**
   * BOTTOM is 0x7f0a0003 (2131361795), while the lowercase bottom is 0x7f0a0126 (2131362086). They
   * are two separate fields, and code must name the exact one it means.
   */
  public static final int BOTTOM = 0x7f0a0003;

  public static final int BOTTOM_END = 0x7f0a0004;

  public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * This mixed-case name sorts after BOTTOM_START and before CTRL because the order follows
   * character codes, not a case-insensitive alphabet. After the shared "B", BOTTOM_START has 'O'
   * (0x4F) and this name has 'a' (0x61); the lower code comes first. So the field gets 0x7f0a0006
   * (2131361798), right after BOTTOM_START at 0x7f0a0005.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0009;

  /**
   * After 0x7f0a0009 the next hex value is 0x7f0a000a, or 2131361802 in decimal. The step is still
   * exactly one; only the written digit changes from 9 to a.
   */
  public static final int CTRL = 0x7f0a000a;

  public static final int FILL = 0x7f0a000b;

  public static final int FUNCTION = 0x7f0a000c;

  public static final int LEFT = 0x7f0a000d;

  public static final int META = 0x7f0a000e;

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

  /**
   * The uppercase names end with this pair at 0x7f0a001e and 0x7f0a001f (2131361822 and
   * 2131361823). Every uppercase letter has a lower character code than every lowercase letter, so
   * all names starting with a capital sort ahead of the lowercase block that follows.
   */
  public static final int ZFACE_FILL = 0x7f0a001e;

  public static final int ZFACE_STROKE = 0x7f0a001f;

  /**
   * This is the first name that starts with a lowercase letter, and it continues the count at
   * 0x7f0a0020 (2131361824). The ascending sequence runs on across the switch from uppercase to
   * lowercase names without a break.
   */
  public static final int abl_club_detail = 0x7f0a0020;

  public static final int abl_topic_detail = 0x7f0a0021;

  public static final int about_process_icon = 0x7f0a0022;

  public static final int accelerate = 0x7f0a0023;

  public static final int accessibility_action_clickable_span = 0x7f0a0024;

  /**
   * The numbered series from 0 to 31 is ordered as text, not as numbers. Suffix 0 gets 0x7f0a0025
   * (2131361829), then suffixes 1, 10, 11 and so on up to 19, and only then 2. A caller cannot
   * work out a member's value from its suffix by arithmetic; each member has to be named directly.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0025;

  public static final int accessibility_custom_action_1 = 0x7f0a0026;

  /**
   * Suffix 10 gets 0x7f0a0027 (2131361831), which is lower than suffix 2 at 0x7f0a0031
   * (2131361841). The text "10" sorts before "2" because the character '1' comes before '2'. Code
   * that loops over these fields must not assume the values grow with the suffix.
   */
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
   * Suffix 2 lands at 0x7f0a0031, after all of the 1x suffixes and the 19 suffix at 0x7f0a0030.
   * Suffix 20 then follows at 0x7f0a0032. This shows the same text ordering from the other side.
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

  public static final int action = 0x7f0a0046;

  /**
   * The character '0' (0x30) has a lower code than '_' (0x5F), so action0 at 0x7f0a0047
   * (2131361863) sorts ahead of action_bar at 0x7f0a0048 (2131361864). Both sort after the bare
   * name action at 0x7f0a0046, because a shorter name that is a prefix of a longer one always
   * comes first.
   */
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

  /**
   * This name comes after every action_ name because '_' (0x5F) has a lower code than 'b' (0x62).
   * The value is therefore 0x7f0a005a (2131361882), after action_text at 0x7f0a0059, rather than
   * next to action_bar.
   */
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

  /**
   * The names sharing this prefix form one contiguous run of values, from 0x7f0a0067 up to
   * 0x7f0a008a. That holds because a shared prefix keeps names together in a sorted order.
   */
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

  /**
   * An uppercase 'V' inside a name counts as a lower code (0x56) than '_' (0x5F). So
   * alivc_recordView at 0x7f0a007e sorts ahead of alivc_record_line at 0x7f0a007f, even though the
   * "line" name looks shorter.
   */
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

  /**
   * The prefix "aliyu" sorts after "alivc" because 'y' comes after 'v'. So this run starts at
   * 0x7f0a008b, directly after alivc_video_picker_view at 0x7f0a008a.
   */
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

  /**
   * The name all follows every aliyun_ name because, after "al", 'l' sorts after 'i'. Its value is
   * 0x7f0a00e1 (2131362017), one above aliyun_width at 0x7f0a00e0.
   */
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
   * In asConfigured, the uppercase 'C' (0x43) sorts before the 'y' (0x79) in async on the next
   * line. The two values are 0x7f0a00f2 and 0x7f0a00f3.
   */
  public static final int asConfigured = 0x7f0a00f2;

  public static final int async = 0x7f0a00f3;

  public static final int at_tab = 0x7f0a00f4;

  public static final int auto = 0x7f0a00f5;

  /**
   * The four names starting autoComplete or autoListView all come before auto_focus, because the
   * uppercase letters 'C' and 'L' have lower codes than '_'. So the values run 0x7f0a00f6 to
   * 0x7f0a00f9 before auto_focus at 0x7f0a00fa.
   */
  public static final int autoComplete = 0x7f0a00f6;

  public static final int autoCompleteToEnd = 0x7f0a00f7;

  public static final int autoCompleteToStart = 0x7f0a00f8;

  public static final int autoListView = 0x7f0a00f9;

  public static final int auto_focus = 0x7f0a00fa;

  public static final int avp_news_live_play = 0x7f0a00fb;

  public static final int back = 0x7f0a00fc;

  public static final int back_press = 0x7f0a00fd;

  public static final int back_seekbar = 0x7f0a00fe;

  /**
   * This value, 0x7f0a00ff (2131362047), ends the two-digit range. The next field, banner, carries
   * into the next hex digit at 0x7f0a0100 (2131362048). In decimal the step is still exactly one.
   */
  public static final int back_tiny = 0x7f0a00ff;

  public static final int banner = 0x7f0a0100;

  public static final int banner_indicatorId = 0x7f0a0101;

  public static final int bar = 0x7f0a0102;

  public static final int bar_chart = 0x7f0a0103;

  public static final int bar_linear = 0x7f0a0104;

  public static final int bar_title = 0x7f0a0105;

  public static final int barrier = 0x7f0a0106;

  public static final int baseline = 0x7f0a0107;

  /**
   * The six plain-digit names beauty0 to beauty5 sort ahead of the beauty_ names, because the
   * digits '0' to '5' have lower codes than '_'. They take 0x7f0a0108 to 0x7f0a010d.
   */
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
   * This lowercase field is 0x7f0a0125 (2131362085), far from the uppercase BOTH at 0x7f0a0002.
   * The lowercase block starts only after every uppercase name, which is why the two are so far
   * apart.
   */
  public static final int both = 0x7f0a0125;

  /**
   * The lowercase bottom is 0x7f0a0126 (2131362086) and the uppercase BOTTOM is 0x7f0a0003. The
   * two fields share letters but no value.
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

  /**
   * The name bt_save_info sorts before btnCancel because, after "bt", '_' (0x5F) is lower than 'n'
   * (0x6E). That gives 0x7f0a0135 (2131362101) here and 0x7f0a0136 (2131362102) for btnCancel.
   */
  public static final int bt_save_info = 0x7f0a0135;

  /**
   * The mixed-case names btnCancel and btnSubmit sort before every btn_ name, because the
   * uppercase 'C' and 'S' have lower codes than '_'.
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

  /**
   * The name buttonPanel comes after the whole btn_ run because 'u' sorts after 'n' in the third
   * character. It takes 0x7f0a015f (2131362143).
   */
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

  /**
   * In clickRemove, the 'c' in "clic" sorts before the 'p' in "clip", so it precedes
   * clip_horizontal and clip_vertical, at 0x7f0a0185 against 0x7f0a0186 and 0x7f0a0187.
   */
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

  /**
   * The names starting comm_ come before commentContainer because '_' sorts before 'e' at the
   * fifth character. So comm_background_shadow at 0x7f0a019c is followed directly by
   * commentContainer at 0x7f0a019d.
   */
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
   * This field is 0x7f0a01aa (2131362218). The field after it takes a much higher value,
   * 0x7f0a0360. The ascending order holds across that step, so values still never repeat.
   */
  public static final int contentPanel = 0x7f0a01aa;


    /**
     * This field is 0x7f0a0360 (2131362656), above contentPanel at 0x7f0a01aa. From here the
     * numbers again rise by one per name in text order.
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
     * The name iv_closeinfo follows iv_close_webview, because after the shared "iv_close" the '_'
     * (0x5F) sorts before 'i' (0x69). So this field is 0x7f0a038d, after iv_close_webview at
     * 0x7f0a038c.
     */
    public static final int iv_closeinfo = 0x7f0a038d;
    public static final int iv_club_detail_bg = 0x7f0a038e;
    public static final int iv_club_detail_guide = 0x7f0a038f;
    public static final int iv_club_detail_topic_icon = 0x7f0a0390;
    public static final int iv_club_detail_user_head = 0x7f0a0391;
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
     * The timing suffixes 10, 20, 30 and 60 sort by their first digit, and "clear" comes last
     * because letters sort after digits. So suffix 10 is 0x7f0a03f3 (2131362803) and the clear
     * variant is 0x7f0a03f7.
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
     * This field is 0x7f0a03ff (2131362815). The next field carries into a new hex digit at
     * 0x7f0a0400 (2131362816), which is still a step of one.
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
    /**
     * These four suffixes are single digits, so text order and numeric order agree. The values run
     * 0x7f0a045f to 0x7f0a0462 in the same order as the suffixes 1 to 4.
     */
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
    /**
     * The unsuffixed name sorts before image1 and image2, because a prefix always comes first.
     * That gives 0x7f0a04b0, 0x7f0a04b1 and 0x7f0a04b2.
     */
    public static final int iv_news_three_pics_image = 0x7f0a04b0;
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
     * This field is 0x7f0a04d5 (2131363029). The next field is ll_live_special_0 at 0x7f0a0657
     * (2131363415), so the values keep rising and stay unique.
     */
    public static final int iv_refresh = 0x7f0a04d5;

      /**
       * This field is 0x7f0a0657 (2131363415). It restarts the one-by-one count that the fields
       * below continue.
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
         * The button series is ordered as text: 1, 11, 13 through 19, then 2, 20, 3 and so on. So
         * btn1 is 0x7f0a0682 (2131363458) while btn2 is 0x7f0a068b (2131363467), with the 1x names
         * in between. No value can be computed from the suffix.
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
         * Suffix 1 is followed by 10, 11 and 12, and only then by 2, at 0x7f0a06e3, 0x7f0a06e4,
         * 0x7f0a06e5, 0x7f0a06e6 and 0x7f0a06e7. The same text ordering applies as in the other
         * numbered series.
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
        public static final int ll_xmly_head_album_more_0 = 0x7f0a07b3;
        public static final int ll_xmly_head_album_more_1 = 0x7f0a07b4;
        public static final int ll_xmly_head_album_more_2 = 0x7f0a07b5;
        public static final int ll_xmly_head_album_more_3 = 0x7f0a07b6;
        public static final int ll_xmly_head_album_more_4 = 0x7f0a07b7;
        public static final int ll_xmly_head_album_more_5 = 0x7f0a07b8;
        public static final int ll_xmly_head_album_more_6 = 0x7f0a07b9;
        public static final int ll_xmly_head_album_more_7 = 0x7f0a07ba;
        public static final int ll_xmly_head_album_more_8 = 0x7f0a07bb;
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
         * The names starting llv_ sort after every ll_ name because '_' (0x5F) is lower than 'v'
         * (0x76). They start at 0x7f0a07cc, directly after ll_xmly_my_login at 0x7f0a07cb.
         */
        public static final int llv_ad_video_play = 0x7f0a07cc;
        public static final int llv_news_video_play = 0x7f0a07cd;
        /**
         * In loadFull, the uppercase 'F' comes before '_', so it precedes
         * load_more_load_complete_view. The values are 0x7f0a07ce and 0x7f0a07cf.
         */
        public static final int loadFull = 0x7f0a07ce;
        public static final int load_more_load_complete_view = 0x7f0a07cf;
        public static final int load_more_load_end_view = 0x7f0a07d0;
        public static final int load_more_load_fail_view = 0x7f0a07d1;
        public static final int load_more_loading_view = 0x7f0a07d2;
        /**
         * The name loading follows all the load_more_ names because after "load" the '_' sorts
         * before 'i'. It is 0x7f0a07d3, with loading_container following at 0x7f0a07d4.
         */
        public static final int loading = 0x7f0a07d3;
        /**
         * This field is 0x7f0a07d4 (2131363796). The next field shown takes 0x7f0a0caf, so the
         * sequence keeps ascending.
         */
        public static final int loading_container = 0x7f0a07d4;



    /**
     * This field is 0x7f0a0caf (2131365039). The values rise by one through 0x7f0a0cb2 at
     * tv_my_withdraw_already_desc, and then continue unbroken at tv_name.
     */
    public static final int tv_my_wallet_withdraw_gold_btn = 0x7f0a0caf;
    public static final int tv_my_wallet_withdraw_money = 0x7f0a0cb0;
    public static final int tv_my_wallet_withdraw_money_btn = 0x7f0a0cb1;
    public static final int tv_my_withdraw_already_desc = 0x7f0a0cb2;





    /**
     * The name tv_name continues straight on at 0x7f0a0cb3 (2131365043), one above
     * tv_my_withdraw_already_desc at 0x7f0a0cb2. The blank lines above do not affect the
     * numbering.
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
    public static final int tv_news_hot1_more = 0x7f0a0cd0;
    public static final int tv_news_hot1_news_title = 0x7f0a0cd1;
    public static final int tv_news_hot_head_time = 0x7f0a0cd2;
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
    /**
     * Result 1 at 0x7f0a0cf7 is followed by its _number variant at 0x7f0a0cf8, and only then by
     * result 2 at 0x7f0a0cf9. This holds because a name sorts directly before any longer name it
     * is a prefix of.
     */
    public static final int tv_news_live_vote_result_1_number = 0x7f0a0cf8;
    public static final int tv_news_live_vote_result_2 = 0x7f0a0cf9;
    public static final int tv_news_live_vote_result_2_number = 0x7f0a0cfa;
    public static final int tv_news_live_vote_title = 0x7f0a0cfb;
    public static final int tv_news_note = 0x7f0a0cfc;
    public static final int tv_news_one_pic_image_count = 0x7f0a0cfd;
    public static final int tv_news_one_pic_light = 0x7f0a0cfe;
    public static final int tv_news_recommend_li_hot_1_title = 0x7f0a0cff;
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
    public static final int tv_report_1 = 0x7f0a0d71;
    public static final int tv_report_2 = 0x7f0a0d72;
    public static final int tv_report_3 = 0x7f0a0d73;
    public static final int tv_report_4 = 0x7f0a0d74;
    public static final int tv_report_cancel = 0x7f0a0d75;
    public static final int tv_report_top = 0x7f0a0d76;
    public static final int tv_reward_fixed = 0x7f0a0d77;
    /**
     * The fixed-amount suffixes sort as text: 10, 2, 20, 25, 30, 5. So fixed_10 is 0x7f0a0d78
     * (2131365240) and fixed_5 is 0x7f0a0d7d (2131365245). The larger amount gets the smaller
     * value, and the field order does not follow the amounts.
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
    /**
     * The three names tv_title, tv_title0 and tv_title_time show the prefix-first rule and '0'
     * sorting before '_'. They take 0x7f0a0e16, 0x7f0a0e17 and 0x7f0a0e18 (2131365398 to
     * 2131365400).
     */
    public static final int tv_title = 0x7f0a0e16;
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
     * This is the last hex-written value, 0x7f0a0e27 (2131365415). The decimal literals that
     * follow the constructor pick up at 2131365416.
     */
    public static final int tv_topic_detail_view_count = 0x7f0a0e27;




    /**
     * The only constructor is private and does nothing, and the class is final. Together these
     * stop any outside code from creating or subclassing the class. Every member is static, so an
     * instance would hold nothing. Putting the constructor among the fields changes nothing,
     * because Java does not tie access or constant values to where a member appears.
     */
    private R$id() {
    }

    /**
     * Here the notation switches to decimal. The value 2131365416 equals 0x7f0a0e28, exactly one
     * above tv_topic_detail_view_count at 0x7f0a0e27. Its name also sorts directly after that
     * field, so the one sequence carries on. The compiler treats a decimal literal and the same
     * number in hex as identical.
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
    public static final int tv_xmly_play = 2131365560;
    public static final int tv_xmly_search = 2131365561;
    public static final int tv_xmly_tags = 2131365562;
    public static final int tv_xmly_title = 2131365563;
    public static final int tv_xmly_track = 2131365564;
    /**
     * The name two sits between the tv_ and txt_ names because "tw" sorts after "tv" and before
     * "tx". Its value, 2131365565, is 0x7f0a0ebd.
     */
    public static final int two = 2131365565;
    /**
     * The txt_ names come after two because 'x' sorts after 'w', so this run starts at 2131365566.
     */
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
     * In useLogo, the uppercase 'L' (0x4C) sorts before the 'r' of userAvatar and userName. That
     * gives the values 2131365600, 2131365601 and 2131365602.
     */
    public static final int useLogo = 2131365600;
    public static final int userAvatar = 2131365601;
    public static final int userName = 2131365602;
    /**
     * This first v_ name is 2131365603, or 0x7f0a0ee3. The v_ prefix sorts before va, vc and ve,
     * because '_' is lower than every lowercase letter.
     */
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
    /**
     * The name value comes after every v_ name because 'a' sorts after '_' at the second
     * character. It is 2131365704, or 0x7f0a0f48.
     */
    public static final int value = 2131365704;
    public static final int valueView = 2131365705;
    public static final int vcv_verification_code = 2131365706;
    public static final int version_layout = 2131365707;
    public static final int version_textview = 2131365708;
    public static final int vertical = 2131365709;
    public static final int vid = 2131365710;
    public static final int videoDesc = 2131365711;
    /**
     * The field videoView (2131365712, 0x7f0a0f50) differs from video_view further down
     * (2131365719, 0x7f0a0f57). The two names differ only by case and an underscore, yet they are
     * separate fields with separate numbers.
     */
    public static final int videoView = 2131365712;
    public static final int videoViewContainer = 2131365713;
    public static final int video_decoder_gl_surface_view = 2131365714;
    public static final int video_desc = 2131365715;
    public static final int video_dir_name = 2131365716;
    public static final int video_file_count = 2131365717;
    public static final int video_list = 2131365718;
    public static final int video_view = 2131365719;
    /**
     * The name view, at 2131365720 (0x7f0a0f58), follows video_view, because at the fourth
     * character 'w' sorts after 'd'.
     */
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
     * The field view_pager (2131365736, 0x7f0a0f68) is a different constant from viewpager below
     * (2131365746, 0x7f0a0f72). The underscore puts view_pager among the view_ names, ahead of
     * viewfinder_view.
     */
    public static final int view_pager = 2131365736;
    public static final int view_photo = 2131365737;
    public static final int view_photo_source_choose = 2131365738;
    public static final int view_require_overlay = 2131365739;
    public static final int view_stage = 2131365740;
    public static final int view_title = 2131365741;
    public static final int view_tree_lifecycle_owner = 2131365742;
    public static final int view_tree_saved_state_registry_owner = 2131365743;
    public static final int view_tree_view_model_store_owner = 2131365744;
    /**
     * The name viewfinder_view follows every view_ name because '_' sorts before 'f'. It takes
     * 2131365745, right before viewpager.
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
     * The field webView (2131365783, 0x7f0a0f97) and webview (2131365786, 0x7f0a0f9a) differ only
     * in the case of one letter. They are distinct fields, and web_progress_bar falls between them
     * in the order, because 'V' (0x56) sorts before '_' (0x5F), which sorts before 'v' (0x76).
     */
    public static final int webView = 2131365783;
    public static final int webView_nfc_position_hint = 2131365784;
    public static final int web_progress_bar = 2131365785;
    public static final int webview = 2131365786;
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
     * In withText, the uppercase 'T' sorts before the 'i' of withinBounds, so their values are
     * 2131365796 and 2131365797.
     */
    public static final int withText = 2131365796;
    public static final int withinBounds = 2131365797;
    /**
     * The name wrap precedes wrap_content because a prefix always comes first. The values are
     * 2131365798 and 2131365799.
     */
    public static final int wrap = 2131365798;
    public static final int wrap_content = 2131365799;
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
     * This is the last and highest value, 2131365812, or 0x7f0a0fb4. It is 4020 above the first
     * value, 0x7f0a0000. The values stay 16117835 short of the largest Java int, 2147483647, so
     * none of them wraps to a negative number.
     */
    public static final int zoomStack = 2131365812;
}
