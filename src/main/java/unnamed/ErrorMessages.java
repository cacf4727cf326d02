/*
 * Maps integer result codes to fixed Chinese messages and returns them through getMessage; the
 * table is filled once in the static initializer. Codes are grouped by thousands. 1xxx covers
 * route planning and passenger or driver edits to waypoints, destination and pickup point. 2xxx
 * covers order and request problems, 3xxx route selection and restoration, 4xxx GPS signal
 * strength, 5xxx switching to navigation mode and 6xxx accident-history requests.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Written only inside the static block below, and each key appears once, so the order of the
     * put calls has no effect on lookups.
     */
    private static Map<Integer, String> messages = new HashMap<>();

    static {
        // Code 0 is the only success entry in the table.
        messages.put(0, "成功");
        messages.put(1000, "网络问题请求失败");
        messages.put(2001, "请求的订单不存在");
        messages.put(2002, "请求的参数有误");
        messages.put(2003, "订单状态不匹配");
        messages.put(4001, "司机端GPS信号弱，位置更新可能延时");
        messages.put(4002, "司机端GPS信号强");
        messages.put(1001, "司机端算路失败，详细错误码[");
        messages.put(1002, "获取轨迹失败进入降级模式，采用本地路径规划");
        messages.put(1003, "获取轨迹成功结束降级模式");
        messages.put(1004, "乘客修改途经点，即将重新规划");
        messages.put(1008, "途经点变更完成");
        messages.put(1009, "变更途经点失败");
        messages.put(1005, "乘客修改目的地，即将重新规划");
        messages.put(1006, "目的地变更完成");
        messages.put(1007, "变更目的地失败");
        messages.put(1011, "乘客修改上车点，即将重新规划");
        messages.put(1012, "上车点变更完成");
        messages.put(1013, "变更上车点失败");
        messages.put(1014, "司机端修改上车点");
        messages.put(1016, "司机端修改途经点");
        messages.put(1015, "司机端修改目的地");
        messages.put(3002, "乘客端，拉取选择路线失败");
        messages.put(3003, "乘客端，推送选择路线到司机端成功");
        messages.put(3004, "乘客端，推送选择路线到司机端失败");
        messages.put(3005, "司机端，切换行程前选择路线成功");
        messages.put(3006, "司机端，切换行程前选择路线失败");
        messages.put(3007, "司机端，切换行程中选择路线成功");
        messages.put(3008, "司机端，切换行程中选择路线失败");
        messages.put(3009, "司机端偏航重算");
        messages.put(3011, "乘客端，重算路径与当前一致，请稍后再试");
        messages.put(3012, "该行程目的地有变更，司机端切换路线失败");

        messages.put(5001, "当前订单状态无法切换到导航模式");
        messages.put(5002, "SCTXNaviView未绑定到DriverRouteManager，不允许进行模式切换");

        messages.put(6001, "请求历史事故数据时，没有导航信息（导航还未返回路线导航信息/导航已停止）");

        messages.put(3013, "司机端，行中还原服务推送路线成功");
        messages.put(3014, "司机端，行中还原服务推送路线失败");
        messages.put(3015, "司机端，该行程有设置途经点,行中还原服务推送路线失败");
        messages.put(3016, "司机端，该行程目的地有变更,行中还原服务推送路线失败");
        messages.put(3017, "司机端，送驾中切换来自服务推送的路线失败-路线来自共享绑路,但订单不是共享订单");
        messages.put(3018, "司机端，送驾中切换来自乘客端推送的路线成功");
        messages.put(3019, "司机端，送驾中切换来自乘客端推送的路线失败-还原路线失败");
        messages.put(3020, "司机端，送驾中切换来自乘客端推送的路线失败-司机端状态不匹配");
        messages.put(3021, "司机端，送驾中切换来自乘客端推送的路线失败-终点发生改变");
        messages.put(3022, "司机端，送驾中切换来自乘客端推送的路线失败-乘客端等待回执超时");
        messages.put(3023, "司机端，还原路线失败——途经点不一致");
        messages.put(3024, "乘客端，送驾中乘客端自主行中选路，暂不支持带途经点的订单");

        messages.put(3025, "司机端，接驾中切换来自于服务推送的路线失败-司机端状态不匹配");
        messages.put(3026, "司机端，接驾中切换来自于服务推送的路线成功");
        messages.put(3027, "司机端，接驾中切换来自于服务推送的路线失败");

        messages.put(2100, "司机端，清除接力单信息失败");
        messages.put(2101, "司机端，接力单不存在");

        messages.put(3028, "司机端，送驾中，修改途经点/终点，绑定路线，还原成功");
        messages.put(3029, "司机端，送驾中，修改途经点/终点，绑定路线，还原失败，查询绑路信息失败");
        messages.put(3030, "司机端，送驾中，修改途经点/终点，绑定路线，还原失败，终点不一致");
        messages.put(3031, "司机端，送驾中，修改途经点/终点，绑定路线，还原失败，途经点不一致");
        messages.put(3032, "司机端，送驾中，修改途经点/终点，绑定路线，还原失败，非送驾状态");
    }

    /**
     * 根据错误码获取提示信息
     *
     * @param errorCode 错误码
     * @return 提示信息
     */
    public static String getMessage(int errorCode) {
        // Returns null for any code not put in the static block, so callers must handle a missing
        // message; the int is autoboxed into an Integer key for the lookup.
        return messages.get(errorCode);
    }
}
