// Stand-in for anet.channel.util.StringUtils (Alibaba push SDK's network layer "anet"): blank checks.
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
