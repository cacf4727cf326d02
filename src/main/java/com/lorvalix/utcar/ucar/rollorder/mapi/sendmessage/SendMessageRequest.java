/*
 * Holds an order id, a text for the driver, an Integer marker and a list of Integer message
 * entries, and overrides apiPath to name the driver message push path.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.ArrayList;

public class SendMessageRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;
    private String mesageToDriver;
    /**
     * A boxed Integer, so it stays null rather than 0 until set; unboxing that null would throw
     * NullPointerException.
     */
    private Integer isNewOrModify;
    /**
     * Null until setMessageList is called; the setter keeps the caller's list, so later edits to
     * that list show up in this request.
     */
    private ArrayList<Integer> messageList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMesageToDriver() {
        return mesageToDriver;
    }

    public void setMesageToDriver(String mesageToDriver) {
        this.mesageToDriver = mesageToDriver;
    }

    public Integer getIsNewOrModify() {
        return isNewOrModify;
    }

    public void setIsNewOrModify(Integer isNewOrModify) {
        this.isNewOrModify = isNewOrModify;
    }

    public ArrayList<Integer> getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList<Integer> messageList) {
        this.messageList = messageList;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/message/driver/push";
    }
}
