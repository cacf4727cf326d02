/*
 * Multipart upload request whose files are posted to the member image-upload API path.
 */
package com.lorvalix.businesscomponent.liveness.mapi;

import com.lorvalix.base.mapi.HttpMultiMapiRequest;

public class FaceImageUploadRequest extends HttpMultiMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/imageUpload";
    }
}
