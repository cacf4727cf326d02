package com.lorvalix.utcar.ucar.drivergroup.mode;

import java.io.Serializable;

/**
 * A driver the user can ask for: the driver, the car, how far away and how long until pickup,
 * and whether the user keeps the driver as a favourite (collectStatus 1).
 */
public class DriverGroup implements Serializable {

    public String driverId;

    public String driverName;

    public String driverIcon;

    public String vehicleNo;

    public String carbrand;

    public String carColor;

    public String estimateDistance;

    public String estimateTime;

    public int collectStatus;

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public int getCollectStatus() {
        return collectStatus;
    }
}
