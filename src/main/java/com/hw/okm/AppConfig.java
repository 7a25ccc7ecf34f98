package com.hw.okm;

/**
 * 运行时开关。
 */
public class AppConfig {

    /** 调试模式：打印日志、允许代理、网页可调试 */
    public static boolean isDebug = false;

    /** 字号：标准 25，大字 16 */
    public static int fontSize = 25;

    /** 1 时首页顶部为红色（状态栏用浅色字） */
    public static int isRed = 0;

    /** 1 时首页频道栏用白色字 */
    public static int isTabWhite = 0;

    /** 大字引导是否可显示 */
    public static boolean guideEnabled = true;

    /** 标题宽度（汉字计 1，其它计 0.5）超过此值时按长标题样式显示 */
    public static double TITLE_LENGTH_LIMIT = 26;
}
