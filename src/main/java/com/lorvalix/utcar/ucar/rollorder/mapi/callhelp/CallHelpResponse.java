package com.lorvalix.utcar.ucar.rollorder.mapi.callhelp;

import java.io.Serializable;

/**
 * The answer to an emergency-help report; the screen reads nothing from it.
 */
public class CallHelpResponse implements Serializable {
}
