package com.ixratia.selectcity.mapi.shortleasecity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of the rental city list: k is the group's name (all cities, hot cities), v its cities.
 */
public class ParentCityItem implements Serializable {
    private String k;
    private ArrayList<CityItem> v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public ArrayList<CityItem> getV() {
        return v;
    }

    public void setV(ArrayList<CityItem> v) {
        this.v = v;
    }
}
