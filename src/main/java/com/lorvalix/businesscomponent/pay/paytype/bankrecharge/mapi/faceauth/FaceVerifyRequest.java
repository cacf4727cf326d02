/*
 * Multipart face-comparison upload. Its setters keep no fields and instead hand each value to
 * setParam under a fixed key.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth;

import com.lorvalix.base.mapi.HttpMultiMapiRequest;

/**
 * 上传活体检测得到的人脸图片（imgInfoFile），与绑定卡或证件信息比对
 * @field recordId:风控记录ID
 * @field bindId:银行卡绑定ID（按卡比对）
 * @field idCardName、idCardNumber:姓名与证件号（按证件比对）
 */
public class FaceVerifyRequest extends HttpMultiMapiRequest {

    /**
     * The keys are literal strings, so renaming a setter leaves the parameter name as it is, while
     * editing a key changes it.
     */
    public void setRecordId(String recordId) {
        setParam("recordId", recordId);
    }

    public void setBindId(String bindId) {
        setParam("bindId", bindId);
    }

    public void setIdCardName(String idCardName) {
        setParam("idCardName", idCardName);
    }

    public void setIdCardNumber(String idCardNumber) {
        setParam("idCardNumber", idCardNumber);
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/riskControl/faceRecognition";
    }
}
