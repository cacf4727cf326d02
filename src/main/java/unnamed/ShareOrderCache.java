/*
 * Holds one share order in memory: setOrderInfo replaces it, and after clear getOrderInfo returns
 * null until it is set again.
 */
package unnamed;

import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;

public class ShareOrderCache {
    private BaseShareOrderInfo orderInfo;

    public void setOrderInfo(BaseShareOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public BaseShareOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void clear() {
        orderInfo = null;
    }
}
