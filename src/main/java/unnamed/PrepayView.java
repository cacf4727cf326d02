/*
 * Adds no members to CommonView, and its type parameter requires a Service13Presenter.
 */
package unnamed;

public interface PrepayView<P extends Service13Presenter> extends CommonView {
}
