/*
 * Multipart request that sends the member's name and document number to the upload endpoint.
 * Unlike the other change-number requests it extends HttpMultiMapiRequest, and the files named in
 * the class comment are not fields of this class.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMultiMapiRequest;

/**
 * 改号: 上传证件资料（姓名、证件号；文件 picFront、picBack、picHand）
 */
public class UploadDataRequest extends HttpMultiMapiRequest {

    private String name;
    private String idNumber;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/uploadInfo";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
