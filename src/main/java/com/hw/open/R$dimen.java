/*
 * Holds integer resource IDs for two dimensions, with no instances.
 */
package com.hw.open;

public final class R$dimen {
    public static final int upsdk_dialog_content_size = 2131165964;
    public static final int upsdk_dialog_subtitle_size = 2131165965;

    private R$dimen() {/*
        do nothing
       */
    }
}
