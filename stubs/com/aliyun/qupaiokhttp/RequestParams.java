// Stand-in for the Aliyun demo HTTP helper's RequestParams (form fields, sent as the query of a GET).
package com.aliyun.qupaiokhttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    final Map<String, String> mParams = new LinkedHashMap<>();

    public void addFormDataPart(String key, String value) {
        mParams.put(key, value);
    }

    public void addFormDataPart(String key, long value) {
        mParams.put(key, String.valueOf(value));
    }
}
