/*
 * Reports a liveness-check error code for a risk-control record and asks for the recognition
 * result.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 上报活体检测的错误码并查询识别结果
 * @field recordId:风控记录ID
 * @field code:活体检测返回的错误码
 */
public class VerifyResultRequest extends HttpMapiRequest {
    public String recordId;
    /**
     * This is an int, so when setCode is not called it is 0 and cannot be told apart from a real
     * code 0.
     */
    public int code;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/riskControl/faceResult";
    }
}
