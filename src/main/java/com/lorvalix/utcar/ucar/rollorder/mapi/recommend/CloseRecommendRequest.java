/*
 * Adds no fields of its own and only overrides apiPath to name the address-preference update path.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.recommend;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CloseRecommendRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/addressPreference/update";
    }
}
