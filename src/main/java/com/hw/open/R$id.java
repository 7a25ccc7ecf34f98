/*
 * Holds integer resource IDs for views used by the layouts and notifications, as static final
 * constants with no instances. Java inlines these constants into the code that reads them, so
 * changing a value here has no effect on classes already compiled against the old one.
 */
package com.hw.open;

public final class R$id {
    public static final int action = 2131361862;
    public static final int appsize_textview = 2131362031;
    public static final int cancel_imageview = 2131362150;
    public static final int content_layout = 2131362221;
    public static final int content_textview = 2131362223;
    public static final int divider = 2131362295;
    public static final int download_info_progress = 2131362300;
    /**
     * Three hms_ IDs name a message text, a progress bar and a progress text.
     */
    public static final int hms_message_text = 2131362563;
    public static final int hms_progress_bar = 2131362564;
    public static final int hms_progress_text = 2131362565;
    public static final int name_layout = 2131363947;
    public static final int name_textview = 2131363949;
    /**
     * Thirteen push_ IDs follow, from the big-notification parts through the pure big-view banner
     * and expanded views.
     */
    public static final int push_big_bigtext_defaultView = 2131364085;
    public static final int push_big_bigview_defaultView = 2131364086;
    public static final int push_big_defaultView = 2131364087;
    public static final int push_big_notification = 2131364088;
    public static final int push_big_notification_content = 2131364089;
    public static final int push_big_notification_date = 2131364090;
    public static final int push_big_notification_icon = 2131364091;
    public static final int push_big_notification_icon2 = 2131364092;
    public static final int push_big_notification_title = 2131364093;
    public static final int push_big_pic_default_Content = 2131364094;
    public static final int push_big_text_notification_area = 2131364095;
    public static final int push_pure_bigview_banner = 2131364096;
    public static final int push_pure_bigview_expanded = 2131364097;
    public static final int size_layout = 2131364417;
    public static final int third_app_dl_progress_text = 2131364545;
    public static final int third_app_dl_progressbar = 2131364546;
    public static final int third_app_warn_text = 2131364547;
    public static final int version_layout = 2131365707;
    public static final int version_textview = 2131365708;

    /**
     * The private constructor stops anyone creating an instance.
     */
    private R$id() {/*
        do nothing
       */
    }
}
