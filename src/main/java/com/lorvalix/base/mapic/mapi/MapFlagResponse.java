/*
 * Serializable holder for one integer map flag, read and set through its accessors.
 */
package com.lorvalix.base.mapic.mapi;

import java.io.Serializable;

public class MapFlagResponse implements Serializable {

    private int mapFlag;

    public int getMapFlag() {
        return mapFlag;
    }

    public void setMapFlag(int mapFlag) {
        this.mapFlag = mapFlag;
    }

}
