/*
 * Formats Unix timestamps and the current time into fixed date strings, relative "ago" phrases,
 * countdowns and weekday names. It uses shared static SimpleDateFormat instances built when the
 * class loads. Most methods take seconds and multiply by 1000 to get the millisecond Date;
 * formatMonthDayTime and formatDate take milliseconds directly. formatTimeAgo and
 * formatRelativeUpdate fall back to the absolute yyyy-MM-dd formatters once the gap reaches a day.
 * Every format uses the default time zone and locale captured when its SimpleDateFormat was
 * constructed.
 */
package com.hw.okm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat minuteFormat;

    static {
        new SimpleDateFormat("MM-dd");
        minuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    public static String formatMonthDay(long timestamp) {
        // Date expects milliseconds, so the seconds argument is scaled by 1000 before formatting.
        return monthDayFormat.format(new Date(timestamp * 1000));
    }

    public static String formatDateTime(long timestamp) {
        return dateTimeFormat.format(new Date(timestamp * 1000));
    }

    public static String formatChineseDate(long timestamp) {
        return chineseDateFormat.format(new Date(timestamp * 1000));
    }

    public static String currentMinute() {
        return minuteFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String formatMinute(long timestamp) {
        return minuteFormat.format(new Date(timestamp * 1000));
    }

    public static String currentTime() {
        return timeFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String formatMonthDayTime(long timestamp) {
        // Takes milliseconds, unlike formatMonthDay and formatDateTime, so the value is passed to
        // Date unscaled.
        return monthDayTimeFormat.format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }

    public static String formatDateSeconds(long timestamp) {
        // Gives the same yyyy-MM-dd output as formatDate, but for a seconds timestamp;
        // formatTimeAgo uses it as its fallback.
        return dateFormat.format(new Date(timestamp * 1000));
    }

    public static SimpleDateFormat getCompactFormat() {
        return compactFormat;
    }

    // timestamp is in seconds
    public static String formatTimeAgo(long timestamp) {
        // Current time is cut to whole seconds so it can be compared with the seconds argument.
        long now = System.currentTimeMillis() / 1000;
        long diff = now - timestamp;
        // Integer division runs before Math.floor, so minutes and hours are truncated. For
        // example, a diff of 150 gives "2分钟前", 7200 gives "2小时前", and 86400 or more gives the
        // date. A future timestamp yields a negative diff, which is below 60 and so gives "刚刚".
        return diff < 60 ? "刚刚" : diff < 3600 ? (int) Math.floor(diff / 60) + "分钟前"
                : diff < 86400 ? (int) Math.floor(diff / 3600) + "小时前" : formatDateSeconds(timestamp);
    }

    // timestamp is in milliseconds
    public static String formatRelativeUpdate(long timestamp) {
        long diff = (System.currentTimeMillis() - timestamp) / 1000;
        // A zero timestamp, a future timestamp, or a gap under one second (truncated to 0) all
        // read as "正在更新".
        if (diff <= 0 || timestamp == 0) {
            return "正在" + "更新";
        }
        // For example, a 45-second gap gives "45秒前更新" and 5000 seconds gives "1小时前更新"; a day or
        // more shows the yyyy-MM-dd date followed by "更新".
        String result = diff < 60 ? (int) diff + "秒前"
                : diff < 3600 ? (int) Math.floor(diff / 60) + "分钟前"
                : diff < 86400 ? (int) Math.floor(diff / 3600) + "小时前" : formatDate(timestamp);
        return result + "更新";
    }

    public static String formatCountdown(long endTimestamp) {
        // endTimestamp is in seconds, matching the seconds-based current time.
        long remaining = endTimestamp - System.currentTimeMillis() / 1000;
        if (remaining > 0) {
            // Anything under a minute is shown as "1分钟". For example, 3661 seconds left gives
            // "1小时1分钟" and 90061 gives "1天1小时". At or past the end time the method returns null.
            if (remaining < 60) {
                return "1分钟";
            } else if (remaining < 3600) {
                return remaining / 60 + "分钟";
            } else if (remaining < 86400) {
                return remaining / 3600 + "小时" + remaining % 3600 / 60 + "分钟";
            } else {
                return remaining / 86400 + "天" + remaining % 86400 / 3600 + "小时";
            }
        }
        return null;
    }

    /**
     * Uses the numbering of java.util.Calendar.DAY_OF_WEEK, where 1 is Sunday; values outside 1 to
     * 7 give null.
     */
    public static String getWeekdayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1: return "星期日";
            case 2: return "星期一";
            case 3: return "星期二";
            case 4: return "星期三";
            case 5: return "星期四";
            case 6: return "星期五";
            case 7: return "星期六";
            default: return null;
        }
    }
}
