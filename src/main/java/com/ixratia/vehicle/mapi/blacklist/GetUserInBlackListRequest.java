/*
 * Describes a request whose endpoint path comes from apiPath, and holds two negative result codes,
 * one for a blacklisted user and one for an expired ID.
 */
package com.ixratia.vehicle.mapi.blacklist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class GetUserInBlackListRequest extends HttpRapiRequest {
public static ChangeQuickRedirect changeQuickRedirect;
/** 黑名单用户 */
public static final int CODE_BLACK_LIST_USER = -26;
/** 证件过期的用户 */
public static final int CODE_ID_EXPIRE = -32;


@Override
public String apiPath() {
    return "/resource/m/renbeto/user/userBlacklist";
}

}
