/*
 * Serializable response whose raw body text and header map are written and read through paired
 * setter and getter methods.
 */
package com.lorvalix.sdk.http;

import java.io.Serializable;
import java.util.Map;

public interface HttpResponse extends Serializable {

    String rawData();

    void setHeaders(Map<String, String> headers);

    void putRawData(String rawData);

    Map<String, String> headers();
}
