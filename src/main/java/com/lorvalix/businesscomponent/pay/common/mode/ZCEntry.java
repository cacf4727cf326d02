/*
 * Abstract Serializable base that gives subclasses two string fields starting empty rather than
 * null.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import java.io.Serializable;

public abstract class ZCEntry implements Serializable {
    private static final long serialVersionUID = -2253892370881608111L;

    public String spinner_txt = "";

    public String extra_flag = "";
}
