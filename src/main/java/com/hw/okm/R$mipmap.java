/*
 * Holds 236 int constants, one for each mipmap image resource, for callers to pass to Android APIs
 * that take a resource ID, such as ImageView.setImageResource or Resources.getDrawable. No code
 * runs here: every field is a static final int fixed at compile time. All values share the upper
 * half 0x7f0f. The lower half counts up by one from 0x0000 to 0x00eb in declaration order, and
 * that order is sorted by name.
 */
package com.hw.okm;

/**
 * Java inlines a static final int that has a constant initializer into every class that reads it.
 * If a number here changes and the classes using it are not rebuilt, they keep the old ID and
 * resolve a different image or none.
 */
public final class R$mipmap {
  /**
   * The sequence starts at 0x0000 here. Each later field adds one, so a field's low half equals
   * the number of fields declared above it.
   */
  public static final int alivc_beauty_icon_detail = 0x7f0f0000;

  public static final int alivc_common_icon_circle_progress = 0x7f0f0001;

  /**
   * The eight alivc_effect_sound_ fields hold adjacent values, 0x0002 through 0x0009, only because
   * their names sort together. The class declares no array or range that links them.
   */
  public static final int alivc_effect_sound_default = 0x7f0f0002;

  public static final int alivc_effect_sound_devil = 0x7f0f0003;

  public static final int alivc_effect_sound_echo = 0x7f0f0004;

  public static final int alivc_effect_sound_loli = 0x7f0f0005;

  public static final int alivc_effect_sound_minions = 0x7f0f0006;

  public static final int alivc_effect_sound_reverb = 0x7f0f0007;

  public static final int alivc_effect_sound_robot = 0x7f0f0008;

  public static final int alivc_effect_sound_uncle = 0x7f0f0009;

  /**
   * alivc_icon_download_finish (0x000a) sits between the effect_sound and svideo names because
   * "icon" sorts after "effect" and before "svideo".
   */
  public static final int alivc_icon_download_finish = 0x7f0f000a;

  public static final int alivc_svideo_bg_record_pause = 0x7f0f000b;

  public static final int alivc_svideo_bg_record_start = 0x7f0f000c;

  public static final int alivc_svideo_bg_record_storp = 0x7f0f000d;

  /**
   * The alivc_svideo_ names run from 0x000b to 0x002e, 36 fields, with no gap in the numbering.
   */
  public static final int alivc_svideo_black_circle = 0x7f0f000e;

  public static final int alivc_svideo_effect = 0x7f0f000f;

  public static final int alivc_svideo_effect_none = 0x7f0f0010;

  public static final int alivc_svideo_effect_time_fast = 0x7f0f0011;

  public static final int alivc_svideo_effect_time_flow = 0x7f0f0012;

  public static final int alivc_svideo_effect_time_invert = 0x7f0f0013;

  public static final int alivc_svideo_effect_time_repeat = 0x7f0f0014;

  public static final int alivc_svideo_icon_aspect_ratio = 0x7f0f0015;

  public static final int alivc_svideo_icon_beauty_face = 0x7f0f0016;

  public static final int alivc_svideo_icon_cover = 0x7f0f0017;

  public static final int alivc_svideo_icon_delete = 0x7f0f0018;

  public static final int alivc_svideo_icon_download = 0x7f0f0019;

  public static final int alivc_svideo_icon_effect_cancel = 0x7f0f001a;

  public static final int alivc_svideo_icon_effect_revoke = 0x7f0f001b;

  public static final int alivc_svideo_icon_effect_time = 0x7f0f001c;

  public static final int alivc_svideo_icon_gif_effect = 0x7f0f001d;

  public static final int alivc_svideo_icon_loacal_music = 0x7f0f001e;

  public static final int alivc_svideo_icon_magic = 0x7f0f001f;

  public static final int alivc_svideo_icon_magic_music = 0x7f0f0020;

  public static final int alivc_svideo_icon_magic_turn = 0x7f0f0021;

  public static final int alivc_svideo_icon_next_complete = 0x7f0f0022;

  public static final int alivc_svideo_icon_next_not_ready = 0x7f0f0023;

  public static final int alivc_svideo_icon_paint = 0x7f0f0024;

  public static final int alivc_svideo_icon_replay = 0x7f0f0025;

  public static final int alivc_svideo_icon_selected_indicator = 0x7f0f0026;

  public static final int alivc_svideo_icon_tab_beauty_face = 0x7f0f0027;

