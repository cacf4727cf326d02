package unnamed;

/**
 * 转单页面空
 */
public interface RollOrderEmptyView<P extends Presenter> extends View2 {
    void onOrderCancelled();

    void onOrderRefresh();
}
