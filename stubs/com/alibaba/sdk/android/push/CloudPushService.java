// Stand-in for the Alibaba/Aliyun push SDK (com.alibaba.sdk.android.push): the push service handle.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    int DEVICE_TARGET = 1;

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    void listTags(int target, CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);
}
