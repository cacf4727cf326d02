/*
 * View contract with separate visibility switches for a top part and a bottom part.
 */
package unnamed;

public interface DualToggleView<P extends Presenter> extends MvpView {

    void setTopVisible(boolean isVisible);

    void setBottomVisible(boolean isVisible);

}
