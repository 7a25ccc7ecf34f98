// Stand-in for the Aliyun vodplayerview demo's AliyunScreenMode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
