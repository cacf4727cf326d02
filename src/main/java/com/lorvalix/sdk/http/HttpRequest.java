package com.lorvalix.sdk.http;

import java.io.Serializable;
import java.util.Map;

/**
 * Extends Serializable, so implementation fields must be serializable or transient, or serializing
 * a request fails.
 */
public interface HttpRequest extends Serializable {

    /**
     * 构建url
     *
     * @return
     */
    String buildUrl();

    /**
     * 请求头参数
     *
     * @return
     */
    Map<String, String> headers();

    /**
     * 获取请求优先级
     *
     * @return
     */
    HttpPriority httpGetPriority();

    /**
     * setHeader
     *
     * @param key
     * @param value
     */
    void setHeader(String key, String value);
}
