/*
 * Request carrying a company id and a project number id as plain strings, with apiPath overriding
 * the HttpMapiRequest method to return a fixed relative path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CancelCollectProjectNumRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both ids start null, and nothing in this class checks that either is set or non-empty.
     */
    private String companyId;
    private String projectNumId;

    public CancelCollectProjectNumRequest() {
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
        // Differs from CollectProjectNumRequest only in the last path segment, cancelCollect; the
        // two classes otherwise have the same fields.
        return "/resource/m/ucar/crm/ent/projectNum/cancelCollect";
    }
}
