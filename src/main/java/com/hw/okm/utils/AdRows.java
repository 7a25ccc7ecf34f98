package com.hw.okm.utils;

import com.hw.okm.bean.AdData;

import java.util.List;

/**
 * Rows that ads add to a list of items.
 */
public class AdRows {

    /**
     * Counts the ads shown among itemCount items. An ad counts when its position is below the
     * item count plus the ads placed before it, so the order of the ad list does not matter. With
     * 5 items and ads at 2 and 5, both count in either order (2 < 5 + 0, 5 < 5 + 1).
     */
    public static int countShown(List<AdData> ads, int itemCount) {
        int shown = 0;
        for (AdData ad : ads) {
            int before = 0;
            for (AdData other : ads) {
                if (other.getPosition() < ad.getPosition()) {
                    before++;
                }
            }
            if (ad.getPosition() < itemCount + before) {
                shown++;
            }
        }
        return shown;
    }
}
