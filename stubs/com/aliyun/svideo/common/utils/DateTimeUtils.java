// Stand-in for the Aliyun short-video demo's DateTimeUtils (a date-time string usable in file names).
package com.aliyun.svideo.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String getDateTimeFromMillisecond(long millisecond) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millisecond));
    }
}
