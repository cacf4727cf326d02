/*
 * Delivers the route provider with an error code and message once the route is ready.
 */
package unnamed;

/**
 * 轨迹绘制的回调接口.
 */
public abstract interface RouteCallback {
    public abstract void onResult(DriverRouteProvider provider, int errorCode, String errorMsg);
}
