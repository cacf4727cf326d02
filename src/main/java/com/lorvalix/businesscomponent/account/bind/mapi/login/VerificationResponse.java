/*
 * Serializable login result holding the member's name, id, phone, new-member flag, company and
 * fee-type values and avatar URL. Its only method is toString.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.login;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * isNew and renbetoBusinessPayType are boxed and may be null; renbetoIsCompany is primitive and reads
 * false when unset.
 */
public class VerificationResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 名称
     */
    public String name;

    /**
     * 会员id
     */
    public long id;

    /**
     * 手机号
     */
    public String tel;

    /**
     * 是否新会员
     */
    public Integer isNew;

    /**
     * 是否是公司会员
     */
    public boolean renbetoIsCompany;
    /**
     * 费用类型
     */
    public Integer renbetoBusinessPayType;
    /**
     * 头像
     */
    public String picUrl;

    @Override
    public String toString() {
        // toString first passes this instance and changeQuickRedirect to PatchProxy. When the
        // result reports isSupported, it returns that result cast to String; otherwise it builds
        // the text below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], String.class);
        // Strings are wrapped in single quotes while numbers and flags are not, and null fields
        // print as null. For example, name "A" and id 7 give "VerificationResponse{name='A', id=7,
        // …".
        return proxy.isSupported ? (String) proxy.result : "VerificationResponse{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", tel='" + tel + '\'' +
                ", isNew=" + isNew +
                ", renbetoIsCompany=" + renbetoIsCompany +
                ", renbetoBusinessPayType=" + renbetoBusinessPayType +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }
}
