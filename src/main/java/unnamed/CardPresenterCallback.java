package unnamed;

/**
 * The dispatch screen as the card presenter (order-state and driver-position pushes) sees it.
 */
public interface CardPresenterCallback<P extends Presenter> extends MvpView {

    DispatchPresenter getCardPresenter();
}
