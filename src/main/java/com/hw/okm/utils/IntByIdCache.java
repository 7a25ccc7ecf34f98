/*
 * A process-wide static map from id to int that is created on the first put; get returns 0 for any
 * id never stored, and a later put for the same id replaces the earlier value.
 */
package com.hw.okm.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * This file for 用来存临时的按id缓存的数字
 */
public class IntByIdCache {
    private static Map<Long, Integer> CACHE;

    public static int get( long id ) {
        if (CACHE != null && CACHE.containsKey(id)) {
            return CACHE.get(id);
        }
        return 0;
    }

    public static void put( long id, int favoriteState ) {
        if (CACHE == null) {
            CACHE = new HashMap<>();
        }
        CACHE.put(id, favoriteState);
    }
}
