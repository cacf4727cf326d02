/*
 * Adds input clearing plus field error and hint display to FavoriteAddressView, bound to
 * DownAddressPresenter.
 */
package unnamed;

public interface AddressEditView<P extends DownAddressPresenter> extends FavoriteAddressView {
    void clearInput();

    void showFieldError(String str);

    void showFieldHint(String str);
}
