package com.veldavan.face.beauty;

public final class R {
    public static final class anim {
        public static final int dtf_fade_in = 2130772019;
        public static final int dtf_fade_out = 2130772020;
        private anim() {
        }
    }

    public static final class array {
        public static final int type_list = 2130903060;
        private array() {
        }
    }

    public static final class attr {
        public static final int amplitudeRatio = 2130968624;
        public static final int behindWaveColor = 2130968697;
        public static final int dtf_face_background_color = 2130968941;
        public static final int dtf_face_color_bg_width = 2130968942;
        public static final int dtf_face_end_angle = 2130968943;
        public static final int dtf_face_gradient_color_end = 2130968944;
        public static final int dtf_face_gradient_color_start = 2130968945;
        public static final int dtf_face_max = 2130968946;
        public static final int dtf_face_progress_shader = 2130968947;
        public static final int dtf_face_round_color = 2130968948;
        public static final int dtf_face_round_progress_color = 2130968949;
        public static final int dtf_face_round_width = 2130968950;
        public static final int dtf_face_start_angle = 2130968951;
        public static final int dtf_face_style = 2130968952;
        public static final int dtf_face_text_color = 2130968953;
        public static final int dtf_face_text_is_displayable = 2130968954;
        public static final int dtf_face_text_size = 2130968955;
        public static final int dtf_face_use_xml = 2130968956;
        public static final int frontWaveColor = 2130969073;
        public static final int holeHCenter = 2130969095;
        public static final int holeHeight = 2130969096;
        public static final int holeLeft = 2130969097;
        public static final int holeTop = 2130969098;
        public static final int holeVCenter = 2130969099;
        public static final int holeWidth = 2130969100;
        public static final int showWave = 2130969609;
        public static final int useXml = 2130969872;
        public static final int waveLengthRatio = 2130969890;
        public static final int waveShiftRatio = 2130969894;
        public static final int waveWaterLevel = 2130969896;
        private attr() {
        }
    }

    public static final class color {
        public static final int dtf_ant_default_theme_color = 2131099955;
        public static final int dtf_default_theme_color = 2131099966;
        public static final int dtf_dialog_cancel_color = 2131099967;
        public static final int dtf_dialog_confirm_color = 2131099968;
        public static final int dtf_dialog_msg_color = 2131099969;
        public static final int dtf_dialog_title_color = 2131099970;
        public static final int dtf_face_liveness_color = 2131099971;
        public static final int dtf_face_message_code_bg_color = 2131099972;
        public static final int dtf_face_message_code_color = 2131099973;
        public static final int dtf_face_notice_bg_color = 2131099974;
        public static final int dtf_face_notice_txt_color = 2131099975;
        public static final int dtf_face_submit_txt_color = 2131099976;
        public static final int dtf_guide_loading_page_default = 2131099977;
        public static final int dtf_guide_permission_toast_bg = 2131099978;
        public static final int dtf_guide_permission_toast_msg_color = 2131099979;
        public static final int dtf_guide_permission_toast_title_color = 2131099980;
        public static final int dtf_guide_status_bar_txt_default = 2131099981;
        public static final int dtf_guide_transparent = 2131099982;
        private color() {
        }
    }

    public static final class dimen {
        public static final int dtf_comm_action_bar_height = 2131165608;
        public static final int dtf_comm_normal_font_size = 2131165615;
        public static final int dtf_comm_normal_mid_font_size = 2131165616;
        public static final int dtf_comm_normal_small2_font_size = 2131165617;
        public static final int dtf_comm_normal_small_font_size = 2131165618;
        public static final int dtf_comm_title_font_size = 2131165622;
        public static final int dtf_face_message_code_alpha = 2131165629;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dtf_alert_round_shape = 2131231324;
        public static final int dtf_custom_toast_shape = 2131231326;
        private drawable() {
        }
    }

    public static final class id {
        public static final int ZFACE_FILL = 2131361822;
        public static final int ZFACE_STROKE = 2131361823;
        public static final int bar_title = 2131362053;
        public static final int comm_alert_button_1 = 2131362197;
        public static final int comm_alert_button_2 = 2131362198;
        public static final int comm_alert_cancel = 2131362199;
        public static final int comm_alert_confirm = 2131362200;
        public static final int comm_alert_confirm1 = 2131362201;
        public static final int comm_alert_message_text = 2131362202;
        public static final int comm_alert_title_text = 2131362203;
        public static final int comm_background_shadow = 2131362204;
        public static final int face_notice_view = 2131362464;
        public static final int fl_webview_container = 2131362491;
        public static final int iOSLoadingView = 2131362573;
        public static final int iv_custom_icon = 2131362774;
        public static final int iv_notice_icon = 2131363021;
        public static final int ll_container = 2131363363;
        public static final int ll_notice = 2131363550;
        public static final int loading_container = 2131363796;
        public static final int loading_title_bar = 2131363801;
        public static final int loading_view = 2131363802;
        public static final int message_box_overlay = 2131363898;
        public static final int ocr_take_photo_require_page = 2131363994;
        public static final int permission_toast_view = 2131364054;
        public static final int process_loading_text = 2131364068;
        public static final int rl_permission_toast = 2131364217;
        public static final int title_back = 2131364566;
        public static final int title_close = 2131364571;
        public static final int toyger_face_eye_loading_page = 2131364597;
        public static final int txt_content = 2131365571;
        public static final int txt_notice = 2131365576;
        public static final int txt_title = 2131365589;
        public static final int web_progress_bar = 2131365785;
        private id() {
        }
    }

