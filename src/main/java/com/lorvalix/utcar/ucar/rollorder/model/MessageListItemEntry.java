package com.lorvalix.utcar.ucar.rollorder.model;

import java.io.Serializable;

/**
 * One ready-made phrase a passenger can leave for the driver: its code and its text.
 */
public class MessageListItemEntry implements Serializable {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
