/*
 * Holds the integer resource ID of a single style, with no instances.
 */
package com.hw.open;

public final class R$style {
    public static final int upsdkDlDialog = 2131952486;

    private R$style() {/*
        do nothing
       */
    }
}
