/*
 * Adds input clearing plus field error and hint display to FavoriteAddressView, bound to
 * UpAddressPresenter.
 */
package unnamed;

public interface AddressPickerView<P extends UpAddressPresenter> extends FavoriteAddressView {
    void clearInput();

    void showFieldError(String str);

    void showFieldHint(String str);
}
