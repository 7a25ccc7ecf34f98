/*
 * Wraps one private preferences file, "okm", in typed getters and setters. Each setter commits its
 * single change at once with apply().
 */
package com.hw.okm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 应用的 SharedPreferences 读写，键名见 PrefKeys。
 * A missing string reads as "", a missing number as 0 and a missing boolean as false.
 */
public class AppPreferences {

    private final SharedPreferences sp;

    public AppPreferences(Context context) {
        // Every instance opens the same named file, so values written through one instance are
        // seen by all.
        sp = context.getSharedPreferences("okm", Context.MODE_PRIVATE);
    }

    /**
     * Returns every stored entry with its stored type, not only the keys listed in PrefKeys.
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values right away and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Use this overload when a missing key should mean true, or another default than false.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
