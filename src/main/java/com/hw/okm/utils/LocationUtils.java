/*
 * Stores and reads the user's location from the app preferences and cache. saveIpLocation writes
 * the location resolved from the IP; saveLocation writes a manually chosen one and records it in a
 * cached list of up to 20 recent locations. The readers prefer the manual code when it is present.
 * Coordinates are stored as strings and parsed back on read, falling back to 0 on a
 * NumberFormatException.
 */
package com.hw.okm.utils;

import android.content.Context;

import com.hw.okm.OkmApplication;
import com.hw.okm.bean.IpLocationData;
import com.hw.okm.bean.LocationSearchData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

    /**
     * Returns the same value as getSavedLocation.
     */
    public static String getLocation() {
        return getSavedLocation();
    }

    public static double getLatitude() {
        try {
            // saveIpLocation wrote this value as "" plus a double, so Double.valueOf parses it
            // back; text that does not parse yields 0.
            return Double.valueOf(OkmApplication.getPreferences().getString(PrefKeys.locationLat));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static double getLongitude() {
        try {
            return Double.valueOf(OkmApplication.getPreferences().getString(PrefKeys.locationLng));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // A manually chosen location takes precedence over the one resolved from the IP
    public static String getSavedLocation() {
        String saved = OkmApplication.getPreferences().getString(PrefKeys.locationCodeManual);
        if (TextHelper.isBlank(saved)) {
            saved = OkmApplication.getPreferences().getString(PrefKeys.locationCode);
        }
        return saved;
    }

    private static void saveCommonLocations(Context context, List<LocationSearchData> locations) {
        // Writes under the same key that addCommonLocation reads, replacing the whole stored list.
        CacheManager.getInstance(context).put("cache_location_common_new", locations, true, true, -1L);
    }

    // Keeps at most 20 recent locations, newest first, without duplicate codes
    public static void addCommonLocation(Context context, String code, String name, String city) {
        // Unchecked cast: the cache returns whatever saveCommonLocations stored under this key, or
        // null if nothing has been stored yet.
        List<LocationSearchData> locations = (List<LocationSearchData>) CacheManager.getInstance(context).get("cache_location_common_new");
        if (locations == null) {
            locations = new ArrayList<>();
        }

        // The first entry needs no duplicate check, so it is stored straight away.
        if (locations.isEmpty()) {
            locations.add(new LocationSearchData(code, name, city));
            saveCommonLocations(context, locations);
            return;
        }

        List<String> codes = new ArrayList<>();
        for (LocationSearchData location : locations) {
            codes.add(location.getCode());
        }

        // A code already in the list leaves the list untouched, so choosing an earlier location
        // again does not move it to the front.
        if (codes.contains(code)) {
            return;
        }

        // Drops the oldest entry at index 19 so the list stays at 20 after the new entry is
        // inserted at index 0; the trim runs only when the size is exactly 20.
        if (locations.size() == 20) {
            locations.remove(19);
        }
        locations.add(0, new LocationSearchData(code, name, city));
        saveCommonLocations(context, locations);
    }

    // Applies a chosen location: the common list, the manual and current codes, and the last code and name
    public static void saveLocation(Context context, String code, String name, String city) {
        addCommonLocation(context, code, name, city);
        // Writing the manual code makes getSavedLocation return this code from now on, ahead of
        // the IP-derived one.
        OkmApplication.getPreferences().putString(PrefKeys.locationCodeManual, code);
        CacheManager.getInstance(context).put("cache_location_code_last", code, true, true, -1);
        CacheManager.getInstance(context).put("cache_location_district_last", name, true, true, -1);
        OkmApplication.getPreferences().putString(PrefKeys.locationCodeCurrent, code);
    }

    public static void saveIpLocation(IpLocationData data) {
        // Without an area code nothing is written, and the previous IP location stays in place;
        // the area code is only checked, while the stored code comes from getLocation.
        if (TextHelper.isBlank(data.getAreaCode())) {
            return;
        }
        OkmApplication.getPreferences().putString(PrefKeys.locationCode, data.getLocation());
        OkmApplication.getPreferences().putString(PrefKeys.locationProvince, data.getProvince());
        OkmApplication.getPreferences().putString(PrefKeys.locationCity, data.getCity());
        OkmApplication.getPreferences().putString(PrefKeys.locationDistrict, data.getLabel());
        // Coordinates are stored as strings; getLatitude and getLongitude parse them back.
        OkmApplication.getPreferences().putString(PrefKeys.locationLng, "" + data.getLongitude());
        OkmApplication.getPreferences().putString(PrefKeys.locationLat, "" + data.getLatitude());
        // Writes the same current-code key that saveLocation writes, so whichever of the two runs
        // last decides the current code.
        OkmApplication.getPreferences().putString(PrefKeys.locationCodeCurrent, data.getLocation());
    }
}
