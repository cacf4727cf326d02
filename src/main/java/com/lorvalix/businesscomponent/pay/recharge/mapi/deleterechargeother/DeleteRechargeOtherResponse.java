/*
 * Empty Serializable result type for deleting a recharge for others; it carries no fields.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.deleterechargeother;

import java.io.Serializable;

public class DeleteRechargeOtherResponse implements Serializable {

}
