// Stand-in for Alipay ZIM face check (com.alipay.face.api): the result of a verification.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
