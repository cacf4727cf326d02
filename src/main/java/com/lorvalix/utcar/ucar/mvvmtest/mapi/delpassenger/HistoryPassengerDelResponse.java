/*
 * Empty serializable response for deleting a history passenger; it carries no fields.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.delpassenger;

import java.io.Serializable;

public class HistoryPassengerDelResponse implements Serializable {

}
