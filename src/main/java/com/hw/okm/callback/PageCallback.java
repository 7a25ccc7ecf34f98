/*
 * Declares two no-argument notifications, one for a finished page and one for a failed page.
 */
package com.hw.okm.callback;

public interface PageCallback {

    void onPageFinished();

    void onPageError();
}
