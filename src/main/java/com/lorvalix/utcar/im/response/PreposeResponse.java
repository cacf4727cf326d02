package com.lorvalix.utcar.im.response;

import java.io.Serializable;

/**
 * What the chat of an order needs: the driver (id, name, icon, type, whether distinguished), the
 * passenger's icon and sex, the order type (14 immediate), whether it is in service (1) and the
 * chat permission (allowChat: 1 may chat, 3 may only read).
 */
public class PreposeResponse implements Serializable {
    public String driverId;
    public String driverName;
    public String driverIcon;
    public int driverType;
    public boolean distinguishDriver;
    public String memberIcon;
    public int memberSex;
    public int orderType;
    public int orderInServicing;
    public int allowChat;

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getAllowChat() {
        return allowChat;
    }
}
