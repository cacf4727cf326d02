/*
 * Holds the result of face recognition: whether it passed and where the face picture was stored,
 * kept behind getters and setters.
 */
package com.lorvalix.businesscomponent.liveness.model;

import java.io.Serializable;

/**
 * 人脸识别结果
 * @field success:是否通过
 * @field picUrl:上传的人脸图片地址
 */
public class FaceResultEntry implements Serializable {
    private boolean success;
    private String picUrl;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
