/*
 * Result of the real-name verification query: one boolean, false until set, exposed both as a
 * public field and through a getter and setter.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 实名认证状态查询结果
 */
public class VertifyRcarCerStatusHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean realNamed;

    public boolean getRealNamed() {
        return realNamed;
    }

    public void setRealNamed(boolean realNamed) {
        this.realNamed = realNamed;
    }
}
