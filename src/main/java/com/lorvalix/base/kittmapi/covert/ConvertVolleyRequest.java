/*
 * Wraps an API path fixed at construction, leaving all other request behaviour to HttpMapiRequest.
 */
package com.lorvalix.base.kittmapi.covert;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class ConvertVolleyRequest extends HttpMapiRequest {

    private String apiPath;

    public ConvertVolleyRequest(String apiPath) {
        this.apiPath = apiPath;
    }

    @Override
    public String apiPath() {
        return apiPath;
    }
}
