/*
 * Pairs a text label with a LatLng location in two private fields.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

public class SpotPoint {
	
	private String label;
	private LatLng location;

}