    public static final class layout {
        public static final int dtf_comm_alert_layout = 2131558930;
        public static final int dtf_custom_toast = 2131558931;
        public static final int dtf_fragment_face_loading = 2131558934;
        public static final int dtf_layout_loading = 2131558941;
        public static final int layout_notice = 2131558998;
        public static final int view_stub_notice = 2131559217;
        private layout() {
        }
    }

    public static final class mipmap {
        public static final int dtf_back_arrow = 2131689672;
        public static final int dtf_face_black_close = 2131689676;
        private mipmap() {
        }
    }

    public static final class string {
        public static final int dtf_audio_permission_open_hint = 2131886700;
        public static final int dtf_camera_permission_open_hint = 2131886709;
        public static final int dtf_face_message_box_title_failed = 2131886714;
        public static final int dtf_face_processing = 2131886719;
        public static final int dtf_message_box_btn_cancel_tip = 2131886727;
        public static final int dtf_message_box_btn_confirm = 2131886728;
        public static final int dtf_message_box_btn_exit = 2131886729;
        public static final int dtf_message_box_btn_i_know = 2131886730;
        public static final int dtf_message_box_btn_ok_tip = 2131886731;
        public static final int dtf_message_box_message_exit_tip = 2131886736;
        public static final int dtf_message_box_message_network = 2131886737;
        public static final int dtf_message_box_message_not_support = 2131886738;
        public static final int dtf_message_box_title_exit_tip = 2131886747;
        public static final int dtf_message_box_title_network = 2131886748;
        public static final int dtf_message_box_title_not_support = 2131886749;
        public static final int dtf_multi_lan_download_url = 2131886756;
        public static final int dtf_permission_audio = 2131886836;
        public static final int dtf_permission_camera = 2131886837;
        public static final int dtf_permission_content = 2131886838;
        public static final int dtf_permission_screen_record = 2131886839;
        public static final int dtf_permission_sdk_name = 2131886840;
        public static final int dtf_permission_setting = 2131886841;
        public static final int dtf_permission_setting_refuse = 2131886842;
        public static final int dtf_permission_title = 2131886843;
        public static final int dtf_permission_warm_tip = 2131886844;
        public static final int dtf_wish_dlg_exit = 2131886857;
        public static final int dtf_wish_dlg_exit_cancel = 2131886858;
        public static final int dtf_wish_dlg_exit_msg = 2131886859;
        public static final int dtf_wish_dlg_exit_title = 2131886860;
        public static final int dtf_wish_message_box_message_permission_not_granted = 2131886871;
        public static final int dtf_wish_message_box_message_screen_not_support = 2131886872;
        public static final int dtf_wish_message_box_message_space_not_enough = 2131886873;
        public static final int dtf_wish_message_box_message_system_not_support = 2131886874;
        public static final int dtf_wish_message_box_title_failed = 2131886875;
        public static final int dtf_wish_message_box_title_sys_not_support = 2131886876;
        private string() {
        }
    }

    public static final class style {
        public static final int DtfToygerLoadingAppTheme = 2131951879;
        public static final int DtfToygerTransLoadingAppTheme = 2131951880;
        private style() {
        }
    }

    public static final class styleable {
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        public static final int DtfCircleHoleView_useXml = 6;
        public static final int WaveView_amplitudeRatio = 0;
        public static final int WaveView_behindWaveColor = 1;
        public static final int WaveView_frontWaveColor = 2;
        public static final int WaveView_showWave = 3;
        public static final int WaveView_waveLengthRatio = 4;
        public static final int WaveView_waveShiftRatio = 5;
        public static final int WaveView_waveWaterLevel = 6;
        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static final int dtf_face_round_progressBar_dtf_face_use_xml = 15;
        public static final int[] DtfCircleHoleView = {R.attr.holeHCenter, R.attr.holeHeight, R.attr.holeLeft, R.attr.holeTop, R.attr.holeVCenter, R.attr.holeWidth, R.attr.useXml};
        public static final int[] WaveView = {R.attr.amplitudeRatio, R.attr.behindWaveColor, R.attr.frontWaveColor, R.attr.showWave, R.attr.waveLengthRatio, R.attr.waveShiftRatio, R.attr.waveWaterLevel};
        public static final int[] dtf_face_round_progressBar = {R.attr.dtf_face_background_color, R.attr.dtf_face_color_bg_width, R.attr.dtf_face_end_angle, R.attr.dtf_face_gradient_color_end, R.attr.dtf_face_gradient_color_start, R.attr.dtf_face_max, R.attr.dtf_face_progress_shader, R.attr.dtf_face_round_color, R.attr.dtf_face_round_progress_color, R.attr.dtf_face_round_width, R.attr.dtf_face_start_angle, R.attr.dtf_face_style, R.attr.dtf_face_text_color, R.attr.dtf_face_text_is_displayable, R.attr.dtf_face_text_size, R.attr.dtf_face_use_xml};
        private styleable() {
        }
    }

    private R() {
    }
}
