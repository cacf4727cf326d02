/*
 * Serializable holder for a configuration reply: a date string, an integer version and two hit
 * flags, each read and written through a plain getter and setter with no checks or conversion.
 * Nothing here parses or validates the values, so callers get exactly what was stored.
 */
package com.ixratia.splash.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Description: 亲密度配置返回类
 */

public class QueryIntimacyConfigResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until set; no date format is enforced here.
     */
    private String configDate;
    /**
     * Defaults to 0 when the reply never sets it.
     */
    private int dateVersion;
    /**
     * Both hit flags default to false when the reply never sets them.
     */
    private boolean configDateHited;
    private boolean newUserHited;

    public String getConfigDate() {
        return configDate;
    }

    public void setConfigDate(String configDate) {
        this.configDate = configDate;
    }

    public int getDateVersion() {
        return dateVersion;
    }

    public void setDateVersion(int dateVersion) {
        this.dateVersion = dateVersion;
    }

    public boolean isConfigDateHited() {
        return configDateHited;
    }

    public void setConfigDateHited(boolean configDateHited) {
        this.configDateHited = configDateHited;
    }

    public boolean isNewUserHited() {
        return newUserHited;
    }

    public void setNewUserHited(boolean newUserHited) {
        this.newUserHited = newUserHited;
    }
}
