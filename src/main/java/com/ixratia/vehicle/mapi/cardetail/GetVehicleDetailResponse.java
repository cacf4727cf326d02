/*
 * Holds the vehicle-detail result: it extends VehicleInfo with a pick-up notice, a list of
 * description strings and a list of ConfigDetail entries, each with a getter and setter.
 */
package com.ixratia.vehicle.mapi.cardetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.vehicle.mode.ConfigDetail;
import com.ixratia.vehicle.mode.VehicleInfo;

import java.util.ArrayList;

public class GetVehicleDetailResponse extends VehicleInfo {
public static ChangeQuickRedirect changeQuickRedirect;
private String pickCarNotice;
private ArrayList<String> vehicleDescList;
private ArrayList<ConfigDetail> configDetail;

public String getPickCarNotice() {
    return this.pickCarNotice;
}

public void setPickCarNotice(String pickCarNotice) {
    this.pickCarNotice = pickCarNotice;
}

/**
 * Returns the stored list itself rather than a copy, so any change made through it also changes
 * this response.
 */
public ArrayList<String> getVehicleDescList() {
    return this.vehicleDescList;
}

public void setVehicleDescList(ArrayList<String> vehicleDescList) {
    this.vehicleDescList = vehicleDescList;
}

public ArrayList<ConfigDetail> getConfigDetail() {
    return this.configDetail;
}

public void setConfigDetail(ArrayList<ConfigDetail> configDetail) {
    this.configDetail = configDetail;
}

}
