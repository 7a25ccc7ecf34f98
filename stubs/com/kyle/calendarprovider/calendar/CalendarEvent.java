// Stand-in for CalendarProvider's CalendarEvent: getStart() and getEnd() in millis, getTitle().
package com.kyle.calendarprovider.calendar;

public class CalendarEvent {
    private final long start;
    private final long end;
    private final String title;

    CalendarEvent(long start, long end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }
}
