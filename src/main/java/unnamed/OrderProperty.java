/*
 * Holds an order's id and a type that is reduced to 1 or 0, read back through getters.
 */
package unnamed;

import com.amap.sctx.CarInfo;
import com.amap.sctx.UserInfo;

public class OrderProperty {
    private String serviceId;
    private String orderId;
    private int orderType = 0;
    private boolean active = false;
    private CarInfo carInfo;
    private UserInfo userInfo;

    public OrderProperty(int type, String orderId) {
        // Only 1 is kept as given; any other type, such as 2 or -1, is stored as 0.
        this.orderType = type == 1 ? 1 : 0;

        this.orderId = orderId;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public CarInfo getCarInfo() {
        return this.carInfo;
    }
}
