package unnamed;

/**
 * View with a toggled state. P must extend Presenter.
 */
public interface ToggleView<P extends Presenter> extends View2 {

    void setToggled(boolean toggled);

}
