package unnamed;

/**
 * The password screen (LoginInputSecretCodeActivity), driven by LoginInputSecretCodePresenter.
 */
public interface LoginFormView<P extends Presenter> extends BaseView {
    /** The password typed. */
    String getPhoneNumber();

    void showMessage(String message, boolean showLong);

    void setLoading(boolean loading);

    void showError(String message);
}
