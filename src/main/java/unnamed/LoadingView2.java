package unnamed;

/**
 * Adds no members to CommonView and only binds the presenter type.
 */
public interface LoadingView2<P extends ExpressCarPresenter> extends CommonView {
}
