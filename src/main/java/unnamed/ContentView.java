/*
 * Marker view type that adds no methods to MvpView and binds it to a Presenter type P.
 */
package unnamed;

public interface ContentView<P extends Presenter> extends MvpView {


}
