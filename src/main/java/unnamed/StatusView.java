package unnamed;

/**
 * A screen that RollOrderStatusPresenter tells of pushed order-status and recharge changes: the
 * screen reloads its order detail.
 */
public interface StatusView<P extends Presenter> extends MvpView {

    MultiBookDetailPresenter getDetailPresenter();
}
