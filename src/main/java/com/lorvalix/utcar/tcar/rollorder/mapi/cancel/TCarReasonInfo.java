package com.lorvalix.utcar.tcar.rollorder.mapi.cancel;

import java.io.Serializable;

/**
 * One cancel reason of a taxi order: its id and the text shown beside its checkbox.
 */
public class TCarReasonInfo implements Serializable {
    public String reasonId;
    public String reasonDesc;
}
