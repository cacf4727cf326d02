/*
 * Read-only view of a located position: its coordinates, accuracy and address parts.
 */
package unnamed;

public abstract interface CurrentLocation {

    String getAddress();

    String getCity();

    String getDistrict();

    float getAccuracy();

    double getLatitude();

    double getLongitude();
}
