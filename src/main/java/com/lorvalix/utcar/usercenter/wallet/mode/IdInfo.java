/*
 * Pairs an id with its display name as two public string fields, both null until assigned.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.lorvalix.base.mode.BaseEntry;

public class IdInfo extends BaseEntry {
    public String id;               //车型id
    public String idName;           //车型名字
}
