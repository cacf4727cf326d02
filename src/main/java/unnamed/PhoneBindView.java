/*
 * Declares a view that supplies a phone number and hides its loading indicator.
 */
package unnamed;

public interface PhoneBindView<P extends Presenter> extends BaseView {
    String getPhone();

    void hideLoading();
}
