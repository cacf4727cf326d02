/*
 * Base for order-state handlers. refresh() calls onEnter once per entry and then onUpdate on every
 * call, and reset() clears the entry flag so the next refresh runs onEnter again.
 */
package unnamed;

/**
 * 摇单业务状态处理器
 * <p>
 */
public abstract class DispatchState {
    private boolean initialized = false;

    /**
     * 刷新状态
     */
    public void refresh(OrderPresenterCallback callback) {
        if (!initialized) {
            onEnter(callback);
            // The flag is set only after onEnter returns, so setup always comes before the first
            // update.
            initialized = true;
        }
        onUpdate(callback);
    }

    public void reset() {
        initialized = false;
    }

    /**
     * 进入当前状态，完成UI初始化工作
     *
     * @param callback 当前Activity回调
     */
    public abstract void onEnter(OrderPresenterCallback callback);

    /**
     * 当状态不变时，更新当前订单数据
     *
     * @param callback 当前Activity回调
     */
    public abstract void onUpdate(OrderPresenterCallback callback);
}
