package unnamed;

/**
 * The log-in screen where the phone number is entered (LoginVertifyCodeActivity), driven by
 * LoginVertifyCodePresenter.
 */
public interface UserInfoView<P extends Presenter> extends BaseView {
    String getUserName();

    String getCityCode();

    void setCityCode(String code);

    /** Shows the stored phone number. */
    void showCityError(String errorMsg);

    /** Shows the stored country code (as JSON). */
    void showGeneralError(String errorMsg);

    /** Shows the number again in the number field after the country code changed. */
    void showNameError(String errorMsg);

    void showMessage(String msg, boolean isSuccessMessage);

    void setSubmitEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void clearInputs();
}
