/*
 * Serializable holder for three account values, with plain getters and setters and no checks. A
 * field that was never set keeps its Java default: null for the id, false for the company flag and
 * 0 for the pay type. The boolean getter uses a get prefix rather than is.
 */
package com.ixratia.vehicle.mapi.upgradestatus;

import java.io.Serializable;

public class AccountUpgradeStatusResponse implements Serializable {

    private String renbetoMId;
    private boolean renbetoIsCompany;
    private int renbetoBusinessPayType;

    public String getRenbetoMId() {
        return renbetoMId;
    }

    public void setRenbetoMId(String renbetoMId) {
        this.renbetoMId = renbetoMId;
    }

    public boolean getRenbetoIsCompany() {
        return renbetoIsCompany;
    }

    public void setRenbetoIsCompany(boolean renbetoIsCompany) {
        this.renbetoIsCompany = renbetoIsCompany;
    }

    public int getRenbetoBusinessPayType() {
        return renbetoBusinessPayType;
    }

    public void setRenbetoBusinessPayType(int renbetoBusinessPayType) {
        this.renbetoBusinessPayType = renbetoBusinessPayType;
    }
}
