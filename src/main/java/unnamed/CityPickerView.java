/*
 * Adds a city name that can be read and written to the CommonView contract.
 */
package unnamed;

public interface CityPickerView<P extends HireCarPresenter> extends CommonView {
    String getCityName();

    void setCityName(String cityName);
}
