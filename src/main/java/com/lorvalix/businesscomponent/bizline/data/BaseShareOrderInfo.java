/*
 * Serializable holder for a shared order's passenger, pickup and drop-off cities and locations,
 * and service type. The passenger, city and location fields start as empty instances rather than
 * null, while serviceType starts null.
 */
package com.lorvalix.businesscomponent.bizline.data;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;

import java.io.Serializable;

public class BaseShareOrderInfo implements Serializable {

    public PassengerEntry selectPassenger = new PassengerEntry();
    public BaseCityInfo upCityInfo = new BaseCityInfo();
    public BaseCityInfo downCityInfo = new BaseCityInfo();
    public NormalLocation upLocation = new NormalLocation();
    public NormalLocation downLocation = new NormalLocation();

    public String serviceType;
}
