package com.lorvalix.utcar.ucar.rollorder.mapi.position;

import java.io.Serializable;

/**
 * The answer to moving the pickup point: whether it moved, whether the driver's route was chosen
 * again (selectRoute), and the server's message.
 */
public class ModifyBoardPositionResponse implements Serializable {
    private boolean success;
    private boolean selectRoute;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSelectRoute() {
        return selectRoute;
    }

    public void setSelectRoute(boolean selectRoute) {
        this.selectRoute = selectRoute;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
