/*
 * Holds integer resource IDs for strings as static final constants, grouped by name prefix, with
 * no instances. The groups are tag results, alias bind and unbind results, toast prompts, hms_
 * update and download texts, third-app download texts and upsdk_ update texts. Because the
 * constants are inlined into the code that reads them, changing a value here has no effect on
 * classes already compiled.
 */
package com.hw.open;

public final class R$string {
    /**
     * These ten add_tag_ constants are one success, one unknown exception and eight named error
     * cases, with consecutive values from 2131886117 to 2131886126.
     */
    public static final int add_tag_error_black_list = 2131886117;
    public static final int add_tag_error_count = 2131886118;
    public static final int add_tag_error_exceed = 2131886119;
    public static final int add_tag_error_frequency = 2131886120;
    public static final int add_tag_error_not_online = 2131886121;
    public static final int add_tag_error_null = 2131886122;
    public static final int add_tag_error_repeat = 2131886123;
    public static final int add_tag_error_unbind = 2131886124;
    public static final int add_tag_success = 2131886125;
    public static final int add_tag_unknown_exception = 2131886126;
    public static final int app_name = 2131886556;
    /**
     * The bind_alias_ group has seven error cases, one success and one unknown exception.
     */
    public static final int bind_alias_error_alias_invalid = 2131886578;
    public static final int bind_alias_error_cid_lost = 2131886579;
    public static final int bind_alias_error_connect_lost = 2131886580;
    public static final int bind_alias_error_frequency = 2131886581;
    public static final int bind_alias_error_param_error = 2131886582;
    public static final int bind_alias_error_request_filter = 2131886583;
    public static final int bind_alias_error_sn_invalid = 2131886584;
    public static final int bind_alias_success = 2131886585;
    public static final int bind_alias_unknown_exception = 2131886586;
    /**
     * Three toast prompts sit apart from the prefixed groups, at connect_server, getting_message
     * and no_available_network.
     */
    public static final int connect_server_fail_prompt_toast = 2131886651;
    public static final int getting_message_fail_prompt_toast = 2131886967;
    /**
     * The hms_ group holds texts for the update check, download, install and abort steps.
     */
    public static final int hms_abort = 2131886982;
    public static final int hms_abort_message = 2131886983;
    public static final int hms_bindfaildlg_message = 2131886985;
    public static final int hms_bindfaildlg_title = 2131886986;
    public static final int hms_cancel = 2131886987;
    public static final int hms_check_failure = 2131886988;
    public static final int hms_check_no_update = 2131886989;
    public static final int hms_checking = 2131886990;
    public static final int hms_confirm = 2131886991;
    public static final int hms_download_failure = 2131886992;
    public static final int hms_download_no_space = 2131886993;
    public static final int hms_download_retry = 2131886994;
    public static final int hms_downloading = 2131886995;
    public static final int hms_downloading_loading = 2131886996;
    public static final int hms_downloading_new = 2131886997;
    public static final int hms_gamebox_name = 2131886998;
    public static final int hms_install = 2131886999;
    public static final int hms_install_message = 2131887000;
    public static final int hms_retry = 2131887003;
    public static final int hms_update = 2131887005;
    public static final int hms_update_message = 2131887006;
    public static final int hms_update_message_new = 2131887007;
    public static final int hms_update_title = 2131887008;
    public static final int no_available_network_prompt_toast = 2131887200;
    /**
     * Three third_app_dl_ strings cover cancelling a download and a failed install.
     */
    public static final int third_app_dl_cancel_download_prompt_ex = 2131887413;
    public static final int third_app_dl_install_failed = 2131887414;
    public static final int third_app_dl_sure_cancel_download = 2131887415;
    /**
     * The unbind_alias_ group has the same nine suffixes as the bind_alias_ group.
     */
    public static final int unbind_alias_error_alias_invalid = 2131887440;
    public static final int unbind_alias_error_cid_lost = 2131887441;
    public static final int unbind_alias_error_connect_lost = 2131887442;
    public static final int unbind_alias_error_frequency = 2131887443;
    public static final int unbind_alias_error_param_error = 2131887444;
    public static final int unbind_alias_error_request_filter = 2131887445;
    public static final int unbind_alias_error_sn_invalid = 2131887446;
    public static final int unbind_alias_success = 2131887447;
    public static final int unbind_alias_unknown_exception = 2131887448;
    /**
     * The upsdk_ strings cover download info, install, OTA update prompts and the no-new-version
     * message.
     */
    public static final int upsdk_app_dl_installing = 2131887454;
    public static final int upsdk_app_download_info_new = 2131887455;
    public static final int upsdk_app_size = 2131887456;
    public static final int upsdk_app_version = 2131887457;
    public static final int upsdk_cancel = 2131887458;
    public static final int upsdk_checking_update_prompt = 2131887459;
    public static final int upsdk_choice_update = 2131887460;
    public static final int upsdk_detail = 2131887461;
    public static final int upsdk_install = 2131887462;
    public static final int upsdk_ota_app_name = 2131887463;
    public static final int upsdk_ota_cancel = 2131887464;
    public static final int upsdk_ota_force_cancel_new = 2131887465;
    public static final int upsdk_ota_notify_updatebtn = 2131887466;
    public static final int upsdk_ota_title = 2131887467;
    public static final int upsdk_update_check_no_new_version = 2131887468;
    public static final int upsdk_updating = 2131887469;

    /**
     * The private constructor stops anyone creating an instance.
     */
    private R$string() {/*
        do nothing
       */
    }
}
