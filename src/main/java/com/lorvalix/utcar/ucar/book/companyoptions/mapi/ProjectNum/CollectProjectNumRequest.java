/*
 * Request with the same two string ids as CancelCollectProjectNumRequest; only the path returned
 * by apiPath, ending in collect, tells the two apart.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CollectProjectNumRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both ids stay null until set, and no setter here rejects null or empty values.
     */
    private String companyId;
    private String projectNumId;

    public CollectProjectNumRequest() {
    }

    public String getProjectNumId() {
        return this.projectNumId;
    }

    public void setProjectNumId(String projectNumId) {
        this.projectNumId = projectNumId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        // Fixed relative path returned on every call; the ids are held as fields, not built into
        // this string.
        return "/resource/m/ucar/crm/ent/projectNum/collect";
    }
}
