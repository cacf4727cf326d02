package com.ixratia.chooseposition.response;

import com.ixratia.chooseposition.mode.ElectronicFenceDetail;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One delivery fence of a take city: the polygon inside which a car is brought to the door.
 */
public class FindFenceListResponse implements Serializable {
    private ArrayList<ElectronicFenceDetail> electronicFenceDetailList;

    public ArrayList<ElectronicFenceDetail> getElectronicFenceDetailList() {
        return electronicFenceDetailList;
    }

    public void setElectronicFenceDetailList(ArrayList<ElectronicFenceDetail> electronicFenceDetailList) {
        this.electronicFenceDetailList = electronicFenceDetailList;
    }
}
