/*
 * View contract the trip presenter drives: it shows fee detail and doubt types, reports whether
 * types are loaded, and can disable doubt entry.
 */
package unnamed;

import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripFeeDetailEntry;

import java.util.ArrayList;

public interface TripFeeView<P> extends MvpView {

	
	void showTripFeeDetail(TripFeeDetailEntry detail);
	
	void showDoubtTypes(ArrayList<OrderDoubtTypeEntry> types);

	boolean isDoubtTypesLoaded();

	void showFeeItems();

	void setDoubtEnabled(boolean enabled);
	
}
