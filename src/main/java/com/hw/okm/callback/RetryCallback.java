/*
 * Declares a single no-argument hook that is called when a retry is requested.
 */
package com.hw.okm.callback;

public interface RetryCallback {
    void onRetry();
}
