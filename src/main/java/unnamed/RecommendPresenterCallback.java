package unnamed;

/**
 * The dispatch screen as the address-recommendation presenter reports to it.
 */
public interface RecommendPresenterCallback<P extends Presenter> extends MvpView {

    /**
     * The recommendation was closed: its popups go.
     */
    void dismissRecommendPopups();

    /**
     * The recommended address was saved as a common address.
     */
    void showRecommendSuccess();
}