  public static final int alivc_svideo_icon_tab_beauty_skin = 0x7f0f0028;

  public static final int alivc_svideo_icon_tab_filter = 0x7f0f0029;

  public static final int alivc_svideo_icon_tab_gif = 0x7f0f002a;

  public static final int alivc_svideo_icon_tab_mv = 0x7f0f002b;

  public static final int alivc_svideo_icon_version = 0x7f0f002c;

  public static final int alivc_svideo_record_time_tip = 0x7f0f002d;

  public static final int alivc_svideo_tip_bg = 0x7f0f002e;

  /**
   * This is the first aliyun_ name. The alivc_ fields above fill 0x0000 to 0x002e, which is 47
   * values, so this one gets 0x002f.
   */
  public static final int aliyun_crop_svideo_icon_next = 0x7f0f002f;

  public static final int aliyun_svideo_aliyun_svideo_icon_cover = 0x7f0f0030;

  public static final int aliyun_svideo_aliyun_svideo_icon_record = 0x7f0f0031;

  public static final int aliyun_svideo_back = 0x7f0f0032;

  public static final int aliyun_svideo_bg_music_select = 0x7f0f0033;

  public static final int aliyun_svideo_cancel = 0x7f0f0034;

  public static final int aliyun_svideo_caption = 0x7f0f0035;

  public static final int aliyun_svideo_check = 0x7f0f0036;

  public static final int aliyun_svideo_color_check = 0x7f0f0037;

  public static final int aliyun_svideo_complete_gray = 0x7f0f0038;

  public static final int aliyun_svideo_complete_red = 0x7f0f0039;

  public static final int aliyun_svideo_cover = 0x7f0f003a;

  public static final int aliyun_svideo_crop_icon_cancel = 0x7f0f003b;

  public static final int aliyun_svideo_dismiss = 0x7f0f003c;

  public static final int aliyun_svideo_filter = 0x7f0f003d;

  public static final int aliyun_svideo_font_color_none = 0x7f0f003e;

  public static final int aliyun_svideo_ic_camera_fun_photograph_highlight = 0x7f0f003f;

  /**
   * The names icon_1_1 and icon_4_3 sort before icon_alter because digits order before letters.
   * That places them at 0x0040 and 0x0041.
   */
  public static final int aliyun_svideo_icon_1_1 = 0x7f0f0040;

  public static final int aliyun_svideo_icon_4_3 = 0x7f0f0041;

  /**
   * Several icons appear as a plain name plus _dis and _select variants, each one apart. For
   * example, alter is 0x0042, alter_dis is 0x0043 and alter_select is 0x0044. Each variant is
   * still its own independent constant.
   */
  public static final int aliyun_svideo_icon_alter = 0x7f0f0042;

  public static final int aliyun_svideo_icon_alter_dis = 0x7f0f0043;

  public static final int aliyun_svideo_icon_alter_select = 0x7f0f0044;

  public static final int aliyun_svideo_icon_animation = 0x7f0f0045;

  public static final int aliyun_svideo_icon_back = 0x7f0f0046;

  public static final int aliyun_svideo_icon_beauty = 0x7f0f0047;

  public static final int aliyun_svideo_icon_beauty_dis = 0x7f0f0048;

  public static final int aliyun_svideo_icon_beauty_select = 0x7f0f0049;

  public static final int aliyun_svideo_icon_camera_switch = 0x7f0f004a;

  public static final int aliyun_svideo_icon_caption = 0x7f0f004b;

  public static final int aliyun_svideo_icon_color = 0x7f0f004c;

  public static final int aliyun_svideo_icon_complete = 0x7f0f004d;

  public static final int aliyun_svideo_icon_complete_dis = 0x7f0f004e;

  public static final int aliyun_svideo_icon_complete_select = 0x7f0f004f;

  public static final int aliyun_svideo_icon_composite_fail = 0x7f0f0050;

  public static final int aliyun_svideo_icon_composite_success = 0x7f0f0051;

  public static final int aliyun_svideo_icon_confirm = 0x7f0f0052;

  public static final int aliyun_svideo_icon_cover_slide = 0x7f0f0053;

  public static final int aliyun_svideo_icon_default = 0x7f0f0054;

  public static final int aliyun_svideo_icon_delete = 0x7f0f0055;

  public static final int aliyun_svideo_icon_delete_dis = 0x7f0f0056;

  public static final int aliyun_svideo_icon_delete_select = 0x7f0f0057;

