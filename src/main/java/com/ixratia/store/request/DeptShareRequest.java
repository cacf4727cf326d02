package com.ixratia.store.request;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks for the share channels' content of one rental store.
 */
public class DeptShareRequest extends HttpRapiRequest {
    private String deptId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/dept/share";
    }
}
