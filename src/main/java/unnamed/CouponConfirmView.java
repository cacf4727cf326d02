/*
 * Same members and parents as ConfirmView, but a separate type that does not extend it.
 */
package unnamed;

public interface CouponConfirmView<P , N > extends OrderView<N> ,BookingView<P>{
    void showConfirmButton();

    boolean isConfirmEnabled();
}
