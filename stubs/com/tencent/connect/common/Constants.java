// Stand-in for the QQ Connect SDK (com.tencent.connect): request codes.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
}
