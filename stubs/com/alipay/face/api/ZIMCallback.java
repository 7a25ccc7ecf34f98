// Stand-in for Alipay ZIM face check (com.alipay.face.api): result callback, implemented by the app.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