  public static final int aliyun_svideo_icon_down = 0x7f0f0058;

  public static final int aliyun_svideo_icon_edit = 0x7f0f0059;

  public static final int aliyun_svideo_icon_effect_cancel = 0x7f0f005a;

  public static final int aliyun_svideo_icon_effect_confirm = 0x7f0f005b;

  public static final int aliyun_svideo_icon_effect_manage = 0x7f0f005c;

  public static final int aliyun_svideo_icon_font = 0x7f0f005d;

  public static final int aliyun_svideo_icon_frame = 0x7f0f005e;

  public static final int aliyun_svideo_icon_full = 0x7f0f005f;

  public static final int aliyun_svideo_icon_keyboard = 0x7f0f0060;

  public static final int aliyun_svideo_icon_lb = 0x7f0f0061;

  /**
   * The light group runs light, light_auto, light_dis, light_off, light_on at 0x0062 to 0x0066,
   * ordered alphabetically rather than by any state sequence.
   */
  public static final int aliyun_svideo_icon_light = 0x7f0f0062;

  public static final int aliyun_svideo_icon_light_auto = 0x7f0f0063;

  public static final int aliyun_svideo_icon_light_dis = 0x7f0f0064;

  public static final int aliyun_svideo_icon_light_off = 0x7f0f0065;

  public static final int aliyun_svideo_icon_light_on = 0x7f0f0066;

  public static final int aliyun_svideo_icon_magic_light = 0x7f0f0067;

  public static final int aliyun_svideo_icon_magic_light_auto = 0x7f0f0068;

  public static final int aliyun_svideo_icon_magic_light_off = 0x7f0f0069;

  public static final int aliyun_svideo_icon_magic_music = 0x7f0f006a;

  public static final int aliyun_svideo_icon_magic_turn = 0x7f0f006b;

  public static final int aliyun_svideo_icon_music_download = 0x7f0f006c;

  public static final int aliyun_svideo_icon_music_select = 0x7f0f006d;

  public static final int aliyun_svideo_icon_next_complete = 0x7f0f006e;

  public static final int aliyun_svideo_icon_next_not_ready = 0x7f0f006f;

  public static final int aliyun_svideo_icon_none = 0x7f0f0070;

  public static final int aliyun_svideo_icon_overlay = 0x7f0f0071;

  public static final int aliyun_svideo_icon_ps = 0x7f0f0072;

  public static final int aliyun_svideo_icon_ratio = 0x7f0f0073;

  public static final int aliyun_svideo_icon_ratio_dis = 0x7f0f0074;

  public static final int aliyun_svideo_icon_record = 0x7f0f0075;

  public static final int aliyun_svideo_icon_record_normal = 0x7f0f0076;

  public static final int aliyun_svideo_icon_record_pause = 0x7f0f0077;

  public static final int aliyun_svideo_icon_record_press = 0x7f0f0078;

  public static final int aliyun_svideo_icon_slide_head = 0x7f0f0079;

  public static final int aliyun_svideo_icon_sweep_left = 0x7f0f007a;

  public static final int aliyun_svideo_icon_sweep_right = 0x7f0f007b;

  public static final int aliyun_svideo_icon_tranform = 0x7f0f007c;

  public static final int aliyun_svideo_icon_transition = 0x7f0f007d;

  /**
   * Most transition names pair a plain entry with a _selected entry one higher, for example fade
   * 0x0082 and fade_selected 0x0083. Linearwipe (0x0086) and scale (0x0087) have no _selected
   * entry, so the pairing cannot be inferred from position alone.
   */
  public static final int aliyun_svideo_icon_transition_add = 0x7f0f007e;

  public static final int aliyun_svideo_icon_transition_add_selected = 0x7f0f007f;

  public static final int aliyun_svideo_icon_transition_circle = 0x7f0f0080;

  public static final int aliyun_svideo_icon_transition_circle_selected = 0x7f0f0081;

  public static final int aliyun_svideo_icon_transition_fade = 0x7f0f0082;

  public static final int aliyun_svideo_icon_transition_fade_selected = 0x7f0f0083;

  public static final int aliyun_svideo_icon_transition_fivepointstar = 0x7f0f0084;

  public static final int aliyun_svideo_icon_transition_fivepointstar_selected = 0x7f0f0085;

  public static final int aliyun_svideo_icon_transition_linearwipe = 0x7f0f0086;

  public static final int aliyun_svideo_icon_transition_scale = 0x7f0f0087;

