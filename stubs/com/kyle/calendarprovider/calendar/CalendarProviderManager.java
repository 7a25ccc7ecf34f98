// Stand-in for CalendarProvider's CalendarProviderManager, reading the system calendar provider:
// obtainCalendarAccountID(Context) = the first calendar account id (-1 when there is none),
// queryAccountEvent(Context, calendarId) = that calendar's events (start, end, title).
package com.kyle.calendarprovider.calendar;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

public class CalendarProviderManager {
    public static long obtainCalendarAccountID(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // This stub takes the first calendar of any account and gives -1 when there is none;
            // the library's method finds its own calendar account and creates it when absent.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public static List<CalendarEvent> queryAccountEvent(Context context, long calendarId) {
        List<CalendarEvent> events = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.TITLE},
                CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calendarId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                events.add(new CalendarEvent(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
        return events;
    }
}
