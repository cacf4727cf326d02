package unnamed;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 无单状态
 *
 */
public abstract class RollOrderState {
    /**
     * 是否已经初始化
     */
    public boolean initialized = false;

    /**
     * 应用到view中
     *
     * @param view     无单页
     * @param response 数据
     */
    public void apply(RollOrderView view, TCarRollOrderResponse response) {
        // onInitialize runs once per instance, before the first onRefresh; every later apply only
        // refreshes. Reusing an instance for a new order skips initialization.
        if (!initialized) {
            onInitialize(view, response);
            initialized = true;
        }

        onRefresh(view, response);
    }

    /**
     * 初始化，不同的状态有不同的初始化操作
     *
     * @param view     view
     * @param response response
     */
    public abstract void onInitialize(RollOrderView view, TCarRollOrderResponse response);

    /**
     * 刷新，不同状态有不同的刷新操作
     *
     * @param view     无单页
     * @param response 数据
     */
    public abstract void onRefresh(RollOrderView view, TCarRollOrderResponse response);
}
