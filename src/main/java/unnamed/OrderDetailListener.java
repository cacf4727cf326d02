/*
 * Callback that hands a single OrderDetailEntry to its receiver.
 */
package unnamed;

import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;

public interface OrderDetailListener {
    void onOrderDetail(OrderDetailEntry entry);
}
