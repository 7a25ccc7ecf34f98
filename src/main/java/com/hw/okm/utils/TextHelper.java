/*
 * String and display helpers: stripping markup from HTML, decoding a few HTML entities, formatting
 * durations and large counts, measuring text width in Chinese-character units, and applying a font
 * scale by recreating the activity. isBlank delegates to StringUtils from anet.channel.util and is
 * the blank check that the location, logging and system helpers rely on.
 */
package com.hw.okm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.hw.okm.AppConfig;

import java.util.regex.Pattern;

public class TextHelper {

    private static String stripHtml(String html) {
        // Flag 2 is Pattern.CASE_INSENSITIVE, so upper-case tags match too. Script and style
        // blocks are removed with their contents before the generic tag pattern strips the
        // remaining tags.
        String cleaned = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", 2).matcher(html).replaceAll("");
        cleaned = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", 2).matcher(cleaned).replaceAll("");
        cleaned = Pattern.compile("<[^>]+>", 2).matcher(cleaned).replaceAll("");
        // Removes every whitespace character, including spaces between words, so the result is one
        // unbroken run of text.
        cleaned = Pattern.compile("\\s*|\t|\r|\n", 2).matcher(cleaned).replaceAll("");
        return cleaned.trim();
    }

    public static String formatDuration(long seconds) {
        if (seconds == 0) {
            return null;
        }
        // Whole seconds pass through the float round unchanged; for example, 125 gives 2 minutes
        // and 5 seconds, shown as "2:05". Zero gives null rather than "0:00".
        int roundedSeconds = Math.round((float) seconds);
        int minutes = roundedSeconds / 60;
        int secs = roundedSeconds % 60;
        return String.format(String.format("%d:%02d", minutes, secs));
    }

    // Chinese characters count as 1, everything else as 0.5
    public static double countChineseWidth(String text) {
        double count = 0.0;
        for (int i = 0; i < text.length(); i++) {
            String character = text.substring(i, i + 1);
            // Characters in the range 一 to 龥 count 1 and all others 0.5. For example, "ab中" totals
            // 2, and "a中" totals 1.5, which rounds up to 2.
            count += character.matches("[一-龥]") ? 1 : 0.5;
        }
        return Math.ceil(count);
    }

    private static String stripHtmlAndNbsp(String html) {
        // Java's \s does not match U+00A0, so non-breaking spaces survive stripHtml and are
        // removed here.
        return stripHtml(html).replaceAll("\u00a0", "");
    }

    public static String unescapeHtml(String html) {
        // Null or empty input gives an empty string, so this method never returns null.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Entities are decoded before stripping, so "&lt;b&gt;" becomes a tag and is removed;
        // "&amp;" is decoded after "&lt;", so "&amp;lt;" ends as "&lt;".
        return stripHtmlAndNbsp(html.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&nbsp;", " ")
                .replace("&ldquo;", "\"")
                .replace("&rdquo;", "\""));
    }

    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static int countDigits(int number) {
        // Counts the decimal digits of a positive number, for example 305 gives 3; zero and
        // negative numbers give 0.
        int digits = 0;
        while (number > 0) {
            number = number / 10;
            digits++;
        }
        return digits;
    }

    public static void applyFontScale(Context context, float scale) {
        // A scale of exactly 1.0 sets AppConfig.fontSize to 25, and any other scale sets it to 16.
        if (scale == 1.0f) {
            AppConfig.fontSize = 25;
        } else {
            AppConfig.fontSize = 16;
        }

        Configuration config = context.getResources().getConfiguration();
        // The scale is applied to this context's resources, and recreate rebuilds the activity so
        // it takes effect; context must be an Activity or the cast fails.
        config.fontScale = scale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        ((Activity) context).recreate();
    }

    public static void setPkDuration(TextView textView, int days) {
        textView.setText("PK时长" + days + "天");
    }

    public static void setVoteDuration(TextView textView, int days) {
        textView.setText("投票时长" + days + "天");
    }

    public static String formatHeardText(String count) {
        return "已有" + count + "收听";
    }

    public static String formatElapsedTime(long seconds) {
        // Above an hour, minutes are not zero-padded: 3725 seconds gives "1:2:05". At or below an
        // hour only minutes and seconds are shown, for example 125 gives "2:05".
        if (seconds > 3600) {
            long minutes = seconds / 60;
            long hours = minutes / 60 % 60;
            minutes = minutes % 60;
            seconds = seconds % 60;
            return seconds < 10 ? hours + ":" + minutes + ":0" + seconds : hours + ":" + minutes + ":" + seconds;
        } else {
            long minutes = seconds / 60 % 60;
            seconds = seconds % 60;
            return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
        }
    }

    public static String formatCount(long count) {
        // For example, 12345 gives "1.2万" and 150000000 gives "1.5亿". String.format uses the
        // default locale and rounds half up to one decimal.
        if (count < 10000) {
            return "" + count;
        } else if (count < 100000000) {
            double tenThousand = (double) count / 10000;
            return String.format("%.1f", tenThousand) + "万";
        } else {
            double billion = (double) count / 100000000;
            return String.format("%.1f", billion) + "亿";
        }
    }
}
