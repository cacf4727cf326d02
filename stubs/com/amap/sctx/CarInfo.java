package com.amap.sctx;

/**
 * Stand-in for AMap's passenger-route SDK (not served): the car of an order (vehicle id, plate,
 * vehicle type, energy type), as the route requests send it.
 */
public class CarInfo {
    private String vehicleId;
    private String plateNumber;
    private int vehicleType;
    private int energyType;

    public String getVehicleID() { return vehicleId; }
    public String getPlateNumber() { return plateNumber; }
    public int getVehicleType() { return vehicleType; }
    public int eH() { return energyType; }
}
