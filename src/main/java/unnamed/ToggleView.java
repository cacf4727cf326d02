/*
 * View contract whose one call sets a toggled state; P must extend Presenter.
 */
package unnamed;

public interface ToggleView<P extends Presenter> extends MvpView {

    void setToggled(boolean toggled);

}
