/*
 * Serializable upload reply holding two maps of image URLs, one relative and one absolute. The
 * face screen reads only the absolute map and takes its first non-empty value as the picture URL.
 */
package com.lorvalix.businesscomponent.liveness.mapi;

import java.io.Serializable;
import java.util.Map;

public class FaceImageUploadResponse implements Serializable{

    private Map<String, String> relativeUrl;
    private Map<String, String> absoluteUrl;

    public Map<String, String> getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(Map<String, String> relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public Map<String, String> getAbsoluteUrl() {
        return absoluteUrl;
    }

    public void setAbsoluteUrl(Map<String, String> absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
    }
}
