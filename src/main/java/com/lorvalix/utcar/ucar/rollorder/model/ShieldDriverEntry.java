package com.lorvalix.utcar.ucar.rollorder.model;

import java.io.Serializable;
import java.util.List;

/**
 * A driver of the order as the block list shows them: who they are, their car, rating and hot
 * labels, whether they are blocked now (shieldedFlg) and the text of the block button.
 */
public class ShieldDriverEntry implements Serializable {
    public String driverId;
    public String title;
    public String driverName;
    public String portraitUrl;
    public String carGroupName;
    public String vehicleModelName;
    public String evaluate;
    public String evaluateIconUrl;
    public List<String> collectDriverHotLabels;
    public String buttonTxt;
    public boolean shieldedFlg;
}
