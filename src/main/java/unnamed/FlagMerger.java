/*
 * Derives a fresh RouteFlags for an order from the stored flags of its order type, and fills fixed
 * defaults when no entry exists. selectFlags picks one of five apply helpers by orderType and
 * passes along only the inputs that helper reads; types 0 and 4 share the passenger helper. Each
 * helper copies a type-specific subset of fields from the stored entry, so fields outside that
 * subset stay false. None of them modify the map or the stored entry.
 */
package unnamed;

import java.util.Map;

/**
 * 该类提供了不同订单类型的标志合并逻辑
 */
public final class FlagMerger {

    /**
     * 根据订单类型选择并合并标志位
     *
     * @param map            存储不同订单类型标志的映射
     * @param isOrderInited  订单是否已初始化
     * @param orderType      订单类型
     * @param orderModeAfter 订单后续模式
     * @param passengerMode  乘客模式
     * @param orderModeBfore 订单之前模式
     * @param ignoreNext     是否忽略后续
     * @return 合并后的标志位对象
     */
    public static RouteFlags selectFlags(Map<Integer, RouteFlags> map, boolean isOrderInited, int orderType, int orderModeAfter, int passengerMode, int orderModeBfore, boolean ignoreNext) {
        // map must be non-null because every case calls map.get, and the key looked up is always
        // orderType itself.
        switch (orderType) {
            case 0:
                return applyPassengerFlags(map.get(0));

            case 1:
                return applyArrivalFlags(map.get(1), isOrderInited, orderModeAfter, orderModeBfore, ignoreNext);

            case 2:
                return applyPickupFlags(map.get(2), isOrderInited, passengerMode, ignoreNext);

            case 3:
                return applyStartFlags(map.get(3));

            case 4:
                return applyPassengerFlags(map.get(4));

            case 5:
                return applyDriverFlags(map.get(5), isOrderInited, ignoreNext);

            // Order types outside 0 through 5 produce null instead of flags.
            default:
                return null;
        }
    }

    /**
     * 应用司机状态标志位
     *
     * @param merged       已合并的标志位对象
     * @param isOrderInited 订单是否已初始化
     * @param ignoreNext    是否忽略后续
     * @return 合并后的标志位对象
     */
    private static RouteFlags applyDriverFlags(RouteFlags merged, boolean isOrderInited, boolean ignoreNext) {
        // Only routeValid and dirty are ever set here; the other three fields keep their false
        // defaults.
        RouteFlags f = new RouteFlags();
        if (merged == null) {
            f.routeValid = true;
            // Once the order is initialized, dirty stays false whether or not a stored entry
            // exists.
            if (!isOrderInited) {
                f.dirty = ignoreNext;
            }
        } else {
            f.routeValid = merged.routeValid;
            if (!isOrderInited) {
                f.dirty = merged.dirty;
            }
        }
        return f;
    }

    /**
     * 应用乘客相关标志位
     *
     * @param merged 已合并的标志位对象
     * @return 合并后的标志位对象
     */
    private static RouteFlags applyPassengerFlags(RouteFlags merged) {
        RouteFlags f = new RouteFlags();
        // Without a stored entry both passenger flags default to true.
        if (merged == null) {
            f.startReached = true;
            f.midReached = true;
        } else {
            f.startReached = merged.startReached;
            f.midReached = merged.midReached;
        }
        return f;
    }

    /**
     * 应用起点相关标志位
     *
     * @param merged 已合并的标志位对象
     * @return 合并后的标志位对象
     */
    private static RouteFlags applyStartFlags(RouteFlags merged) {
        RouteFlags f = new RouteFlags();
        // The default leaves startReached false while the other three reach flags are true; this
        // helper never sets dirty.
        if (merged == null) {
            f.midReached = true;
            f.routeValid = true;
            f.endReached = true;
        } else {
            f.startReached = merged.startReached;
            f.midReached = merged.midReached;
            f.routeValid = merged.routeValid;
            f.endReached = merged.endReached;
        }
        return f;
    }

    /**
     * 应用接送状态标志位
     *
     * @param merged        已合并的标志位对象
     * @param isOrderInited 订单是否已初始化
     * @param passengerMode  乘客模式
     * @param ignoreNext     是否忽略后续
     * @return 合并后的标志位对象
     */
    private static RouteFlags applyPickupFlags(RouteFlags merged, boolean isOrderInited, int passengerMode, boolean ignoreNext) {
        RouteFlags f = new RouteFlags();
        if (merged == null) {
            f.startReached = true;
            f.routeValid = true;
            // Example: with no entry, initialized and passengerMode 1, startReached, routeValid,
            // endReached and midReached are true and dirty is false; with passengerMode 2,
            // midReached stays false.
            if (isOrderInited) {
                f.endReached = true;
                if (passengerMode == 1) {
                    f.midReached = true;
                }
            } else {
                // Before initialization, endReached and midReached stay false and dirty mirrors
                // ignoreNext.
                f.dirty = ignoreNext;
            }
        } else {
            f.startReached = merged.startReached;
            f.midReached = merged.midReached;
            f.routeValid = merged.routeValid;
            f.dirty = merged.dirty;
            // A stored endReached is carried over only after initialization, while dirty is copied
            // either way.
            if (isOrderInited) {
                f.endReached = merged.endReached;
            }
        }
        return f;
    }

    /**
     * 应用到达状态标志位
     *
     * @param merged         已合并的标志位对象
     * @param isOrderInited  订单是否已初始化
     * @param orderModeAfter 订单后续模式
     * @param orderModeBefor 订单之前模式
     * @param ignoreNext     是否忽略后续
     * @return 合并后的标志位对象
     */
    private static RouteFlags applyArrivalFlags(RouteFlags merged, boolean isOrderInited, int orderModeAfter, int orderModeBefor, boolean ignoreNext) {
        RouteFlags f = new RouteFlags();
        // Starts from startReached, routeValid and endReached all true, then clears some of them
        // according to the modes.
        if (merged == null) {
            f.startReached = true;
            f.routeValid = true;
            f.endReached = true;
            if (isOrderInited) {
                // Once initialized, only the before-mode matters; orderModeAfter and ignoreNext
                // are ignored on this path.
                if (orderModeBefor == 1) {
                    f.startReached = false;
                }
            } else {
                f.dirty = ignoreNext;
                // Example: not initialized, orderModeAfter 1 and ignoreNext true give startReached
                // true, routeValid false, endReached false and dirty true. Mode 2 clears only
                // endReached, and any other mode keeps all three true.
                if (1 == orderModeAfter) {
                    f.routeValid = false;
                    f.endReached = false;
                } else if (2 == orderModeAfter) {
                    f.endReached = false;
                }
            }
        } else {
            // midReached is not copied for arrival flags, so it is always false in the result.
            f.startReached = merged.startReached;
            f.routeValid = merged.routeValid;
            f.endReached = merged.endReached;
            f.dirty = merged.dirty;
        }
        return f;
    }
}
