package unnamed;

/**
 * Shows or hides the whole popup through one flag.
 */
public interface PopupToggleView<P extends Presenter> extends MvpView {

    void setVisible(boolean isVisible);

}
