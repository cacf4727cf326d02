/*
 * Public-field holder for an identity document: numeric type code, number, name and type
 * description.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import com.lorvalix.base.mode.BaseEntry;

public class CertificateInfo extends BaseEntry {

    public int idType;
    public String idNumber;
    public String name;
    public String idTypeDesc;
}
