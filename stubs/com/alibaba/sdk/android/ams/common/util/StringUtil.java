// Stand-in for com.alibaba.sdk.android.ams.common.util.StringUtil (Alibaba push SDK "ams" common): empty check.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
