/*
 * Request type with no fields of its own; apiPath returns the relative endpoint path, and two
 * public int codes sit beside it.
 */
package com.lorvalix.utcar.tcar.book.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CheckTCarOrderRequest extends HttpMapiRequest {

    /**
     * Codes 1 and 2; nothing in this class reads them.
     */
    public static final int FORWARD_TO_NORMAL_TRIPLIST = 1;
    public static final int FORWARD_TO_PATRY_TRIPLIST = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/servingOrder";
    }

}
