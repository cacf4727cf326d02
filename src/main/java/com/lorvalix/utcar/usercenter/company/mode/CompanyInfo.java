/*
 * Plain data holder extending BaseEntry, with a company id and name, a default flag, and integer
 * pay-mode and car-audit settings.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.lorvalix.base.mode.BaseEntry;

public class CompanyInfo extends BaseEntry {
    public String companyId;
    public String companyName;
    public boolean isDefault;
    public int payMode;
    public int useCarAudit;
}
