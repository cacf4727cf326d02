/*
 * Serializable response type with no fields, so a parsed reply carries no data.
 */
package com.lorvalix.utcar.tcar.rollorder.mapi.cancel;

import java.io.Serializable;

public class TCarCancelOrderResponse implements Serializable {

}