  public static final int aliyun_svideo_icon_transition_shutter = 0x7f0f0088;

  public static final int aliyun_svideo_icon_transition_shutter_selected = 0x7f0f0089;

  public static final int aliyun_svideo_icon_transition_translate_down = 0x7f0f008a;

  public static final int aliyun_svideo_icon_transition_translate_down_selected = 0x7f0f008b;

  public static final int aliyun_svideo_icon_transition_translate_left = 0x7f0f008c;

  public static final int aliyun_svideo_icon_transition_translate_left_selected = 0x7f0f008d;

  public static final int aliyun_svideo_icon_transition_translate_right = 0x7f0f008e;

  public static final int aliyun_svideo_icon_transition_translate_right_selected = 0x7f0f008f;

  public static final int aliyun_svideo_icon_transition_translate_up = 0x7f0f0090;

  public static final int aliyun_svideo_icon_transition_translate_up_selected = 0x7f0f0091;

  public static final int aliyun_svideo_icon_up = 0x7f0f0092;

  public static final int aliyun_svideo_icon_voice = 0x7f0f0093;

  public static final int aliyun_svideo_more = 0x7f0f0094;

  public static final int aliyun_svideo_music = 0x7f0f0095;

  public static final int aliyun_svideo_mv = 0x7f0f0096;

  public static final int aliyun_svideo_none = 0x7f0f0097;

  public static final int aliyun_svideo_none_emoj = 0x7f0f0098;

  public static final int aliyun_svideo_overlay = 0x7f0f0099;

  public static final int aliyun_svideo_paint = 0x7f0f009a;

  public static final int aliyun_svideo_parser_preview_cancel = 0x7f0f009b;

  public static final int aliyun_svideo_parser_preview_cancel_pressed = 0x7f0f009c;

  public static final int aliyun_svideo_pause = 0x7f0f009d;

  public static final int aliyun_svideo_play = 0x7f0f009e;

  public static final int aliyun_svideo_qupai_edit_overlay_cancel = 0x7f0f009f;

  public static final int aliyun_svideo_qupai_edit_overlay_mirror = 0x7f0f00a0;

  public static final int aliyun_svideo_qupai_edit_overlay_text = 0x7f0f00a1;

  public static final int aliyun_svideo_qupai_edit_overlay_transform = 0x7f0f00a2;

  public static final int aliyun_svideo_record_icon_cancel = 0x7f0f00a3;

  public static final int aliyun_svideo_record_icon_next = 0x7f0f00a4;

  public static final int aliyun_svideo_round = 0x7f0f00a5;

  public static final int aliyun_svideo_sound = 0x7f0f00a6;

  public static final int aliyun_svideo_speed = 0x7f0f00a7;

  public static final int aliyun_svideo_system_font_icon = 0x7f0f00a8;

  public static final int aliyun_svideo_time = 0x7f0f00a9;

  /**
   * Five time_ pairs follow, each _normal value one below its _select value: backrun, fast, none,
   * repeat and slow. They fill 0x00aa to 0x00b3.
   */
  public static final int aliyun_svideo_time_backrun_normal = 0x7f0f00aa;

  public static final int aliyun_svideo_time_backrun_select = 0x7f0f00ab;

  public static final int aliyun_svideo_time_fast_normal = 0x7f0f00ac;

  public static final int aliyun_svideo_time_fast_select = 0x7f0f00ad;

  public static final int aliyun_svideo_time_none_normal = 0x7f0f00ae;

  public static final int aliyun_svideo_time_none_select = 0x7f0f00af;

  public static final int aliyun_svideo_time_repeat_normal = 0x7f0f00b0;

  public static final int aliyun_svideo_time_repeat_select = 0x7f0f00b1;

  public static final int aliyun_svideo_time_slow_normal = 0x7f0f00b2;

  public static final int aliyun_svideo_time_slow_select = 0x7f0f00b3;

  public static final int aliyun_svideo_transition = 0x7f0f00b4;

  public static final int aliyun_svideo_undo = 0x7f0f00b5;

  public static final int aliyun_svideo_voice_none = 0x7f0f00b6;

  /**
   * The two aliyun_video_ names follow all aliyun_svideo_ names because "video" sorts after
   * "svideo". That gives them 0x00b7 and 0x00b8.
   */
  public static final int aliyun_video_icon_migic_music = 0x7f0f00b7;

  public static final int aliyun_video_icon_raw_effect = 0x7f0f00b8;

