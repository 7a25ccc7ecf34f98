// Stand-in for the mPaaS demo scan helper (com.mpaas.aar.demo.custom.ScanHelper): no scan screen opens;
// startScan reports an unsuccessful scan (false, no data) on the main thread.
package com.mpaas.aar.demo.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class ScanHelper {
    private static final ScanHelper INSTANCE = new ScanHelper();

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    public void startScan(Context context, ScanCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onScanResult(false, null));
    }

    public interface ScanCallback {
        void onScanResult(boolean isProcessed, Intent result);
    }
}
