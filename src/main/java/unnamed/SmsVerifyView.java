package unnamed;

/**
 * The set-password screen (LoginSecretCodeSettingActivity), driven by
 * LoginSecretCodeSettingPresenter.
 */
public interface SmsVerifyView<P extends Presenter> extends BaseView {
    void showMessage(String msg, boolean success);

    void showHint(String hint);
}
