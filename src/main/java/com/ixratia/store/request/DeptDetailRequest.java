package com.ixratia.store.request;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks for one rental store's detail by its id.
 */
public class DeptDetailRequest extends HttpRapiRequest {
    private String deptId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/dept/detail";
    }
}
