// Stand-in for CalendarProvider's CalendarProviderManager under its shrunk name (com.kyle.calendarprovider.b.b),
// reading the system calendar provider: f(Context) = the first calendar account id (-1 when there is none),
// g(Context, calendarId) = that calendar's events (start, end, title).
package com.kyle.calendarprovider.b;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static long f(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public static List<a> g(Context context, long calendarId) {
        List<a> events = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.TITLE},
                CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calendarId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                events.add(new a(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
        return events;
    }
}
