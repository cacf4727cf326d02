/*
 * Contract for train station data: station cities, stations per city, and a city source.
 */
package unnamed;

import java.util.List;

public interface TrainStationSource extends BaseData {
    public List<CityInfo> getTrainStationCities();
    public void setCityData(CityData cityData);
    public TrainStationData getTrainStations(int cityId);
}
