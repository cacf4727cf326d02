package unnamed;

/**
 * The SMS code screen (LoginInputVertifyCodeActivity), driven by LoginInputVertifyCodePresenter.
 */
public interface AccountView<P extends Presenter> extends BaseView {
    /** The code typed. */
    String getToken();

    void showMessage(String msg, boolean success);

    void setButtonEnabled(boolean enabled);

    void hideProgress();

    void onSubmit();

    void onCancel();
}
