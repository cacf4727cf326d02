/*
 * View contract: a view accepts the presenters that attach to it.
 */
package unnamed;

public interface MvpView<P extends Presenter> {
    void addPresenter(Presenter presenter);
}
