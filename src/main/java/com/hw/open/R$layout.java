/*
 * Holds integer resource IDs for layouts as constants, covering a download progress view, three
 * push notification layouts and two update views.
 */
package com.hw.open;

public final class R$layout {
    public static final int hms_download_progress = 2131558987;
    public static final int push_expandable_big_image_notification = 2131559081;
    public static final int push_expandable_big_text_notification = 2131559082;
    public static final int push_pure_pic_notification = 2131559083;
    public static final int upsdk_app_dl_progress_dialog = 2131559120;
    public static final int upsdk_ota_update_view = 2131559121;

    private R$layout() {/*
        do nothing
       */
    }
}