  /**
   * app_icon has low half 0x00b9, which is 185. So 185 fields are declared above it, and it is the
   * 186th constant in the class.
   */
  public static final int app_icon = 0x7f0f00b9;

  /**
   * The ten camera_ fields take 0x00ba through 0x00c3 in name order.
   */
  public static final int camera_close = 0x7f0f00ba;

  public static final int camera_company = 0x7f0f00bb;

  public static final int camera_company_landscape = 0x7f0f00bc;

  public static final int camera_flash_off = 0x7f0f00bd;

  public static final int camera_flash_on = 0x7f0f00be;

  public static final int camera_idcard_back = 0x7f0f00bf;

  public static final int camera_idcard_front = 0x7f0f00c0;

  public static final int camera_result_cancel = 0x7f0f00c1;

  public static final int camera_result_ok = 0x7f0f00c2;

  public static final int camera_take = 0x7f0f00c3;

  public static final int comm_stage_finish_icon = 0x7f0f00c4;

  public static final int comm_stage_icon = 0x7f0f00c5;

  /**
   * The dtf_ names span 0x00c6 to 0x00e6, 33 consecutive values, the largest prefix block after
   * aliyun_svideo_.
   */
  public static final int dtf_audio_off = 0x7f0f00c6;

  public static final int dtf_audio_on = 0x7f0f00c7;

  public static final int dtf_back_arrow = 0x7f0f00c8;

  public static final int dtf_comm_ocr_close = 0x7f0f00c9;

  public static final int dtf_comm_ocr_loading = 0x7f0f00ca;

  public static final int dtf_comm_stage_gray_icon = 0x7f0f00cb;

  public static final int dtf_face_black_close = 0x7f0f00cc;

  public static final int dtf_face_nothing = 0x7f0f00cd;

  public static final int dtf_finger = 0x7f0f00ce;

  public static final int dtf_idcard = 0x7f0f00cf;

  public static final int dtf_left_arrow = 0x7f0f00d0;

  public static final int dtf_nfc_ic_question = 0x7f0f00d1;

  public static final int dtf_nfc_passport = 0x7f0f00d2;

  public static final int dtf_nfc_reading_bg = 0x7f0f00d3;

  public static final int dtf_ocr_black_close = 0x7f0f00d4;

  public static final int dtf_ocr_close_shark = 0x7f0f00d5;

  public static final int dtf_ocr_do_take_picture = 0x7f0f00d6;

  public static final int dtf_ocr_guide_face = 0x7f0f00d7;

  public static final int dtf_ocr_icon_clean = 0x7f0f00d8;

  public static final int dtf_ocr_icon_notice = 0x7f0f00d9;

  public static final int dtf_ocr_idcad_back_default = 0x7f0f00da;

  public static final int dtf_ocr_idcard_front_default = 0x7f0f00db;

  public static final int dtf_ocr_open_shark = 0x7f0f00dc;

  public static final int dtf_ocr_photo_close = 0x7f0f00dd;

  public static final int dtf_ocr_photo_rect = 0x7f0f00de;

  public static final int dtf_ocr_take_photo_icon = 0x7f0f00df;

  public static final int dtf_ocr_take_photo_require = 0x7f0f00e0;

  /**
   * The _en variant follows its base name take_photo_require directly, at one higher (0x00e1 after
   * 0x00e0), since a suffix sorts right after the shorter name.
   */
  public static final int dtf_ocr_take_photo_require_en = 0x7f0f00e1;

  public static final int dtf_ocr_take_photo_retry = 0x7f0f00e2;

  public static final int dtf_read_error = 0x7f0f00e3;

  public static final int dtf_read_success = 0x7f0f00e4;

  public static final int dtf_right_arrow = 0x7f0f00e5;

  public static final int dtf_wish_circle_done = 0x7f0f00e6;

  public static final int icon_delete_tips = 0x7f0f00e7;

  public static final int music_aliyun_svideo_icon_back = 0x7f0f00e8;

  public static final int ocr_take_photo_confirm = 0x7f0f00e9;

  public static final int vote_empty = 0x7f0f00ea;

  /**
   * This is the highest value in the class, 0x00eb or 235, which confirms 236 fields counting from
   * zero.
   */
  public static final int vote_selected = 0x7f0f00eb;

  /**
   * The private empty constructor means no instance can be created, and final on the class blocks
   * subclasses. The fields are meant to be read statically only.
   */
  private R$mipmap() {
  }
}
