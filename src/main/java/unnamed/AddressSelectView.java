/*
 * Ties FavoriteAddressView to a SetAddressPresenter type parameter and adds no methods.
 */
package unnamed;

public interface AddressSelectView<P extends SetAddressPresenter> extends FavoriteAddressView {
}
