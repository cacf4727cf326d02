/*
 * Empty BaseEntry subclass that adds no fields or behavior of its own.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

public class BankcardInputInfo extends BaseEntry {
}
