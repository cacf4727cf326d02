/*
 * Adds no members to CommonView and only limits its presenter to AirportOrderPresenter.
 */
package unnamed;

public interface OrderConfirmView<P extends AirportOrderPresenter> extends CommonView {
}
