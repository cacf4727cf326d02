/*
 * Contract for airport base data: per-city airports, airport cities, city source.
 */
package unnamed;

import java.util.List;

public interface AirportData extends BaseData {

    public CityAirports getAirport(int cityId);
    public List<CityInfo> getAirports();
    public void setCityData(CityData cityData);
}
