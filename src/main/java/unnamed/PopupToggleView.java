package unnamed;

/**
 * Shows or hides the whole popup through one flag.
 */
public interface PopupToggleView<P extends Presenter> extends View2 {

    void setVisible(boolean isVisible);

}
