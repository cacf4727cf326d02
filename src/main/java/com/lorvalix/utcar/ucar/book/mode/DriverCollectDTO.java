package com.lorvalix.utcar.ucar.book.mode;

import java.io.Serializable;

/**
 * A driver recommended to the user as a favourite after an order was created.
 */
public class DriverCollectDTO implements Serializable {
    public long driverId;
    public String driverName;

    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }
}
