/*
 * Contract for city base data: all cities, lookups by id or key, grouped and taxi cities.
 */
package unnamed;

import java.util.List;

public interface CityData extends BaseData {

    public CityInfo[] getCities();

    public CityInfo getCityById(int cityId);

    public List<CityInfo> getCitiesByKey(int key);


    public List<CityInfo> getCityGroups();

    public List<CityInfo> getTaxiCities();

}
