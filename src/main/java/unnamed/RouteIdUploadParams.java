/*
 * Holds the order ID, route ID and order status that RouteIdUploadTask writes into its
 * form-encoded request body; all three fields are plain mutable values with no checks.
 */
package unnamed;

public final class RouteIdUploadParams {
    private String orderId;
    private String routeId;
    private int orderStatus;

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
