/*
 * Adds nothing to CommonView beyond limiting its presenter to ExpressCarPresenter.
 */
package unnamed;

public interface ExpressCarView<P extends ExpressCarPresenter> extends CommonView {
}
