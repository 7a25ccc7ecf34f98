// Stand-in for the mPaaS demo scan helper under its shrunk name (com.mpaas.aar.demo.custom.a = ScanHelper:
// a() = getInstance, c(Context, c) = startScan, interface c = ScanCallback). No scan screen opens;
// c(...) reports an unsuccessful scan (false, no data) on the main thread.
package com.mpaas.aar.demo.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void c(Context context, c callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onScanResult(false, null));
    }

    public interface c {
        void onScanResult(boolean isProcessed, Intent result);
    }
}
