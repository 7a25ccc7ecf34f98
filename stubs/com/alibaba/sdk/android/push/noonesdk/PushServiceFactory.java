// Stand-in for the Alibaba/Aliyun push SDK (com.alibaba.sdk.android.push.noonesdk): hands out a local push
// service that receives no pushes; switching the channel and setting aliases do nothing, device tags are
// kept in memory (listTags reads back what bindTag/unbindTag stored); each callback is answered with success.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {
        private final Set<String> tags = new LinkedHashSet<>();

        private static void ok(CommonCallback callback, String response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            ok(callback, "");
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            ok(callback, "");
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            ok(callback, alias);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            ok(callback, alias);
        }

        @Override
        public void listTags(int target, CommonCallback callback) {
            ok(callback, String.join(",", tags));
        }

        @Override
        public void bindTag(int target, String[] newTags, String alias, CommonCallback callback) {
            tags.addAll(Arrays.asList(newTags));
            ok(callback, "");
        }

        @Override
        public void unbindTag(int target, String[] oldTags, String alias, CommonCallback callback) {
            tags.removeAll(Arrays.asList(oldTags));
            ok(callback, "");
        }
    }
}
