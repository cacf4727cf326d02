/*
 * Extends a request with string parameters and files, each keyed by name, so they can be sent
 * together.
 */
package com.lorvalix.sdk.http;

import java.io.File;
import java.util.Map;

public interface HttpMultiRequest extends HttpRequest {

    /**
     * 获取参数
     *
     * @return
     */
    Map<String, String> getParams();

    /**
     * 获取文件
     *
     * @return
     */
    Map<String, File> getMultiFileMap();

}
