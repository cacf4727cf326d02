/*
 * Request built on HttpMultiMapiRequest whose only override returns a fixed endpoint path;
 * healthCodeStatus is a public int that defaults to 0.
 */
package com.lorvalix.utcar.ucar.book.mapi.healthcode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMultiMapiRequest;

/**
 * 上传健康码图片
 */
public class UploadHealthCodeHttpRequest extends HttpMultiMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int healthCodeStatus;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/healthCodeImageUpload";
    }
}
