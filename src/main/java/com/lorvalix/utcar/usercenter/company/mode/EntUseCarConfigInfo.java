/*
 * BaseEntry subtype that holds a single boolean useCarAudit setting.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.lorvalix.base.mode.BaseEntry;

public class EntUseCarConfigInfo extends BaseEntry {
    public boolean useCarAudit;
}
