/*
 * Empty-state view callbacks for order cancellation and for refresh.
 */
package unnamed;

/**
 * 转单页面空
 */
public interface RollOrderEmptyView<P extends Presenter> extends MvpView {
    void onOrderCancelled();

    void onOrderRefresh();
}
