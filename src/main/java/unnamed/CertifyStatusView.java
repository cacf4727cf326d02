/*
 * Declares view calls for loading, errors, reading and clearing input, and setting text with
 * enabled state.
 */
package unnamed;

public interface CertifyStatusView<P extends Presenter> extends BaseView {
    void showLoading();

    void hideLoading();

    void showError();

    String getInputText();

    void clear();

    void setErrorText(String errorText);

    void setText(String text, boolean enable);
}
