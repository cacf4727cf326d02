package com.lorvalix.businesscomponent.account.certificate.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 认证详情
 */

public class CertificationUserMode extends BaseEntry {
    //状态
    public int status;
    //状态描述
    public String statusDesc;
    //失败原因
    public String statusExplan;
    //资质名称
    public String realName;
    //证件类型
    public int identityType;
    //证件类型描述
    public String identityTypeDesc;
    //证件号码
    public String identityCard;
    //错误提示语
    public String errorMsg;
    //错误码
    public int resCode;
}
