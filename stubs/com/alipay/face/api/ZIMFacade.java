// Stand-in for Alipay ZIM face check (com.alipay.face.api): no camera check runs; verify reports the
// user cancelled (code 1003, not the 1000 of a pass) on the main thread; device meta info is an empty JSON object.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ZIMFacade {
    ZIMFacade() {
    }

    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 1003;
        response.reason = "cancelled";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
