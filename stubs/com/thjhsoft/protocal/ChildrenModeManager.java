// Stand-in for the thjhsoft children-mode module (com.thjhsoft.protocal): the mode switch, kept in memory
// (turned on/off by the module's dialogs), and the usage clock: while the mode is on, time between
// startTiming/onPageResume and stopTiming/onPagePause adds up; past 40 minutes usage is not allowed.
package com.thjhsoft.protocal;

import android.app.Activity;
import android.os.SystemClock;

public class ChildrenModeManager {
    private static final long USAGE_LIMIT_MS = 40 * 60 * 1000L;
    private static final ChildrenModeManager INSTANCE = new ChildrenModeManager();

    private boolean enabled;
    private long usedMs;
    private long startedAt = -1;

    public static ChildrenModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTeenager() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        usedMs = 0;
        startedAt = enabled ? SystemClock.elapsedRealtime() : -1;
    }

    public void startTiming(long now) {
        if (enabled && startedAt < 0) {
            startedAt = now;
        }
    }

    public void stopTiming() {
        if (startedAt >= 0) {
            usedMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void onPageResume(long now) {
        startTiming(now);
    }

    public void onPagePause() {
        stopTiming();
    }

    public boolean isUsageAllowed(Activity activity) {
        long running = startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0;
        return !enabled || usedMs + running < USAGE_LIMIT_MS;
    }
}
