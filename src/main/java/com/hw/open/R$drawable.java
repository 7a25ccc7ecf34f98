/*
 * Holds integer resource IDs for drawables as constants that are inlined at compile time, and the
 * private constructor blocks instances.
 */
package com.hw.open;

public final class R$drawable {
    public static final int mz_push_notification_small_icon = 2131231905;
    public static final int upsdk_btn_emphasis_normal_layer = 2131232429;
    public static final int upsdk_cancel_normal = 2131232430;
    public static final int upsdk_cancel_pressed = 2131232431;
    public static final int upsdk_third_download_bg = 2131232432;
    public static final int upsdk_update_all_button = 2131232433;

    private R$drawable() {/*
        do nothing
       */
    }
}
