// Stand-in for SlideBack's ActivityHelper: the app registers it for activity callbacks and hands
// it to every attach call. The real one keeps the activity stack to draw the page below while
// sliding; this stand-in draws none, so the callbacks have nothing to do.
package com.oubowu.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
