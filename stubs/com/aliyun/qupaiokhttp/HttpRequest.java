// Stand-in for the Aliyun demo HTTP helper (an OkHttp wrapper): a plain GET with HttpURLConnection on a
// worker thread; the answer goes to the callback on the main thread (code -1 when the request fails).
package com.aliyun.qupaiokhttp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequest {

    public static void get(final String url, final RequestParams params, final StringHttpRequestCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    Uri.Builder uri = Uri.parse(url).buildUpon();
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.mParams.entrySet()) {
                            uri.appendQueryParameter(e.getKey(), e.getValue());
                        }
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                    }
                    body = out.toString("UTF-8");
                    conn.disconnect();
                } catch (Exception e) {
                    code = -1;
                    body = String.valueOf(e.getMessage());
                }
                final int c = code;
                final String b = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(c, b);
                    }
                });
            }
        }).start();
    }
}
