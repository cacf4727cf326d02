/*
 * Thin wrapper that forwards each public call, one for one, to the PassengerRouteController passed
 * to its package-private constructor. That controller is its only state. Every method checks it
 * for null first, so a facade built with null ignores every call. RouteCallback is the listener
 * type that setCallback hands through to the controller.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.sctx.NaviPathInfo;

import java.util.List;

/**
 * 导航系统的门面类，把调用转发给PassengerRouteController。
 * 
 * @see PassengerRouteController
 * @see RouteCallback
 */
public class NaviFacade {
    /**
     * Assigned only by the constructor and may be null, which every forwarding method tolerates.
     */
    private PassengerRouteController engine;
    
    /**
     * 用于接收导航事件的回调接口。
     */
    public interface RouteCallback {
        /**
         * @param route 导航路径
         */
        void onCalculated(NaviPathInfo route);
        
        /**
         * @param routes 路线列表
         */
        void onRoutesLoaded(List<NaviPathInfo> routes);
        
        /**
         * 当发生错误时调用。
         * @param code 错误码
         * @param message 错误信息
         */
        void onError(int code, String message);
        
        /**
         * @param routes 路线列表
         */
        boolean onRerouteRequired(List<NaviPathInfo> routes);
    }
    
    /**
     * 构造函数（包私有）。
     */
    NaviFacade(PassengerRouteController engine) {
        // There is no null check here; a null controller is accepted and turns each public method
        // into a no-op.
        this.engine = engine;
    }
    
    /**
     * 设置用于显示导航的地图。
     */
    public void attachMap(AMap map) {
        if (engine != null) {
            engine.setSelectMap(map);
        }
    }
    
    public void start() {
        if (engine != null) {
            engine.startPassengerSelectRoute();
        }
    }
    
    public void stop() {
        if (engine != null) {
            engine.refreshSelectRoute();
        }
    }
    
    /**
     * 设置导航事件的回调。
     */
    public void setCallback(RouteCallback callback) {
        if (engine != null) {
            engine.setRouteCallback(callback);
        }
    }
    
    /**
     * Passes the name unchanged, null included, to the controller's selectRoute.
     */
    public void setStartName(String name) {
        if (engine != null) {
            engine.selectRoute(name);
        }
    }
    
    public void setEndName(String name) {
        if (engine != null) {
            engine.setRouteFocus(name);
        }
    }
    
    public void reset() {
        if (engine != null) {
            engine.stopPassengerSelectRoute();
        }
    }
    
    public void release() {
        if (engine != null) {
            engine.redrawSelectOverlay();
        }
    }
}
