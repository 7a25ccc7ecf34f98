/*
 * Holds integer resource IDs for colors as static final constants, and has no instances.
 */
package com.hw.open;

public final class R$color {
    public static final int upsdk_black = 2131100407;
    public static final int upsdk_blue_text_007dff = 2131100408;
    public static final int upsdk_category_button_select_pressed = 2131100409;
    public static final int upsdk_category_button_select_stroke = 2131100410;
    public static final int upsdk_white = 2131100411;

    /**
     * The private constructor stops anyone creating an instance.
     */
    private R$color() {/*
        do nothing
       */
    }
}
