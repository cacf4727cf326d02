/*
 * Pairs a hobby id with an int choice marker as one serializable preference entry.
 */
package com.lorvalix.utcar.usercenter.setting.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserPutPreference implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long hobbyId;
    /**
     * Kept as an int, not a boolean; this class gives no meaning to particular values.
     */
    private int isChoose;

    public Long getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(Long hobbyId) {
        this.hobbyId = hobbyId;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
