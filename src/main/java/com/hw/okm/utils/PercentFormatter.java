/*
 * Turns value over max into a percentage string with at most two decimals, for example 1 of 3
 * gives "33.33%", and gives "0%" when max is 0.
 */
package com.hw.okm.utils;

import java.text.NumberFormat;

public class PercentFormatter {

    public static String formatPercent(int value, int max) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        return max == 0 ? "0%" : numberFormat.format((float) value / (float) max * 100.0f) + "%";
    }
}
