/*
 * Factory base whose subclasses build a BasePresenter of a chosen type.
 */
package unnamed;

public abstract class PresenterProvider<T extends BasePresenter> {
    public abstract T createPresenter();
}
