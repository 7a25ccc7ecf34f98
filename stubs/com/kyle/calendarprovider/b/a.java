// Stand-in for CalendarProvider's CalendarEvent under its shrunk name (com.kyle.calendarprovider.b.a):
// g() = start millis, c() = end millis, h() = title.
package com.kyle.calendarprovider.b;

public class a {
    private final long start;
    private final long end;
    private final String title;

    a(long start, long end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public long g() {
        return start;
    }

    public long c() {
        return end;
    }

    public String h() {
        return title;
    }
}
