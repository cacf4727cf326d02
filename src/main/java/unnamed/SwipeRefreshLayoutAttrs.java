/*
 * Holds a styleable attribute array and each attribute's index into it; the index constants must
 * match the array's order.
 */
package unnamed;

public final class SwipeRefreshLayoutAttrs {

    public static final class Styleable {
        public static final int[] KSwipeRefreshLayout = { 0x7f030143, 0x7f0301b2, 0x7f0301b3 };
        public static final int KSwipeRefreshLayout_loadView = 0;
        public static final int KSwipeRefreshLayout_refreshMode = 1;
        public static final int KSwipeRefreshLayout_refreshView = 2;
    }
}
