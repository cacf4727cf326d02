/*
 * Holds the result of a health-code upload as a status code and message, read through plain
 * getters.
 */
package com.lorvalix.utcar.ucar.book.mapi.healthcode;

import java.io.Serializable;

/**
 * Describe: 健康码上传结果；status 0 为成功，其余看 msg
 */
public class UploadHealthCodeHttpResponse implements Serializable {
    /**
     * status defaults to 0 when never assigned, the same value the class doc gives for success.
     */
    public int status;
    public String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
