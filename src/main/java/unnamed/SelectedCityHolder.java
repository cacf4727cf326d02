/*
 * Eagerly created singleton that holds the selected city and a map zoom level for shared access;
 * both start as null and 0 and keep their values until replaced.
 */
package unnamed;

import com.lorvalix.base.mode.BaseCityInfo;

public class SelectedCityHolder {


    private static  SelectedCityHolder instance = new SelectedCityHolder();

    private SelectedCityHolder(){

    }

    public static SelectedCityHolder getInstance() {
        return instance;
    }

    private float zoom;

    public void setZoom(float zoom){
        this.zoom = zoom;
    }

    private BaseCityInfo city;



    public BaseCityInfo getCity() {
        return city;
    }

    public void setCity(BaseCityInfo city) {
        this.city = city;
    }
}
