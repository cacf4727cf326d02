/*
 * Empty Serializable result type for a member balance delete call; it carries no fields.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.deletememberbanlance;

import java.io.Serializable;

public class DeleteMemberBanlanceResponse implements Serializable {

}
