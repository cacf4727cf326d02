/*
 * An empty serializable response for the settings submission; it carries no fields.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userset;

import java.io.Serializable;

public class UsersetSettingHttpResponse implements Serializable {}
