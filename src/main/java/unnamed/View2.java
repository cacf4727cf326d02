package unnamed;

/**
 * A view that records its presenters; BasePresenter.attachView calls addPresenter.
 */
public interface View2<P extends Presenter> {
    void addPresenter(Presenter presenter);
}
