/*
 * Declares view calls for reading and setting a mobile number and toggling a loading indicator.
 */
package unnamed;

public interface CertifyPhoneView<P extends Presenter> extends BaseView {
    String getMobile();

    void showLoading();

    void hideLoading();

    void setMobile(String mobile);
}
